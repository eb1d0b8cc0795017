/*
 * Keeps the image viewer's title showing the current page as a one-based counter over the total
 * number of images.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.zalriro.skater.activity.BusinessImageShowActivity;

public class BusinessImagePageListener implements ViewPager.OnPageChangeListener {

	final BusinessImageShowActivity activity;

	public BusinessImagePageListener(BusinessImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// For example, selecting position 2 with 5 images sets the title to "3/5".
		BusinessImageShowActivity.getTitleView(activity).setText((position + 1) + "/" + BusinessImageShowActivity.getImages(activity).size());
	}

	/**
	 * Scroll progress and scroll state are not used.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
