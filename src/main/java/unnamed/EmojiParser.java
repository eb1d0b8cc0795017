/*
 * Turns bracketed tokens such as "[smile]" in a message into image spans, looking up each token's
 * drawable id in emojiMap. One shared instance holds the map, which starts empty, so tokens stay
 * plain text until entries are put into it.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiParser {
	private static EmojiParser demo = null;

	public HashMap<String, Integer> emojiMap = new HashMap<String, Integer>();
	public List<List<String>> emojiGroups = new ArrayList<List<String>>();

	private int maxSpans = 20;

	private EmojiParser() {
	}

	public static EmojiParser getInstance() {
		if (demo == null) {
			demo = new EmojiParser();
		}

		return demo;
	}

	/**
	 * Spans the first match at or after offset that has a nonzero id, then recurses from that
	 * match's end and stops its own loop. For "[a][b]", this call spans [a] and the nested call
	 * spans [b], so each span costs one stack frame.
	 */
	private void applySpans(Context context, SpannableString span, Pattern emojiPattern, int offset) {
		Matcher matcher = emojiPattern.matcher(span);
		while (matcher.find()) {
			String key = matcher.group();
			if (matcher.start() < offset) {
				continue;
			}


			Integer imgRes = emojiMap.get(key);
			// Tokens with no entry or an id of 0 stay as plain text.
			if (imgRes == null || imgRes == 0) {
				continue;
			}

			// Apply span
			Object span2 = new ImageSpan(context, imgRes);
			int end = matcher.start() + key.length();
			span.setSpan(span2, matcher.start(), end,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			if (end < span.length()) {
				applySpans(context, span, emojiPattern, end);
			}

			break;
		}
	}


	public SpannableString parseExpression(Context context, String message) {
		SpannableString spannableString = new SpannableString(message);

		int start = 0;

		// Matches "[", one or more characters other than "]", then "]"; "[]" alone does not match.
		String regexEmotion = "\\[[^\\]]+\\]";

		Pattern patternEmotion = Pattern.compile(regexEmotion, Pattern.CASE_INSENSITIVE);

		try {
			applySpans(context, spannableString, patternEmotion, start);
		} catch (Exception e) {
			Log.e("dealExpression", e.getMessage());
		}

		return spannableString;
	}

}
