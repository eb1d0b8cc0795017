/*
 * Completion callback for the firmware file download. On success it records the file's absolute
 * path, shows the update popup and hands the file's contents to the activity; on failure it logs
 * the error and shows a long link-failure toast.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.DeviceUpgradeActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

public class FirmwareDownloadCallback extends RequestCallBack<File> {
	final DeviceUpgradeActivity activity;
	public FirmwareDownloadCallback(DeviceUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		File f = responseInfo.result;
		// Because the field is static, the path is shared by all DeviceUpgradeActivity instances.
		DeviceUpgradeActivity.updateFilePath = f
				.getAbsolutePath();
		DeviceUpgradeActivity.invokeShowUpdatePopup(activity);
		DeviceUpgradeActivity.setData(activity, FileUtils.readFile(0, f, activity.getApplicationContext()));
	}

	@Override
	public void onFailure(HttpException error, String s) {
		LogUtils.i(error.toString() + s);
		Toast.makeText(activity.getApplicationContext(),
				activity.getString(R.string.link_failure), Toast.LENGTH_LONG)
				.show();
	}
}
