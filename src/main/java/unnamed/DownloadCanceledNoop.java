/*
 * Runnable posted on a cancelled download; its run does nothing.
 */
package unnamed;

class DownloadCanceledNoop implements Runnable {

	final DownloadCallback owner;

	DownloadCanceledNoop(DownloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

	}
}
