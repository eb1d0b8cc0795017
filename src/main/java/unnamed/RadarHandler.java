/*
 * Runs on the looper it was created on and, for any message, calls RadarManager's refresh listener
 * if one is set; the message contents are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class RadarHandler extends Handler
{
    final RadarManager radarManager;

    RadarHandler(RadarManager barmanManager){
        this.radarManager = barmanManager;
    }

    public void handleMessage(Message message)
    {
        if (this.radarManager.refreshListener != null)
            this.radarManager.refreshListener.onRefresh();
    }
}
