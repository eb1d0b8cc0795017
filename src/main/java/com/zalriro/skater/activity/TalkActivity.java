/*
 * Runs a one-to-one or group chat screen on the TIMManager conversation API: the launching intent
 * picks the conversation, and text or photos entered here are sent into it. Every send is followed
 * by fetchMessages, which asks the conversation for pageSize messages, with
 * TalkLoadMessagesCallback receiving them. TalkNewMessageListener is registered for incoming
 * messages from initChat until onDestroy. Photos pass through onActivityResult: camera or gallery
 * yields a file path, PhotoPreviewActivity confirms it, and sendFile sends it as an image element.
 * Helper listener classes built with this activity reach its private state through the static
 * accessors at the end.
 */
package com.zalriro.skater.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChatAdapter;
import unnamed.ChatMessageInfo;
import unnamed.GpsUtils;
import unnamed.StoragePaths;
import unnamed.TalkLoadMessagesCallback;
import unnamed.TalkNewMessageListener;
import unnamed.TalkScrollListener;
import unnamed.TalkSendMessageCallback;
import unnamed.TalkSendTextCallback;
import unnamed.TalkTouchListener;

/**
 * 聊天界面
 * 
 * 
 */
public class TalkActivity extends BaseActivity implements View.OnClickListener {

	private TIMConversation conversation;// 腾讯会话
	private List<ChatMessageInfo> messages;// 聊天列表内容
	private String talkId;// 对方 id
	private String groupName;// 群名称
	private String talkType;// 类型
	private InputMethodManager imManager;
	private Button sendbtn;// 发送聊天按钮
	private LinearLayout layoutMore;// 更多
	private Button btnSendPhoto;// 发送图片按钮
	private Button btnCamera;// 访问相机按钮

	private EditText etSendMsg;// 发送的聊天编辑框
	private ListView chatlv;// 聊天列表
	private ChatAdapter adapter;// 聊天消息适配器
	private ImageView backButton;// 返回按钮
	private TextView titleView;// 标题
	private String userName;// 用户名称
	private String photoPath;// 照片路径
	private int messageCount = 0;
	private final int defaultPageSize = 20;
	/**
	 * Number of messages each fetchMessages call asks for; it is read on every call and can be
	 * changed through setPageSize, so a larger value makes the next fetch request a longer
	 * stretch.
	 */
	private int pageSize = 20;// 默认20
	private int loadedCount = 0;
	/**
	 * loading, isReady and hasMoreMessage are never changed inside this class; only the static
	 * setters below write them.
	 */
	private boolean loading = false;// 是否请求
	private boolean isReady = true;// 是否准备
	private boolean hasMoreMessage = true;
	private ImageView imgvMore;

	/**
	 * 监听新消息的监听器
	 */
	private TIMMessageListener msgListener = new TalkNewMessageListener(this);

	/**
	 * Order matters: getParam must fill talkType and talkId before initChat and initTitle read
	 * them, and initView must bind chatlv before initChat attaches the adapter.
	 */
	@Override
	public void initContent() {
		setContentView(R.layout.activity_talk);
		// 获取打开此界面传递的值
		getParam();
		// view初始化
		initView();
		// 初始化聊天界面
		initChat();
		// 初始化标题
		initTitle();
		// 初始化监听事件
		initEvent();
	}

