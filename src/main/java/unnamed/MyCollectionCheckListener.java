/*
 * Switches MyCollectionActivity between the match and business collection tabs when the radio
 * selection changes, passing the current tab, the target fragment and a tag to switchFragment;
 * other ids are ignored.
 */
package unnamed;

import android.widget.RadioGroup;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.MyCollectionActivity;
import com.zalriro.skater.fragment.BusinessCollectionFragment;

public class MyCollectionCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyCollectionActivity activity;

    public MyCollectionCheckListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rg_collection_match:
                MyCollectionActivity.switchFragment(activity, MyCollectionActivity.getCurrentTab(activity), MyCollectionActivity.getMatchFragment(activity), "match");
                break;
            case R.id.rg_business_match:
                // The business fragment is created on first selection and reused afterwards, while
                // the match fragment is used as the activity already holds it.
                if (MyCollectionActivity.getBusinessFragment(activity) == null)
                    MyCollectionActivity.setBusinessFragment(activity, new BusinessCollectionFragment());
                MyCollectionActivity.switchFragment(activity, MyCollectionActivity.getCurrentTab(activity), MyCollectionActivity.getBusinessFragment(activity), "business");
                break;
        }
    }
}
