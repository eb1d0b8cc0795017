/*
 * Shows the skating leaderboard: the user's own rank, plus a list of other entries ordered by
 * distance or by time. initContent builds the adapter over an empty list and wires the views.
 * loadData then requests the ranking for the current orderType through a callback object. The
 * separate listener and callback classes reach the list, layout, Gson and the load and refresh
 * steps through static accessors. refreshUi needs rankingBean to be stored through setRankingBean
 * first. Tapping the switch flips orderType between "0" and "1", relabels the unit and requests
 * the ranking again.
 */
package com.zalriro.skater.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.bean.RankingBean;
import com.zalriro.skater.widget.CircleImageView;
import com.zalriro.skater.widget.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ZalriroApi;
import unnamed.AppContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.RankItemClickListener;
import unnamed.RankRefreshListener;
import unnamed.RankRequestCallback;
import unnamed.RankingAdapter;
import unnamed.TextHighlighter;

/**
 * 排行榜
 */
public class RankListActivity extends BaseActivity implements View.OnClickListener{
	private ImageView returnView;	
	private TextView titleView;	
	private TextView rankingView;// 排名	
	private TextView distanceView;// 公里或时间数	
	private CircleImageView headView;
	private TextView nameView;
	private RefreshListView listView;
	// 周几开始更新
	private TextView dayUpdateView;
	// 自己的排名信息
	private LinearLayout rankingLayout;
	// 用来切换排行榜
	private TextView switchView;
	// 用来显示距离/时间单位
	private TextView unitView;
	
	// 排名数据
	private List<RankingBean.RankingInfo.Ranking> rankList;
	private RankingAdapter adapter;

	/**
	 * Latest server response. refreshUi reads it without a null check, so it must be set before
	 * any refresh.
	 */
	private RankingBean rankingBean;

	// 排行类型，0为距离，1为时间
	private String orderType = "0";
	
	private Gson gson;
	private boolean firstLoad = true;
	
	private PopupWindow popupWindow;

	@Override
	public void initContent() {
		setContentView(R.layout.activity_rank_list);
		gson = new Gson();
		rankList = new ArrayList<RankingBean.RankingInfo.Ranking>();
		// The adapter starts over the same empty list that rankList holds, and gets the starting
		// order type so its rows match the first request.
		adapter = new RankingAdapter(rankList, orderType);
		
		// Views must be found before bindListeners attaches the adapter and listeners to them.
		// loadData runs last, so the request starts only after the list is fully wired.
		initViews();
		bindListeners();
		loadData();
	}
	
	private void initViews(){
		returnView = (ImageView) findViewById(R.id.iv_return);			
		titleView = (TextView) findViewById(R.id.tv_title);		
		rankingView = (TextView)findViewById(R.id.fragment_ranking_tv_ranking);
		distanceView = (TextView) findViewById(R.id.fragment_ranking_tv_distance);
		headView = (CircleImageView) findViewById(R.id.fragment_ranking_civ_head);
		nameView = (TextView) findViewById(R.id.fragment_ranking_tv_name);
		listView = (RefreshListView) findViewById(R.id.fragment_athletic_listview);
		dayUpdateView = (TextView) findViewById(R.id.fragment_ranking_tv_day_update);
		rankingLayout = (LinearLayout) findViewById(R.id.fragment_ranking_ll);
		switchView = (TextView) findViewById(R.id.fragment_rank_tv_switch);
		unitView = (TextView) findViewById(R.id.tv_cur_order_unit);
	}
	
	/**
	 * Also sets the starting state. The own-rank block is INVISIBLE, which keeps its space so
	 * nothing shifts when it appears. The title and a bundled condensed font for the rank and
	 * distance numbers are set here too.
	 */
	private void bindListeners(){
		// 刚开始的时候隐藏自己的排名信息
		rankingLayout.setVisibility(View.INVISIBLE);
		// 设置标题
		titleView.setText(AppContext.getString(R.string.skidding_ranking));
		// 设置字体
		Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "AkzidenzGrotesk-BoldCond.otf");
		rankingView.setTypeface(typeface);
		distanceView.setTypeface(typeface);
		
		// The adapter is set before the item-click and pull-to-refresh listeners, and both
		// listeners get this activity as their only argument.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RankItemClickListener(this));
		listView.setonRefreshListener(new RankRefreshListener(this));
		
