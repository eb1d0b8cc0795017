/*
 * Shows a paged news list for the matchid taken from the intent. loadData requests the current
 * page. FastNewsHandler, the refresh listener, the item listener and the adapter callback read and
 * change page, hasMore and the shared list through the static accessors.
 */
package com.zalriro.skater.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.bean.FastNewsBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ZalriroApi;
import unnamed.FastNewsAdapter;
import unnamed.FastNewsRefreshCallback;
import unnamed.NetworkApi;
import unnamed.FastNewsHandler;
import unnamed.FastNewsItemClickListener;
import unnamed.FastNewsRefreshListener;

public class FastNewsActivity extends BaseActivity implements View.OnClickListener {
	private ImageView iv_return;
	private TextView tvTitle;
	private SwipeRefreshLayout srl;
	private ListView lvFastNews;
	private FastNewsAdapter adapter;
	/**
	 * Created once and handed to the adapter, so items added through getFastNews land in the same
	 * list the adapter draws.
	 */
	private List<FastNewsBean.FastNewsItem> mFastNews = new ArrayList<FastNewsBean.FastNewsItem>();
	private NetworkApi api;
	private Gson gson;
	/**
	 * Pages start at 1, and hasMore starts true until a handler sets it.
	 */
	private int page = 1;
	private boolean hasMore = true;
	private String matchid;

	public static int setPage(FastNewsActivity activity, int page) {
		activity.page = page;
		return page;
	}

	public static boolean getHasMore(FastNewsActivity activity) {
		return activity.hasMore;
	}

	public static boolean setHasMore(FastNewsActivity activity, boolean hasMore) {
		activity.hasMore = hasMore;
		return hasMore;
	}

	/**
	 * 页码加一，返回原页码
	 */
	public static int incrementPage(FastNewsActivity activity) {
		// This is a post-increment: with page 3 it returns 3 and leaves page at 4.
		return activity.page++;
	}

	public static void invokeLoadData(FastNewsActivity activity) {
		activity.loadData();
	}

	public static SwipeRefreshLayout getRefreshLayout(FastNewsActivity activity) {
		return activity.srl;
	}

	public static Gson getGson(FastNewsActivity activity) {
		return activity.gson;
	}

	public static int getPage(FastNewsActivity activity) {
		return activity.page;
	}

	public static List getFastNews(FastNewsActivity activity) {
		return activity.mFastNews;
	}

	public static FastNewsAdapter getAdapter(FastNewsActivity activity) {
		return activity.adapter;
	}

	@Override
	public void initContent() {
		setContentView(R.layout.activity_fast_news);
		// The order matters: matchid must be read before loadData, views must be found before
		// initData sets the title, and initData creates api before loadData uses it.
		getData();

		findUI();
		initData();
		loadData();
		registerListener();

	}

	/**
	 * 拿到matchid
	 */
	private void getData() {
		Bundle bundle = getIntent().getExtras();
		// Without extras, matchid stays null and is sent in the request as null.
		if (bundle != null) {
			matchid = bundle.getString("matchid");
		}
	}

	private void findUI() {
		iv_return = (ImageView) findViewById(R.id.iv_return);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		srl = (SwipeRefreshLayout) findViewById(R.id.srl_care_me);
		lvFastNews = (ListView) findViewById(R.id.lv_care_me);
	}

	private void initData() {
		tvTitle.setText(R.string.fast_news);
		api = new ZalriroApi();
		gson = new Gson();
		adapter = new FastNewsAdapter(mFastNews, this,
				new FastNewsRefreshCallback(this));
		lvFastNews.setAdapter(adapter);

	}

	private void loadData() {
		// The current page is sent as text, and each call builds a new FastNewsHandler.
		api.getNewsList(matchid, String.valueOf(page),
				new FastNewsHandler(this));
	}

	private void registerListener() {
		iv_return.setOnClickListener(this);

		srl.setOnRefreshListener(new FastNewsRefreshListener(this));

		lvFastNews.setOnItemClickListener(new FastNewsItemClickListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back arrow is handled here; any other view routed to this method does nothing.
		case R.id.iv_return:
			finish();
			break;
		}

	}
}
