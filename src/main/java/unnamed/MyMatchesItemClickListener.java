/*
 * Opens the detail screen for a tapped joined match. It passes ID, Title, Img, Tel and
 * CollectionID from the adapter item at the clicked position, with no offset.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.fragment.MyMatchesFragment;

public class MyMatchesItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MyMatchesFragment fragment;

    public MyMatchesItemClickListener(MyMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // There is no branch here, so every item goes to the detail screen regardless of its
        // fields.
        ActivityNavigator.openMatchDetail(fragment.getActivity(),
                MyMatchesFragment.getAdapter(fragment).getItem(position).ID,
                MyMatchesFragment.getAdapter(fragment).getItem(position).Title,
                MyMatchesFragment.getAdapter(fragment).getItem(position).Img,
                MyMatchesFragment.getAdapter(fragment).getItem(position).Tel,
                MyMatchesFragment.getAdapter(fragment).getItem(position).CollectionID);
    }
}
