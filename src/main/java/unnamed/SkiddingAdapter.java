/*
 * Shows per-segment skiing statistics in alternating rows through a view holder kept in each row's
 * tag. A row whose item is SkiddingBean KiloTimes shows kilometre, pace and elapsed time. Any
 * other item is cast to StepTimes and shows kilometre, step rate and total steps. The list may
 * hold either type, and a null list is treated as empty.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.bean.SkiddingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 总滑雪相关数据的adapter
 */
public class SkiddingAdapter<E> extends BaseAdapter {
    /**
     * 数据列表
     */
    private List<E> items;

    public SkiddingAdapter(List<E> items) {
        this.items = items;
        // A null list becomes empty, so getCount returns 0 instead of throwing.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the element; callers must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkiddingViewHolder holder;
        if (convertView == null) {
            convertView = AppContext.inflate(R.layout.item_skidding_detail);
            holder = new SkiddingViewHolder();
            holder.kilo = (TextView) convertView.findViewById(R.id.item_skidding_detail_tv_kilo);
            holder.kiloSpeed = (TextView) convertView.findViewById(R.id.item_skidding_detail_tv_kilo_speed);
            holder.duration = (TextView) convertView.findViewById(R.id.item_skidding_detail_tv_duration);
            convertView.setTag(holder);
        } else {
            holder = (SkiddingViewHolder) convertView.getTag();
        }
        // Even rows get a translucent dark background; odd rows are fully transparent.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#4f000000"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        if (items.get(position) instanceof SkiddingBean.EveryKiloSpeed.KiloTimes) {
            SkiddingBean.EveryKiloSpeed.KiloTimes kiloTimes = (SkiddingBean.EveryKiloSpeed.KiloTimes) items.get(position);
            holder.kilo.setText(kiloTimes.kilometer);
            // speedDuration is a count of seconds shown as minutes and seconds, e.g. 330 shows
            // 5'30''. Seconds are not zero-padded, so 305 shows 5'5''. A non-numeric value throws
            // NumberFormatException.
            long minute = Long.parseLong(kiloTimes.speedDuration);
            holder.kiloSpeed.setText(minute / 60 + "'" + minute % 60 + "''");
            // 将秒变成毫秒
            long time = Long.parseLong(kiloTimes.duration) * 1000;
            holder.duration.setText(DurationFormat.format(time));
        } else {
            // 频率转速是公里数步频平均步数等
            SkiddingBean.StepRate.StepTimes stepTimes = (SkiddingBean.StepRate.StepTimes) items.get(position);
            holder.kilo.setText(stepTimes.kilometer);
            holder.kiloSpeed.setText(stepTimes.steps);
            holder.duration.setText(stepTimes.totalSteps);
        }
        // Loaded from the asset on each bind, like RankingAdapter.
        Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "AkzidenzGrotesk-BoldCond.otf");
        holder.kilo.setTypeface(typeface);
        holder.kiloSpeed.setTypeface(typeface);
        holder.duration.setTypeface(typeface);
        return convertView;
    }

    public class SkiddingViewHolder {
        public TextView kilo;
        public TextView kiloSpeed;
        public TextView duration;
    }

}
