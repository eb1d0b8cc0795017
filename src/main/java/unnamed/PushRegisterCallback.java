/*
 * Push SDK registration callback. It logs the returned registration id under the "device_token"
 * tag, and nothing else happens on registration.
 */
package unnamed;

import android.util.Log;

import com.zalriro.skater.activity.MainActivity;
import com.umeng.message.IUmengRegisterCallback;

public class PushRegisterCallback implements IUmengRegisterCallback {

    private final MainActivity activity;

    public PushRegisterCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegistered(String registrationId) {
        Log.d("device_token",registrationId);
    }
}
