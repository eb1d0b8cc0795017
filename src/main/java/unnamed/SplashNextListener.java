/*
 * Retry button for the splash dialog. If GpsUtils.isAvailable() returns true it requests the
 * initial data again; otherwise it shows the network error. The dialog is dismissed in both cases.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalriro.skater.activity.SplashActivity;

public class SplashNextListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    public SplashNextListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (GpsUtils.isAvailable()) {
            SplashActivity.requestInitialData(activity);
        } else {
            SplashActivity.showNetworkError(activity);
        }
        dialog.dismiss();
    }
}
