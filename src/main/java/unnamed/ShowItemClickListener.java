/*
 * Opens the show detail screen for a tapped grid item, using the ID of the video the adapter holds
 * at that position with no offset.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.fragment.ShowFragment;

public class ShowItemClickListener implements AdapterView.OnItemClickListener {
	final ShowFragment fragment;

	public ShowItemClickListener(ShowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActivityNavigator.openShowDetail(fragment.getActivity(),ShowFragment.getAdapter(fragment).getVideo(position).ID);
	}
}
