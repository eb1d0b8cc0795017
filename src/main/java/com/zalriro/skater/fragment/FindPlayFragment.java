/*
 * Shows a Baidu map centred on the device's position and draws a marker for each of up to five
 * nearby users. initView finds the map, builds a pool of five reusable marker views, starts a
 * location client that reports every 5000 ms, and attaches the button listener. The first fix
 * clears the map's overlays, zooms to level 18 and requests nearby users for that point.
 * showNearbyUsers reads nearbyBean, so setNearbyBean must be called before it. Each marker is
 * drawn from a pooled view, and the user id is stored in the marker's extra info under "userid".
 */
package com.zalriro.skater.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseFragment;
import com.zalriro.skater.bean.NearbyBean;
import com.zalriro.skater.widget.CircleImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ZalriroApi;
import unnamed.FindPlayClickListener;
import unnamed.FindPlayHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ImageOptions;
import unnamed.Logger;
import unnamed.MarkerClickListener;
import unnamed.MarkerImageListener;
import unnamed.NearbyUserHandler;

public class FindPlayFragment extends BaseFragment {

    private MapView mapView;
    private BaiduMap baiduMap;
    LocationClient locationClient;
    /**
     * Registered with the location client in startLocation, so every periodic fix is delivered to
     * it.
     */
    public MyLocationListener locationListener = new MyLocationListener();

    /**
     * Only while this is true does a fix recentre the map and request nearby users; it is cleared
     * on the first fix, so later 5-second fixes only move the location dot.
     */
    public boolean firstLocation = true;

    private ImageView locationButton;

    private ZalriroApi api;
    private Gson gson;
    /**
     * Holds the parsed API response; showNearbyUsers copies its contents into nearbyUsers.
     */
    private NearbyBean nearbyBean;//Api请求回来的
    /**
     * Users in the order used for markers; the index passed to showUserMarker is a position in
     * this list.
     */
    private List<NearbyBean.NearbyUserBean> nearbyUsers = new ArrayList<>();//展示/拓展用的

    /**
     * The most recent marker bitmap; it is recycled before the next one is made and again in
     * onDestroy.
     */
    private BitmapDescriptor markerIcon;

    private NearbyBean.NearbyUserBean selectedUser;//点击Marker后要查看的

    private final String userIdKey = "userid";

    /**
     * Marker views are reused by index modulo markerPoolSize, so user index 7 would draw through
     * view 2.
     */
    private List<View> markerViews = new ArrayList<>();//view容器
    //定义view的显示上限
    private final int markerPoolSize = 5;

