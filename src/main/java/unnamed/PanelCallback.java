/*
 * Declares feature-id-keyed hooks for a window panel: building its view or menu, preparing it,
 * handling a chosen item and closing.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public interface PanelCallback {

	View createPanelView(int featureId);

	boolean createPanelMenu(int featureId, Menu menu);

	boolean panelItemSelected(int featureId, MenuItem item);

	boolean preparePanel(int featureId, View view, Menu menu);

	void panelClosed(int featureId, Menu menu);

	boolean preparePanelMenu(int featureId, Menu menu);
}
