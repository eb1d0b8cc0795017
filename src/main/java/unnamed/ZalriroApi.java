/*
 * Each method turns its arguments into form fields and posts them through one shared static
 * HttpUtils client. The first constructor call installs a persistent cookie store on that client,
 * so requests only carry the saved session once an instance has been built. Each request gets a
 * fresh callback object bound to this instance and to the caller's Handler; results come back
 * later as messages on that Handler. Because the client and its cookie store are static, every
 * instance shares one session.
 */
package unnamed;

import android.os.Handler;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.PreferencesCookieStore;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.SkiddingBean;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.File;

/**
 * The app server's HTTP API. Every request is a POST to BASE_URL plus its path; its callback reports
 * to the handler through postMessage: 1 with the body when ret is "0", 0 with the body otherwise,
 * -1 on a transport failure.
 */
public class ZalriroApi implements NetworkApi {
	/** The server's address; the system property skater.server points it elsewhere. */
	public static final String BASE_URL = System.getProperty("skater.server", "http://appserv.example/Skate/");

	/** One client for all requests, so the login's cookies go with every later request. */
	public static HttpUtils httpUtils = new HttpUtils();
	/**
	 * Null until the first constructor call; it is set once and then reused by every later
	 * instance.
	 */
	public static CookieStore cookieStore;
	public static String uid;
	public static String token;

	public ZalriroApi() {
		// The saved cookies of the last login are the session on a new start.
		if (cookieStore == null) {
			// PreferencesCookieStore keeps cookies in shared preferences. The cast assumes the
			// HttpUtils client is a DefaultHttpClient and throws ClassCastException otherwise.
			// Setting the store on that client is what makes every request send and keep the
			// cookies.
			cookieStore = new PreferencesCookieStore(AppContext.getContext());
			((DefaultHttpClient) httpUtils.getHttpClient()).setCookieStore(cookieStore);
		}
	}

	/**
	 * Builds a page address rather than sending a request: raceId 42 gives BASE_URL plus
	 * SkateRaceController/showRaceInfo/42, with the id appended as given.
	 */
	public static String buildRaceInfoUrl(String raceId) {
		return BASE_URL + "SkateRaceController/showRaceInfo/" + raceId;
	}

	/**
	 * Built the same way as the race page, with the news id appended to the path.
	 */
	public static String buildNewsUrl(String newsId) {
		return BASE_URL + "SkateNewsController/showNews/" + newsId;
	}

	/** Hands a request's result to its handler. */
	void postMessage(Handler handler, String body, int what) {
		// obtainMessage fills in what and obj, so a receiver reads the body from msg.obj, as
		// MatchesNewsHandler does with msg.obj.toString().
		handler.sendMessage(handler.obtainMessage(what, body));
	}

	/**
	 * A static route for callbacks that hold the owning instance; it does the same as calling
	 * postMessage on owner.
	 */
	static void dispatchResult(ZalriroApi owner, Handler handler, String body, int what) {
		owner.postMessage(handler, body, what);
	}

