/*
 * Switches the main screen's content when a bottom tab is checked. Each of the four tab ids maps
 * to an index from 0 to 3. That index updates the tab header, selects the fragment from
 * FragmentFactory and, as a string, is passed as the new tag. The current tag is passed alongside
 * it, and unknown ids do nothing.
 */
package unnamed;

import android.widget.RadioGroup;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.MainActivity;

public class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final MainActivity activity;

    public TabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            //运动数据
            case R.id.activity_main_rb_statistic:
                this.activity.updateTabHeader(0);
                // Example: checking the statistics tab passes index 0, so the header is updated
                // for 0 and the factory's fragment 0 goes to switchFragment with tag "0".
                MainActivity.switchFragment(this.activity, MainActivity.getCurrentTag(this.activity), FragmentFactory.getFragment(0), String.valueOf(0));
                break;
            //新闻
            case R.id.activity_main_rb_news:
                this.activity.updateTabHeader(1);
                MainActivity.switchFragment(this.activity, MainActivity.getCurrentTag(this.activity), FragmentFactory.getFragment(1), String.valueOf(1));

                break;
            //排名
            case R.id.activity_main_rb_ranking:
                this.activity.updateTabHeader(2);
                MainActivity.switchFragment(this.activity, MainActivity.getCurrentTag(this.activity), FragmentFactory.getFragment(2), String.valueOf(2));
                break;
            //我的
            case R.id.activity_main_rb_person:
                this.activity.updateTabHeader(3);
                MainActivity.switchFragment(this.activity, MainActivity.getCurrentTag(this.activity), FragmentFactory.getFragment(3), String.valueOf(3));
                break;
        }
    }
}
