package unnamed;

import android.icu.text.Transliterator;

/**
 * Chinese text in pinyin, for the index letters of a contact list.
 */
public class PinyinUtil {

	/** The text in lower-case pinyin without tone marks; type is kept for the callers. */
	public static String convert(String text, int type) {
		// Needs API level 24 or higher, where android.icu was added.
		return Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower").transliterate(text);
	}
}
