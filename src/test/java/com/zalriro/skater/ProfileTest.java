/*
 * Covers editing the profile, turning the birthday wheels, uploading a cropped avatar, sending
 * device commands from settings and submitting feedback. Each is checked on the screen and, where
 * it changes data, again against the server. profile reads the current account back through
 * getUserInfo. openProfile waits until the profile screen shows the server's name, so edits start
 * from loaded data. The device returned by linkDevice records each command number it receives, in
 * order.
 */
package com.zalriro.skater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zalriro.skater.activity.AboutUsActivity;
import com.zalriro.skater.activity.CropImageActivity;
import com.zalriro.skater.activity.HelpFeedbackActivity;
import com.zalriro.skater.activity.SettingMainActivity;
import com.zalriro.skater.activity.UserInfoActivity;
import com.zalriro.skater.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.jeesoft.widget.pickerview.LoopView;
import cn.sharesdk.onekeyshare.OnekeyShare;
import device.SkateDevice;
import unnamed.ZalriroApi;

/** J9 edit my profile, J10 change my avatar, J11 settings, J12 feedback. */
public class ProfileTest extends AppTestBase {

	private static UserInfoBean profile() throws InterruptedException {
		// Replies takes the callback. Its await blocks until the reply comes, and the reply's obj
		// is the JSON parsed into the bean.
		Replies replies = new Replies();
		new ZalriroApi().getUserInfo(replies);
		return new Gson().fromJson(replies.await().obj.toString(), UserInfoBean.class);
	}

	private static UserInfoActivity openProfile(UserInfoBean user) throws InterruptedException {
		UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		EditText name = activity.findViewById(R.id.activity_personal_setting_tv_name);
		// Waiting for the server's name means later edits are not made on a screen that is still
		// loading.
		await(() -> user.errDesc.UserName.equals(name.getText().toString()));
		return activity;
	}

	@Test
	public void editedProfileIsSavedAndComesBackFromTheServer() throws Exception {
		UserInfoActivity activity = openProfile(logIn("13900000021"));
		activity.findViewById(R.id.blv_sex_user).performClick();
		// Picking female is stored as Sex "0", as the check against the server shows below.
		popup().getContentView().findViewById(R.id.iv_female).performClick();
		activity.findViewById(R.id.blv_height_user).performClick();
		((LoopView) ShadowDialog.getLatestDialog().findViewById(R.id.picklerview)).setCurrentItem(176);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		((EditText) activity.findViewById(R.id.activity_personal_setting_tv_name)).setText("小滑");
		activity.findViewById(R.id.tv_save).performClick();
		// The activity finishes only after a successful save, and then the success toast is shown.
		await(activity::isFinishing);
		assertEquals(activity.getString(R.string.edit_info_success), ShadowToast.getTextOfLatestToast());

		UserInfoBean saved = profile();
		assertEquals("小滑", saved.errDesc.UserName);
		assertEquals("0", saved.errDesc.Sex);
		assertEquals("176", saved.errDesc.Height);
	}

	@Test
	public void birthdayPickerTakesTheTurnedWheels() throws Exception {
		UserInfoActivity activity = openProfile(logIn("13900000026"));
		// Setting the line's text directly gives the picker its starting date of 31 January 1990.
		UserInfoActivity.getBirthLine(activity).setRightText("1990-01-31");
		activity.findViewById(R.id.blv_birth_user).performClick();
		// February has no 31st, so the day goes to the 1st.
		((LoopView) ShadowDialog.getLatestDialog().findViewById(R.id.pv_month)).setCurrentItem(1);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		assertEquals("1990-02-01", UserInfoActivity.getBirthLine(activity).getRightContent());
		// Another year keeps the month.
		activity.findViewById(R.id.blv_birth_user).performClick();
		((LoopView) ShadowDialog.getLatestDialog().findViewById(R.id.pv_year)).setCurrentItem(51);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		assertEquals("1991-02-01", UserInfoActivity.getBirthLine(activity).getRightContent());
	}

