package unnamed;

import com.zalriro.skater.widget.CircularSeekBarBcg;

/**
 * The seek bar's listener until another is set: it does nothing.
 */
public class DefaultSeekBarChangeListener implements CircularSeekBarBcg.SeekBarChangeListener {

	/**
	 * The seek bar argument is not kept, and this listener holds no state.
	 */
	public DefaultSeekBarChangeListener(CircularSeekBarBcg seekBar) {
	}

	@Override
	public void onProgressChanged(CircularSeekBarBcg seekBar, int progress) {
	}
}
