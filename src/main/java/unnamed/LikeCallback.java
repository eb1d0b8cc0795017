/*
 * Handles the like request result. On code 1 it checks the like box, reloads the detail and sets
 * the global network-ready flag; codes 0 and -1 only log.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.ShowDetailActivity;
import com.zalriro.skater.base.BaseApplication;

public class LikeCallback extends Handler {

	final ShowDetailActivity activity;

	public LikeCallback(ShowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Other message codes are ignored.
		switch (msg.what) {
			case 1:
				ShowDetailActivity.getGoodCheckBox(this.activity).setChecked(true);
				ShowDetailActivity.loadDetailFrom(this.activity);
				BaseApplication.getInstance().isNetworkReady = true;

				Logger.debug("ShowDetailActivity", "点赞成功");
				break;
			case 0:
				Logger.debug("ShowDetailActivity", "点赞失败");
				break;
			case -1:
				Logger.debug("ShowDetailActivity", "点赞连接失败");
				break;
		}
	}
}
