/*
 * Shows the logged-in user's skating sessions in a list, with distance, time and calorie totals
 * above it. Loading asks ZalriroApi for the person info of the current user ID and passes this
 * activity to HistoryHandler to receive the reply. Pull-to-refresh goes through
 * HistoryRefreshListener and reloadHistory, which repeat the same request. The public getters and
 * setters let those helper classes reach the activity's Gson, person data, session list and
 * refresh layout.
 */
package com.zalriro.skater.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.PersonBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DurationFormat;
import unnamed.HistoryAdapter;
import unnamed.HistoryHandler;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryRefreshListener;
import unnamed.TimeUtils;
import unnamed.ZalriroApi;

/**
 * My skating sessions, newest month first, under my totals; a session opens its per-km detail.
 */
public class HistoryActivity extends BaseActivity implements View.OnClickListener {
	private final Gson gson = new Gson();
	/**
	 * The adapter is built over this same list instance, so the list is cleared and refilled in
	 * place rather than replaced.
	 */
	private final List<PersonBean.info.MonHistory.Dates> dates = new ArrayList<PersonBean.info.MonHistory.Dates>();
	private PersonBean personBean;
	private SwipeRefreshLayout refreshLayout;
	private HistoryAdapter adapter;
	private TextView distanceText;
	private TextView timeText;
	private TextView kcalText;

	@Override
	public void initContent() {
		setContentView(R.layout.activity_history);
		ImageView returnButton = (ImageView) findViewById(R.id.iv_return);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.history_record);
		distanceText = (TextView) findViewById(R.id.tv_history_distance);
		timeText = (TextView) findViewById(R.id.tv_history_time);
		kcalText = (TextView) findViewById(R.id.tv_history_kcal);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_history);
		ListView listView = (ListView) findViewById(R.id.lv_history);
		adapter = new HistoryAdapter(dates, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		refreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));
		returnButton.setOnClickListener(this);
		loadHistory();
	}

	private void loadHistory() {
		// Reads the user ID from the application's stored userInfo, so a user must already be
		// logged in.
		new ZalriroApi().getPersonInfo(BaseApplication.getInstance().userInfo.errDesc.UserID, new HistoryHandler(this));
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	public static void reloadHistory(HistoryActivity activity) {
		activity.loadHistory();
	}

	/** Lists the sessions of every month, in the order the server gives the months. */
	public void setHistoryMap(Map<String, PersonBean.info.MonHistory> history) {
		// Clearing first keeps a reload from appending the same sessions a second time.
		dates.clear();
		for (PersonBean.info.MonHistory month : history.values()) {
			dates.addAll(month.DateList);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Reads personBean, so setPersonBean must be called before this.
	 */
	public void updateSummary() {
		PersonBean.info.userInfo info = personBean.errDesc.UserInfo;
		distanceText.setText(info.SumKilometer + " km");
		// SumDuration goes through TimeUtils.toHours and then DurationFormat before the " h"
		// suffix is added.
		timeText.setText(DurationFormat.format(TimeUtils.toHours(info.SumDuration)) + " h");
		kcalText.setText(info.SumCaroline + " kcal");
	}

	public List<PersonBean.info.MonHistory.Dates> getDates() {
		return dates;
	}

	public Gson getGson() {
		return gson;
	}

	public PersonBean getPersonBean() {
		return personBean;
	}

	public void setPersonBean(PersonBean personBean) {
		this.personBean = personBean;
	}

	public SwipeRefreshLayout getRefreshLayout() {
		return refreshLayout;
	}
}
