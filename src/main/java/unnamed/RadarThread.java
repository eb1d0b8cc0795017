/*
 * Drives the session clock: every 300 ms while the manager's running flag is set, it recomputes
 * elapsedTime from baseElapsed and startTime and posts an empty message to uiHandler, which calls
 * the refresh listener.
 */
package unnamed;

import android.os.Message;

class RadarThread extends Thread
{
    final RadarManager radarManager;

    RadarThread(RadarManager barmanManager)
    {
        this.radarManager = barmanManager;
    }

    public void run()
    {
        // Loops until release drops this thread; pause only stops the messages.
        while(radarManager.trackThread == this){
        try
        {
          Thread.sleep(300);
        }
        catch (InterruptedException e)
        {
          // An interrupt is only logged and the loop goes on.
          e.printStackTrace();
        }
          if (radarManager.running)
          {
            if (radarManager.startTime!= System.currentTimeMillis())
              radarManager.elapsedTime = radarManager.baseElapsed + System.currentTimeMillis() - radarManager.startTime;
            Message message = new Message();
            radarManager.uiHandler.sendMessage(message);
          }

        }
    }
}
