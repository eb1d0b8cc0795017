/*
 * Edits the user's profile: it loads the record through NetworkApi, shows it in the edit fields
 * and BaseLineView rows, and lets dialogs change sex, height, weight, birthday and avatar. Dialog
 * choices and network replies are handled by helper classes, which reach this screen's state
 * through the static accessors at the end. Saving uploads a newly cropped avatar first when
 * avatarBitmap is set, otherwise it submits the profile at once; triggerSubmit exposes
 * submitProfile to those helpers. updateNickName and updateFaceUrl copy the name and avatarUrl to
 * TIMFriendshipManager.
 */
package com.zalriro.skater.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.UserInfoBean;
import com.zalriro.skater.widget.BaseLineView;
import com.zalriro.skater.widget.CircleImageView;
import com.google.gson.Gson;
import com.tencent.TIMFriendshipManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import unnamed.AvatarUploadHandler;
import unnamed.ChooseImageListener;
import unnamed.FaceUrlCallBack;
import unnamed.FemaleClickListener;
import unnamed.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.MaleClickListener;
import unnamed.NetworkApi;
import unnamed.ZalriroApi;
import unnamed.NickNameCallBack;
import unnamed.PhotoPickerDialog;
import unnamed.RollSelectorDialog;
import unnamed.SexPickerDialog;
import unnamed.StoragePaths;
import unnamed.SubmitInfoHandler;
import unnamed.TakePhotoListener;
import unnamed.UserInfoLoadHandler;
import unnamed.UserInfoPickListener;