	/**
	 * The varargs alternate name and value, so post(p, cb, "Phone", "139…", "Code", "1234") adds
	 * Phone and Code. With no pairs, the body has no fields.
	 */
	private void post(String path, RequestCallBack<String> callBack, String... namesAndValues) {
		RequestParams params = new RequestParams();
		// The loop needs two items left, so a trailing name without a value is not added.
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			params.addBodyParameter(namesAndValues[i], namesAndValues[i + 1]);
		}
		send(path, params, callBack);
	}

	private void send(String path, RequestParams params, RequestCallBack<String> callBack) {
		// xUtils' send runs the request in the background and returns at once, so every method
		// here returns before any result and the callback fires later.
		httpUtils.send(HttpMethod.POST, BASE_URL + path, params, callBack);
	}

	// ---- account ----

	@Override
	public void checkLogin(Handler handler) {
		// No form fields are sent; only the stored cookies go with the request.
		post("SkateUserController/checkLogin", new ApiSessionCallback(this, handler));
	}

	/**
	 * The server sends a code to this phone, and login below must then send the same phone
	 * together with that code.
	 */
	public void getVerifyCode(String phone, Handler handler) {
		post("SkateUserController/getVerifyCode", new ApiAckCallback(this, handler), "Phone", phone);
	}

	public void login(String phone, String code, Handler handler) {
		// Phone and Code go as form fields; the reply's cookies land in the shared store, and
		// later requests send them.
		post("SkateUserController/login", new LoginCallback(this, handler), "Phone", phone, "Code", code);
	}

	/**
	 * This is the only method here that takes the caller's own callback. Its result goes wherever
	 * that callback sends it, not through postMessage unless the callback calls it.
	 */
	public void weChatLogin(String openId, String userName, String icon, RequestCallBack<String> callBack) {
		post("SkateUserController/wxLogin", callBack, "OpenID", openId, "UserName", userName, "Icon", icon);
	}

	@Override
	public void getUserInfo(Handler handler) {
		post("SkateUserController/getUserInfo", new ApiDataCallback(this, handler));
	}

	@Override
	public void getSlideUserInfo(String userId, Handler handler) {
		post("SkateUserController/getSlideUserInfo", new ApiRequestCallback(this, handler), "UserID", userId);
	}

	public void getUserInfoSimple(String userId, Handler handler) {
		post("SkateUserController/getUserInfoSimple", new ApiStatusCheckCallback(this, handler), "UserID", userId);
	}

	@Override
	public void uploadIcon(File file, Handler handler) {
		// The request is built by hand because post only takes string pairs, and the icon is sent
		// as a File field.
		RequestParams params = new RequestParams();
		params.addBodyParameter("file", file);
		send("SkateUserController/uploadIcon", params, new ApiPayloadCallback(this, handler));
	}

	@Override
	public void updateUserInfo(String userName, String icon, String sex, String birthday, String height, String weight,
							 String signature, String address, String unused1, String unused2, String unused3, Handler handler) {
		// Eight fields are sent, in this order, under the names the server expects.
		post("SkateUserController/updateUserInfo", new ApiInfoCallback(this, handler), "UserName", userName, "Icon", icon,
				"Sex", sex, "Birthday", birthday, "Height", height, "Weight", weight, "Signature", signature, "Address", address);
	}

	@Override
	public void getPersonInfo(String userId, Handler handler) {
		post("SkateUserController/getPersonInfo", new JsonDescCallback(this, handler), "UserID", userId);
	}

	@Override
	public void fetchByKeyAndArg(String userId, String page, Handler handler) {
		// Same endpoint as getPersonInfo, with a Page field added and a different callback type.
		post("SkateUserController/getPersonInfo", new JsonDescFallbackCallback(this, handler), "UserID", userId, "Page", page);
	}

	@Override
	public void feedback(String content, Handler handler) {
		post("SkateUserController/feedback", new ApiMessageCallback(this, handler), "Content", content);
	}

	// ---- sessions, statistics, ranking ----

	@Override
	public void uploadSkidding(SkiddingBean bean, Handler handler) {
		// The whole SkiddingBean goes as one JSON string in the Data field, serialised by a new
		// Gson on each call.
		post("SkateSkiddingController/uploadSkidding", new ApiRecordCallback(this, handler), "Data", new Gson().toJson(bean));
	}

	@Override
	public void getStatistic(Handler handler) {
		post("SkateSkiddingController/getStatistic", new ApiStateCallback(this, handler));
	}

	@Override
	public void getSkiddingDetail(String skiddingId, Handler handler) {
		post("SkateSkiddingController/getSkiddingDetail", new ApiResultCallback(this, handler), "ID", skiddingId);
	}

	@Override
	public void getRankList(String orderType, Handler handler) {
		post("SkateSkiddingController/getRankList", new RetDataCallback(this, handler), "OrderType", orderType);
	}

	// ---- friends and nearby skaters ----

	public void getMyFriends(Handler handler) {
		post("SkateFriendController/getMyFriends", new ApiNoticeCallback(this, handler));
	}

	public void getBeFriends(Handler handler) {
		post("SkateFriendController/getBeFriends", new ApiTokenCallback(this, handler));
	}

	@Override
	public void addFriend(String userId, Handler handler) {
		post("SkateFriendController/addFriend", new ApiFlagCallback(this, handler), "FriendID", userId);
	}

	@Override
	public void deleteFriend(String userId, Handler handler) {
		post("SkateFriendController/deleteFriend", new ApiCodeCallback(this, handler), "FriendID", userId);
	}

	public void createPoi(Handler handler) {
		// The position comes from the values last stored in BaseApplication, turned into strings
		// by String.valueOf, so 31.2304 is sent as "31.2304".
		post("SkateLbsController/createPoi", new StatusCodeCallback(this, handler),
				"Latitude", String.valueOf(BaseApplication.latitude), "Longitude", String.valueOf(BaseApplication.longitude));
	}

	public void deletePoi(Handler handler) {
		post("SkateLbsController/deletePoi", new StatusCodeCallback(this, handler));
	}

	public void searchNearbyUsers(double latitude, double longitude, Handler handler) {
		// Unlike createPoi, this uses the coordinates the caller passes, not those stored in
		// BaseApplication.
		post("SkateLbsController/searchNearby", new StatusCodeCallback(this, handler),
				"Latitude", String.valueOf(latitude), "Longitude", String.valueOf(longitude));
	}

	// ---- videos ----

	@Override
	public void getVideoList(String category, String subCategory, String page, Handler handler) {
		// Page is a string field, like every other paging argument in this class.
		post("SkateVideoController/getVideoList", new RetBodyCallback(this, handler),
				"Category", category, "SubCategory", subCategory, "Page", page);
	}

	@Override
	public void getUserVideos(String userId, String page, Handler handler) {
		post("SkateVideoController/getUserVideos", new RetCheckCallback(this, handler), "UserID", userId, "Page", page);
	}

	@Override
	public void getVideoDetail(String videoId, Handler handler) {
		post("SkateVideoController/getVideoDetail", new ApiResponseCallback(this, handler), "VideoID", videoId);
	}

	@Override
	public void addResponse(String content, String videoId, String responseParentId, Handler handler) {
		post("SkateVideoController/addResponse", new ApiReplyCallback(this, handler),
				"Content", content, "VideoID", videoId, "ResponseParentID", responseParentId);
	}

	@Override
	public void likeVideo(String videoId, Handler handler) {
		post("SkateVideoController/likeVideo", new ApiOkCallback(this, handler), "VideoID", videoId);
	}

	@Override
	public void deleteVideo(String videoId, Handler handler) {
		post("SkateVideoController/deleteVideo", new ApiOutcomeCallback(this, handler), "VideoID", videoId);
	}

	@Override
	public void getUploadSign(Handler handler) {
		post("SkateVideoController/getUploadSign", new SignCallback(this, handler));
	}

	@Override
	public void postVideo(File cover, String url, String type, String title, String videoId, Handler handler) {
		// As with uploadIcon, the cover File and four text fields go in one body built here, which
		// post cannot build.
		RequestParams params = new RequestParams();
		params.addBodyParameter("file", cover);
		params.addBodyParameter("Url", url);
		params.addBodyParameter("Type", type);
		params.addBodyParameter("Title", title);
		params.addBodyParameter("VideoID", videoId);
		send("SkateVideoController/postVideo", params, new VideoPostCallback(this, handler));
	}

	// ---- matches ----

	@Override
	public void getRaceList(String page, Handler handler) {
		post("SkateRaceController/getRaceList", new RetResultCallback(this, handler), "Page", page);
	}

	@Override
	public void getNewsList(String raceId, String page, Handler handler) {
		post("SkateRaceController/getNewsList", new RetEchoCallback(this, handler), "RaceID", raceId, "Page", page);
	}

	public void getRaceTeamList(String raceId, Handler handler) {
		post("SkateRaceController/getTeamList", new RetErrorCallback(this, handler), "RaceID", raceId);
	}

	@Override
	public void getRaceGroups(String raceId, Handler handler) {
		post("SkateRaceController/getRaceGroups", new RetSimpleCallback(this, handler), "RaceID", raceId);
	}

	public void raceRegister(String signData, Handler handler) {
		post("SkateRaceController/raceRegister", new RetAckCallback(this, handler), "Data", signData);
	}

	@Override
	public void getMyRaces(String type, Handler handler) {
		post("SkateRaceController/getMyRaces", new RetStringCallback(this, handler), "Type", type);
	}

	@Override
	public void getRaceCollections(Handler handler) {
		post("SkateRaceController/getRaceCollections", new RetPayloadCallback(this, handler));
	}

	public void addRaceCollection(String raceId, Handler handler) {
		// Adding a collection sends RaceID, while deleteRaceCollection sends the collection's own
		// ID under the field ID.
		post("SkateRaceController/collectRace", new RetLoginCallback(this, handler), "RaceID", raceId);
	}

	public void deleteRaceCollection(String collectionId, Handler handler) {
		// This takes the collection's ID, not the race's.
		post("SkateRaceController/cancelCollectRace", new JsonRetCallback(this, handler), "ID", collectionId);
	}

	@Override
	public void getChatGroup(String raceId, Handler handler) {
		post("SkateRaceController/getChatGroup", new RetMessageCallback(this, handler), "RaceID", raceId);
	}

	@Override
	public void bindChatGroup(String raceId, String groupId, Handler handler) {
		post("SkateRaceController/bindChatGroup", new RetReplyCallback(this, handler), "RaceID", raceId, "GroupID", groupId);
	}

	// ---- shops ----

	@Override
	public void getStoreList(String orderType, String cityName, String cityId, String page, Handler handler) {
		// The location fields come from BaseApplication rather than from the caller, as in the
		// other store requests.
		post("SkateStoreController/getStoreList", new ApiValueCallback(this, handler), "OrderType", orderType, "City", cityName,
				"CityID", cityId, "Page", page, "Latitude", String.valueOf(BaseApplication.latitude),
				"Longitude", String.valueOf(BaseApplication.longitude));
	}

	@Override
	public void searchStore(String countryId, String provinceId, String cityId, String keyword, Handler handler) {
		post("SkateStoreController/searchStore", new RetTextCallback(this, handler), "CountryID", countryId,
				"ProvinceID", provinceId, "CityID", cityId, "Keyword", keyword,
				"Latitude", String.valueOf(BaseApplication.latitude), "Longitude", String.valueOf(BaseApplication.longitude));
	}

	@Override
	public void getStoreDetail(String storeId, Handler handler) {
		post("SkateStoreController/getStoreDetail", new ApiStatusCallback(this, handler), "ID", storeId,
				"Latitude", String.valueOf(BaseApplication.latitude), "Longitude", String.valueOf(BaseApplication.longitude));
	}

	@Override
	public void collectStore(String storeId, Handler handler) {
		post("SkateStoreController/collectStore", new ApiBodyCallback(this, handler), "StoreID", storeId);
	}

	@Override
	public void cancelCollectStore(String collectionId, Handler handler) {
		post("SkateStoreController/cancelCollectStore", new ApiEnvelopeCallback(this, handler), "ID", collectionId);
	}

	@Override
	public void getStoreCollections(Handler handler) {
		post("SkateStoreController/getStoreCollections", new ApiVerdictCallback(this, handler),
				"Latitude", String.valueOf(BaseApplication.latitude), "Longitude", String.valueOf(BaseApplication.longitude));
	}

	// ---- messages ----

	public void getMessageList(Handler handler) {
		post("SkateMessageController/getMessageList", new RetFailCallback(this, handler));
	}

	public void readMessage(String messageId, Handler handler) {
		// Reuses the callback type that getPersonInfo uses.
		post("SkateMessageController/readMessage", new JsonDescCallback(this, handler), "ID", messageId);
	}

	// ---- versions ----

	@Override
	public void getFirmwareVersion(Handler handler) {
		// This sends no fields and shares its callback type with getVerifyCode and
		// getSoftLastVersion.
		post("SkateDeviceController/getFirmwareVersion", new ApiAckCallback(this, handler));
	}

	public void getSoftLastVersion(Handler handler) {
		// This is the same kind of call as the firmware check, sent to the app controller's
		// endpoint.
		post("SkateAppController/getLastVersion", new ApiAckCallback(this, handler));
	}
}
