/*
 * Handler that shows a toast for update failures, code 0 for a server connection failure and code
 * 1 for a download failure. It then sends empty message 2 to the service's notify handler, even
 * for any other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.service.UpdateService;

public class ErrorToastHandler extends Handler {

	final UpdateService service;

	public ErrorToastHandler(UpdateService updateService) {
		this.service=updateService;
	}
	 
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			Toast.makeText(UpdateService.getContext(service), R.string.server_connect_fail,  Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(UpdateService.getContext(service), R.string.down_load_fail,  Toast.LENGTH_SHORT).show();
			break;
		}
		UpdateService.getNotifyHandler(service).sendEmptyMessage(2);
	}
}
