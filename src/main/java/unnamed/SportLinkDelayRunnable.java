/*
 * Deferred task posted by SportLinkListener after a successful link; running it calls linkDevice
 * on that listener's activity.
 */
package unnamed;

class SportLinkDelayRunnable implements Runnable {

    final SportLinkListener listener;

    SportLinkDelayRunnable(SportLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.linkDevice();
    }
}
