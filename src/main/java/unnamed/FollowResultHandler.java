/*
 * Applies a follow result. The JSON in the message is parsed into a BaseBean. When its errDesc
 * text contains the success word, the follow checkbox is checked and the cached profile's isFriend
 * is set to "1".
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.activity.PersonMainActivity;
import com.zalriro.skater.bean.BaseBean;

public class FollowResultHandler extends Handler {

	final PersonMainActivity activity;
	
	public FollowResultHandler(PersonMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);

		switch (message.what) {
		case 1:
			BaseBean baseBean = PersonMainActivity.getGson(activity).fromJson(message.obj.toString(),
					BaseBean.class);
			// Success is judged only by a substring of errDesc. A reply without that word is
			// ignored silently.
			if(baseBean.errDesc.contains("成功")){
				
				PersonMainActivity.getCareCheckBox(activity).setChecked(true);
				// Setting "1" makes the next toggle in FriendToggleListener call cancelCare
				// instead of careUser.
				PersonMainActivity.getPersonBean(activity).errDesc.UserInfo.isFriend ="1";
				ToastUtil.show("关注好友成功");
			}
			break;

		default:
			break;
		}
	}
	
}
