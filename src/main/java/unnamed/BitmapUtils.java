/*
 * Bitmap helpers that stack, crop and rotate images, build a black-on-transparent QR code, read a
 * photo file's EXIF rotation, and write PNG files under StoragePaths.ROOT_DIR. The angle from
 * readExifRotation can be passed to rotateBitmap to turn a photo upright. captureScrollView
 * renders the content that saveScrollViewAsPng writes, and both save methods use the same
 * file-writing steps and return the target path.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class BitmapUtils {

	public static Bitmap mergeVertically(Bitmap bmp1, Bitmap bmp2 ,Bitmap bmp3) {
		// Width and config are taken from bmp1, and the three images are stacked at y offsets 0,
		// h1 and h1+h2. For example, heights 100, 50 and 30 give a 180-pixel bitmap with bmp2 at
		// y=100 and bmp3 at y=150. Any part of bmp2 or bmp3 wider than bmp1 is clipped.
		int height = bmp1.getHeight()+bmp2.getHeight()+bmp3.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(bmp1.getWidth(), height, bmp1.getConfig());
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(bmp1, 0, 0, null);
		canvas.drawBitmap(bmp2, 0, bmp1.getHeight(), null);
		canvas.drawBitmap(bmp3, 0,bmp1.getHeight()+bmp2.getHeight(), null);
		return bitmap;
	}

	public static Bitmap cropToSquare(Bitmap bmp) {
		// The square takes the shorter side, from the top-left.
		int side = Math.min(bmp.getWidth(), bmp.getHeight());
		return Bitmap.createBitmap(bmp, 0, 0, side, side);
	}
	/**二维码生成工具类*/
	public static Bitmap createQrCode(String content,final BarcodeFormat format) throws WriterException{                    
        // 生成二维矩阵,编码时指定大小
        Hashtable<EncodeHintType,String> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET,"UTF-8");
        BitMatrix matrix = new QrEncoder().encode(content,                     
                format, 400, 400,
                hints);                     
        // 二维矩阵转为一维像素数组,也就是一直横着排了                     
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];                     
         // Pixels are indexed row by row as y*width+x, so with width 400 the point x=5, y=2 lands
         // at 805. Unset entries stay 0, which is fully transparent in ARGB, and set ones become
         // opaque black.
         for (int y = 0; y < matrix.getHeight(); y++) {                     
             for (int x = 0; x < matrix.getWidth(); x++) {                     
                 if (matrix.get(x, y)) {                     
                     pixels[y * matrix.getWidth() + x] = 0xff000000;                     
                 }                     
             }                     
         }                     
         // 通过像素数组生成bitmap                     
         Bitmap qrcode = Bitmap.createBitmap(matrix.getWidth(),matrix.getHeight(),
                 Bitmap.Config.ARGB_8888);                     
         qrcode.setPixels(pixels, 0, matrix.getWidth(), 0, 0,matrix.getWidth(), matrix.getHeight());        
         return qrcode;                     
     }

	public static int readExifRotation(final String filepath) {
		// Returns 0 for the normal orientation, for any value outside the three rotation cases
		// (such as mirrored orientations) and when the file cannot be read, because the
		// IOException is caught here.
		int angle = 0;
		ExifInterface exif;
		try {
			exif = new ExifInterface(filepath);
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				angle = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				angle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				angle = 270;
				break;
			default:
				angle = 0;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return angle;
	}

	public static Bitmap rotateBitmap(int angle, Bitmap bitmap)

	{
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// For 90 or 270 degrees the result's width and height are swapped, and the true flag turns
		// on filtering while rotating.
		return Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static String saveScrollViewAsPng(String fileName,
			ScrollView scrollView) {
		Bitmap bitmap = captureScrollView(scrollView);
		// No separator is inserted, so the file name is appended directly to
		// StoragePaths.ROOT_DIR. An IOException from creating the file is swallowed and the write
		// is still attempted.
		File f = new File(StoragePaths.ROOT_DIR + fileName + ".png");

		File dirs = new File(StoragePaths.ROOT_DIR);
		try {
			if (!dirs.exists()) {
				dirs.mkdirs();
			}
			f.createNewFile();
		} catch (IOException e) {
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			// If the stream cannot be opened, the same path is still returned even though no file
			// was written.
			return f.getAbsolutePath();
		}

		// PNG ignores the quality 100.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		try {
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return f.getAbsolutePath();
	}

	public static Bitmap captureScrollView(ScrollView scrollView) {
		int height = 0;
		// Adds up the heights of all children to get the full scrolled content height. Each
		// child's background is painted black, and that change stays on the live views after the
		// capture.
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			height += scrollView.getChildAt(i).getHeight();
			scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#000000"));
		}

		// RGB_565 stores no alpha channel. A zero width or a zero total height makes createBitmap
		// throw IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height,
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);
		return bitmap;
	}

	/**
	 * Uses the same write steps as saveScrollViewAsPng, for a bitmap the caller already has, and
	 * returns the path whether or not the write succeeded.
	 */
	public static String saveBitmapAsPng(String fileName, Bitmap bitmap) {
		File f = new File(StoragePaths.ROOT_DIR + fileName + ".png");

		File dirs = new File(StoragePaths.ROOT_DIR);
		try {
			if (!dirs.exists()) {
				dirs.mkdirs();
			}
			f.createNewFile();
		} catch (IOException e) {
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return f.getAbsolutePath();
		}

		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		try {
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return f.getAbsolutePath();
	}
}
