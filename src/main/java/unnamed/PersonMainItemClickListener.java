/*
 * Opens the detail screen for a tapped video. The tapped position indexes the activity's video
 * list, the entry is cast to VideoInfo, and its ID is passed on.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.PersonMainActivity;
import com.zalriro.skater.bean.Show66Bean;

public class PersonMainItemClickListener implements AdapterView.OnItemClickListener{
	
	final PersonMainActivity activity;
	
	public PersonMainItemClickListener(PersonMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes every list entry is a Show66Bean.VideoInfo; another type would throw
		// ClassCastException.
		ActivityNavigator.openShowDetail(activity,((Show66Bean.VideoInfo) PersonMainActivity.getVideoList(activity).get(position)).ID);		
	}

}
