/*
 * Static launch helpers for the app's screens. Each method builds an explicit Intent from the
 * calling Activity to one target screen, puts the arguments in as extras under fixed string keys,
 * and starts it. Those keys are the contract with the target screens, so renaming one here means
 * changing the reader there too. openCitySelect, openFastNews and openMatchSign start the screen
 * for a result, which comes back to the caller's onActivityResult with the request code used. Only
 * openPostVideo finishes the caller, and only openTalk and openConfirmComment set launch flags.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalriro.skater.activity.AboutUsActivity;
import com.zalriro.skater.activity.BusinessDetailActivity;
import com.zalriro.skater.activity.BusinessImageShowActivity;
import com.zalriro.skater.activity.BusinessMapActivity;
import com.zalriro.skater.activity.BusinessSearchActivity;
import com.zalriro.skater.activity.CareListActivity;
import com.zalriro.skater.activity.CareMeListActivity;
import com.zalriro.skater.activity.CitySelectActivity;
import com.zalriro.skater.activity.CommonModelActivity;
import com.zalriro.skater.activity.ConfirmCommentActivity;
import com.zalriro.skater.activity.FastNewsActivity;
import com.zalriro.skater.activity.HistoryActivity;
import com.zalriro.skater.activity.LoginActivity;
import com.zalriro.skater.activity.MainActivity;
import com.zalriro.skater.activity.MatchSignActivity;
import com.zalriro.skater.activity.MatchTeamListActivity;
import com.zalriro.skater.activity.MatchesDetailActivity;
import com.zalriro.skater.activity.MyCollectionActivity;
import com.zalriro.skater.activity.MyMatchesActivity;
import com.zalriro.skater.activity.NotificationActivity;
import com.zalriro.skater.activity.PersonMainActivity;
import com.zalriro.skater.activity.PostVideoActivity;
import com.zalriro.skater.activity.RankListActivity;
import com.zalriro.skater.activity.RecordVideoActivity;
import com.zalriro.skater.activity.SettingMainActivity;
import com.zalriro.skater.activity.ShowDetailActivity;
import com.zalriro.skater.activity.SportActivity;
import com.zalriro.skater.activity.TalkActivity;
import com.zalriro.skater.activity.UserInfoActivity;
import com.zalriro.skater.activity.VideoPlayActivity;
import com.zalriro.skater.activity.WebActivity;

import java.util.ArrayList;

public class ActivityNavigator {
	public static void openLogin(Activity at) {
		Intent i = new Intent(at, LoginActivity.class);
		at.startActivity(i);
	}
	
	public static void openMainWithConfirm(Activity at,String id){
		Intent i=new Intent(at, MainActivity.class);
		// putExtra writes into the Intent's own extras, so the receiver reads "confirm" with
		// getStringExtra, the same as values added through a Bundle.
		i.putExtra("confirm", id);
		at.startActivity(i);
	}

	public static void openWeb(Activity at, String url, String title) {
		Intent i = new Intent(at, WebActivity.class);
		Bundle b = new Bundle();
		// Both values go into one Bundle that putExtras merges into the Intent, and a null url or
		// title is passed through unchanged.
		b.putString("url", url);
		b.putString("title", title);
		i.putExtras(b);
		at.startActivity(i);
	}
	
	// 带赛事的web
	public static void openWebWithMatch(Activity at, String url, String matchid, String title,String iscollect,String phone,String collectid,String isjoin) {
		// This opens the same screen as openWeb and adds the match fields. The iscollect and
		// isjoin flags travel as Strings, not booleans, so the reader gets text back.
		Intent i = new Intent(at, WebActivity.class);
		Bundle b = new Bundle();
		b.putString("url", url);
		b.putString("title", title);
		b.putString("matchid", matchid);
		b.putString("iscollect", iscollect);
		b.putString("phone", phone);
		b.putString("collectid", collectid);
		b.putString("isjoin", isjoin);
		i.putExtras(b);
		at.startActivity(i);
	}

	public static void openConfirmComment(Activity at) {
		Intent i = new Intent(at, ConfirmCommentActivity.class);
		// setFlags replaces any flags already on the Intent rather than adding to them.
		// FLAG_ACTIVITY_NEW_TASK lets the system place the screen in the task that matches its
		// affinity.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		at.startActivity(i);
	}
	
	public static void openUserInfo(Activity at) {
		Intent i = new Intent(at, UserInfoActivity.class);
		at.startActivity(i);
	}
	
	public static void openSettings(Activity at) {
		Intent i = new Intent(at, SettingMainActivity.class);
		at.startActivity(i);
	}

	public static void openPersonMain(Activity at,String id) {
		Intent i = new Intent(at, PersonMainActivity.class);
		i.putExtra("id", id);
		at.startActivity(i);
	}
	
	public static void openRankList(Activity at) {
		Intent i = new Intent(at, RankListActivity.class);
		at.startActivity(i);
	}
	
	public static void openCareList(Activity at) {
		Intent i = new Intent(at, CareListActivity.class);
		at.startActivity(i);
	}
	
	public static void openCareMeList(Activity at) {
		Intent i = new Intent(at, CareMeListActivity.class);
		at.startActivity(i);
	}
	
	public static void openHistory(Activity at) {
		Intent i = new Intent(at, HistoryActivity.class);
		at.startActivity(i);
	}
	
	public static void openMyMatches(Activity at) {
		Intent i = new Intent(at, MyMatchesActivity.class);
		at.startActivity(i);
	}
	
	public static void openRecordVideo(Activity at) {
		Intent i = new Intent(at, RecordVideoActivity.class);
		at.startActivity(i);
	}
	
	public static void openPostVideo(Activity at,String path) {
		Intent i = new Intent(at, PostVideoActivity.class);
		i.putExtra("path", path);
		at.startActivity(i);
		// Finishing the caller right after the start removes it from the back stack, so backing
		// out of the post screen does not return to the caller.
		at.finish();
	}
	
	public static void openVideoPlay(Activity at,String path) {
		Intent i = new Intent(at, VideoPlayActivity.class);
		i.putExtra("path", path);
		at.startActivity(i);
	}
	
	public static void openBusinessSearch(Activity at,String countryId,String provinceId,String cityId) {
		Intent i = new Intent(at, BusinessSearchActivity.class);
		Bundle b = new Bundle();
		// The three ids go under the lower-case keys countryid, provinceid and cityid, not under
		// the camel-case parameter names.
		b.putString("countryid", countryId);
		b.putString("provinceid", provinceId);
		b.putString("cityid", cityId);
		i.putExtras(b);
		at.startActivity(i);
	}
	
	public static void openBusinessDetail(Activity at,String id) {
		Intent i = new Intent(at, BusinessDetailActivity.class);
		Bundle b = new Bundle();
		b.putString("id", id);
		i.putExtras(b);
		at.startActivity(i);
	}
	
	public static void openBusinessImages(Activity at,ArrayList<String> list,int firstposition) {
		Intent i = new Intent(at, BusinessImageShowActivity.class);
		Bundle b = new Bundle();
		// The list is stored as a String ArrayList under "images", so the receiver reads it with
		// getStringArrayList. firstposition is passed unchecked under "firstPosition", so any
		// range check belongs to the receiver.
		b.putStringArrayList("images", list);
		b.putInt("firstPosition", firstposition);
		i.putExtras(b);
		at.startActivity(i);
	}
	
	public static void openBusinessMap(Activity at,String list) {
		Intent i = new Intent(at, BusinessMapActivity.class);
		Bundle b = new Bundle();
		// The business list goes as a single String, not as a list, so the map screen has to parse
		// it itself.
		b.putString("businesslist", list);
		i.putExtras(b);
		at.startActivity(i);
	}
	
	public static void openMyCollection(Activity at) {
		Intent i = new Intent(at, MyCollectionActivity.class);
		at.startActivity(i);
	}
	
	public static void openTalk(Activity at,String talktype,String talkid,String username,String groupname) {
		Intent i = new Intent(at, TalkActivity.class);
		Bundle b = new Bundle();
		b.putString("talktype", talktype);
		b.putString("talkid", talkid);
		b.putString("username", username);
		b.putString("groupname", groupname);
		i.putExtras(b);
		// With FLAG_ACTIVITY_CLEAR_TOP, if a TalkActivity is already in the task, the activities
		// above it are closed. Without SINGLE_TOP, the existing instance is then recreated with
		// these new extras.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		at.startActivity(i);
	}
	
	public static void openNotifications(Activity at) {
		Intent i = new Intent(at, NotificationActivity.class);
		at.startActivity(i);
	}

	public static void openSport(Activity at) {
		Intent i = new Intent(at, SportActivity.class);
		at.startActivity(i);		
	}

	public static void openCitySelect(Activity at, String city) {
		Intent i = new Intent(at, CitySelectActivity.class);
		Bundle b = new Bundle();
		b.putString("curCity", city);
		i.putExtras(b);
		// The result returns to at.onActivityResult with request code 1001, the same code
		// openFastNews uses. The current city is sent under "curCity".
		at.startActivityForResult(i, 1001);
	}
	
	public static void openFastNews(Activity at, String id) {
		Intent i = new Intent(at, FastNewsActivity.class);
		Bundle b = new Bundle();
		// The match id goes under "matchid", and the result comes back with request code 1001.
		b.putString("matchid", id);
		i.putExtras(b);
		at.startActivityForResult(i, 1001);
	}
	
	// matchid 赛事id，matchTitle 赛事标题, matchImg 赛事封面
	public static void openMatchDetail(Activity at,String matchid,String matchTitle,String matchImg,String phoneno,String collectid){
		Intent i = new Intent(at, MatchesDetailActivity.class);
		Bundle b = new Bundle();
		// phoneno and collectid are added to the three fields described above, and all five are
		// Strings under keys that match the parameter names.
		b.putString("matchid", matchid);
		b.putString("matchTitle", matchTitle);
		b.putString("matchImg", matchImg);
		b.putString("phoneno", phoneno);
		b.putString("collectid", collectid);
		i.putExtras(b);
		at.startActivity(i);
	}
	
	public static void openMatchSign(Activity at,String id,int requestCode){
		Intent i = new Intent(at, MatchSignActivity.class);
		Bundle b = new Bundle();
		// The caller chooses requestCode so it can tell this result apart from others in
		// onActivityResult.
		b.putString("matchid", id);
		i.putExtras(b);
		at.startActivityForResult(i, requestCode);
	}
	
	public static void openShowDetail(Activity at, String videoId) {
		Intent i = new Intent(at, ShowDetailActivity.class);
		Bundle b = new Bundle();
		b.putString("videoid", videoId);
		i.putExtras(b);
		at.startActivity(i);
	}
	
	public static void openMatchTeamList(Activity at,String id){
		Intent i = new Intent(at, MatchTeamListActivity.class);
		Bundle b = new Bundle();
		// Unlike the match screens, this one reads its id under the plain key "id".
		b.putString("id", id);
		i.putExtras(b);
		at.startActivity(i);
	}
	
	public static void openAboutUs(Activity at){
		Intent i = new Intent(at, AboutUsActivity.class);
		at.startActivity(i);
	}
	
	public static void openCommonModel(Activity at,String from){
		Intent i = new Intent(at, CommonModelActivity.class);
		Bundle b = new Bundle();
		// from is forwarded unchanged under the key "from".
		b.putString("from", from);
		i.putExtras(b);
		at.startActivity(i);
	}
}
