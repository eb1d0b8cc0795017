/*
 * Shows one row per team member with a numbered summary line and a grid of check boxes, two per
 * row, for the items of the member's race group. Group names and item lists are looked up in the
 * groups passed to the constructor. A member's chosen items live in GroupItemID as a
 * comma-separated id string. Boxes are ticked from that string, and MemberCheckListener edits it
 * through addGroupItem and removeGroupItem when a box changes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.bean.GroupListBean;
import com.zalriro.skater.bean.TeamMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberAdapter extends ArrayListAdapter<TeamMemberInfo> {

	private List<TeamMemberInfo> members;
	private Context context;

	private TeamMemberHolder holder;
	private List<GroupListBean.GroupBean> groups;
	/**
	 * One listener is shared by all boxes; it finds the member and item through each box's tag.
	 */
	private CompoundButton.OnCheckedChangeListener checkListener = new MemberCheckListener(this);

	public TeamMemberAdapter(List<TeamMemberInfo> members, Context context, List<GroupListBean.GroupBean> groups) {
		super(members, context);
		this.members = members;
		this.context = context;
		this.groups = groups;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_match_group, parent, false);
			holder = new TeamMemberHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (TeamMemberHolder) convertView.getTag();
		}

		// Cleared first so that a reused row does not keep the previous member's check-box rows
		// and then add more.
		holder.itemContainer.removeAllViews();

		StringBuffer sb = new StringBuffer();
		String name = members.get(position).Name;
		// "1" gives one label; any other value, null included, gives the other.
		String sex = "1".equals(members.get(position).Sex) ? "男" : "女";
		String groupName = getGroupName(members.get(position).RaceGroupID);

		// For example, position 0 gives "1." followed by name, sex and group name, separated by ",
		// ".
		sb.append(position + 1).append(".").append(name).append(", ")
				.append(sex).append(", ").append(groupName);
		
		holder.infoText.setText(sb.toString());

		
		List<GroupListBean.GroupBean.GroupItemBean> groupItems = getGroupItems(members.get(position).RaceGroupID);
		String[] members_groupIds = null;
		// A null id string is stored back as empty so the split below works; "".split gives one
		// empty entry, which matches no real item id.
		if (members.get(position).GroupItemID == null) {
			members.get(position).GroupItemID = "";
		}
		// For example, "3,7" splits into ["3","7"].
		members_groupIds = members.get(position).GroupItemID.split(",");
		
		// two check boxes per row
		for (int i = 0; i < groupItems.size(); i+=2) {
			// Each pair row is inflated fresh, so its boxes start unchecked and have no listener.
			// For example, 5 items give rows at i = 0, 2 and 4, and the last row hides its right
			// box.
			View rl = LayoutInflater.from(context).inflate(R.layout.layout_hor_match_group, null);
			CheckBox left = (CheckBox) rl.findViewById(R.id.ck_left);
			CheckBox right = (CheckBox) rl.findViewById(R.id.ck_right);
			
			// 左边
			left.setText(groupItems.get(i).ItemName);
			left.setTag(buildTag(groupItems.get(i).ItemID, position));
			if (hasItem(members_groupIds, groupItems.get(i).ItemID)) {
				left.setChecked(true);
			}
			// 右边
			if (groupItems.size() > i + 1) {
				right.setText(groupItems.get(i + 1).ItemName);
				right.setTag(buildTag(groupItems.get(i + 1).ItemID, position));
				if (hasItem(members_groupIds, groupItems.get(i + 1).ItemID)) {
					right.setChecked(true);
				}
			} else {
				right.setVisibility(View.GONE);
			}
			
			// Listeners are attached after setChecked, so ticking boxes from stored data does not
			// call back and append ids that are already there.
			left.setOnCheckedChangeListener(checkListener);
			right.setOnCheckedChangeListener(checkListener);
			
			holder.itemContainer.addView(rl);
		}
		
		return convertView;
	}

	/**
	 * Returns the first matching group's name, or an empty string when the id matches no group.
	 */
	private String getGroupName(String groupId) {
		String result = "";

		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).GroupID.equals(groupId)) {
				result = groups.get(i).GroupName;
				return result;
			}
		}

		return result;
	}
	
	/**
	 * Returns the group's own ItemList rather than a copy, or a new empty list when the id is null
	 * or matches no group.
	 */
	private List<GroupListBean.GroupBean.GroupItemBean> getGroupItems(String groupId) {
		if (groupId != null) {
			for (int i = 0; i < groups.size(); i++) {
				if (groups.get(i).GroupID.equals(groupId)) {
					return groups.get(i).ItemList;
				}
			}
		}else {
			return new ArrayList<GroupListBean.GroupBean.GroupItemBean>();
		}
		return new ArrayList<GroupListBean.GroupBean.GroupItemBean>();
	}
	
	/**
	 * Compares the item id with each stored id by exact string equality.
	 */
	private boolean hasItem(String[] groupIds, String itemId) {
		boolean result = false;
		
		for (int i = 0; i < groupIds.length; i++) {
			if (groupIds[i].equals(itemId)) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	// tag format: "itemId,position"
	private String buildTag(String itemId, int position) {
		return itemId + "," + position;
	}
	
	/**
	 * Appends without checking for duplicates: "3" plus "7" gives "3,7", and a null or empty
	 * string gives just "7". position must be a valid index into members.
	 */
	void addGroupItem(int position, String itemId) {
		String groupIds = members.get(position).GroupItemID;
		String newIds;
		if (groupIds == null || groupIds.isEmpty()) {
			newIds = itemId;
		}else {
			newIds = groupIds + "," + itemId;
		}
		
		members.get(position).GroupItemID = newIds;
	}

	/**
	 * Drops every occurrence of the id and joins the rest back together, so removing "3" from
	 * "3,7,3" gives "7". A null or empty string becomes empty.
	 */
	final void removeGroupItem(int position, String itemId) {
		String groupIds = members.get(position).GroupItemID;
		String newIds;
		if (groupIds == null || groupIds.isEmpty()) {
			newIds = "";
		}else {
			String[] ids = groupIds.split(",");
			
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < ids.length; i++) {
				if (!ids[i].equals(itemId)) {
					sb.append(ids[i]).append(",");
				}
			}
			String ss = sb.toString();
			// Strips the comma the loop adds after the last kept id.
			if (ss.endsWith(",")) {
				ss = ss.substring(0, ss.length()-1);
			}
			newIds = ss;
		}
		members.get(position).GroupItemID = newIds;
	}
	
	class TeamMemberHolder {
		TextView infoText;
		LinearLayout itemContainer;
		public TeamMemberHolder(View view) {
			infoText = (TextView)view.findViewById(R.id.tv_member_info);
			itemContainer = (LinearLayout)view.findViewById(R.id.ll_match_item);
		}
	}

}
