/*
 * Walks the match flows through the real activities: from the main screen's list to a race
 * WebActivity, collecting and uncollecting there, and signing up a team. It then checks the
 * resulting match's detail, news, team list and group chat. racePage builds the shared starting
 * point, and each test logs in first so that server calls are made as that account. Most steps
 * read the next started intent and build that activity from it by hand, because Robolectric
 * records launches without running them.
 */
package com.zalriro.skater;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.tencent.TIMManager;
import com.zalriro.skater.activity.MainActivity;
import com.zalriro.skater.activity.MatchSignActivity;
import com.zalriro.skater.activity.MatchTeamListActivity;
import com.zalriro.skater.activity.MatchesDetailActivity;
import com.zalriro.skater.activity.MyCollectionActivity;
import com.zalriro.skater.activity.MyMatchesActivity;
import com.zalriro.skater.activity.TalkActivity;
import com.zalriro.skater.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J20 the match list, J21 the race page, J22 match detail and news, J23 teams, J24 sign-up, J25 my matches, J26 collections, J27 match chat. */
public class MatchTest extends AppTestBase {

	/** The first match from the main screen's list, on its race page once the page has loaded. */
	private static WebActivity racePage() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Row 1 of the main screen's list is clicked, and the launched intent must carry matchid
		// "1".
		click(main.findViewById(R.id.lv_care_me), 1);
		Intent race = nextActivity();
		assertEquals(WebActivity.class.getName(), race.getComponent().getClassName());
		assertEquals("1", race.getExtras().getString("matchid"));
		// The race intent is built into a real WebActivity so its buttons can be clicked.
		WebActivity page = Robolectric.buildActivity(WebActivity.class, race).setup().get();
		WebView web = page.findViewById(R.id.activity_web_webbiew);
		// Robolectric's WebView loads nothing, so onPageStarted is fired by hand with the last
		// loaded URL. The page then reacts as if loading had begun; the next test expects the
		// ll_match_manger bar to be visible afterwards.
		shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
		return page;
	}

	@Test
	public void matchOpensItsRacePageWhereItIsCollectedAndUncollected() throws Exception {
		logIn("13900000041");
		WebActivity page = racePage();
		assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.ll_match_manger).getVisibility());
		page.findViewById(R.id.ll_collect_web).performClick();
		// The collect label turns into already_collect only once the server has answered, hence
		// the wait.
		await(() -> page.getString(R.string.already_collect).equals(text(page, R.id.tv_collect_web)));

		MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
		AdapterView<?> list = collections.findViewById(R.id.lv_care_me);
		// The collected match must be the only row in the collections list.
		await(() -> list.getCount() == 1);

		page.findViewById(R.id.ll_collect_web).performClick();
		// A second click uncollects the match, and the label goes back to collect_match.
		await(() -> page.getString(R.string.collect_match).equals(text(page, R.id.tv_collect_web)));
	}

	@Test
	public void teamIsSignedUpThenItsMatchShowsNewsTeamsAndGroupChat() throws Exception {
		logIn("13900000042");
		racePage().findViewById(R.id.ll_join_web).performClick();
		Intent sign = nextActivity();
		MatchSignActivity activity = Robolectric.buildActivity(MatchSignActivity.class, sign).setup().get();
		// Pressing next step with every field empty shows the team-info prompt and keeps the
		// screen on the first step.
		activity.findViewById(R.id.tv_next_step).performClick();
		assertEquals(activity.getString(R.string.pls_input_team_info), ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.edt_team_name)).setText("追风队");
		((EditText) activity.findViewById(R.id.edt_leader_name)).setText("王五");
		((EditText) activity.findViewById(R.id.edt_team_phone)).setText("13900000042");
		// The first child of ll_member_info is the first member row. Its name field reuses the
		// edt_team_phone id, so the lookup goes through the row to miss the leader's phone field.
		android.view.View member = ((android.view.ViewGroup) activity.findViewById(R.id.ll_member_info)).getChildAt(0);
		((EditText) member.findViewById(R.id.edt_team_phone)).setText("赵六");
		member.findViewById(R.id.tv_member_sex).performClick();
		popup().getContentView().findViewById(R.id.iv_female).performClick();
		member.findViewById(R.id.tv_member_birth).performClick();
		// The birth dialog is confirmed with its default date.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		activity.findViewById(R.id.tv_next_step).performClick();
		// The idle runs the switch to the next step before ck_left there is clicked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		activity.findViewById(R.id.ck_left).performClick();
		activity.findViewById(R.id.tv_finish_step).performClick();
		Intent mine = nextActivity();
		assertEquals(MyMatchesActivity.class.getName(), mine.getComponent().getClassName());
		// Finishing sign-up both opens MyMatchesActivity and sets RESULT_OK for the caller.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

		MyMatchesActivity matches = Robolectric.buildActivity(MyMatchesActivity.class, mine).setup().get();
		click(matches.findViewById(R.id.lv_care_me), 0);
		Intent detail = nextActivity();
		assertEquals(MatchesDetailActivity.class.getName(), detail.getComponent().getClassName());
		MatchesDetailActivity detailActivity = Robolectric.buildActivity(MatchesDetailActivity.class, detail).setup().get();
		onTop(detailActivity);
		// Row 0 of the detail list is a news item, and it opens a WebActivity.
		click(detailActivity.findViewById(R.id.lv_care_me), 0);
		assertEquals(WebActivity.class.getName(), nextActivity().getComponent().getClassName());
		detailActivity.findViewById(R.id.tv_team).performClick();
		MatchTeamListActivity teams = Robolectric.buildActivity(MatchTeamListActivity.class, nextActivity()).setup().get();
		// The team list fills after its request returns, so the test waits for any row.
		await(() -> ((AdapterView<?>) teams.findViewById(R.id.lv_care_me)).getCount() > 0);

		// The match's chat group is made and bound on the first look; a second look finds it.
		await(() -> TIMManager.getInstance().getLoginUser() != null);
		// The chat button is pressed only once the IM user is logged in.
		detailActivity.findViewById(R.id.tv_talk).performClick();
		Intent talk = nextActivity();
		assertEquals(TalkActivity.class.getName(), talk.getComponent().getClassName());
		String group = talk.getExtras().getString("talkid");
		detailActivity.findViewById(R.id.tv_talk).performClick();
		// The second press gets the same talkid, so the group made on the first look is reused and
		// no new one is made.
		assertEquals(group, nextActivity().getExtras().getString("talkid"));
		TalkActivity chat = Robolectric.buildActivity(TalkActivity.class, talk).setup().get();
		onTop(chat);
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("大家好");
		chat.findViewById(R.id.btn_send).performClick();
		AdapterView<?> messages = chat.findViewById(R.id.lv_chat_data);
		// The sent message appears in the chat list once the send completes.
		await(() -> messages.getCount() > 0);
	}
}
