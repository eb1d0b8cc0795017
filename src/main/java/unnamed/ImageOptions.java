package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalriro.skater.R;

/**
 * Display options for head images: the default avatar while loading or when loading fails.
 */
public class ImageOptions {

	public static DisplayImageOptions headOptions() {
		// Builds a new options object on each call, with both caches on for avatars.
		return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.chat_default_avatar)
				.showImageOnFail(R.drawable.chat_default_avatar).cacheInMemory(true).cacheOnDisk(true).build();
	}
}
