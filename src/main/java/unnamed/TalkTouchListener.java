/*
 * Touching the chat area hides the keyboard and the media panel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.skater.activity.TalkActivity;

public class TalkTouchListener implements View.OnTouchListener {

    final TalkActivity activity;

    public TalkTouchListener(TalkActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TalkActivity.hideKeyboard(activity);
        TalkActivity.getMediaPanel(activity).setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the view still handles it, for example
        // to scroll the list.
        return false;
    }
}
