/*
 * Popup dismiss listener that calls SportActivity.toggleKeyboard on the activity it was built with
 * whenever the popup closes.
 */
package unnamed;

import android.widget.PopupWindow;

import com.zalriro.skater.activity.SportActivity;

public class SportDismissListener implements PopupWindow.OnDismissListener {

    final SportActivity activity;

    public SportDismissListener(SportActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        SportActivity.toggleKeyboard(activity);
    }
}
