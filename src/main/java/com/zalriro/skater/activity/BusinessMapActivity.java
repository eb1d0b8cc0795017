/*
 * Shows a list of shops on a Baidu map. The shops arrive as a JSON string extra and are parsed
 * with Gson, and each one becomes a marker that carries its own JSON in an extra bundle. The first
 * shop fills the info panel and gets an extra checked-icon marker at its point. A LocationClient
 * keeps feeding the user's position to the map's location layer, recentering the map on the first
 * fix and again after each tap of the location button. The marker listener reaches the panel views
 * and the selected marker through the static accessors.
 */
package com.zalriro.skater.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.BusinessBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BusinessMapMarkerListener;

/**
 * 商家地图查看的界面
 */
public class BusinessMapActivity extends BaseActivity implements View.OnClickListener{
	//控件
	private ImageView ivReturn, locationButton;
	private TextView tvTitle, businessTitleView, timeView, distanceView;
	private MapView mapView;
	private BaiduMap baiduMap;
	private RelativeLayout dataLayout;
	//定位控件
	LocationClient locationClient;	
	public MyLocationListener locationListener = new MyLocationListener();
	//地图是否跟随定位的标志
	boolean followLocation = true;
	//数据
	private String businessListJson;
	private List<BusinessBean.BusinessItem> businessItems = new ArrayList<BusinessBean.BusinessItem>();
	private Gson gson;
	/**
	 * Taken from BaseApplication's latitude and longitude when the markers are built, not from the
	 * live LocationClient fixes. It is used for the first shop's distance and is exposed to the
	 * marker listener.
	 */
	private LatLng myLocation;
	//覆盖物
	private Marker selectedMarker;
	BitmapDescriptor normalIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_business);
	BitmapDescriptor checkedIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_business_checked);
	
	//XML布局填充
	@Override
	public void initContent() {
		setContentView(R.layout.activity_business_map);
		
		readExtras();
		findViews();
		initMap();
		showBusinesses();
		setListeners();
	}
	//读intent extras数据
	private void readExtras() {
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			businessListJson = bundle.getString("businesslist");
		}
	}
	//查找布局文件中的控件
	private void findViews() {
		ivReturn = (ImageView) findViewById(R.id.iv_return);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		mapView = (MapView) findViewById(R.id.bmapView);
		dataLayout = (RelativeLayout) findViewById(R.id.rl_data);
		businessTitleView = (TextView) findViewById(R.id.tv_business_title);
		timeView = (TextView) findViewById(R.id.tv_time);
		distanceView = (TextView) findViewById(R.id.tv_distance);
		locationButton = (ImageView) findViewById(R.id.imgv_location);
	}
	//初始化地图
	private void initMap() {
		tvTitle.setText(R.string.map_check);
		gson = new Gson();
		baiduMap = mapView.getMap();
		//隐藏放大缩小按钮
		mapView.showZoomControls(false);
		//显示定位
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		//注册定位监听器
		locationClient.registerLocationListener(locationListener);
		// Requests GPS, coordinates in bd09ll and repeated fixes at a 1000 ms scan span, so
		// onReceiveLocation runs again and again while the client is started.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();		
	}
	//显示覆盖物
	private void showBusinesses(){
		myLocation = new LatLng(BaseApplication.latitude, BaseApplication.longitude);
		
		//转换数据
		BusinessBean bean = gson.fromJson(businessListJson, BusinessBean.class);
		businessItems.addAll(bean.errDesc);

		if(businessItems.size()>0){
			dataLayout.setTag(businessItems.get(0).ID);
			timeView.setText(businessItems.get(0).Address);
			businessTitleView.setText(businessItems.get(0).Name);
			
			// A missing or empty Far is computed from myLocation and the shop's position and
			// written back into the item, so the marker JSON below carries it too. For example,
			// 2345.6 m gives "2.3km", while 850.7 m gives "850m", because the metre branch
			// truncates to an int.
			if(businessItems.get(0).Far== null || "".equals(businessItems.get(0).Far)){
				double distance = DistanceUtil.getDistance(myLocation, parseLatLng(businessItems.get(0).Position));
				if(distance>=1000){
					businessItems.get(0).Far = String.format("%.01fkm", (float)(distance/1000));
				}else{
					businessItems.get(0).Far = String.format("%dm", (int)distance);
				}
			}
			distanceView.setText(businessItems.get(0).Far);
		}
		for(int i=0;i<businessItems.size();i++){			
			MarkerOptions option = new MarkerOptions().position(parseLatLng(businessItems.get(i).Position)).icon(normalIcon).zIndex(9).draggable(false);
			Marker marker = (Marker) baiduMap.addOverlay(option);
			//将json信息保存在Marker中
			Bundle bundle = new Bundle();  
	        bundle.putString("markbean", gson.toJson(businessItems.get(i)));  
	        marker.setExtraInfo(bundle);  
		}
		//第一个标记为选中标记
		if(businessItems.size()>0){
			// Adds a second marker with the checked icon at the first shop's point rather than
			// changing the existing marker; selectedMarker holds it for the listener.
			showSelectedMarker(parseLatLng(businessItems.get(0).Position));
		}
		//设置标记监听器
		baiduMap.setOnMarkerClickListener(new BusinessMapMarkerListener(this));
	}
	//绑定监听器
	private void setListeners() {
		ivReturn.setOnClickListener(this);
		dataLayout.setOnClickListener(this);
		locationButton.setOnClickListener(this);
	}
	//显示选中状态的覆盖物
	private void showSelectedMarker(LatLng latLng){
		MarkerOptions option = new MarkerOptions().position(latLng).icon(checkedIcon).zIndex(9).draggable(false);
		selectedMarker = (Marker) baiduMap.addOverlay(option);
	}
	
	//按钮点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_return:
			finish();
			break;
		case R.id.imgv_location:
			// Only flags the next fix; the map moves when the listener next runs.
			followLocation = true;
			break;
		case R.id.rl_data:
			// The tag holds a shop ID, set for the first item in showBusinesses. It stays null
			// when the list is empty, so the tap then does nothing.
			if(dataLayout.getTag() != null){
				//打开商家详情页面
				ActivityNavigator.openBusinessDetail(this, (String) dataLayout.getTag());
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		//停止定位
		locationClient.stop();
		//关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
		//释放BitmapDescriptor图片资源
		normalIcon.recycle();
		checkedIcon.recycle();
	}
	
	//解析经纬度
	private LatLng parseLatLng(String strMsg) {
		LatLng latLng = null;
		if(strMsg != null && !"".equals(strMsg)){
			String[] array = strMsg.split(",");
			if(array.length == 2){
				latLng = new LatLng(parseCoordinate(array[1]), parseCoordinate(array[0]));
			}else{
				latLng = new LatLng(0d, 0d);
			}
		}else{
			latLng = new LatLng(0d, 0d);
		}
		return latLng;
	}
	//转double
	private double parseCoordinate(String coordinate){
		// An empty or null part counts as 0. Any other text goes to Double.parseDouble, which
		// throws NumberFormatException on non-numeric input.
		double value = 0d;
		if(coordinate != null && !"".equals(coordinate)){
			value = Double.parseDouble(coordinate);
		}
		return value;
	}
	
	//定位接口
	public class MyLocationListener implements BDLocationListener{
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mapView == null){
				return;
			}
			// Direction is a fixed 100 rather than a reading from the fix, while accuracy comes
			// from the fix's radius.
			MyLocationData locData = new MyLocationData.Builder()
			.accuracy(location.getRadius())
			.direction(100).latitude(location.getLatitude())
			.longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locData);
			if(followLocation){
				// The flag is cleared before the animation, so later fixes only move the location
				// dot until the button is tapped again; the recenter also sets zoom 13.
				followLocation = false;
				LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());	
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(latLng).zoom(13);
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
			}
		}
	}

	// Accessors used by the helper classes
	public static TextView getBusinessTitleView(BusinessMapActivity activity) {
		return activity.businessTitleView;
	}

	public static RelativeLayout getDataLayout(BusinessMapActivity activity) {
		return activity.dataLayout;
	}

	public static TextView getDistanceView(BusinessMapActivity activity) {
		return activity.distanceView;
	}

	public static TextView getTimeView(BusinessMapActivity activity) {
		return activity.timeView;
	}

	public static Gson getGson(BusinessMapActivity activity) {
		return activity.gson;
	}

	public static LatLng getMyLocation(BusinessMapActivity activity) {
		return activity.myLocation;
	}

	public static Marker getSelectedMarker(BusinessMapActivity activity) {
		return activity.selectedMarker;
	}

	public static void showSelectedMarker(BusinessMapActivity activity, LatLng value) {
		activity.showSelectedMarker(value);
	}

	public static LatLng parseLatLng(BusinessMapActivity activity, String value) {
		return activity.parseLatLng(value);
	}
}
