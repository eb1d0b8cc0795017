package unnamed;

import com.zalriro.skater.widget.CropImageView;

/**
 * Fits the crop view's image to its box once the view has been laid out.
 */
public class CropFitRunnable implements Runnable {
	final CropImageView view;

	public CropFitRunnable(CropImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// Nothing here checks the size, so this must run after layout.
		view.fitImage();
	}
}
