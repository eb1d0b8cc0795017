/*
 * Opens a tapped collected match. Items with an empty RegisterID go to a web page built from the
 * race id, and all others go to the match detail screen. Each field is read by fetching the
 * adapter item at the clicked position again.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.fragment.MatchCollectionFragment;

public class MatchCollectionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final MatchCollectionFragment fragment;

	public MatchCollectionItemClickListener(MatchCollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// 赛事信息
		if ("".equals(fragment.getAdapter().getItem(position).RegisterID)) {
			// The web page receives the race id, a fixed title, the item's Tel and ID, and the
			// constant flags "1" and "0".
			ActivityNavigator.openWebWithMatch(fragment.getActivity(),
					ZalriroApi.buildRaceInfoUrl(fragment.getAdapter().getItem(position).RaceID),
					fragment.getAdapter().getItem(position).RaceID,
					"赛事详情",
					"1",
					fragment.getAdapter().getItem(position).Tel,
					fragment.getAdapter().getItem(position).ID,
					"0");
		}
		// 赛事报名
		else {
			// The detail screen receives RaceID, Title, Img, Tel and the item's ID.
			ActivityNavigator.openMatchDetail(fragment.getActivity(),
					fragment.getAdapter().getItem(position).RaceID,
					fragment.getAdapter().getItem(position).Title,
					fragment.getAdapter().getItem(position).Img,
					fragment.getAdapter().getItem(position).Tel,
					fragment.getAdapter().getItem(position).ID);
		}
	}
}
