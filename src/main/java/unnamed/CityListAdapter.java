/*
 * Shows a list of city names, one inflated row per entry, and marks at most one row by showing its
 * icon. The marked index lives in selectedPos, which starts at -1 so that no row matches.
 * setSelectedPos changes it and requests a redraw, and getItemView then compares each row position
 * with it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skater.R;

import java.util.List;

public class CityListAdapter extends ArrayListAdapter<String> {
    private ViewHolder holder;
    private int selectedPos = -1;
    private List<String> cities;
    private Context context;

    public CityListAdapter(List<String> list, Context context) {
        super(list, context);
        cities = list;
        this.context = context;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.cityName.setText(cities.get(position));
        // Both branches set visibility because a recycled view may still show the icon from its
        // previous row. For example, with selectedPos 2, a view reused for row 5 gets GONE.
        if (position == selectedPos){
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder{
        TextView cityName;
        ImageView selectedIcon;

        public ViewHolder(View convertView){
            cityName = (TextView) convertView.findViewById(R.id.tv_city_name);
            selectedIcon = (ImageView) convertView.findViewById(R.id.img_selected);
        }
    }

    public int getSelectedPos(){
        return selectedPos;
    }

    public void setSelectedPos(int pos){
        selectedPos = pos;
        notifyDataSetChanged();
    }
}
