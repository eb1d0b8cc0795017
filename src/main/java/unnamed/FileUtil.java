package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a firmware file.
 */
public class FileUtil {

	/** The file's bytes from offset on; null when it cannot be read. */
	public static byte[] readFile(int offset, File file, Context context) {
		try {
			InputStream in = new FileInputStream(file);
			try {
				byte[] data = new byte[(int) Math.max(0, file.length() - offset)];
				in.skip(offset);
				int read = 0, n;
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
