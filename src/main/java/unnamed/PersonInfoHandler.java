/*
 * Handles the profile page response. Any loading popup is closed first, whatever the result code.
 * Codes -1 and 0 only log a failure. Code 1 parses a PersonBean, stores it on the activity and
 * redraws the profile, unless the body is the literal "[]".
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.PopupWindow;

import com.zalriro.skater.activity.PersonMainActivity;
import com.zalriro.skater.bean.PersonBean;

public class PersonInfoHandler extends Handler {

	final PersonMainActivity activity;
	
	public PersonInfoHandler(PersonMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		
		// The popup is dismissed and the reference is set to null, so a later message finds
		// nothing to dismiss.
		if (PersonMainActivity.getPopupWindow(activity) != null) {
			PersonMainActivity.getPopupWindow(activity).dismiss();
			PersonMainActivity.setPopupWindow(activity, (PopupWindow) null);
		}
		
		switch (message.what) {
		case -1:
			Logger.print("PersonMainActivity","请求个人主页数据连接失败");
			break;
		case 0:
			Logger.print("PersonMainActivity","请求个人主页数据失败");
			break;
		case 1:
			// An empty JSON array counts as no data. The method returns, and the earlier
			// PersonBean stays in place.
			if ("[]".equals(message.obj.toString())) {
				Logger.print("PersonMainActivity","请求个人主页数据为空");
				return;
			}
			
			PersonMainActivity.setPersonBean(activity, PersonMainActivity.getGson(activity).fromJson(
					message.obj.toString(), PersonBean.class));
			// The bean must be stored before updateUserInfoFor runs, because that call receives
			// only the activity.
			PersonMainActivity.updateUserInfoFor(activity);
			Logger.print("PersonMainActivity","请求个人主页数据成功");
			break;
		default:
			break;
		}
	}
	
}
