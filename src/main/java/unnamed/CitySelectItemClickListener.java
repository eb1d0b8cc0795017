/*
 * Handles a tap in the city list. It marks the tapped row as selected, returns the tapped city to
 * the calling screen under the "city_select" extra with RESULT_OK, and closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skater.activity.CitySelectActivity;

public class CitySelectItemClickListener implements AdapterView.OnItemClickListener {

	final CitySelectActivity activity;

	public CitySelectItemClickListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 设置选中的城市
		CitySelectActivity.getCityAdapter(activity).setSelectedPos(position);
		// This redraws the list so the new selection is shown before the activity finishes.
		CitySelectActivity.getCityAdapter(activity).notifyDataSetChanged();

		// 将城市返回给上个界面
		Intent intent = new Intent();
		intent.putExtra("city_select", CitySelectActivity.getCityAdapter(activity).getItem(position));
		// The result is set before finish so the caller receives it.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
