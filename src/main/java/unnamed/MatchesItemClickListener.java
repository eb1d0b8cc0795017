/*
 * Opens a tapped match as either a web page or the detail screen, depending on its registration
 * status, and passes along its collection state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.fragment.MatchesFragment;

public class MatchesItemClickListener implements AdapterView.OnItemClickListener {
	final MatchesFragment fragment;

	public MatchesItemClickListener(MatchesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every lookup uses position - 1, so list position 1 reads adapter item 0. A null, empty
		// or "0" status is normalised to "0".
		String status = fragment.getAdapter().getItem(position - 1).IsRegister;
		status = (status == null || "".equals(status) || "0".equals(status)) ? "0" : status;

		String isCollect = fragment.getAdapter().getItem(position - 1).IsCollection;

		// An IsCollection of "0" leaves collectId empty. Any other non-empty value becomes the
		// collection id and isCollect becomes "1", so "57" gives collectId "57" and isCollect "1".
		String collectId = "";
		if ("0".equals(isCollect)) {
			collectId = "";
		} else if (!isCollect.isEmpty()) {
			collectId = isCollect;
			isCollect = "1";
		}

		// Status "0" opens the race info web page with the collect flag and id. Any other status
		// opens the match detail screen.
		if ("0".equals(status)) {
			ActivityNavigator.openWebWithMatch(fragment.getActivity(),
					ZalriroApi.buildRaceInfoUrl(fragment.getAdapter().getItem(position - 1).ID),
					fragment.getAdapter().getItem(position - 1).ID,
					"赛事详情",
					isCollect,
					fragment.getAdapter().getItem(position - 1).Tel,
					collectId,
					"0");
		} else {
			ActivityNavigator.openMatchDetail(fragment.getActivity(),
					fragment.getAdapter().getItem(position - 1).ID,
					fragment.getAdapter().getItem(position - 1).Title,
					fragment.getAdapter().getItem(position - 1).Img,
					fragment.getAdapter().getItem(position - 1).Tel,
					collectId);
		}
	}
}
