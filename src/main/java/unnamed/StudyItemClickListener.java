/*
 * Opens the business detail screen for a tapped study item, passing the ID of the adapter item at
 * the clicked position with no offset.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.fragment.StudyFragment;

public class StudyItemClickListener implements AdapterView.OnItemClickListener {

    final StudyFragment fragment;

    public StudyItemClickListener(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityNavigator.openBusinessDetail(fragment.getActivity(),
                StudyFragment.getAdapter(fragment).getItem(position).ID);
    }
}
