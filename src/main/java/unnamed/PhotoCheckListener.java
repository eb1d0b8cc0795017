/*
 * Links the original-size checkbox in photo preview to the activity. Checking shows the file size
 * in parentheses and sets the original flag. Unchecking clears the flag and hides the size label.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.zalriro.skater.activity.PhotoPreviewActivity;

public class PhotoCheckListener  implements CompoundButton.OnCheckedChangeListener{

	final PhotoPreviewActivity activity;
	final String filePath;
	
	public PhotoCheckListener(PhotoPreviewActivity activity,String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			activity.sizeView.setVisibility(View.VISIBLE);
			// The size is read from the file path on each check, so it reflects the file as it is
			// then.
			activity.sizeView.setText("("+PhotoPreviewActivity.getFileSize(filePath)+")");
			PhotoPreviewActivity.setOriginal(activity,true);
		}else {
			PhotoPreviewActivity.setOriginal(activity,false);
			// GONE rather than INVISIBLE, so the hidden label takes no layout space.
			activity.sizeView.setVisibility(View.GONE);
		}
	}

}
