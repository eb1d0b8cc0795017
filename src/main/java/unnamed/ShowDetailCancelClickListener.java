/*
 * Handles a dialog button by dismissing that dialog and nothing more, so choosing it leaves the
 * show-detail screen and its data as they were.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalriro.skater.activity.ShowDetailActivity;

public class ShowDetailCancelClickListener implements DialogInterface.OnClickListener {
    final ShowDetailActivity activity;

    public ShowDetailCancelClickListener(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