	/**
	 * Null user and group names become empty strings so the title can always be set; talkType and
	 * talkId are kept exactly as passed.
	 */
	private void getParam() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			talkType = bundle.getString("talktype");
			talkId = bundle.getString("talkid");
			groupName = bundle.getString("groupname");
			userName = bundle.getString("username");
			if (userName == null)
				userName = "";
			if (groupName == null)
				groupName = "";
		}
	}

	private void initView() {
		// 绑定View
		backButton = (ImageView) findViewById(R.id.iv_return);
		titleView = (TextView) findViewById(R.id.tv_title);
		chatlv = (ListView) findViewById(R.id.lv_chat_data);
		etSendMsg = (EditText) findViewById(R.id.et_sendmessage);
		sendbtn = (Button) findViewById(R.id.btn_send);
		imgvMore = (ImageView) findViewById(R.id.imgv_more);// 更多
		layoutMore = (LinearLayout) findViewById(R.id.ll_media);// 存放照片和拍照
		btnCamera = (Button) findViewById(R.id.btn_camera);// 拍照
		btnSendPhoto = (Button) findViewById(R.id.btn_send_photo);// 发送照片
	}

	/**
	 * 初始化聊天界面
	 */
	private void initChat() {
		imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The literal "single" opens a C2C conversation with talkId; any other talkType opens the
		// group conversation with that id.
		if (talkType.equals("single")) {
			conversation = TIMManager.getInstance().getConversation(
					TIMConversationType.C2C, talkId);
		} else {
			conversation = TIMManager.getInstance().getConversation(
					TIMConversationType.Group, talkId);
		}
		// The same list instance goes to ChatAdapter and is returned by getMessages, so both see
		// one shared list.
		messages = new ArrayList<ChatMessageInfo>();
		adapter = new ChatAdapter(this, messages);
		chatlv.setAdapter(adapter);
		if (chatlv.getCount() > 1) {
			chatlv.setSelection(chatlv.getCount() - 1);
		}
		// Registered before the first fetch and removed in onDestroy, so new messages can arrive
		// while the first page is still loading.
		TIMManager.getInstance().addMessageListener(msgListener);
		fetchMessages();
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		if (talkType.equals("single")) {
			titleView.setText(userName);
		} else {
			titleView.setText(groupName);
		}
	}

	/**
	 * 初始化监听事件
	 */
	private void initEvent() {
		backButton.setOnClickListener(this);// 返回
		sendbtn.setOnClickListener(this);// 发送按钮 文字
		imgvMore.setOnClickListener(this);// 更多按钮
		btnCamera.setOnClickListener(this);// 拍照
		btnSendPhoto.setOnClickListener(this);// 发送照片

		// 监听listview滚动事件
		chatlv.setOnScrollListener(new TalkScrollListener(this));
		// 监听 触摸屏幕事件
		chatlv.setOnTouchListener(new TalkTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.iv_return:
			finish();
			break;
		// 更多
		case R.id.imgv_more:
			layoutMore.setVisibility(View.VISIBLE);
			break;
		// 发送文字
		case R.id.btn_send:
			// The text is trimmed before sendText checks its length, and the field is cleared
			// whether or not sendText went on to send.
			sendText(etSendMsg.getText().toString().trim());
			etSendMsg.setText("");
			break;
		// 发送照片
		case R.id.btn_send_photo:
			pickPhoto();
			break;
		// 相机
		case R.id.btn_camera:
			takePhoto();
			break;

		default:
			break;
		}
	}

	/**
	 * 拍照
	 */
	private void takePhoto() {
		String status = Environment.getExternalStorageState();
		// The camera is launched only when external storage is mounted, because the photo is
		// written to a file under StoragePaths.IMAGE_DIR.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			Intent cameraintent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			Uri photoUri = null;

			try {
				File file_path = new File(StoragePaths.IMAGE_DIR);
				if (!file_path.exists()) {
					file_path.mkdirs();
				}
				// The path is kept in photoPath because the camera writes to the EXTRA_OUTPUT file
				// and request 2 in onActivityResult reads it back from this field; buildTimestamp
				// supplies a suffix with one-second resolution.
				photoPath = StoragePaths.IMAGE_DIR + buildTimestamp() + ".jgp";
				Log.d("IM", "pic file path:" + photoPath);
				photoUri = Uri.fromFile(new File(photoPath));
				cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(cameraintent, 2);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.start_fail) + e.toString(),
						Toast.LENGTH_LONG).show();

			}

		} else {
			Toast.makeText(this, R.string.have_no_sd_card, Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * 选择照片
	 */
	private void pickPhoto() {

		Intent pickIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 1 sends the picked image through getPhotoPathFromIntent and then on to the
		// preview screen.
		startActivityForResult(pickIntent, 1);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 0 is RESULT_CANCELED, so a cancelled camera, picker or preview stops here for every
		// request code.
		if (resultCode == 0)
			return; // 返回

		// The request codes form a chain: 1 (gallery) and 2 (camera) each resolve a file path and
		// open PhotoPreviewActivity with it as photo_url under code 4, and code 4 sends the file
		// the preview returns.
		if (requestCode == 2) { // 拍照
			if (photoPath != null && photoPath.length() != 0) {
				File file = new File(photoPath);
				if (file == null || !file.exists()) {
					Log.e("IM", "mStrPhotoPath file not exists");
					return;
				}
				Intent it = new Intent(TalkActivity.this,
						PhotoPreviewActivity.class);
				it.putExtra("photo_url", photoPath);

				startActivityForResult(it, 4); // 发送图片
			} else {
				Log.e("IM", "mStrPhotoPath null");
			}
		} else if (requestCode == 4) { // 发送图片
			if (data == null) {
				return;
			}

			// pic_org and filePath are the extras the preview returns; without a filePath nothing
			// is sent.
			boolean org = data.getBooleanExtra("pic_org", false);
			String path = data.getStringExtra("filePath");
			Log.d("IM", "pic org:" + org + ":" + path);
			if (path == null) {
				return;
			}
			// Each image goes at original level 0 only when its preview asked for it.
			picLevel = org ? 0 : 1;
			sendFile(path, TIMElemType.Image);
		} else if (requestCode == 1) {
			// 选择照片 跳转到 预览界面 发送照片
			String path = getPhotoPathFromIntent(data);
			if (path != null) {
				Intent it = new Intent(TalkActivity.this,
						PhotoPreviewActivity.class);
				it.putExtra("photo_url", path);
				startActivityForResult(it, 4); // 发送图片
			}
		}
	}

	/**
	 * 发送文字
	 * 
	 * @param msg
	 */
	private void sendText(String msg) {
		// Empty text is dropped silently; the limit counts UTF-8 bytes, not characters, so 400
		// Chinese characters (3 bytes each, 1200 bytes) are refused while 1024 ASCII characters
		// (1024 bytes) pass.
		if (msg.length() == 0)
			return;
		// getBytes with "utf8" declares UnsupportedEncodingException; any exception here stops the
		// send.
		try {
			// 按UTF-8计算字节长度
			byte[] textbyte = msg.getBytes("utf8");
			if (textbyte.length > 1024) // 超过1K
			{
				Toast.makeText(
						getBaseContext(),
						String.format(getString(R.string.talk_send_fail),
								1024),
						Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		TIMMessage Nmsg = new TIMMessage();
		// 添加文本内容
		TIMTextElem elem = new TIMTextElem();
		elem.setText(msg);
		// A nonzero return from addElement is treated as failure: it is logged and the message is
		// not sent.
		int ret = Nmsg.addElement(elem); // 添加Elem
		if (ret != 0) {
			Log.d("IM", "add element error:" + ret);
			return;
		}
		// 发送消息
		sendMessage(Nmsg);
	}

	/**
	 * 发送消息
	 * 
	 * @param msg
	 */
	private void sendMessage(TIMMessage msg) {
		Log.d("IM", "ready send  msg");
		// Both send paths check GpsUtils.isAvailable() first and show R.string.net_error instead
		// of sending when it is false.
		if (!GpsUtils.isAvailable()) {
			Toast.makeText(getBaseContext(), getString(R.string.net_error),
					Toast.LENGTH_LONG).show(); // 没有网络
			return;
		}
		conversation.sendMessage(msg, new TalkSendTextCallback(this));
		// The list is refetched as soon as sendMessage returns, without waiting for
		// TalkSendTextCallback.
		fetchMessages();
	}

	/**
	 * 获取消息
	 */
	private void fetchMessages() {
		Log.d("IM", "getMessage begin");
		if (conversation == null) {
			Log.e("IM", "conversation null");
			return;
		}
		// 获得消息
		TIMMessage lastMsg = null; // 不指定起始消息
		// No starting message is given, so each call requests pageSize messages from the same
		// starting point rather than continuing from an earlier page; results arrive
		// asynchronously.
		conversation.getMessage(pageSize, lastMsg,
				new TalkLoadMessagesCallback(this));

	}

	// 判断当前界面是否在栈顶
	private boolean isTalkOnTop() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top activity of the first running task is checked, and by substring: any class
		// name containing "TalkActivity" counts as on top.
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		boolean isTop = cn.getClassName().contains(
				TalkActivity.class.getSimpleName());
		Log.d("IM", "is Top Activity:" + isTop);
		return isTop;
	}

	public static boolean active = false;

	/**
	 * Formats the current time as _yyyyMMdd_HHmmss, a 16-character suffix; java.sql.Date extends
	 * java.util.Date, so SimpleDateFormat accepts it.
	 */
	private String buildTimestamp() {
		Date now = new Date(System.currentTimeMillis()); // 获取当前时间
		String retStr = "";
		SimpleDateFormat sdf = new SimpleDateFormat("_yyyyMMdd_HHmmss");
		retStr = sdf.format(now);
		return retStr;
	}

	/*
	 * 获取照片的地址
	 */
	private String getPhotoPathFromIntent(Intent data) {
		// A content Uri from the picker is used directly; when none comes back, the bitmap in the
		// "data" extra is inserted into MediaStore and the Uri of that new entry is used.
		Uri photoUri = data.getData();
		if (photoUri == null) {
			// 没有返回Uri时，把附带的Bitmap存入媒体库
			Bundle extras = data.getExtras();
			Bitmap imageBitmap = (Bitmap) extras.get("data");
			photoUri = Uri
					.parse(MediaStore.Images.Media.insertImage(
							getContentResolver(), imageBitmap, null, null));
		}

		ContentResolver cr = getContentResolver();
		Cursor cursor = null;
		String photoPath = null;
		try {
			// The DATA column maps the content Uri to a file path; any failure in the query,
			// including an empty cursor, returns null, and the cursor is closed in every case.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			cursor = cr.query(photoUri, filePathColumn, null, null, null);

			int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
			cursor.moveToFirst();
			photoPath = cursor.getString(columnIndex);

			return photoPath;
		} catch (Exception e) {
			Log.e("IM", "FOR_SELECT_PHOTO Exception:" + e.toString());
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}

	/**
	 * Level passed to TIMImageElem.setLevel in sendFile; request 4 sets it just before each image
	 * send, starting from 1.
	 */
	private int picLevel = 1;

	/**
	 * Sends nothing when the network check fails, the path is empty or the file has length 0.
	 */
	private void sendFile(String path, TIMElemType type) {
		Log.d("IM", "ready send  msg");
		if (!GpsUtils.isAvailable()) {
			Toast.makeText(getBaseContext(), R.string.net_error,
					Toast.LENGTH_LONG).show(); // 没有网络
			return;
		}
		if (path.length() == 0)
			return;

		// 文件长度
		File file = new File(path);
		Log.d("IM", "file len:" + file.length());
		if (file.length() == 0) {
			Log.e("IM", "file empty!");
			return;
		}
		byte[] buff = new byte[(int) file.length()];
		DataInputStream dis;
		try {
			dis = new DataInputStream(new FileInputStream(file));
			dis.readFully(buff);
			dis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		TIMMessage Nmsg = new TIMMessage();
		try {
			// 添加图片内容

			if (type == TIMElemType.Image) {
				TIMImageElem elem = new TIMImageElem();

				Log.d("IM", "pic level:" + picLevel);
				elem.setLevel(picLevel);
				elem.setPath(path);
				int ret = Nmsg.addElement(elem); // 添加Elem
				if (ret != 0) {
					Log.e("IM", "add image element error");
					return;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.d("IM", "ready send rich msg:" + type);
		// 发送消息
		conversation.sendMessage(Nmsg, new TalkSendMessageCallback(this));
		fetchMessages();
	}

	// 隐藏软键盘
	private void hideSoftKeyboard() {
		// Does nothing when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or no view has
		// focus, since the window token to hide comes from the focused view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				imManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onDestroy() {
		// The listener was added once in initChat; removing it here stops it from being called for
		// a destroyed screen.
		TIMManager.getInstance().removeMessageListener(msgListener);
		super.onDestroy();
	}

	// Accessors used by the helper classes
	public static ChatAdapter getAdapter(TalkActivity activity) {
		return activity.adapter;
	}

	public static ListView getChatList(TalkActivity activity) {
		return activity.chatlv;
	}

	public static TIMConversation getConversation(TalkActivity activity) {
		return activity.conversation;
	}

	public static LinearLayout getMediaPanel(TalkActivity activity) {
		return activity.layoutMore;
	}

	public static List<ChatMessageInfo> getMessages(TalkActivity activity) {
		return activity.messages;
	}

	public static int getPageSize(TalkActivity activity) {
		return activity.pageSize;
	}

	public static int setPageSize(TalkActivity activity, int value) {
		activity.pageSize = value;
		return value;
	}

	public static String getTalkId(TalkActivity activity) {
		return activity.talkId;
	}

	public static boolean isHasMoreMessages(TalkActivity activity) {
		return activity.hasMoreMessage;
	}

	public static boolean setHasMoreMessages(TalkActivity activity, boolean value) {
		activity.hasMoreMessage = value;
		return value;
	}

	public static boolean isLoading(TalkActivity activity) {
		return activity.loading;
	}

	public static boolean setLoading(TalkActivity activity, boolean value) {
		activity.loading = value;
		return value;
	}

	public static boolean isReady(TalkActivity activity) {
		return activity.isReady;
	}

	public static boolean setReady(TalkActivity activity, boolean value) {
		activity.isReady = value;
		return value;
	}

	public static boolean isTopActivity(TalkActivity activity) {
		return activity.isTalkOnTop();
	}

	public static void requestMessages(TalkActivity activity) {
		activity.fetchMessages();
	}

	public static void hideKeyboard(TalkActivity activity) {
		activity.hideSoftKeyboard();
	}

	/** The group was renamed: the title follows. */
	public static String setGroupName(TalkActivity activity, String groupName) {
		// Stores the name and replaces the title together, whatever talkType is, so a one-to-one
		// chat's title is overwritten too.
		activity.groupName = groupName;
		activity.titleView.setText(groupName);
		return groupName;
	}
}
