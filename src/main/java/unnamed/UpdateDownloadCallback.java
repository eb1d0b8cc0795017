/*
 * Forwards the update download's progress and outcome from the xUtils request to the service's
 * handlers. While loading it sends a percent message, on success it sends message 1 to the notify
 * handler, and on failure message 1 to the error handler.
 */
package unnamed;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zalriro.skater.service.UpdateService;

import java.io.File;

/**
 * The app update's download: its progress and speed go to the notification, its end opens the
 * package, a failure shows its toast.
 */
public class UpdateDownloadCallback extends RequestCallBack<File> {
	final UpdateService service;
	/**
	 * The start time is taken when the callback is built, so the speed measures from then.
	 */
	private final long start = System.currentTimeMillis();
	private int lastPercent = -1;

	public UpdateDownloadCallback(UpdateService service) {
		this.service = service;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// This is the average speed in bytes per second: 2,000,000 bytes after 4000 ms gives
		// 500,000. The max of 1 keeps a first tick at 0 ms from dividing by zero.
		UpdateService.setDownloadSpeed(service, current * 1000 / Math.max(1, System.currentTimeMillis() - start));
		int percent = total > 0 ? (int) (current * 100 / total) : 0;
		// Only a change in whole percent is posted, and starting lastPercent at -1 lets 0% post
		// first. A total of 0 or less stays at 0%.
		if (percent != lastPercent) {
			lastPercent = percent;
			UpdateService.getNotifyHandler(service).sendMessage(UpdateService.getNotifyHandler(service).obtainMessage(0, percent, 0));
		}
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		UpdateService.getNotifyHandler(service).sendEmptyMessage(1);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		UpdateService.getErrorHandler(service).sendEmptyMessage(1);
	}
}
