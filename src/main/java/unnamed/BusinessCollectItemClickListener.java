/*
 * Opens the detail screen for a tapped row of the business collection list. The row's bean is
 * taken from the fragment's adapter by position, and its StoreID is passed to
 * ActivityNavigator.openBusinessDetail with the fragment's activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.bean.BusinessCollectBean;
import com.zalriro.skater.fragment.BusinessCollectionFragment;

public class BusinessCollectItemClickListener implements AdapterView.OnItemClickListener {
    final BusinessCollectionFragment fragment;

    public BusinessCollectItemClickListener(BusinessCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        BusinessCollectBean.BusisColItemBean item = BusinessCollectionFragment.getAdapter(fragment).getItem(position);
        ActivityNavigator.openBusinessDetail(fragment.getActivity(), item.StoreID);
    }
}