	@Test
	public void emptyNameIsRefusedAndTheScreenStays() throws Exception {
		UserInfoActivity activity = openProfile(logIn("13900000022"));
		((EditText) activity.findViewById(R.id.activity_personal_setting_tv_name)).setText("");
		activity.findViewById(R.id.tv_save).performClick();
		// An empty name makes the save fail: the failure is logged under this tag, the screen
		// stays open, and the server keeps the name it gave the account.
		await(() -> ShadowLog.getLogsForTag("PersonalSettingActivity").stream().anyMatch(log -> "提交个人资料失败".equals(log.msg)));
		assertFalse(activity.isFinishing());
		assertEquals("轮友0022", profile().errDesc.UserName);
	}

	@Test
	public void photoIsCroppedUploadedAndBecomesMyAvatar() throws Exception {
		// With mounted external storage, the camera option gets a file path to write the photo to.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UserInfoActivity activity = openProfile(logIn("13900000023"));
		activity.findViewById(R.id.activity_personal_setting_iv_head).performClick();
		popup().getContentView().findViewById(R.id.tv_camera).performClick();
		Intent camera = nextActivity();
		// The camera intent's EXTRA_OUTPUT names the file the activity will read. No camera runs
		// here, so the test writes a 200×200 JPEG there before returning RESULT_OK.
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		photo.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

		Intent crop = nextActivity();
		// The crop intent carries the photo path as imgURL.
		assertEquals(photo.getPath(), crop.getStringExtra("imgURL"));
		CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
		cropper.findViewById(R.id.activity_crop_image_tv_next_step).performClick();
		await(cropper::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
		// The crop result is fed back by hand, and saving then uploads the cropped image as the
		// avatar.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
		activity.findViewById(R.id.tv_save).performClick();
		await(activity::isFinishing);

		String icon = profile().errDesc.Icon;
		// The saved icon is served under the server's files/ path and can be read back.
		assertTrue(icon.startsWith(server.baseUrl() + "files/"));
		assertTrue(new java.net.URL(icon).openStream().read() >= 0);
	}

	@Test
	public void settingsSendDeviceCommandsShowAboutAndShareTheApp() throws Exception {
		logIn("13900000024");
		SettingMainActivity activity = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
		// With no device linked, the clear-cache confirm only shows device_unlink and closes the
		// popup.
		activity.findViewById(R.id.blv_clear_disc).performClick();
		popup().getContentView().findViewById(R.id.bt_sure).performClick();
		assertEquals(activity.getString(R.string.device_unlink), ShadowToast.getTextOfLatestToast());
		assertFalse(popup().isShowing());

		// With a linked device, clearing the cache and the factory reset are its commands 4 and 5.
		SkateDevice device = linkDevice("C4:BE:84:00:00:24", "Skate-24");
		activity.findViewById(R.id.blv_clear_disc).performClick();
		popup().getContentView().findViewById(R.id.bt_sure).performClick();
		// Each confirm sends one command, so the count is awaited after each step before the order
		// is compared.
		await(() -> device.commands.size() == 1);
		activity.findViewById(R.id.blv_reset).performClick();
		popup().getContentView().findViewById(R.id.bt_sure).performClick();
		await(() -> device.commands.size() == 2);
		assertEquals(java.util.Arrays.asList(4, 5), device.commands);

		activity.findViewById(R.id.blv_about_this).performClick();
		assertEquals(AboutUsActivity.class.getName(), nextActivity().getComponent().getClassName());

		int shared = OnekeyShare.SHARED.size();
		activity.findViewById(R.id.blv_share).performClick();
		// The share popup's weixin button records one share, and that share carries text.
		popup().getContentView().findViewById(R.id.activity_map_bottom_rb_weixin).performClick();
		assertEquals(shared + 1, OnekeyShare.SHARED.size());
		assertNotNull(OnekeyShare.SHARED.get(shared).get("text"));
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
		logIn("13900000025");
		HelpFeedbackActivity activity = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
		activity.findViewById(R.id.tv_save).performClick();
		// Sending empty feedback shows the failure toast, and the screen stays open.
		await(() -> activity.getString(R.string.suggest_send_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());

		((EditText) activity.findViewById(R.id.activity_help_feed_back_et_comment)).setText("希望增加夜间模式");
		activity.findViewById(R.id.tv_save).performClick();
		await(activity::isFinishing);
		assertEquals(activity.getString(R.string.suggest_send_success), ShadowToast.getTextOfLatestToast());
	}
}