		returnView.setOnClickListener(this);
		switchView.setOnClickListener(this);
	}
	
	/**
	 * Each call builds a new API object and passes orderType by value, so a request already sent
	 * keeps the type it had. The result comes back through RankRequestCallback, not as a return
	 * value.
	 */
	private void loadData() {

		if (firstLoad) {
			firstLoad = false;
		}

		ZalriroApi api = new ZalriroApi();
		api.getRankList(orderType, new RankRequestCallback(this));

	}
	
	private void refreshUi() {
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Adding 5 and taking the remainder by 7
		// maps Monday to 0, Tuesday to 1 and so on, with Sunday at 6.
		int now = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// 显示更新时间用的
		now = (now + 5) % 7;
		// 7 - now counts the days left until the next Monday, from 1 to 7. Wednesday is 4, (4 + 5)
		// % 7 = 2, so the text starts with 5; on Monday it starts with 7.
		dayUpdateView.setText((7 - now) + AppContext.getString(R.string.update_week_list_after_day));
		rankingView.setText(rankingBean.errDesc.MyRankInfo.RankCnt);
		
		// distanceTv显示公里数
		if(orderType.equals("0")){
			String value = rankingBean.errDesc.MyRankInfo.Kilometers;
			String new_ = value + " km";
			
			// The bare number and the same number with its unit go to TextHighlighter together
			// with size 25 and white, for example "12.3" and "12.3 km".
			distanceView.setText(TextHighlighter.highlight(value, new_, 25, Color.WHITE));
		} 
		// distanceTv显示时间
		else {
			// formatTime turns the duration from seconds into hours text before the " h" unit is
			// appended.
			String value = formatTime(rankingBean.errDesc.MyRankInfo.Duration);
			String new_ = value + " h";
			
			distanceView.setText(TextHighlighter.highlight(value, new_, 25, Color.WHITE));
		}
		// ImageLoader loads the avatar asynchronously into the round head view.
		ImageLoader.getInstance().displayImage(rankingBean.errDesc.MyRankInfo.Icon, headView);
		nameView.setText(rankingBean.errDesc.MyRankInfo.UserName);
		// 排行榜listview数据
		rankList.clear();
		// clear() empties the list the adapter was built over, then rankList points at the
		// server's list. updateRankings hands that list and the current order type to the adapter,
		// so the rows follow the mode that was requested.
		rankList = rankingBean.errDesc.Rank;
		// 设置自定义的公里数，时间数
		adapter.updateRankings(rankList, orderType);

	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_return:
			finish();
			break;

		case R.id.fragment_rank_tv_switch:
			// Flipping orderType also swaps the switch label and the unit label. The list keeps
			// its old rows until the new response reaches refreshUi.
			if (orderType.equals("0")) {
				orderType = "1";
				switchView.setText(AppContext.getString(R.string.order_time));
				unitView.setText(AppContext.getString(R.string.time_order));
			} else {
				orderType = "0";
				switchView.setText(AppContext.getString(R.string.order_distance));
				unitView.setText(AppContext.getString(R.string.kilo));
			}
			loadData();
			break;
		}
	}
	
	/**
	 * 把秒转换为小时
	 * 
	 * @param duration 秒数
	 * @return 小时数
	 */
	private String formatTime(String duration) {
		// A null or empty duration counts as 0 seconds and gives "0.00". Any other non-numeric
		// text makes parseInt throw NumberFormatException.
		int time = Integer.parseInt(duration == null || "".equals(duration) ? "0" : duration);
		
		// Float division by 60 twice keeps the fraction. For example, 5400 seconds gives "1.50"
		// and 1800 seconds gives "0.50".
		return String.format("%.02f", time/60f/60);
	}
	

	// Accessors used by the helper classes
	public static Gson getGson(RankListActivity activity) {
		return activity.gson;
	}

	public static RefreshListView getListView(RankListActivity activity) {
		return activity.listView;
	}

	public static PopupWindow getPopupWindow(RankListActivity activity) {
		return activity.popupWindow;
	}

	public static List<RankingBean.RankingInfo.Ranking> getRankList(RankListActivity activity) {
		return activity.rankList;
	}

	public static LinearLayout getRankingLayout(RankListActivity activity) {
		return activity.rankingLayout;
	}

	/**
	 * Static wrappers let the helper classes start a new request or a redraw, since loadData and
	 * refreshUi are private.
	 */
	public static void loadRankListFromActivity(RankListActivity activity) {
		activity.loadData();
	}

	public static void refreshUiFromActivity(RankListActivity activity) {
		activity.refreshUi();
	}

	
	/**
	 * Returns the value it stored, so a caller can assign it and use it in one expression.
	 */
	public static RankingBean setRankingBean(RankListActivity activity, RankingBean value) {
		activity.rankingBean = value;
		return value;
	}
}
