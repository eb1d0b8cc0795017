/*
 * Dialog button that dismisses the dialog and then finishes the splash activity, which ends
 * start-up at this screen instead of continuing.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalriro.skater.activity.SplashActivity;

public class SplashExitListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    public SplashExitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
