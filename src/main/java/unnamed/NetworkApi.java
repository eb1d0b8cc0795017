package unnamed;

import android.os.Handler;

import com.zalriro.skater.bean.SkiddingBean;

import java.io.File;

public interface NetworkApi {
    void fetchHome (Handler handler);

    void uploadSkidding(SkiddingBean bean, Handler handler);

    void uploadFile(File file, Handler handler);

    void uploadFileWithInfo(File file, String data, String absPath, String filename, String rootPath, Handler handler);

    void fetchByKey(String tempKey, Handler handler);

    void fetchByKeyAndArg(String tempKey, String key, Handler handler);

    void fetchByThreeArgs(String tempKey, String bat, String key, Handler handler);

    void fetchByFourArgs(String tempKey, String start, String end, String key, Handler handler);

    void submitRecord(String tempKey, String trip_id, String start_time, String end_time, String detailTime, String detailBat, String detailMaxAltitude,
                      String detailHeight, String detailTemperature, String detailHumidity, String detailtailSteps, Handler handler);

    void fetchSummary(Handler handler);

    void fetchSummaryByKey(String tempKey, Handler handler);

    void fetchSummaryByKeyAndArg(String tempKey, String key, Handler handler);

    void fetchSummaryByThreeArgs(String tempKey, String bat, String key, Handler handler);

    void fetchSummaryByFourArgs(String tempKey, String start, String end, String key, Handler handler);

    void fetchDetails(Handler handler);

    void fetchDetailsByKey(String tempKey, Handler handler);

    void fetchDetailsByKeyAndArg(String tempKey, String key, Handler handler);

    void fetchRanking(Handler handler);

    void fetchRankingByKey(String tempKey, Handler handler);

    void fetchRankingByKeyAndArg(String mainKey, String subKey, Handler handler);

    void fetchStatus(Handler handler);

    void fetchStatusByKey(String tempKey, Handler handler);

    void fetchFriends(String tempKey, Handler handler);

    void fetchMessages(String tempKey, Handler handler);

    void fetchNotices(Handler handler);

    void fetchNoticesByKey(String tempKey, Handler handler);

    void fetchProfile(Handler handler);

    void fetchProfileByKey(String tempKey, Handler handler);

    void fetchCourses(String tempKey, Handler handler);

    void fetchNews(String tempKey, Handler handler);

    void fetchOrders(String tempKey, Handler handler);

    void fetchPayments(String tempKey, Handler handler);

    void fetchQuotes(String tempKey, Handler handler);

    void fetchSessions(String tempKey, Handler handler);

    void fetchTags(String tempKey, Handler handler);

    void fetchWeather(String tempKey, Handler handler);

}
