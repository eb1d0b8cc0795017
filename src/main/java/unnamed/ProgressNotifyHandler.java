/*
 * Handler that drives the update download notification with id 0. Message 0 redraws the speed and
 * percent, 1 cancels the notification and calls finishDownload with 1, and 2 only cancels it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.zalriro.skater.R;
import com.zalriro.skater.service.UpdateService;

public class ProgressNotifyHandler extends Handler {

	final UpdateService service;
	public ProgressNotifyHandler(UpdateService updateService) {
		this.service=updateService;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		// 0标记 显示下载进度
		case 0:
			RemoteViews view = UpdateService.getNotification(service).contentView;
			// A negative speed is shown as 0. arg1 is the percent, drawn against a maximum of 100.
			view.setTextViewText(R.id.rate, (UpdateService.getDownloadSpeed(service)<0?0:UpdateService.formatSize(UpdateService.getDownloadSpeed(service)))+"/S   "+msg.arg1+"%");
			view.setProgressBar(R.id.progress, 100, msg.arg1, false);
			UpdateService.getNotificationManager(service).notify(0, UpdateService.getNotification(service));
			break;
		case 1:
			UpdateService.getNotificationManager(service).cancel(0);
			UpdateService.finishDownload(service, 1);
			break;
		case 2:
			UpdateService.getNotificationManager(service).cancel(0);
			break;
		}
	}

}
