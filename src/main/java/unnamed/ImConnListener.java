/*
 * Keeps the manager's connected flag in step with the IM connection: true on connect, false on any
 * disconnect whatever its code. Both events are logged, and Wi-Fi authentication requests are
 * ignored.
 */
package unnamed;

import android.util.Log;

import com.tencent.TIMConnListener;

class ImConnListener implements TIMConnListener {
    final ImSdkManager manager;

    ImConnListener(ImSdkManager manager) {
        this.manager = manager;

    }

    @Override
    public void onConnected() {
        Log.e(ImSdkManager.TAG, "connected");
        manager.connected = true;
    }

    @Override
    public void onDisconnected(int i, String s) {
        Log.e(ImSdkManager.TAG, "disconnected");
        manager.connected = false;

    }

    @Override
    public void onWifiNeedAuth(String s) {

    }
}
