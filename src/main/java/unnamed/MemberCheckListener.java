/*
 * Turns a check-box change into an edit of a team member's chosen items. The box's tag, written as
 * "itemId,position" by TeamMemberAdapter, is split on the comma, and the adapter's addGroupItem or
 * removeGroupItem is called.
 */
package unnamed;

import android.widget.CompoundButton;

class MemberCheckListener implements CompoundButton.OnCheckedChangeListener{

	final TeamMemberAdapter owner;
	
	MemberCheckListener(TeamMemberAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton cb, boolean ischeck) {
		String tag = (String)cb.getTag();
		if (tag != null) {
			String[] ss = tag.split(",");
			if (ss.length == 2) {
				if (ischeck) {
					owner.addGroupItem(Integer.parseInt(ss[1]), ss[0]);
				}else {
					owner.removeGroupItem(Integer.parseInt(ss[1]), ss[0]);
				}
			}
		}
	}

}
