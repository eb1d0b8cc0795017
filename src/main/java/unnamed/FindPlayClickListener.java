/*
 * Sets the FindPlayFragment's firstLocation flag to true on any click. Nothing else happens here;
 * how the flag is used lies with the fragment.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.fragment.FindPlayFragment;

public class FindPlayClickListener implements View.OnClickListener {
    final FindPlayFragment fragment;

    public FindPlayClickListener(FindPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.firstLocation = true;
    }

}
