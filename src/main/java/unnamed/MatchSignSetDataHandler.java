/*
 * Handler tied to the sign-up data fragment. Its handleMessage only defers to the base Handler, so
 * messages sent here change nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.fragment.MatchSignSetDataFragment;

public class MatchSignSetDataHandler extends Handler {

	final MatchSignSetDataFragment fragment;

	public MatchSignSetDataHandler(MatchSignSetDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

	}
}
