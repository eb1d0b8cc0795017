package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Shows a part of a text larger (size in dp) and optionally in a colour, e.g. the number in "12.5km".
 */
public class TextHighlighter {

	public static SpannableString highlight(String part, String text, int sizeDp) {
		SpannableString span = new SpannableString(text);
		// Only the first match is enlarged.
		int start = part == null ? -1 : text.indexOf(part);
		if (start >= 0) {
			// true makes the size dp, so it scales with screen density.
			span.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}

	public static SpannableString highlight(String part, String text, int sizeDp, int color) {
		SpannableString span = highlight(part, text, sizeDp);
		// Found again the same way, so the colour covers exactly the enlarged range.
		int start = part == null ? -1 : text.indexOf(part);
		if (start >= 0) {
			span.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}
}
