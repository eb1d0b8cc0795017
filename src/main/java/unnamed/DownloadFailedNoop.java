/*
 * Runnable posted on a failed download; its run does nothing.
 */
package unnamed;

class DownloadFailedNoop implements Runnable {

	final DownloadCallback owner;

	DownloadFailedNoop(DownloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

	}
}
