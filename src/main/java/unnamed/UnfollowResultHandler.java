/*
 * Applies an unfollow result. The message JSON is parsed into a BaseBean. If its errDesc contains
 * the success word, the follow checkbox is unchecked, the cached isFriend is set to "0", and the
 * server's text is shown.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.PersonMainActivity;
import com.zalriro.skater.bean.BaseBean;

public class UnfollowResultHandler extends Handler {

	final PersonMainActivity activity;
	
	public UnfollowResultHandler(PersonMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);

		switch (message.what) {
		case 1:
			BaseBean baseBean = PersonMainActivity.getGson(activity).fromJson(message.obj.toString(),
					BaseBean.class);
			// As with following, success rests only on that word appearing in errDesc.
			if(baseBean.errDesc.contains("成功")){
				
				PersonMainActivity.getCareCheckBox(activity).setChecked(false);
				// "0" makes the next toggle in FriendToggleListener call careUser.
				PersonMainActivity.getPersonBean(activity).errDesc.UserInfo.isFriend ="0";
				ToastUtil.show(baseBean.errDesc);
			}
			break;

		default:
			break;
		}
	}
	
}
