/*
 * Handles each video page response for the profile. The popup and the loading footer are hidden
 * first for every result. On code 1, page 1 replaces the list and later pages are appended, then
 * the adapter is given the list. A page with no entries sets page to -1, which ends scroll
 * loading.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.zalriro.skater.activity.PersonMainActivity;
import com.zalriro.skater.bean.Show66Bean;

public class VideoListHandler extends Handler {

	final PersonMainActivity activity;
	
	public VideoListHandler(PersonMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);

		if (PersonMainActivity.getPopupWindow(activity) != null) {
			PersonMainActivity.getPopupWindow(activity).dismiss();
			PersonMainActivity.setPopupWindow(activity, (PopupWindow) null);
		}

		// The footer shown by PersonMainScrollListener is hidden even when the request failed.
		PersonMainActivity.getLoadingLayout(activity).setVisibility(View.GONE);
		switch (message.what) {
		case -1:
			Logger.print("PersonMainActivity","获取视频列表连接失败");
			break;
		case 0:
			Logger.print("PersonMainActivity","获取视频列表失败");
			break;
		case 1:
			Show66Bean bean = PersonMainActivity.getGson(activity).fromJson(message.obj.toString(), Show66Bean.class);
			// Page 1 means a fresh load, so earlier entries are cleared before the new ones are
			// added.
			if (PersonMainActivity.getPage(activity) == 1) {
				PersonMainActivity.getVideoList(activity).clear();
			}
			PersonMainActivity.getVideoList(activity).addAll(bean.errDesc);
			PersonMainActivity.getVideoAdapter(activity).replaceVideos(PersonMainActivity.getVideoList(activity));
			
			// For example, if page 3 comes back with zero videos, page becomes -1 and later
			// touches at the bottom load nothing more.
			if (bean.errDesc.size() == 0) {
				PersonMainActivity.setPage(activity, -1);
			}
			
			Logger.print("PersonMainActivity","获取视频列表成功"+"--currentPage="+PersonMainActivity.getPage(activity));
			break;
		default:
			break;
		}
	}
	
}
