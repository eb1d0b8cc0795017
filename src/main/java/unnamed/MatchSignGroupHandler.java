/*
 * On a message with what 1, parses the reply as a base bean with Gson and shows its errDesc text
 * as a toast. It then opens the user's matches screen, marks the host activity RESULT_OK and
 * finishes it. Other codes are ignored.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.bean.BaseBean;
import com.zalriro.skater.fragment.MatchSignGroupFragment;

public class MatchSignGroupHandler extends Handler {

	final MatchSignGroupFragment fragment;

	public MatchSignGroupHandler(MatchSignGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case 1:
				BaseBean bean = fragment.getGson().fromJson(msg.obj.toString(), BaseBean.class);
				ToastUtil.show(bean.errDesc);

				ActivityNavigator.openMyMatches(fragment.getActivity());
				// The result is set before finish so that a caller that started this activity for
				// a result sees success.
				fragment.getActivity().setResult(Activity.RESULT_OK);
				fragment.getActivity().finish();
				break;
		}
	}
}
