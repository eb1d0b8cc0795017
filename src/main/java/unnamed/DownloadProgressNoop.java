/*
 * Runnable posted on each progress event; its run does nothing.
 */
package unnamed;

class DownloadProgressNoop implements Runnable {

	final DownloadCallback owner;

	DownloadProgressNoop(DownloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

	}
}
