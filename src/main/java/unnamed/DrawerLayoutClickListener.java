/*
 * Holds a DrawerLayoutFragment as a click listener, but its onClick does nothing with the clicked
 * view or the fragment.
 */
package unnamed;

import android.view.View;

import com.zalriro.skater.fragment.DrawerLayoutFragment;

public class DrawerLayoutClickListener implements View.OnClickListener {
    final DrawerLayoutFragment fragment;

    public DrawerLayoutClickListener(DrawerLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
