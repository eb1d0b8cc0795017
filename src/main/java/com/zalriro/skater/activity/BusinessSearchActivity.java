/*
 * Searches shops by keyword within a country, province and city taken from the intent extras. The
 * search button sends the trimmed text through NetworkApi with a BusinessSearchHandler, and the
 * businesses list is the one the adapter displays. The helpers for typing, item taps, touches and
 * adapter callbacks are each given the activity and reach its adapter, list, Gson and clear button
 * through the static accessors.
 */
package com.zalriro.skater.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.bean.BusinessBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.BusinessListAdapter;
import unnamed.BusinessSearchCallback;
import unnamed.BusinessSearchHandler;
import unnamed.BusinessSearchItemClickListener;
import unnamed.BusinessSearchTextWatcher;
import unnamed.BusinessSearchTouchListener;
import unnamed.NetworkApi;
import unnamed.ZalriroApi;
import unnamed.ToastUtil;

/**
 * 搜索商家界面
 */
public class BusinessSearchActivity extends BaseActivity implements View.OnClickListener{
	// 参数
	private String countryId= "1", provinceId, cityId;
	// 数据
	private Gson gson;
	private NetworkApi service;
	/**
	 * The same list object the adapter is built on, and the one getBusinesses hands out.
	 */
	private List<BusinessBean.BusinessItem> businesses = new ArrayList<BusinessBean.BusinessItem>();
	// 控件
	private ImageView ivReturn, ivClearAll;
	private TextView tvTitle, tvSearch;
	private EditText edtSearch;
	private ListView listView;
	private BusinessListAdapter adapter;

	// 填充XML布局
	@Override
	public void initContent() {
		setContentView(R.layout.activity_search_business);

		readExtras();
		findViews();
		initAdapter();
		setListeners();
	}

	// 读取intent中extras
	private void readExtras() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// When extras exist, each id is replaced by its value, which is null for a missing
			// key. The "1" country default therefore survives only when the intent has no extras
			// at all.
			countryId = bundle.getString("countryid");
			provinceId = bundle.getString("provinceid");
			cityId = bundle.getString("cityid");
		}
	}

	// 查找布局文件中的控件
	private void findViews() {
		ivReturn = (ImageView) findViewById(R.id.iv_return);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		edtSearch = (EditText) findViewById(R.id.edt_search_content);
		ivClearAll = (ImageView) findViewById(R.id.imgv_delete_all);
		tvSearch = (TextView) findViewById(R.id.tv_search);
		listView = (ListView) findViewById(R.id.lv_care_me);
	}

	// 实例化适配器
	private void initAdapter() {
		service = new ZalriroApi();
		gson = new Gson();
		// The adapter and every helper listener get this activity, so the Gson and service created
		// here must exist before any of them fire.
		adapter = new BusinessListAdapter(businesses, this, new BusinessSearchCallback(this));
		listView.setAdapter(adapter);

		tvTitle.setText(R.string.business_search);
	}

	// 设置监听器
	private void setListeners() {
		ivReturn.setOnClickListener(this);
		tvSearch.setOnClickListener(this);
		ivClearAll.setOnClickListener(this);
		edtSearch.addTextChangedListener(new BusinessSearchTextWatcher(this));
		listView.setOnItemClickListener(new BusinessSearchItemClickListener(this));
		listView.setOnTouchListener(new BusinessSearchTouchListener(this));
	}

	// 按钮点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			// 调取网络
			doSearch();
			break;
		case R.id.iv_return:
			finish();
			break;
		case R.id.imgv_delete_all:
			// Clears the query, puts focus back on the field and asks for the soft keyboard with
			// SHOW_IMPLICIT so the user can type again.
			this.edtSearch.setText("");
			this.edtSearch.requestFocus();
			InputMethodManager inputMethodManager = (InputMethodManager) edtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
			break;
		default:
			break;
		}
	}

	// 请求网络加载商家
	private void doSearch() {
		// Whitespace-only input counts as empty and only shows a toast. Otherwise the same trimmed
		// text is sent with the three region ids, and provinceId and cityId may be null.
		if (this.edtSearch.getText().toString().trim().length() == 0) {
			ToastUtil.show(this.getString(R.string.pls_input_search_content));
		} else {
			service.searchStore(countryId, provinceId, cityId, edtSearch.getText().toString().trim(), new BusinessSearchHandler(this));
		}
	}

	// Accessors used by the helper classes
	public static BusinessListAdapter getAdapter(BusinessSearchActivity activity) {
		return activity.adapter;
	}

	public static Gson getGson(BusinessSearchActivity activity) {
		return activity.gson;
	}

	public static ImageView getClearButton(BusinessSearchActivity activity) {
		return activity.ivClearAll;
	}

	
	public static List<BusinessBean.BusinessItem> getBusinesses(BusinessSearchActivity activity) {
		return activity.businesses;
	}
}
