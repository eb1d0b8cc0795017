package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reading and copying files.
 */
public class FileUtils {

	/** Copies src over dst; the copy, or null when it fails. */
	public static File copyFile(File src, File dst) {
		try {
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dst);
			try {
				byte[] buffer = new byte[8192];
				int n;
				// read returns -1 at the end of the stream, which ends the loop.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return dst;
		} catch (IOException e) {
			e.printStackTrace();
			// The stack trace is the only report, so callers must check for null.
			return null;
		}
	}

	/** The file's bytes from offset on; null when it cannot be read. */
	public static byte[] readFile(int offset, File file, Context context) {
		try {
			InputStream in = new FileInputStream(file);
			try {
				// An offset past the end gives an empty array, not an error: length 10 and offset
				// 15 give 0 bytes.
				byte[] data = new byte[(int) Math.max(0, file.length() - offset)];
				in.skip(offset);
				int read = 0, n;
				// Stops early if the stream ends sooner, and the rest of the array then stays
				// zero.
				while (read < data.length && (n = in.read(data, read, data.length - read)) > 0) {
					read += n;
				}
				return data;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
