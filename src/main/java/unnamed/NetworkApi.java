/*
 * Declares the app's server requests, one method each. Every method takes a Handler last and
 * returns void, so results reach the caller only through that Handler, never as return values.
 * Apart from the upload bean and the File arguments, every argument is a String, numbers and ids
 * included.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.skater.bean.SkiddingBean;

import java.io.File;

public interface NetworkApi {
    void checkLogin(Handler handler);

    void uploadSkidding(SkiddingBean bean, Handler handler);

    void uploadIcon(File file, Handler handler);

    /**
     * Only the cover is passed as a File; the other five inputs are strings.
     */
    void postVideo(File cover, String url, String type, String title, String videoId, Handler handler);

    void getRankList(String orderType, Handler handler);

    void fetchByKeyAndArg(String tempKey, String key, Handler handler);

    /**
     * Page numbers here and in the other paged calls are Strings, so callers convert ints before
     * calling.
     */
    void getVideoList(String category, String subCategory, String page, Handler handler);

    void getStoreList(String orderType, String cityName, String cityId, String page, Handler handler);

    /**
     * Eleven String arguments in a fixed order. Swapping two, such as height and weight, still
     * compiles, so the argument order must be checked by hand.
     */
    void updateUserInfo(String userName, String icon, String sex, String birthday, String height, String weight,
                        String signature, String address, String unused1, String unused2, String unused3, Handler handler);

    void getStatistic(Handler handler);

    void getPersonInfo(String userId, Handler handler);

    void getUserVideos(String userId, String page, Handler handler);

    void addResponse(String content, String videoId, String responseParentId, Handler handler);

    void searchStore(String countryId, String provinceId, String cityId, String keyword, Handler handler);

    void getUserInfo(Handler handler);

    void getSkiddingDetail(String skiddingId, Handler handler);

    void getNewsList(String raceId, String page, Handler handler);

    void getFirmwareVersion(Handler handler);

    void feedback(String content, Handler handler);

    void bindChatGroup(String raceId, String groupId, Handler handler);

    void getUploadSign(Handler handler);

    void getVideoDetail(String videoId, Handler handler);

    void likeVideo(String videoId, Handler handler);

    void deleteVideo(String videoId, Handler handler);

    void getRaceCollections(Handler handler);

    void getRaceList(String page, Handler handler);

    void getStoreCollections(Handler handler);

    void addFriend(String userId, Handler handler);

    void deleteFriend(String userId, Handler handler);

    void getChatGroup(String raceId, Handler handler);

    void getStoreDetail(String storeId, Handler handler);

    void collectStore(String storeId, Handler handler);

    /**
     * Takes a collection id rather than the store id that collectStore takes.
     */
    void cancelCollectStore(String collectionId, Handler handler);

    void getSlideUserInfo(String userId, Handler handler);

    void getRaceGroups(String raceId, Handler handler);

    void getMyRaces(String type, Handler handler);

}
