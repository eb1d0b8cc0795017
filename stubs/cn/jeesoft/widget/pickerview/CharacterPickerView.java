// Stand-in for the jeesoft pickerview library's CharacterPickerView (not served): three wheels side by
// side (ids j_options1..3), the second and third in their own frames (j_layout2, j_layout3).
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class CharacterPickerView extends LinearLayout {
    public interface a {
        void a(CharacterPickerView view, int option1, int option2, int option3);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int[] wheels = {R.id.j_options1, R.id.j_options2, R.id.j_options3};
        int[] frames = {0, R.id.j_layout2, R.id.j_layout3};
        for (int i = 0; i < 3; i++) {
            LoopView wheel = new LoopView(context);
            wheel.setId(wheels[i]);
            FrameLayout frame = new FrameLayout(context);
            if (frames[i] != 0) {
                frame.setId(frames[i]);
            }
            frame.addView(wheel);
            addView(frame, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
