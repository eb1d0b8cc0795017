/*
 * Returns the tapped image to the caller. It puts that image's sourcePath under "pictureURI" in a
 * result intent, logs it, sets result code 88 and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.ImageChooseActivity;

public class ImageChooseItemClickListener implements AdapterView.OnItemClickListener {

    private final ImageChooseActivity activity;

    public ImageChooseItemClickListener(ImageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();
        intent.putExtra("pictureURI", ImageChooseActivity.getImages(this.activity).get(position).sourcePath);
        Logger.info("ImageChooseActivity", "sourcePath=" + ImageChooseActivity.getImages(this.activity).get(position).sourcePath);
        // 88 is a custom code rather than RESULT_OK (-1), so the caller must test for 88 before
        // reading the extra.
        activity.setResult(88, intent);
        activity.finish();
    }
}
