/*
 * Binds ranking rows through a view holder kept in each row's tag. Each row gets an alternating
 * background, a 1-based rank number, accent colouring for the top three, name, distance in km,
 * avatar, a sex icon and a signature. updateRankings swaps the list and label and refreshes the
 * view.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.bean.RankingBean;
import com.zalriro.skater.widget.CircleImageView;

import java.util.List;

public class RankingAdapter extends BaseAdapter {
	private List<RankingBean.RankingInfo.Ranking> rankings;
	private String label;

	public RankingAdapter(List<RankingBean.RankingInfo.Ranking> rankings, String label) {
		this.rankings = rankings;
		this.label = label;
	}

	@Override
	public int getCount() {
		return rankings.size();
	}

	@Override
	public Object getItem(int position) {
		return rankings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the backing list and then refreshes; the new list must not be null, because its
	 * size is logged.
	 */
	public void updateRankings(List<RankingBean.RankingInfo.Ranking> rankings, String label) {
		this.rankings = rankings;
		this.label = label;
		Logger.info("RankingAdapter", "rankList=" + rankings.size());
		notifyDataSetChanged();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = AppContext.inflate(R.layout.item_fragment_ranking);
			holder = new Holder();
			holder.rankText = (TextView) convertView.findViewById(R.id.item_fragment_ranking_tv_ranking);
			holder.sexImage = (ImageView) convertView.findViewById(R.id.item_fragment_ranking_iv_sex);
			holder.headImage = (CircleImageView) convertView.findViewById(R.id.item_fragment_ranking_iv_head);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_fragment_ranking_tv_name);
			holder.signatureText = (TextView) convertView.findViewById(R.id.item_fragment_ranking_tv_signature);
			holder.distanceText = (TextView) convertView.findViewById(R.id.item_fragment_ranking_tv_distance);
			holder.distanceUnitText = (TextView) convertView.findViewById(R.id.item_fragment_ranking_tv_distance_unit);

			convertView.setTag(holder);

		} else {
			holder = (Holder) convertView.getTag();
		}
		// Even and odd rows get different translucent backgrounds so neighbouring rows stand
		// apart.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#4f343434"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#4f000000"));
		}
		// Rank is the position plus one, so the list must already be sorted in ranking order.
		holder.rankText.setText(String.valueOf(position + 1));
		// Positions 0 to 2, ranks 1 to 3, get the accent colour.
		if (position < 3) {
			holder.rankText.setTextColor(Color.parseColor("#3bffc7"));
		} else {
			holder.rankText.setTextColor(Color.parseColor("#6d6463"));
		}
		holder.nameText.setText(rankings.get(position).UserName);
		holder.distanceText.setText(rankings.get(position).Kilometers);
		holder.distanceUnitText.setText(" km");
		ImageLoader.getInstance().displayImage(rankings.get(position).Icon, holder.headImage);

		// Only the exact string "0" shows the female icon; any other value, including null, shows
		// the male icon.
		if ("0".equals(rankings.get(position).Sex)) {
			holder.sexImage.setImageResource(R.drawable.ic_sex_female_small);
		} else {
			holder.sexImage.setImageResource(R.drawable.ic_sex_male_small);
		}
		holder.signatureText.setText(rankings.get(position).Signature);

		// The typeface is loaded from the asset on every bind and applied to the rank and distance
		// texts.
		Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "AkzidenzGrotesk-BoldCond.otf");
		holder.distanceText.setTypeface(typeface);
		holder.distanceUnitText.setTypeface(typeface);
		holder.rankText.setTypeface(typeface);
		return convertView;
	}

	class Holder {
		public TextView rankText;
		public ImageView sexImage;
		public CircleImageView headImage;
		public TextView nameText;
		public TextView signatureText;
		public TextView distanceText;
		public TextView distanceUnitText;
	}

}
