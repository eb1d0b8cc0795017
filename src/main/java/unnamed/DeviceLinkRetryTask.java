/*
 * Sends command 10 to the activity's BLE manager. It removes any pending commandTask, sets the
 * command and reposts the task with no delay, so this command runs next.
 */
package unnamed;

import com.zalriro.skater.activity.MapModelActivity;

class DeviceLinkRetryTask implements Runnable {
    private final DeviceLinkListener listener;

    DeviceLinkRetryTask(DeviceLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        // Removing first keeps commandTask from being queued twice on the manager's handler.
        MapModelActivity.getBleManager(listener.activity).handler.removeCallbacks(MapModelActivity.getBleManager(listener.activity).commandTask);
        MapModelActivity.getBleManager(listener.activity).command = 10;
        MapModelActivity.getBleManager(listener.activity).handler.postDelayed(MapModelActivity.getBleManager(listener.activity).commandTask, 0);
    }
}