/**
 * 个人资料的界面
 * 
 * 
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

	private final String logTag = "PersonalSettingActivity";
	/**
	 * height and weight hold bare numbers without units; they seed the pickers, are sent by
	 * submitProfile, and are replaced by fillUserInfo or setHeight and setWeight.
	 */
	private String height = "170";// 默认身高
	private String weight = "70";// 默认体重
	private ImageView backButton;// 返回按钮
	private TextView saveButton;// 保存按钮
	private CircleImageView headImage;// 头像
	private EditText nameEdit;// 名字输入
	private EditText signatureEdit;// 个签输入
	private BaseLineView sexLine;// 性别
	private BaseLineView heightLine;// 身高
	private BaseLineView weightLine;// 体重
	private BaseLineView birthLine;// 出生年月
	private PhotoPickerDialog photoPicker;// 图片选择器
	private SexPickerDialog sexPicker;// 男女选择器
	private Bitmap avatarBitmap;// 图片Bitmap
	/**
	 * One fixed cache file under StoragePaths.ROOT_DIR, deleted and rewritten on each avatar save.
	 */
	private static final String cacheImagePath = StoragePaths.ROOT_DIR + "MyImgcache.jpg";// 缓存的图片
	private String avatarUrl;// 图片URL
	private NetworkApi userService;// 用户
	private UserInfoBean userInfo;// 用户信息实体类
	private Gson gson;// 解析

	/**
	 * Order matters: views must be bound before listeners are set on them, and initData must
	 * create userService before loadUserInfo uses it.
	 */
	@Override
	public void initContent() {
		setContentView(R.layout.activity_user_info);
		// 绑定View
		initView();
		// 设置监听器
		initEvent();
		// 初始化数据
		initData();
		// 加载用户信息
		loadUserInfo();
	}

	/**
	 * view绑定
	 */
	private void initView() {
		backButton = (ImageView) findViewById(R.id.iv_return);
		saveButton = (TextView) findViewById(R.id.tv_save);
		headImage = (CircleImageView) findViewById(R.id.activity_personal_setting_iv_head);
		nameEdit = (EditText) findViewById(R.id.activity_personal_setting_tv_name);
		signatureEdit = (EditText) findViewById(R.id.activity_personal_setting_tv_signature);
		sexLine = (BaseLineView) findViewById(R.id.blv_sex_user);
		heightLine = (BaseLineView) findViewById(R.id.blv_height_user);
		weightLine = (BaseLineView) findViewById(R.id.blv_weight_user);
		birthLine = (BaseLineView) findViewById(R.id.blv_birth_user);
	}

	/**
	 * 初始化事件 设置监听器
	 */
	private void initEvent() {
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		headImage.setOnClickListener(this);
		sexLine.setOnClickListener(this);
		heightLine.setOnClickListener(this);
		weightLine.setOnClickListener(this);
		birthLine.setOnClickListener(this);
	}

	/**
	 * 初始化数据 实例化对象
	 */
	private void initData() {
		gson = new Gson();
		userService = new ZalriroApi();
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		// The reply goes to UserInfoLoadHandler; fillUserInfo reads userInfo, which is set only
		// through setUserInfo, so it must run after that.
		userService.getUserInfo(new UserInfoLoadHandler(this));
	}

	/**
	 * 填充用户信息
	 */
	public void fillUserInfo() {
		// All values come from userInfo.errDesc; avatarUrl is kept so that a save without a new
		// avatar resubmits the current icon.
		avatarUrl = userInfo.errDesc.Icon;
		ImageLoader.getInstance().displayImage(userInfo.errDesc.Icon, headImage);
		nameEdit.setText(userInfo.errDesc.UserName);
		signatureEdit.setText(userInfo.errDesc.Signature);
		nameEdit.clearFocus();
		signatureEdit.clearFocus();
		// A Sex of "0" shows R.string.woman; any other value, null included, shows R.string.man.
		if ("0".equals(userInfo.errDesc.Sex))
			sexLine.setRightText(getString(R.string.woman));
		else
			sexLine.setRightText(getString(R.string.man));
		heightLine.setRightText(userInfo.errDesc.Height + "cm");
		weightLine.setRightText(userInfo.errDesc.Weight + "kg");
		birthLine.setRightText(userInfo.errDesc.Birthday);
		height = userInfo.errDesc.Height;
		weight = userInfo.errDesc.Weight;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.iv_return:
			finish();
			break;
		// 保存按钮
		case R.id.tv_save:
			// A newly cropped avatar goes through saveAvatarAndUpload first; otherwise the profile
			// is submitted with the current avatarUrl.
			if (avatarBitmap != null) {
				saveAvatarAndUpload();
			} else {
				submitProfile();
			}
			break;
		// 设置头像
		case R.id.activity_personal_setting_iv_head:
			showPhotoPicker();
			break;
		// 性别选择
		case R.id.blv_sex_user:
			showSexPicker();
			break;
		// 身高选择
		case R.id.blv_height_user:
			if (height != null && !height.isEmpty()) {
				// Picker type 0 is height, 1 weight and 2 birthday; "-1" fills the second and
				// third values that height and weight do not use, and an empty stored value falls
				// back to 170 or 70.
				showNumberPicker(0, height, "-1", "-1");
			} else {
				showNumberPicker(0, "170", "-1", "-1");
			}
			break;
		// 体重选择
		case R.id.blv_weight_user:
			if (weight != null && !weight.isEmpty()) {
				showNumberPicker(1, weight, "-1", "-1");
			} else {
				showNumberPicker(1, "70", "-1", "-1");
			}

			break;
		// 出生年月选择
		case R.id.blv_birth_user:
			String birthDay = birthLine.getRightContent();
			if (birthDay == null || birthDay.isEmpty()) {
				showNumberPicker(2, "1990", "05", "15");
			} else {
				// The picker is seeded from the displayed text; a birthday that does not split into
				// three parts falls back to 1990-05-15.
				String[] split = birthDay.split("-");
				if(split.length==3){
					showNumberPicker(2, split[0], split[1], split[2]);
				}else{
					showNumberPicker(2, "1990", "05", "15");
				}
				
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 选择图片
	 */
	private void showPhotoPicker() {
		photoPicker = new PhotoPickerDialog(this);
		photoPicker.setCameraClickListener(new TakePhotoListener(this));
		photoPicker.setPhotoClickListener(new ChooseImageListener(this));
		photoPicker.show();

	}

	/**
	 * 选择数字
	 * 
	 * @param type
	 *            选择类型
	 * @param value1
	 *            值
	 * @param value2
	 *            值
	 * @param value3
	 *            值
	 */
	private void showNumberPicker(int type, String value1, String value2,
			String value3) {
		// A new RollSelectorDialog is built on every tap, with a UserInfoPickListener for the same
		// type.
		new RollSelectorDialog(this, type, new UserInfoPickListener(this, type),
				value1, value2, value3).show();
	}

	/**
	 * 选择性别
	 */
	private void showSexPicker() {
		sexPicker = new SexPickerDialog(this);
		sexPicker.setMaleClickListener(new MaleClickListener(this));
		sexPicker.setFemaleClickListener(new FemaleClickListener(this));
		sexPicker.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 0 is RESULT_CANCELED, so a cancelled picker or crop is ignored for every request code.
		if (resultCode == 0)
			return; // 返回
			switch (requestCode) {
			
			case 1:
				// Request 1 crops DCIM/skater.jpg, and only when external storage is mounted;
				// requests 1 and 2 both hand a path to CropImageActivity under request 3.
				String state = Environment.getExternalStorageState();
				if (state.equals(Environment.MEDIA_MOUNTED)) {
					File outFile = Environment
							.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_DCIM);
					File tempFile = new File(outFile, "skater.jpg");
					String path = tempFile.getPath();
					CropImageActivity.start(this, path, 3);
				}
				break;
			case 2:
				// Only a result code of 88 is handled; the file named by pictureURI is copied to
				// DCIM/zhinenglunhua.jpg after any old copy is deleted, and a null copy result
				// skips the crop.
				if (resultCode == 88) {
					String pictureURI = data.getStringExtra("pictureURI");
					Log.e("PersonaldataActivity", "pictureURI=" + pictureURI);
					File resorceFile = new File(pictureURI);
					File inFile = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					File outFile = new File(inFile, "zhinenglunhua.jpg");
					if (outFile.exists()) {
						outFile.delete();
					}
					File file = FileUtils.copyFile(resorceFile, outFile);
					if (file != null) {
						CropImageActivity.start(this, file.getPath(), 3);
					}
				}
				break;
			case 3:
				if (resultCode == Activity.RESULT_OK) {
					// The cropped bitmap is taken from BaseApplication's avatarBitmap, not from
					// the result intent; storing it in avatarBitmap is what makes the next save
					// upload it.
					avatarBitmap = BaseApplication.getInstance().avatarBitmap;
					headImage.setImageBitmap(avatarBitmap);
				}
				break;
			}
		

	}

	/**
	 * 保存图片到指定文件
	 * 
	 * @param bm
	 * @param file
	 */
	public void saveBitmapToFile(Bitmap bm, File file) {
		// 将Bitmap压缩成字节数组输出流
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// Quality starts at 80 and drops by 10 while the JPEG exceeds 50 KB by integer division:
		// 52,224 bytes gives 51 and recompresses, 51,200 bytes gives 50 and stops. At most nine
		// compressions run, from 80 down to 0, and the quality-0 result is written even if still
		// larger.
		int quality = 80;
		bm.compress(Bitmap.CompressFormat.JPEG, quality,
				byteArrayOutputStream);
		// 循环判断压缩后的图片是否大于50KB
		while (byteArrayOutputStream.toByteArray().length / 1024 > 50 && quality > 0) {
			// 重置byteArrayOutputStream即清空byteArrayOutputStream
			byteArrayOutputStream.reset();
			// 每次递减10
			quality -= 10;
			bm.compress(Bitmap.CompressFormat.JPEG, quality,
					byteArrayOutputStream);
		}

		try {
			// 将字节数组输出流转化为字节数组 byte[],写入到指定文件
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			fileOutputStream.write(byteArrayOutputStream.toByteArray());
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 保存头像并上传
	 */
	private void saveAvatarAndUpload() {
		// The directory is created first because the cache file lives directly in it; the old file
		// is deleted so the new JPEG replaces it before uploadIcon reports to AvatarUploadHandler.
		File file = new File(StoragePaths.ROOT_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
		file = new File(cacheImagePath);
		if (file.exists()) {
			file.delete();
		}
		saveBitmapToFile(avatarBitmap, file);
		userService.uploadIcon(file, new AvatarUploadHandler(this));
	}

	/**
	 * 提交个人资料
	 */
	private void submitProfile() {
		// Sex is read back from the row text: exactly 女 sends "0" and anything else "1", the same
		// "0" code that fillUserInfo reads.
		String sex = null;
		if ("女".equals(sexLine.getRightContent())) {
			sex = "0";
		} else {
			sex = "1";
		}
		// The name is trimmed but the signature is sent as typed; the four trailing empty strings
		// are passed unchanged on every submit.
		userService.updateUserInfo(nameEdit.getText().toString().trim(),
				avatarUrl, sex, birthLine.getRightContent(), height, weight,
				signatureEdit.getText().toString(), "", "", "", "",
				new SubmitInfoHandler(this));
	}

	/**
	 * Sends the same trimmed name that submitProfile sends.
	 */
	public void updateNickName() {
		TIMFriendshipManager.getInstance().setNickName(
				nameEdit.getText().toString().trim(), new NickNameCallBack(this));

	}

	/**
	 * Sends avatarUrl as it stands, so it carries a new icon only after setAvatarUrl has stored
	 * it.
	 */
	public void updateFaceUrl() {
		TIMFriendshipManager.getInstance().setFaceUrl(avatarUrl,
				new FaceUrlCallBack(this));
		
	}

	@Override
	public void onBackPressed() {
		// Back closes an open sex picker first; only a press with no picker showing leaves the
		// screen.
		if (sexPicker != null && sexPicker.isShowing()) {
			sexPicker.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	// Accessors used by the helper classes
	public static BaseLineView getBirthLine(UserInfoActivity activity) {
		return activity.birthLine;
	}

	public static BaseLineView getHeightLine(UserInfoActivity activity) {
		return activity.heightLine;
	}

	public static BaseLineView getWeightLine(UserInfoActivity activity) {
		return activity.weightLine;
	}

	public static BaseLineView getSexLine(UserInfoActivity activity) {
		return activity.sexLine;
	}

	public static Gson getGson(UserInfoActivity activity) {
		return activity.gson;
	}

	public static PhotoPickerDialog getPhotoPicker(UserInfoActivity activity) {
		return activity.photoPicker;
	}

	public static SexPickerDialog getSexPicker(UserInfoActivity activity) {
		return activity.sexPicker;
	}

	public static String setAvatarUrl(UserInfoActivity activity, String value) {
		activity.avatarUrl = value;
		return value;
	}

	public static String setHeight(UserInfoActivity activity, String value) {
		activity.height = value;
		return value;
	}

	public static String setWeight(UserInfoActivity activity, String value) {
		activity.weight = value;
		return value;
	}

	public static UserInfoBean setUserInfo(UserInfoActivity activity, UserInfoBean value) {
		activity.userInfo = value;
		return value;
	}

	public static void triggerSubmit(UserInfoActivity activity) {
		activity.submitProfile();
	}
}
