/*
 * SaveSkateDialog callback for the show-detail screen: confirming allows playback over mobile data
 * on the application singleton and reloads the detail; cancelling does nothing.
 */
package unnamed;

import com.zalriro.skater.activity.ShowDetailActivity;
import com.zalriro.skater.base.BaseApplication;

public class ShowDetailDialogCallback implements SaveSkateDialog.SaveSkateCallback {
    final ShowDetailActivity activity;

    public ShowDetailDialogCallback(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // This is set before the reload, so any check made during the reload finds it already
        // true.
        BaseApplication.getInstance().mobilePlayAllowed = true;
        ShowDetailActivity.loadDetailFrom(activity);
    }

    @Override
    public void onCancel() {
    }
}
