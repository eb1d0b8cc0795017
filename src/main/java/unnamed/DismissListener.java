/*
 * Dialog button listener that only closes its dialog and changes nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalriro.skater.activity.PersonMainActivity;

public class DismissListener implements DialogInterface.OnClickListener{

	final PersonMainActivity activity;
	
	public DismissListener(PersonMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
