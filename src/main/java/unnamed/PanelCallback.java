package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Implementers supply the view, menu, item selection, preparation and close handling for a panel.
 */
public interface PanelCallback {

	View createPanelView(int p1);

	boolean createPanelMenu(int p1, Menu mnu);

	boolean panelItemSelected(int p1, MenuItem itm);

	boolean preparePanel(int p1, View vw, Menu mnu);

	void panelClosed(int p1, Menu mnu);

	boolean preparePanelMenu(int p1, Menu mnu);
}
