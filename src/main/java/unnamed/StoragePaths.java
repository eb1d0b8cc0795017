/*
 * Builds the app's storage directory paths once, at class load, under the external storage root.
 * Each path ends with a separator, so file names can be appended directly.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

    /**
     * Environment.getExternalStorageDirectory() is a File, so the concatenation uses its string
     * path.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + File.separator + "skater" + File.separator;

    public static final String IMAGE_DIR = ROOT_DIR + "Image" + File.separator;

    /**
     * Nested under IMAGE_DIR, so it resolves to ROOT_DIR + "Image/ORG/" on a system where "/" is
     * the separator.
     */
    public static final String ORG_DIR = IMAGE_DIR + "ORG" + File.separator;

    public static final String UPDATE_DIR = ROOT_DIR + "update" + File.separator;
}
