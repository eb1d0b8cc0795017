/*
 * Dialog button listener that deletes the video at the list position captured at construction,
 * then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalriro.skater.activity.PersonMainActivity;

public class DeleteConfirmListener implements DialogInterface.OnClickListener{

	final PersonMainActivity activity;
	final int position;
	
	public DeleteConfirmListener(PersonMainActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The delete runs before dismiss, so the dialog stays open while deleteVideoAt is called.
		PersonMainActivity.deleteVideoAt(activity,position);
		dialog.dismiss();
	}

}
