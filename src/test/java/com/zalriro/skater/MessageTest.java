/*
 * Covers nearby skaters on the map, the follow and follower lists, one-to-one chat with its length
 * limit, and the message centre, including comment notices on a posted video. Tests set up server
 * state through ZalriroApi calls wrapped in call, switching accounts with logIn between them. They
 * then open the screen under test and wait for its list to reach the expected count. Map touches,
 * the simulated location and the IM manager are driven directly, so each flow runs without a
 * device.
 */
package com.zalriro.skater;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zalriro.skater.activity.CareListActivity;
import com.zalriro.skater.activity.CareMeListActivity;
import com.zalriro.skater.activity.ConfirmCommentActivity;
import com.zalriro.skater.activity.MainActivity;
import com.zalriro.skater.activity.NotificationActivity;
import com.zalriro.skater.activity.PersonMainActivity;
import com.zalriro.skater.activity.ShowDetailActivity;
import com.zalriro.skater.activity.TalkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.SharePage;
import unnamed.ZalriroApi;

/** J38 nearby skaters, J39 follow lists, J40 chat, J41 the message centre. */
public class MessageTest extends AppTestBase {

	@Test
	public void nearbySkaterOnTheMapOpensTheirPage() throws Exception {
		logIn("13900000071");
		// This GPS fix is simulated before the main screen starts. A tap aimed 10 px above the
		// map's centre must then reach the person whose id is 9001.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.91);
		here.setLongitude(116.40);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.activity_main_rb_ranking).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Tag "2" is the ranking tab's fragment, and the map's first child is the view that gets
		// the touches.
		View map = main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.bmapView);
		View ground = ((ViewGroup) map).getChildAt(0);
		Intent[] person = new Intent[1];
		// The tap is repeated inside await because markers may not be drawn yet. Each round sends
		// one down/up pair and checks whether a person page was started.
		await(() -> {
			float x = ground.getWidth() / 2f, y = ground.getHeight() / 2f - 10;
			ground.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
			ground.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
			person[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			return person[0] != null;
		});
		assertEquals(PersonMainActivity.class.getName(), person[0].getComponent().getClassName());
		assertEquals("9001", person[0].getStringExtra("id"));
	}

	@Test
	public void followListsFilterInviteAndShowFollowers() throws Exception {
		// Each login returns its account's bean, and the second login leaves that account as the
		// current one.
		String follower = logIn("13900000072").errDesc.UserID;
		String me = logIn("13900000073").errDesc.UserID;
		// Following 9001 gives the follow list exactly one row.
		call(r -> new ZalriroApi().addFriend("9001", r));
		CareListActivity care = Robolectric.buildActivity(CareListActivity.class).setup().get();
		AdapterView<?> list = care.findViewById(R.id.lv_care_me);
		await(() -> list.getCount() == 1);
		((EditText) care.findViewById(R.id.edt_search_content)).setText("不在");
		await(() -> list.getCount() == 0);
		((EditText) care.findViewById(R.id.edt_search_content)).setText("林");
		await(() -> list.getCount() == 1);
		// OnekeyShare.SHARED grows by one entry per share, so one more entry shows the invite went
		// through the share kit, which then opens SharePage.
		int shared = OnekeyShare.SHARED.size();
		care.findViewById(R.id.ll_invite_wechat).performClick();
		assertEquals(shared + 1, OnekeyShare.SHARED.size());
		assertEquals(SharePage.class.getName(), nextActivity().getComponent().getClassName());

		// The first account now follows the second, so the second account's follower list holds
		// one row, and clicking it opens the first account's page by id.
		logIn("13900000072");
		call(r -> new ZalriroApi().addFriend(me, r));
		logIn("13900000073");
		CareMeListActivity followers = Robolectric.buildActivity(CareMeListActivity.class).setup().get();
		AdapterView<?> them = followers.findViewById(R.id.lv_care_me);
		await(() -> them.getCount() == 1);
		them.performItemClick(them.getAdapter().getView(0, null, them), 0, 0);
		assertEquals(follower, nextActivity().getStringExtra("id"));
	}

	@Test
	public void chatSendsTextRefusesOverLongTextAndTheConversationIsListedAndDeleted() throws Exception {
		logIn("13900000074");
		Robolectric.buildActivity(MainActivity.class).setup();
		await(() -> com.tencent.TIMManager.getInstance().getLoginUser() != null);
		Intent intent = new Intent().putExtra("talktype", "single").putExtra("talkid", "sk9001")
				.putExtra("username", "小林").putExtra("groupname", "小林");
		TalkActivity chat = Robolectric.buildActivity(TalkActivity.class, intent).setup().get();
		onTop(chat);
		EditText text = chat.findViewById(R.id.et_sendmessage);
		// The 342 copies of this character come to 1026 bytes in UTF-8, just past the 1024 that
		// the refusal toast quotes, and the text is not sent.
		text.setText(new String(new char[342]).replace('\0', '滑'));
		chat.findViewById(R.id.btn_send).performClick();
		assertEquals(String.format(chat.getString(R.string.talk_send_fail), 1024), ShadowToast.getTextOfLatestToast());
		text.setText("周末一起刷街？");
		chat.findViewById(R.id.btn_send).performClick();
		AdapterView<?> messages = chat.findViewById(R.id.lv_chat_data);
		// Only the short message was sent, so the chat list holds exactly one row.
		await(() -> messages.getCount() == 1);

		NotificationActivity centre = Robolectric.buildActivity(NotificationActivity.class).setup().get();
		AdapterView<?> conversations = centre.findViewById(R.id.lv_care_me);
		// The message centre lists IM conversations, and the chat just made is the only one.
		await(() -> conversations.getCount() == 1);
		// A long click on row 0 asks for confirmation, and confirming deletes that conversation.
		conversations.getOnItemLongClickListener().onItemLongClick(conversations, conversations.getAdapter().getView(0, null, conversations), 0, 0);
		clickInDialog(centre.getString(R.string.confirm));
		// The list is built again from IM's conversations; with none left it stays hidden.
		assertEquals(0, com.tencent.TIMManager.getInstance().getConversationCount());
		assertEquals(View.GONE, conversations.getVisibility());
	}

	@Test
	public void commentOnMyVideoIsNoticedAndReadOpensTheVideo() throws Exception {
		logIn("13900000075");
		// A 16-byte cover file is enough for the upload call, which only needs a file to send.
		File cover = File.createTempFile("cover", ".jpg");
		Files.write(cover.toPath(), new byte[16]);
		// The reply's errDesc string is the new video's id, which the comment below is attached
		// to.
		String video = com.google.gson.JsonParser.parseString(call(r -> new ZalriroApi().postVideo(cover,
				"http://video.example/a.mp4", "1", "我的视频", "a.mp4", r))).getAsJsonObject().get("errDesc").getAsString();
		// A different account comments, so the owner has a notice waiting when logged in again.
		logIn("13900000076");
		call(r -> new ZalriroApi().addResponse("太酷了", video, "", r));
		logIn("13900000075");

		ConfirmCommentActivity notices = Robolectric.buildActivity(ConfirmCommentActivity.class).setup().get();
		AdapterView<?> list = notices.findViewById(R.id.activity_confirm_comment);
		await(() -> list.getCount() == 1);
		// Clicking the notice opens the video's ShowDetailActivity. The await then polls the
		// server's message list until the notice reports Read as "1".
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent show = nextActivity();
		assertEquals(ShowDetailActivity.class.getName(), show.getComponent().getClassName());
		await(() -> {
			try {
				return call(r -> new ZalriroApi().getMessageList(r)).contains("\"Read\":\"1\"");
			} catch (InterruptedException e) {
				// call can throw InterruptedException, which the predicate cannot declare, so it
				// is rethrown as an assertion failure.
				throw new AssertionError(e);
			}
		});
	}
}
