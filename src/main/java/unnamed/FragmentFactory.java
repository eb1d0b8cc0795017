/*
 * Lazily builds one fragment per tab index 0 to 3 and keeps it in a shared static map, so repeated
 * requests for an index return the same instance. The map is public and static, so other code can
 * clear or replace entries.
 */
package unnamed;

import com.zalriro.skater.base.BaseFragment;
import com.zalriro.skater.fragment.FindPlayFragment;
import com.zalriro.skater.fragment.MatchesFragment;
import com.zalriro.skater.fragment.ShowFragment;
import com.zalriro.skater.fragment.StudyFragment;

import java.util.HashMap;

public class FragmentFactory {
	public static HashMap<Integer, BaseFragment> fragmentCache = new HashMap<Integer, BaseFragment>();
	private static BaseFragment currentFragment;

	public static BaseFragment getFragment(int index) {
		currentFragment = fragmentCache.get(index);

		// An index outside 0 to 3 matches no case, so null is stored and returned.
		if (currentFragment == null) {
			switch (index) {
			case 0:
				currentFragment = new MatchesFragment();
				break;
			case 1:
				currentFragment = new ShowFragment();
				break;
			case 2:
				currentFragment = new FindPlayFragment();
				break;
			case 3:
				currentFragment = new StudyFragment();
				break;
			}
			fragmentCache.put(index, currentFragment);
		}

		return currentFragment;
	}

}
