/*
 * Receives the video-detail request result on the activity's thread. Code 1 carries detail JSON,
 * which is parsed, stored and shown. Code 0 carries error JSON whose errDesc is toasted, and code
 * -1 carries a plain message. Both failure codes close the activity, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.ShowDetailActivity;
import com.zalriro.skater.bean.BaseBean;
import com.zalriro.skater.bean.VideoDetailBean;

public class DetailCallback extends Handler {

	final ShowDetailActivity activity;

	public DetailCallback(ShowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
			case 1:
				ShowDetailActivity.setDetail(this.activity, ShowDetailActivity.getGson(this.activity).fromJson(message.obj.toString(), VideoDetailBean.class));
				this.activity.showDetail();
				break;
			case 0:
				ToastUtil.show(ShowDetailActivity.getGson(this.activity).fromJson(message.obj.toString(), BaseBean.class).errDesc);
				this.activity.finish();
				break;
			case -1:
				ToastUtil.show(message.obj.toString());
				this.activity.finish();
				break;
		}
	}
}
