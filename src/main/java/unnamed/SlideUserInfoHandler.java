/*
 * Handles the user-info response for the side drawer. For what 1, it parses msg.obj's string into
 * a SlideUserInfoBean and loads its icon URL into the header image. It then hands the same raw
 * string to the drawer fragment to parse. Any other what value is ignored.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.os.Handler;
import android.os.Message;

import com.zalriro.skater.R;
import com.zalriro.skater.activity.MainActivity;
import com.zalriro.skater.bean.SlideUserInfoBean;
import com.zalriro.skater.fragment.DrawerLayoutFragment;

public class SlideUserInfoHandler extends Handler {

    private final MainActivity activity;

    public SlideUserInfoHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // msg.obj must be non-null, and its string must be valid JSON, or Gson throws on
                // this thread before anything is shown.
                SlideUserInfoBean userinfo = MainActivity.getGson(this.activity).fromJson(
                        msg.obj.toString(), SlideUserInfoBean.class);
                // The JSON must contain errDesc, because a missing object leaves it null and
                // reading Icon throws.
                ImageLoader.getInstance().displayImage(userinfo.errDesc.Icon,
                        MainActivity.getHeadImage(this.activity));
                // This is the same lazy drawer lookup as the new-message listener. If the fragment
                // is not attached yet, the header image still updates but the drawer parse is
                // skipped.
                if (MainActivity.getDrawerFragment(this.activity) == null) {
                    MainActivity.setDrawerFragment(this.activity, (DrawerLayoutFragment) MainActivity.getFragmentManager(this.activity)
                            .findFragmentById(R.id.fragment_drawer_layout));
                }
                if (MainActivity.getDrawerFragment(this.activity) != null) {
                    MainActivity.getDrawerFragment(this.activity).parseUserInfo(msg.obj.toString());
                }
                break;
        }
    }
}
