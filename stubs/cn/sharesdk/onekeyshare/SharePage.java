// Stand-in for the share service's own page (a sharing service is not rebuilt): it stands for the platform that
// takes the share and closes at once, so the sharing screen pauses and resumes as it does on a device.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.os.Bundle;

public class SharePage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
