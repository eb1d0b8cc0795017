/*
 * Lets the user pick a city from a searchable list. At start the names come from
 * CityDao.getProvinces and fill the shown list. As the query changes, a text watcher calls
 * filterCities, and an item click listener handles the choice. On destroy, the result is set to
 * canceled when the adapter's selected position is not above zero.
 */
package com.zalriro.skater.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityDao;
import unnamed.CityListAdapter;
import unnamed.CitySelectItemClickListener;
import unnamed.CitySelectTextWatcher;

public class CitySelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced in loadCities by the list the provider returns. filterCities only reads it.
     */
    private List<String> allCities = new ArrayList<>();
    /**
     * The adapter's backing list, so it is cleared and refilled in place.
     */
    private List<String> filteredCities = new ArrayList<>();

    //顶部
    private ImageView backButton;
    private TextView titleText;

    private RelativeLayout searchLayout;
    private EditText searchEdit;
    private ImageView deleteAllIcon;

    private ListView cityListView;
    private CityListAdapter cityAdapter;

    private CityDao cityProvider;

    @Override
    public void initContent() {
        setContentView(R.layout.activity_city_list);
        initViews();
        bindViews();
        loadCities();
        bindListeners();
    }

    /**
     * Empty. The view lookups are in bindViews.
     */
    private void initViews() {
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.iv_return);
        titleText = (TextView) findViewById(R.id.tv_title);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_input_search);
        searchEdit = (EditText) findViewById(R.id.edt_search_content);
        deleteAllIcon = (ImageView) findViewById(R.id.imgv_delete_all);
        cityListView = (ListView) findViewById(R.id.lv_care_me);
    }

    /**
     * The adapter is created over the still-empty filteredCities, then the list is filled and the
     * adapter notified. titleText must already be bound by bindViews.
     */
    private void loadCities() {
        titleText.setText(R.string.select_city);
        cityAdapter = new CityListAdapter(filteredCities, this);
        cityListView.setAdapter(cityAdapter);
        cityProvider = new CityDao(this);
        allCities = cityProvider.getProvinces();
        filteredCities.addAll(allCities);
        cityAdapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        deleteAllIcon.setOnClickListener(this);
        searchEdit.addTextChangedListener(new CitySelectTextWatcher(this));
        cityListView.setOnItemClickListener(new CitySelectItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.imgv_delete_all:
                // Clearing the field fires the text watcher attached in bindListeners, just as
                // typing does.
                searchEdit.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Only the exact empty string restores the full list. Any other query keeps the names that
     * contain it, case-sensitively, e.g. "an" keeps "Hunan" but not "Anhui". Unlike the
     * followed-users filter, it always rebuilds the list.
     */
    public void filterCities(String target) {
        filteredCities.clear();
        if ("".equals(target)) {
            filteredCities.addAll(allCities);
            cityAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < allCities.size(); i++)
                if (allCities.get(i).contains(target))
                    filteredCities.add(allCities.get(i));
            cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // A selected position of 0 or below counts as no choice, and RESULT_CANCELED is set before
        // the activity is torn down.
        if (cityAdapter.getSelectedPos() <= 0) setResult(Activity.RESULT_CANCELED);
        super.onDestroy();
    }

    /**
     * Accessors that let the text watcher and click listener reach the delete icon and adapter.
     */
    public static ImageView getDeleteAllIcon(CitySelectActivity activity) {
        return activity.deleteAllIcon;
    }

    public static CityListAdapter getCityAdapter(CitySelectActivity activity) {
        return activity.cityAdapter;
    }
}