    @Override
    protected View createView(final LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_near_by, null);
    }

    @Override
    protected void initView(final View view) {
        mapView = (MapView) view.findViewById(R.id.bmapView);
        locationButton = (ImageView) view.findViewById(R.id.imgv_location);

        baiduMap = mapView.getMap();

        initState();//初始化数据

        initMarkers();

        startLocation();//定位类的查询方法

        setListeners();//监听的添加
    }

    @Override
    protected void initData() {
    }

    private void initState(){
    }

    /**
     * The API and Gson instances are created here, so requestNearby and getGson depend on this
     * running first, which initView ensures.
     */
    private void initMarkers() {

        api = new ZalriroApi();
        gson = new Gson();

        //构建view pool
        for (int i = 0; i < markerPoolSize; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_market_find_play, null);
            // The holder is kept as the view's tag so showUserMarker can reach the background and
            // head views without searching again.
            view.setTag(new MarkerHolder(view));
            markerViews.add(view);
        }

        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));//Marker的点击监听

        mapView.showZoomControls(false);//隐藏缩放控件
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Fixes that arrive before the view exists, or with no location, are ignored.
            if (bdLocation == null || mapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    // 方向，顺时针0-360
                    .direction(100).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();

            //设置定位数据
            baiduMap.setMyLocationData(locData);

            if (firstLocation) {
                Logger.log("mBaiduMap", "in =============== ");
                // Clearing on the first fix removes any overlays before the nearby-user markers
                // are added.
                baiduMap.clear();
                LatLng ll = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                Logger.log("mBaiduMap", "isFirstLoc  =============== false ");
                firstLocation = false;
                requestNearby(bdLocation.getLatitude(), bdLocation.getLongitude());
            }
        }

    }

    public Handler handler = new NearbyUserHandler(this);

    private void startLocation() {
        // The my-location layer must be on for setMyLocationData in the listener to show anything.
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(getActivity());
        //设置定位的相关配置
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);// 打开gps
        // Requests Baidu's bd09ll latitude/longitude coordinates, which are the values handed to
        // LatLng and requestNearby.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(5000);
        //给CLient设置配置
        locationClient.setLocOption(option);
        //开启定位
        locationClient.start();
    }

    private void setListeners() {
        locationButton.setOnClickListener(new FindPlayClickListener(this));
    }

    public void requestNearby(double lat, double lng) {
        api.searchNearbyUsers(lat, lng, new FindPlayHandler(this));
    }

    public void showNearbyUsers() {
        // Entries accumulate, so a second call without clearing the list keeps the earlier users
        // as well.
        nearbyUsers.addAll(nearbyBean.contents);//添加到显示列表
        if (nearbyUsers == null || nearbyUsers.isEmpty()) {
            return;
        }
        // At most markerPoolSize markers are drawn: with 8 users, only indices 0 to 4 get markers.
        for (int i = 0, size = Math.min(markerPoolSize, nearbyUsers.size()); i < size; i++) {//循环添加
            // Location lists are ordered [longitude, latitude], so get(1) becomes the LatLng
            // latitude; users without exactly two values get no marker.
            if (nearbyUsers.get(i).location.size() == 2) {
                showUserMarker(
                        new LatLng(
                                nearbyUsers.get(i).location.get(1),
                                nearbyUsers.get(i).location.get(0)
                        ),
                        nearbyUsers.get(i).head,
                        nearbyUsers.get(i).userid,
                        i);
            }
        }
    }

    /**
     * Fills the pooled view for this index, then makes the marker either at once (no head image)
     * or through MarkerImageListener after the image has loaded.
     */
    public void showUserMarker(LatLng point, String headUrl, String userid, int index) {
        MarkerHolder holder = (MarkerHolder) markerViews.get(index % markerPoolSize).getTag();//通过index获取到同一个view
        // Only sex "0" gets the woman background; any other value, including null, gets the man
        // background.
        if ("0".equals(nearbyUsers.get(index).sex)) {
            holder.background.setBackgroundResource(R.drawable.market_woman_bg);
        } else {
            holder.background.setBackgroundResource(R.drawable.market_man_bg);
        }
        if (headUrl == null || headUrl.isEmpty()) {
            holder.getHeadView().setImageResource(R.drawable.ic_logo);
            addMarker(point, userid, index);
            // Messages NearbyUserHandler with what = index + 5, so index 2 sends 7.
            handler.sendEmptyMessage(index + 5);
        } else {
            // Loading is asynchronous; the listener receives the holder, point, user id and index
            // it needs to finish the marker.
            ImageLoader.getInstance().displayImage(headUrl, holder.getHeadView(), ImageOptions.headOptions(), new MarkerImageListener(this,holder,point,userid,index)
            );
        }
    }

    public void addMarker(LatLng point, String userid, int index) {
        if (markerIcon != null) {
            markerIcon.recycle();
        }
        // fromView takes a snapshot of the pooled view, so the background and head image must
        // already be set on it.
        markerIcon = BitmapDescriptorFactory.fromView(markerViews.get(index % markerPoolSize));
        MarkerOptions options = new MarkerOptions()
                .position(point)
                .icon(markerIcon)
                .zIndex(9)
                .draggable(true);

        Marker marker = (Marker) baiduMap.addOverlay(options);
        Bundle bundle = new Bundle();
        bundle.putString(userIdKey, userid);
        // The user id travels with the marker so a click can tell which user was tapped.
        marker.setExtraInfo(bundle);
    }

    //Marker视图的持有者
    public class MarkerHolder {

        private RelativeLayout background;
        private CircleImageView headView;

        public MarkerHolder(View view) {
            background = (RelativeLayout) view.findViewById(R.id.rl_bg_marker);
            headView = (CircleImageView) view.findViewById(R.id.civ_head_marker);
        }

        public CircleImageView getHeadView() {
            return headView;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView must be given the fragment's lifecycle calls.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        // Stops the periodic fixes and turns off the location layer before the fragment goes away.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        if (markerIcon != null) {
            markerIcon.recycle();
        }
        super.onDestroy();
    }

    public NearbyBean setNearbyBean(NearbyBean nearbyBean) {
        return this.nearbyBean = nearbyBean;
    }

    public Gson getGson() {
        return gson;
    }

    public List<NearbyBean.NearbyUserBean> getNearbyUsers() {
        return nearbyUsers;
    }

    public NearbyBean.NearbyUserBean getSelectedUser() {
        return selectedUser;
    }

    public NearbyBean.NearbyUserBean setSelectedUser(NearbyBean.NearbyUserBean selectedUser) {
    return this.selectedUser=selectedUser;
    }
}
