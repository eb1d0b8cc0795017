package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Shows a part of a text in a colour, e.g. the quoted name in a reply.
 */
public class SpanTextUtil {

	public static SpannableString highlight(String part, String text, int color) {
		SpannableString span = new SpannableString(text);
		// Only the first match is coloured, and a null or absent part leaves the text plain.
		int start = part == null ? -1 : text.indexOf(part);
		if (start >= 0) {
			span.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}
}
