/*
 * Lists teams, one row per inner list. Each row shows the team name from the list's first entry
 * and a member total added up over all entries of that list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.bean.MatchTeamListBean;

import java.util.List;

public class TeamListAdapter extends ArrayListAdapter<List<MatchTeamListBean.TeamMemberBean>> {

	/**
	 * Each inner list holds the entries of one team, and an inner list must not be null.
	 */
	private List<List<MatchTeamListBean.TeamMemberBean>> groups;
	private TeamListHolder holder;
	private Context context;

	public TeamListAdapter(List<List<MatchTeamListBean.TeamMemberBean>> data,
			Context context) {
		super(data, context);
		groups = data;
		this.context = context;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_match_team, parent, false);
			holder = new TeamListHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (TeamListHolder) convertView.getTag();
		}

		
		// An empty team sets no text, so a reused row keeps its earlier values.
		if (!groups.get(position).isEmpty()) {
			holder.teamNameText.setText(groups.get(position).get(0).TeamName);
			holder.memberCountText.setText(AppContext.getString(R.string.join_no) + countMembers(groups.get(position)));
		}

		return convertView;
	}

	class TeamListHolder {
		TextView teamNameText;
		TextView memberCountText;

		public TeamListHolder(View view) {
			teamNameText = (TextView) view.findViewById(R.id.tv_team_name);
			memberCountText = (TextView) view.findViewById(R.id.tv_member_count);
		}
	}
	
	/**
	 * Adds up MemberList sizes across entries; entries with 3 and 2 members give 5.
	 */
	private int countMembers(List<MatchTeamListBean.TeamMemberBean>members) {
		int count = 0;
		for (int i = 0; i < members.size(); i++) {
			count += members.get(i).MemberList.size();
		}
		return count;
	}

}
