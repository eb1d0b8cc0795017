/*
 * Confirm button of the delete dialog: it asks the show-detail activity to delete its video, then
 * dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalriro.skater.activity.ShowDetailActivity;

public class ShowDetailDeleteClickListener implements DialogInterface.OnClickListener {
    final ShowDetailActivity activity;

    public ShowDetailDeleteClickListener(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShowDetailActivity.deleteVideoFrom(activity);
        dialog.dismiss();
    }
}
