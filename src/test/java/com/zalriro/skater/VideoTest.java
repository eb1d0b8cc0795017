/*
 * Robolectric tests for the video wall, the detail screen, recording and posting, and a person's
 * page. recordAndPost drives the whole flow from the news tab through recording and posting, then
 * reloads the wall. open polls the wall until a tile with the given description appears, clicks
 * it, and returns the resulting intent. One test switches logIn to a second account and back so
 * that another user's comment exists, and several tests check results against the server through
 * ZalriroApi calls.
 */
package com.zalriro.skater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalriro.skater.activity.MainActivity;
import com.zalriro.skater.activity.PersonMainActivity;
import com.zalriro.skater.activity.PostVideoActivity;
import com.zalriro.skater.activity.RecordVideoActivity;
import com.zalriro.skater.activity.ShowDetailActivity;
import com.zalriro.skater.activity.TalkActivity;
import com.zalriro.skater.activity.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import cn.sharesdk.onekeyshare.OnekeyShare;
import unnamed.ZalriroApi;

/** J28 the video wall, J29 watching and commenting, J30 recording, J31 posting, J32 a person's page. */
public class VideoTest extends AppTestBase {

	/** Records a few seconds on the record screen and posts it with the given description; returns the wall. */
	private static MainActivity recordAndPost(String description) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The news tab must be selected before img_right, which opens the record screen.
		main.findViewById(R.id.activity_main_rb_news).performClick();
		main.findViewById(R.id.img_right).performClick();
		RecordVideoActivity recorder = Robolectric.buildActivity(RecordVideoActivity.class, nextActivity()).setup().get();
		View start = recorder.findViewById(R.id.activity_video_ib_start);
		// The record button is held down at y = 500.
		start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
		// Real time and looper time advance together for 2.5 s, as SportTest's live does, so the
		// recorder's timers and clock both see the hold.
		for (long end = System.currentTimeMillis() + 2500; System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500, 0));
		recorder.findViewById(R.id.tv_next_step).performClick();
		Intent post = nextActivity();
		assertEquals(PostVideoActivity.class.getName(), post.getComponent().getClassName());

		// The camera wrote the video; the media framework decodes its first frame, as the sensor holds it (landscape).
		File video = new File(post.getStringExtra("path"));
		// The parent folder is created first; without it, Files.write fails with
		// NoSuchFileException.
		video.getParentFile().mkdirs();
		// The placeholder video is 4096 zero bytes.
		Files.write(video.toPath(), new byte[4096]);
		// A 320×240 bitmap, wider than tall, is registered for time 1000 of that path.
		ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));

		PostVideoActivity poster = Robolectric.buildActivity(PostVideoActivity.class, post).setup().get();
		// Touching the preview plays the recording.
		poster.findViewById(R.id.video_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent play = nextActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
		// Starts queued so far are dropped, so the intent returned later by open comes from the
		// wall and not from the post screen.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		poster.findViewById(R.id.activity_post_video_tv_smooth).performClick();
		((EditText) poster.findViewById(R.id.activity_post_video_et_title)).setText(description);
		// Saving must close the post screen with the send-success toast.
		poster.findViewById(R.id.tv_save).performClick();
		await(poster::isFinishing);
		assertEquals(poster.getString(R.string.video_send_success), ShadowToast.getTextOfLatestToast());
		// Picking a category again loads the wall anew.
		main.findViewById(R.id.rb_hot_show).performClick();
		main.findViewById(R.id.rb_all_show).performClick();
		return main;
	}

	/** Opens the wall's video with the given description, once the wall shows it. */
	private static Intent open(MainActivity main, String description) throws InterruptedException {
		AdapterView<?> wall = main.findViewById(R.id.fragment_66show_gridview);
		// A one-element array lets the lambda keep the found position. It stays -1 until a tile
		// matches, and if several match, the last one scanned wins.
		int[] row = {-1};
		await(() -> {
			for (int i = 0; i < wall.getCount(); i++) {
				// Every poll builds each tile's view fresh from the adapter and compares its
				// description text.
				TextView shown = wall.getAdapter().getView(i, null, wall).findViewById(R.id.tv_show_describe);
				row[0] = description.equals(shown.getText().toString()) ? i : row[0];
			}
			return row[0] >= 0;
		});
		wall.performItemClick(wall.getAdapter().getView(row[0], null, wall), row[0], 0);
		return nextActivity();
	}

	@Test
	public void recordedVideoIsPostedAndShownOnTheWall() throws Exception {
		logIn("13900000051");
		// Opening the posted tile must lead to ShowDetailActivity.
		assertEquals(ShowDetailActivity.class.getName(), open(recordAndPost("公园平花练习"), "公园平花练习").getComponent().getClassName());
	}

	@Test
	public void videoIsLikedCommentedRepliedSharedAndDeleted() throws Exception {
		logIn("13900000052");
		// The intent from the wall carries the videoid that the second account comments on.
		Intent video = open(recordAndPost("刹停教学"), "刹停教学");
		// Another skater comments on it.
		logIn("13900000053");
		// The comment is posted through the API with an empty third argument. The owner then logs
		// back in before the detail screen is built.
		call(r -> new ZalriroApi().addResponse("好帅", video.getStringExtra("videoid"), "", r));
		logIn("13900000052");
		ShowDetailActivity detail = Robolectric.buildActivity(ShowDetailActivity.class, video).setup().get();
		await(() -> "刹停教学".equals(text(detail, R.id.tv_video_des)));

		detail.findViewById(R.id.ll_good_video).performClick();
		// The like count is read from the checkbox's text and must become 1.
		await(() -> "1".equals(((CheckBox) detail.findViewById(R.id.ck_good_video)).getText().toString()));

		// Send with an empty box must be refused with the empty-comment toast.
		detail.findViewById(R.id.activity_video_detail_btn_send).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		// A reply to the other skater's comment is listed with what it quotes.
		AdapterView<?> comments = detail.findViewById(R.id.lv_video_detail_commands);
		// Clicking the other skater's comment makes the next send a reply to it.
		click(comments, 0);
		EditText comment = detail.findViewById(R.id.activity_video_detail_et_comment);
		// append, not setText, keeps whatever the screen has already put in the box.
		comment.append("谢谢");
		detail.findViewById(R.id.activity_video_detail_btn_send).performClick();
		await(() -> comments.getCount() == 2);
		java.util.List<String> quotes = new java.util.ArrayList<>();
		// Both rows are read because the test does not rely on their order; one of them must carry
		// the quoted comment.
		for (int i = 0; i < 2; i++) {
			quotes.add(((TextView) comments.getAdapter().getView(i, null, comments).findViewById(R.id.item_response_tv_other)).getText().toString());
		}
		assertTrue(quotes.contains("@轮友0053：好帅"));

		int shared = OnekeyShare.SHARED.size();
		detail.findViewById(R.id.ll_share_video).performClick();
		popup().getContentView().findViewById(R.id.activity_map_bottom_rb_weixin).performClick();
		// This check has no await, so the share popup must record the entry before the click
		// returns.
		assertEquals(shared + 1, OnekeyShare.SHARED.size());

		detail.findViewById(R.id.imgv_delete).performClick();
		// Delete asks for confirmation, and confirming closes the detail screen.
		clickInDialog(detail.getString(R.string.confirm));
		await(detail::isFinishing);
	}

	@Test
	public void myVideoIsDeletedFromMyPageByALongPress() throws Exception {
		String me = logIn("13900000054").errDesc.UserID;
		// An empty temporary file serves as the cover image for the API upload.
		File cover = File.createTempFile("cover", ".jpg");
		call(r -> new ZalriroApi().postVideo(cover, "http://video.example/1.mp4", "1", "倒滑入门", "v54", r));
		PersonMainActivity person = Robolectric.buildActivity(PersonMainActivity.class, new Intent().putExtra("id", me)).setup().get();
		AdapterView<?> videos = person.findViewById(R.id.fragment_66show_gridview);
		// The page must list exactly the one video posted above.
		await(() -> videos.getCount() == 1);
		// The long-click listener is called directly on the first child, at position 0.
		videos.getOnItemLongClickListener().onItemLongClick(videos, videos.getChildAt(0), 0, 0);
		clickInDialog(person.getString(R.string.confirm));
		await(() -> videos.getCount() == 0);
		// Besides the empty grid, the server's own list of this user's videos must no longer
		// contain the title.
		assertFalse(call(r -> new ZalriroApi().getUserVideos(me, "1", r)).contains("倒滑入门"));
	}

	/** The people I follow, as the server lists them. */
	private static String friends() {
		// An interruption is rethrown as an AssertionError, so the helper declares no checked
		// exception.
		try {
			Replies replies = new Replies();
			new ZalriroApi().getMyFriends(replies);
			return replies.await().obj.toString();
		} catch (InterruptedException e) {
			// The cause is kept inside the AssertionError.
			throw new AssertionError(e);
		}
	}

	@Test
	public void personPageFollowsUnfollowsAndOpensAChat() throws Exception {
		logIn("13900000053");
		PersonMainActivity person = Robolectric.buildActivity(PersonMainActivity.class,
				new Intent().putExtra("id", "9001")).setup().get();
		// With no profile to show, chat does nothing.
		PersonMainActivity nobody = Robolectric.buildActivity(PersonMainActivity.class, new Intent().putExtra("id", "0")).setup().get();
		// The profile request for id 0 is made through the API before chat is pressed on that
		// page.
		call(r -> new ZalriroApi().getPersonInfo("0", r));
		nobody.findViewById(R.id.img_chat_person).performClick();
		await(() -> "小林".equals(text(person, R.id.fragment_person_1_tv_name)));
		CheckBox follow = person.findViewById(R.id.ck_care_personal);
		// The same checkbox both follows and unfollows. Each step is checked by its toast and then
		// by whether the server's friend list contains 9001.
		follow.performClick();
		await(() -> "关注好友成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(friends().contains("9001"));
		follow.performClick();
		await(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(friends().contains("9001"));

		person.findViewById(R.id.img_chat_person).performClick();
		Intent talk = nextActivity();
		assertEquals(TalkActivity.class.getName(), talk.getComponent().getClassName());
		// The chat is opened with the person's id prefixed by sk as its talkid.
		assertEquals("sk9001", talk.getExtras().getString("talkid"));
	}
}
