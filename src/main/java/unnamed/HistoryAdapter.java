/*
 * Shows one row per ride record with its time range, distance, duration in hours and calories.
 * Each figure is built as a number followed by a unit. The bare number, the full text, the value
 * 20 and white are then passed to TextHighlighter.highlight to produce what the view displays.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.bean.PersonBean;

import java.util.List;

public class HistoryAdapter extends ArrayListAdapter<PersonBean.info.MonHistory.Dates> {

	private List<PersonBean.info.MonHistory.Dates> dates;
	private Context context;
	/**
	 * Scratch reference to the current row's holder, replaced on every getItemView call.
	 */
	private HistoryHolder holder;

	public HistoryAdapter(List<PersonBean.info.MonHistory.Dates> dates, Context context) {
		super(dates, context);
		this.dates = dates;
		this.context = context;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
			
			holder = new HistoryHolder();
			holder.mapImage = (ImageView) convertView.findViewById(R.id.imgv_map);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date_history);
			holder.distanceText = (TextView) convertView.findViewById(R.id.fragment_person_1_tv_distance);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time_drawer);
			holder.kcalText = (TextView) convertView.findViewById(R.id.tv_kcal_drawer);

			convertView.setTag(holder);
		}else {
			// A reused row already carries its holder, so the findViewById lookups above run once
			// per inflated row.
			holder = (HistoryHolder) convertView.getTag();
		}
		
		// set date
		holder.dateText.setText(TimeUtils.formatTimeRange(dates.get(position).StartTime, dates.get(position).EndTime));
		// set distance
		String distance = dates.get(position).Kilometers;
		// For example, Kilometers "12.5" becomes "12.5km", and "12.5" is the part passed
		// separately for highlighting.
		distance = (distance + "km");
		holder.distanceText.setText(
				TextHighlighter.highlight(dates.get(position).Kilometers, distance, 20, Color.WHITE));
		// set time
		String time = dates.get(position).Duration;
		// Duration is converted to hours and formatted to two decimals in the default locale; a
		// result of 1.5 gives "1.50" and then "1.50h".
		String h = String.format("%.02f", TimeUtils.toHours(time));
		time = h + "h";
		holder.timeText.setText(
				TextHighlighter.highlight(h, time, 20, Color.WHITE));
		// set kcal
		String kcal = dates.get(position).Caroline == null ? "0" : dates.get(position).Caroline;
		String kcal2 = kcal + "Cal";
		holder.kcalText.setText(TextHighlighter.highlight(kcal, kcal2, 20, Color.WHITE));
		
		return convertView;
	}

	private class HistoryHolder {
		ImageView mapImage;
		TextView dateText;
		TextView distanceText;
		TextView timeText;
		TextView kcalText;
	}
}
