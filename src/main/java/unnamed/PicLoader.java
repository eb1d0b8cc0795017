package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.tencent.TIMImage;
import com.zalriro.skater.R;

/**
 * A tap on a chat picture: loads the original, saves it among the original pictures and shows it.
 */
public class PicLoader implements View.OnClickListener {
	final ChatAdapter adapter;
	private final TIMImage image;

	PicLoader(ChatAdapter adapter, TIMImage image) {
		this.adapter = adapter;
		this.image = image;
	}

	@Override
	public void onClick(View v) {
		// Stored on the adapter, replacing any dialog already held there.
		adapter.progressDialog = ProgressDialog.show(adapter.context, null, adapter.context.getString(R.string.loading_original_picture));
		// The file is named by the image's uuid under the original pictures folder.
		image.getImage(new OriginPicCallback(this, StoragePaths.ORG_DIR + image.getUuid()));
	}
}
