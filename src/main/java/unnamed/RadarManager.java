/*
 * Singleton that records a skating track and handles Baidu radar search and upload. startLocating
 * creates a LocationClient that delivers fixes to RadarLocationReceiver. Once start has created
 * trackSegments and the clock passes 3 s, the receiver appends points through addTrackPoint, which
 * adds up distance and step counts. start also launches a RadarThread that keeps elapsedTime
 * current and posts to uiHandler, whose handler calls refreshListener. pause and resume freeze and
 * continue the clock, restartLocating makes the next fix open new segments, and the radar
 * callbacks report through toasts and nearbyListener.
 */
package unnamed;

import android.os.Handler;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.radar.RadarNearbyInfo;
import com.baidu.mapapi.radar.RadarNearbyResult;
import com.baidu.mapapi.radar.RadarNearbySearchOption;
import com.baidu.mapapi.radar.RadarSearchError;
import com.baidu.mapapi.radar.RadarSearchListener;
import com.baidu.mapapi.radar.RadarSearchManager;
import com.baidu.mapapi.radar.RadarUploadInfo;
import com.baidu.mapapi.radar.RadarUploadInfoCallback;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zalriro.skater.R;
import com.zalriro.skater.bean.SkiddingBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadarManager implements RadarSearchListener, RadarUploadInfoCallback
{
    private static RadarManager instance;

    /**
     * Registered on the LocationClient in startLocating; release sets it to null.
     */
    public RadarLocationReceiver        locationReceiver  = new RadarLocationReceiver();//监听定位回调
    public List<RadarNearbyInfo> nearbyResults;
    public List<SkiddingBean.EveryKiloSpeed.KiloTimes> kiloTimes;
    public List<SkiddingBean.StepRate.StepTimes> stepTimes;


    /**
     * Sum of the accepted distances between consecutive points, as returned by DistanceUtil.
     */
    public double                       totalDistance     = 0;    //用于记录运动的总路程
    /**
     * RadarThread sets this to baseElapsed + now − startTime in milliseconds, so paused time is
     * excluded once resume rebases baseElapsed and startTime.
     */
    public long                         elapsedTime       = 0;    //用于记录运动过程经过的时间;
    public long                         startTime         = 0;
    public long                         baseElapsed       = 0;
    private RadarNearbySearchOption     searchOption;

    public boolean                      running           = true;
    /**
     * Keys run from 0 to size−1 with no gaps, so size()−1 is the key of the current segment.
     */
    public HashMap<Integer, List<LatLng>> trackSegments;          //用于记录路程分段信息

    public LatLng                       currentLocation;     //记录用户当前位置信息

    public List<RadarNearbyInfo> nearbyInfoCache=new ArrayList<>();

    public Thread                       trackThread;

    RadarRefreshListener                refreshListener;

    private RadarSearchManager          radarSearchManager = RadarSearchManager.getInstance();
    private RadarLocationCallback       locationCallback;
    public int                          segmentIndex      = 1;

    public int stepCount = 1;
    public long distanceBase = 0;
    public int speedCount = 0;
    private LocationClient locationClient;

    public long lastTrackTime = 0;
    public long lastUploadTime=0;
    public int uploadCount=0;
    public int                          pointCount        = 0;
    public int kiloCounter = 0;
    public int stepCounter = 0;
    public float stepRate = 0f;
    private boolean restarting=false;

    private RadarNearbyListener nearbyListener;

    public interface RadarNearbyListener  {
        void onNearbyResult(List<RadarNearbyInfo> nearbyInfoList);
    }



    public void start() {
        // Only the first call creates the segment map, starts the clock and starts the thread;
        // later calls just trigger a refresh.
        if ( trackThread == null )
        {
            trackSegments = new HashMap<>();
            //创建并启动线程
            startTime = System.currentTimeMillis();
            trackThread = new RadarThread(this);
            trackThread.start();
        }
        if ( refreshListener != null ) {
            refreshListener.onRefresh();
        }
    }

    public void pause() {
        // The thread keeps looping but stops updating elapsedTime and posting refreshes while
        // running is false.
        running = false;
        uiHandler.removeCallbacks(trackThread);
    }

    public void resume() {
        running = true;
        // Example: paused at elapsedTime 60000 and resumed at time T, ten seconds later the thread
        // computes 60000 + (T+10000 − T) = 70000.
        startTime = System.currentTimeMillis();
        baseElapsed = elapsedTime;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setRefreshListener(RadarRefreshListener listener) {
        refreshListener = listener;
    }

    public void setLocationCallback(RadarLocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    public static RadarManager getInstance() {
        if ( instance == null )
            instance = new RadarManager();
        return instance;
    }

    /**
     * Uses the default Handler constructor, so getInstance must first run on a thread with a
     * Looper, and refreshes run on that thread.
     */
    public Handler uiHandler = new RadarHandler(this);

    private RadarManager() {
    }

    public void startLocating() {
        // Only the first call builds and starts the client; kiloTimes and stepTimes are created
        // here too, so they stay null until this runs.
        if ( locationClient == null ) {
            locationClient = new LocationClient(AppContext.getContext());
            locationClient.registerLocationListener(locationReceiver);
            //设置locationClientOption
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Asks for a fix every 1000 ms.
            option.setScanSpan(1000);
            locationClient.setLocOption(option);
            locationClient.start();



            kiloTimes=new ArrayList<>();
            stepTimes=new ArrayList<>();
        }
    }

    private void addTrackPoint(LatLng point) {
        // Requires trackSegments to hold at least one segment; the receiver creates segment 0
        // before its first call.
        List<LatLng> track = trackSegments.get(trackSegments.size() - 1) ;
        track.add(point);

        //如果轨迹点不少于2个则进行距离计算  并加入计数值，边界值用于判断是否应该增加公里数
        if ( track.size() >= 2 ) {
            double dis = DistanceUtil.getDistance(track.get(track.size()  - 1), track.get(track.size() - 2));

            // A jump of 300 or more from the previous point counts as noise: the new point is
            // removed and nothing is added.
            if(dis < 300 ) {
                totalDistance += dis;

                // Example: moves of 4, 4 and 3 give stepRate 4, 8, 11 and stepCounter 3, 6, 9; at
                // 11 the 9 goes to kiloCounter and both reset. Moves of 1 or less add to distance
                // only.
                if(dis > 1)
                {
                    stepRate += dis;
                    stepCounter += 3;
                    if(stepRate >= 10.0f)
                    {
                        kiloCounter += stepCounter;
                        stepRate = 0;
                        stepCounter = 0;
                    }
                }


            } else {
                track.remove(track.size() - 1) ;
            }
        }

        // Stores the same list under its own key again; the list was already changed in place.
        trackSegments.put(trackSegments.size() - 1, track);
    }

    public class RadarLocationReceiver implements BDLocationListener
    {

        public void onReceiveLocation(BDLocation bdLocation)
        {
            if ( locationCallback != null && bdLocation != null )
                locationCallback.onLocation(bdLocation);
            // Built after the callback call, so locationCallback sees every non-null fix, even one
            // that is not recorded.
            LatLng point = new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());

            currentLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

            // Truncated to whole seconds, so points are recorded only once elapsedTime reaches
            // 4000 ms.
            int second = (int)(elapsedTime / 1000);
            // After restartLocating, if the last segment has points, a two-point bridge from its
            // last point to the new fix is added, then an empty segment. Example: {0:[A,B]} and
            // fix C give {0:[A,B], 1:[B,C], 2:[]}, and C then goes into segment 2.
            if(restarting){
                if(trackSegments.size()>0){
                    List<LatLng> list=trackSegments.get(trackSegments.size()-1);
                    if(list.size()>0){
                        LatLng  temple=list.get(list.size()-1);
                        List<LatLng> homemade=new ArrayList<>();
                        homemade.add(temple);
                        homemade.add(point);
                        trackSegments.put(trackSegments.size(),homemade);
                    }
                    trackSegments.put(trackSegments.size(),new ArrayList<LatLng>());
                }
                restarting=false;
            }


          if ( trackSegments != null&&second>3) {
                // The first segment gets key 0, matching the size()−1 lookup in addTrackPoint.
                if ( trackSegments.isEmpty() )
                {//第一个线段


                    trackSegments.put(0, new ArrayList<LatLng>());

                }

                addTrackPoint(point);
            }

        }
    }

    public void requestNearbyInfo() {
        // Built once, so later searches reuse the center from the first request, with radius 2000
        // and page 0.
        if ( searchOption == null ) {
            searchOption=new RadarNearbySearchOption().centerPt(currentLocation).pageNum(0).radius(2000);
        }
        radarSearchManager.nearbyInfoRequest(this.searchOption);
    }


    /**
     *
     * @param error 清除位置信息结果回调
     */
    @Override
    public void onGetClearInfoState(RadarSearchError error) {
        if(error == RadarSearchError.RADAR_NO_ERROR){
            Logger.info("MapManager", "清除位置成功");
            Toast.makeText(AppContext.getContext(), R.string.clear_location_success, Toast.LENGTH_SHORT).show();
        }
        else{
            Logger.info("MapManager", "清除位置失败");
            Toast.makeText(AppContext.getContext(), R.string.clear_location_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetNearbyInfoList(RadarNearbyResult result, RadarSearchError error) {
        // Logged only when a result arrived.
        if (result!=null){
            Logger.info("MapManager", "pageNum=" + result.pageNum + "  totalNum= "+result.totalNum+"  error="+error.toString());

        }
        if (nearbyListener!=null){
            // Runs before the error check; throws if result is null.
            nearbyListener.onNearbyResult(result.infoList);
        }
        if (error == RadarSearchError.RADAR_NO_ERROR) {
             //获取周边成功
            Toast.makeText(AppContext.getContext(), R.string.check_nearby_success, Toast.LENGTH_SHORT).show();
            // Replaced only on success; a failed search keeps the previous list.
            nearbyResults=result.infoList;
            Logger.info("MapManager", "查询周边成功 resultList=" + nearbyResults.size());
        } else {
            //获取周边失败
            Logger.info("MapManager", "查询周边失败 error=" + error);
            Toast.makeText(AppContext.getContext(), AppContext.getString(R.string.check_nearby_false)+error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onGetUploadState(RadarSearchError error) {
        if (error == RadarSearchError.RADAR_NO_ERROR) {
            Logger.info("MapManager","单次上传位置成功");
            Toast.makeText(AppContext.getContext(), R.string.update_location_success, Toast.LENGTH_SHORT).show();

        } else {
            Logger.info("MapManager", "单次上传位置失败 error=" + error);
            Toast.makeText(AppContext.getContext(), AppContext.getString(R.string.update_location_fail)+error, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public RadarUploadInfo onUploadInfoCallback() {
        // Each upload also starts a nearby search; pt stays null until the first fix sets
        // currentLocation.
        requestNearbyInfo();
        RadarUploadInfo radarupload=new RadarUploadInfo();
        radarupload.comments="轮滑--小明";
        radarupload.pt=currentLocation;
       return radarupload;
    }

    public String formatDistance(double dis) {
        // Gives at least one and at most two decimals: 3 becomes "3.0" and 1.234 becomes "1.23".
        DecimalFormat df = new DecimalFormat("0.0#");
        return df.format(dis);
    }

    public void release() {
        // Needs startLocating to have run first. Clearing trackThread ends the RadarThread loop,
        // and clearing instance makes the next getInstance build a new manager.
        locationClient.stop();
        trackThread = null;
        instance = null;
        locationReceiver = null;
        refreshListener = null;
    }

    public void stopLocating() {
        locationClient.stop();

    }

    public void restartLocating() {
        // The next fix uses this flag to open new segments, then resets it.
        restarting=true;
        locationClient.start();
    }

    public interface RadarLocationCallback
    {
        void onLocation(BDLocation bdLocation);
    }

    public interface RadarRefreshListener {
        void onRefresh();
    }
}
