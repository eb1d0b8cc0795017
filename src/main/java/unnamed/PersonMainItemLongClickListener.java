/*
 * Turns a long press on a video row into the delete dialog for that row's position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.PersonMainActivity;

public class PersonMainItemLongClickListener implements AdapterView.OnItemLongClickListener{

	final PersonMainActivity activity;
	
	public PersonMainItemLongClickListener(PersonMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.showDeleteDialog(position);
		// Returning true consumes the long press, so the row's normal click does not also fire.
		return true;
	}

}
