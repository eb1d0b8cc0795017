/*
 * Follows the shops flow: choosing a city, the listing, keyword search, a shop's detail with
 * collecting, sharing and photos, and the shop map, where a marker opens its shop. One test checks
 * that a failed location fix keeps the last city. shopsInBeijing is the shared setup. It opens
 * CitySelectActivity from the shops tab, filters it to one city, and hands the chosen result
 * intent back to MainActivity through receiveResult.
 */
package com.zalriro.skater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalriro.skater.activity.BusinessDetailActivity;
import com.zalriro.skater.activity.BusinessImageListActivity;
import com.zalriro.skater.activity.BusinessImageShowActivity;
import com.zalriro.skater.activity.BusinessMapActivity;
import com.zalriro.skater.activity.BusinessSearchActivity;
import com.zalriro.skater.activity.CitySelectActivity;
import com.zalriro.skater.activity.MainActivity;
import com.zalriro.skater.activity.MyCollectionActivity;
import com.zalriro.skater.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** J33 shops in my city and choosing a city, J34 search, J35 a shop's detail, J36 the shop map, J37 collected shops. */
public class ShopTest extends AppTestBase {

	/** The shops tab after choosing 北京 in the city list (read from the shipped city database). */
	private static MainActivity shopsInBeijing() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The rb_person button opens the tab whose fragment has tag "3", and the idle commits that
		// transaction.
		main.findViewById(R.id.activity_main_rb_person).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		main.findViewById(R.id.tv_city_name).performClick();
		Intent choose = nextActivity();
		CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class, choose).setup().get();
		((EditText) cities.findViewById(R.id.edt_search_content)).setText("北京");
		AdapterView<?> list = cities.findViewById(R.id.lv_care_me);
		// Searching for the city name leaves exactly one row to click.
		await(() -> list.getCount() == 1);
		click(list, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
		// Feeding the city list's result intent back is what sets tv_city_name and the shops
		// listing.
		shadowOf(main).receiveResult(choose, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		return main;
	}

	@Test
	public void cityIsChosenAndItsShopsListedThenOneOpens() throws Exception {
		logIn("13900000061");
		MainActivity main = shopsInBeijing();
		assertEquals("北京", text(main, R.id.tv_city_name));
		// Row 0 is the list's header.
		AdapterView<?> shops = main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.lv_care_me);
		// Row 1 is the first shop, because row 0 is the header.
		click(shops, 1);
		Intent detail = nextActivity();
		assertEquals(BusinessDetailActivity.class.getName(), detail.getComponent().getClassName());
	}

	@Test
	public void aFailedFixKeepsTheCityOfTheLastOne() throws Exception {
		// Pending looper tasks run first, so that only the location request acts on the preset
		// city.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		BaseApplication.city = "上海";
		// The phone knows no location, so the fix fails.
		BaseApplication.getInstance().requestLocation();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("上海", BaseApplication.city);
		// The city is a static field, so it is reset here, where other tests could otherwise see
		// it.
		BaseApplication.city = null;
	}

	@Test
	public void searchFindsShopsByKeyword() throws Exception {
		logIn("13900000062");
		BusinessSearchActivity search = Robolectric.buildActivity(BusinessSearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.edt_search_content)).setText("装备");
		search.findViewById(R.id.tv_search).performClick();
		AdapterView<?> found = search.findViewById(R.id.lv_care_me);
		await(() -> found.getCount() == 1);
		click(found, 0);
		// The single hit for the keyword is the shop with id "2".
		assertEquals("2", nextActivity().getExtras().getString("id"));
	}

	@Test
	public void shopIsCollectedListedUncollectedSharedAndItsPhotosShown() throws Exception {
		logIn("13900000063");
		BusinessDetailActivity shop = Robolectric.buildActivity(BusinessDetailActivity.class,
				new Intent().putExtra("id", "1")).setup().get();
		// Seeing shop 1's name confirms the detail has loaded before collecting starts.
		await(() -> "极速轮滑馆".equals(text(shop, R.id.tv_name)));
		shop.findViewById(R.id.tv_collect).performClick();
		await(() -> shop.getString(R.string.already_collect).equals(text(shop, R.id.tv_collect)));

		MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
		collections.findViewById(R.id.rg_business_match).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		AdapterView<?>[] list = new AdapterView<?>[1];
		// The last fragment is looked up again on each round, because its view exists only after
		// the radio switch commits; it must show one collected shop.
		await(() -> {
			View fragment = collections.getSupportFragmentManager().getFragments().get(
					collections.getSupportFragmentManager().getFragments().size() - 1).getView();
			list[0] = fragment == null ? null : fragment.findViewById(R.id.lv_care_me);
			return list[0] != null && list[0].getCount() == 1;
		});

		shop.findViewById(R.id.tv_collect).performClick();
		// A second click removes the collection, so the label leaves already_collect.
		await(() -> !shop.getString(R.string.already_collect).equals(text(shop, R.id.tv_collect)));

		int shared = OnekeyShare.SHARED.size();
		shop.findViewById(R.id.iv_share).performClick();
		// Here the share popup is taken from the application shadow's latest popup window.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.activity_map_bottom_rb_weixin).performClick();
		assertEquals(shared + 1, OnekeyShare.SHARED.size());

		shop.findViewById(R.id.imgv_business).performClick();
		BusinessImageListActivity photos = Robolectric.buildActivity(BusinessImageListActivity.class, nextActivity()).setup().get();
		click(photos.findViewById(R.id.fragment_gridview), 0);
		Intent show = nextActivity();
		assertEquals(BusinessImageShowActivity.class.getName(), show.getComponent().getClassName());
		// The images extra lists the shop's single photo.
		assertEquals(1, show.getStringArrayListExtra("images").size());
	}

	@Test
	public void mapMarkerOpensItsShop() throws Exception {
		logIn("13900000064");
		MainActivity main = shopsInBeijing();
		AdapterView<?> shops = main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.lv_care_me);
		// With row 0 the header, two rows mean at least one shop has loaded before the map is
		// opened.
		await(() -> shops.getCount() >= 2);
		main.findViewById(R.id.img_right).performClick();
		BusinessMapActivity map = Robolectric.buildActivity(BusinessMapActivity.class, nextActivity()).setup().get();
		View ground = ((ViewGroup) map.findViewById(R.id.bmapView)).getChildAt(0);
		// The tap goes 10 px above the centre, as in the nearby-skater test, so that it lands on a
		// marker.
		float x = ground.getWidth() / 2f, y = ground.getHeight() / 2f - 10;
		ground.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		ground.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// A shop title appears only when a marker was hit, and clicking rl_data then opens that
		// shop's detail.
		assertTrue(text(map, R.id.tv_business_title).length() > 0);
		map.findViewById(R.id.rl_data).performClick();
		assertEquals(BusinessDetailActivity.class.getName(), nextActivity().getComponent().getClassName());
	}
}
