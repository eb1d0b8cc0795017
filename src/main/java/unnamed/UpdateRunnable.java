/*
 * Runnable that calls UpdateService.downloadUpdate for its service on whichever thread runs it.
 */
package unnamed;

import com.zalriro.skater.service.UpdateService;

public class UpdateRunnable implements Runnable {

	final UpdateService service;

	public UpdateRunnable(UpdateService updateService) {
		this.service=updateService;
	}
	
	@Override
	public void run() {
		UpdateService.downloadUpdate(service);
	}

}
