package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view, at its laid-out size, into a bitmap.
 */
public class LatLngCodec {

	public static Bitmap captureView(View view) {
		// The size floors at 1 px, because createBitmap rejects a zero width or height before
		// layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
