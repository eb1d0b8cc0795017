/*
 * Routes clicks inside one member row by view id. The birth and sex fields open the fragment's
 * pickers for that row's text views, and the delete icon removes a row from the member list.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.R;
import com.zalriro.skater.fragment.MatchSignSetDataFragment;

public class MemberViewClickListener implements android.view.View.OnClickListener {
	final MatchSignSetDataFragment fragment;

	final MatchSignSetDataFragment.MemberViewHolder item;

	public MemberViewClickListener(MatchSignSetDataFragment fragment, MatchSignSetDataFragment.MemberViewHolder item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_member_birth:
				fragment.showBirthDatePicker(item.birthView);
				break;
			case R.id.tv_member_sex:
				fragment.showSexPicker(item.sexView);
				break;
			case R.id.imgv_delete_member:
				// The row to remove is read from the delete icon's tag, so the row view must be
				// stored there when the row is built.
				fragment.getMemberListLayout().removeView((View) v.getTag());
				break;
		}
	}
}
