package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.fragment.MatchSignSetDataFragment;

/**
 * Sets the member's sex text to female, then closes the popup picker.
 */
public class SexFemaleClickListener implements android.view.View.OnClickListener {

	final MatchSignSetDataFragment fragment;

	final TextView sexView;

	public SexFemaleClickListener(MatchSignSetDataFragment fragment, TextView sexView) {
		this.fragment = fragment;
		this.sexView = sexView;
	}

	@Override
	public void onClick(View v) {
		sexView.setText(R.string.woman);
		fragment.getPopupPicker().dismiss();
	}
}
