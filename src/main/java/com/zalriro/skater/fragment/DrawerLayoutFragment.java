/*
 * Side drawer menu showing the user's avatar, name and totals, a set of navigation rows and a dot
 * for new comments. initView looks up the views; initData then creates Gson and the API client and
 * makes this fragment the click listener of ten rows. onClick maps each row by view id to an
 * ActivityNavigator call. User data arrives as a JSON string through parseUserInfo, is parsed into
 * a SlideUserInfoBean and written into the header by showUserInfo. The comment dot is reset from
 * NotificationSettings on every resume and can be forced on by showCommentDot.
 */
package com.zalriro.skater.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.base.BaseFragment;
import com.zalriro.skater.bean.SlideUserInfoBean;
import com.zalriro.skater.widget.CircleImageView;
import com.google.gson.Gson;

import unnamed.ActivityNavigator;
import unnamed.DrawerLayoutClickListener;
import unnamed.DurationFormat;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.NetworkApi;
import unnamed.ZalriroApi;
import unnamed.NotificationSettings;
import unnamed.TextHighlighter;
import unnamed.TimeUtils;

/**
 * 侧滑菜单界面fragment
 */
public class DrawerLayoutFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout userInfoLayout; // 用户信息
	private CircleImageView headImage;
	private TextView nameText; // 名字
	private TextView distanceText; // 距离
	private TextView timeText; // 时间
	private TextView kcalText; // 卡路里

	private LinearLayout goSportLayout; // 去运动
	private LinearLayout historyLayout; // 历史记录
	private LinearLayout rankLayout; // 排行榜

	private LinearLayout carePeopleLayout; // 关注的人
	private LinearLayout dynamicLayout; // 个人动态
	private LinearLayout collectionLayout; // 我的收藏

	private LinearLayout newsLayout; // 消息
	/**
	 * Shown or hidden only by updateCommentVisibility and showCommentDot; until one of them runs,
	 * it keeps whatever state the layout declares.
	 */
	private View commentView; // 评论提示 是否显示

	private LinearLayout settingLayout; // 设置
	private LinearLayout matchesLayout; // 我参与的比赛

	// 温度
	private TextView cityText; // 城市
	private TextView tempText; // 多少度
	private TextView fitSportText; // 是否适合运动
	private ImageView tempImage; // 左侧图标

	private Gson gson;
	private NetworkApi api;

	@Override
	protected View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_drawer_layout,
				null);
	}

	@Override
	protected void initView(View contentView) {

		userInfoLayout = (LinearLayout) contentView.findViewById(R.id.ll_user_info);
		headImage = (CircleImageView) contentView.findViewById(R.id.civ_head_drawer);
		nameText = (TextView) contentView.findViewById(R.id.tv_name);
		distanceText = (TextView) contentView.findViewById(R.id.tv_distance_drawer);
		timeText = (TextView) contentView.findViewById(R.id.tv_time_drawer);
		kcalText = (TextView) contentView.findViewById(R.id.tv_kcal_drawer);

		goSportLayout = (LinearLayout) contentView.findViewById(R.id.ll_go_sport);
		historyLayout = (LinearLayout) contentView.findViewById(R.id.ll_history_record);
		rankLayout = (LinearLayout) contentView.findViewById(R.id.ll_rank_list);

		carePeopleLayout = (LinearLayout) contentView.findViewById(R.id.ll_care_people);
		dynamicLayout = (LinearLayout) contentView.findViewById(R.id.ll_personal_dynamic);
		collectionLayout = (LinearLayout) contentView.findViewById(R.id.ll_personal_collection);

		newsLayout = (LinearLayout) contentView.findViewById(R.id.ll_news_info);
		commentView = contentView.findViewById(R.id.fragment_person_hascomment);

		settingLayout = (LinearLayout) contentView.findViewById(R.id.ll_drawer_setting);

		cityText = (TextView) contentView.findViewById(R.id.tv_city);
		tempText = (TextView) contentView.findViewById(R.id.tv_temp);
		fitSportText = (TextView) contentView.findViewById(R.id.tv_fit_sport);
		tempImage = (ImageView) contentView.findViewById(R.id.imgv_temp);

		matchesLayout = (LinearLayout) contentView.findViewById(R.id.ll_personal_matches);

		// Setting a listener makes the root clickable, so taps on empty drawer space are handled
		// here instead of reaching views underneath.
		contentView.setOnClickListener(new DrawerLayoutClickListener(this));
	}

	@Override
	protected void initData() {
		gson = new Gson();
		api = new ZalriroApi();
		// Needs the views from initView; if it runs before them, the row fields are still null and
		// binding throws NullPointerException.
		bindClickListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Because the flag is reloaded on each resume, a dot turned on by showCommentDot is hidden
		// again if the stored flag is false.
		updateCommentVisibility();
	}

	private void bindClickListeners() {
		userInfoLayout.setOnClickListener(this);
		goSportLayout.setOnClickListener(this);
		historyLayout.setOnClickListener(this);
		rankLayout.setOnClickListener(this);
		carePeopleLayout.setOnClickListener(this);
		dynamicLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		newsLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		matchesLayout.setOnClickListener(this);

	}

	/** 在控件上显示用户信息 */
	protected void showUserInfo(SlideUserInfoBean bean) {

		// Needs bean.errDesc to be non-null, since nothing here checks it; the numeric strings go
		// to DurationFormat exactly as parsed.
		ImageLoader.getInstance().displayImage(bean.errDesc.Icon, headImage);

		nameText.setText(bean.errDesc.UserName); // 名字
		// The unit is appended after formatting and the bare number is passed separately: if
		// format gives "12.5", the text is "12.5km", with "12.5" as the first argument.
		String kmStr = DurationFormat.format(bean.errDesc.Kilometers);
		String distanceValue = kmStr + "km";
		distanceText.setText(TextHighlighter.highlight(kmStr, distanceValue, 18, -1)); // 公里数

		// TimeUtils converts Duration to hours before formatting, so the shown figure and its h
		// suffix are in hours.
		String timeStr = DurationFormat.format(TimeUtils.toHours(bean.errDesc.Duration));
		String timeValue = timeStr + "h";
		timeText.setText(TextHighlighter.highlight(timeStr, timeValue, 18, -1)); // 时间

		String kcal = DurationFormat.format(bean.errDesc.Caroline);
		String kcalString = kcal + "Cal";
		kcalText.setText(TextHighlighter.highlight(kcal, kcalString, 18, -1)); // 卡路里
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_user_info: // 进入个人信息页面
			ActivityNavigator.openUserInfo(getActivity());
			break;
		case R.id.ll_go_sport: // 去运动
			ActivityNavigator.openSport(getActivity());
			break;
		case R.id.ll_history_record: // 运动数据 历史记录
			ActivityNavigator.openHistory(getActivity());
			break;
		case R.id.ll_rank_list: // 排行榜
			ActivityNavigator.openRankList(getActivity());
			break;
		case R.id.ll_personal_dynamic: // 个人动态
			// Reads the signed-in user's id from the application singleton; userInfo and its
			// errDesc must already be loaded, or this throws NullPointerException.
			ActivityNavigator.openPersonMain(getActivity(), BaseApplication.getInstance().userInfo.errDesc.UserID);
			break;
		case R.id.ll_personal_collection: // 我的收藏
			ActivityNavigator.openMyCollection(getActivity());
			break;
		case R.id.ll_personal_matches: // 我参与的比赛
			ActivityNavigator.openMyMatches(getActivity());
			break;
		case R.id.ll_care_people: // 关注的人
			ActivityNavigator.openCareList(getActivity());
			break;
		case R.id.ll_news_info: // 消息
			ActivityNavigator.openNotifications(getActivity());
			break;
		case R.id.ll_drawer_setting: // 打开设置页面
			ActivityNavigator.openSettings(getActivity());
			break;
		// Ids that bindClickListeners did not bind fall through here with no action.
		default:
			break;
		}
	}

	public void parseUserInfo(String responseString) {

		// Only null and the empty string are skipped; any other text goes to Gson, which throws
		// JsonSyntaxException on malformed JSON, and gson stays null until initData runs.
		if (responseString == null || "".equals(responseString))
			return;
		SlideUserInfoBean slideUserInfoBean = gson.fromJson(responseString, SlideUserInfoBean.class);
		showUserInfo(slideUserInfoBean);
	}

	/** 更新评论提示 是否显示 */
	private void updateCommentVisibility() {
		// The key defaults to false, so a missing entry hides the dot.
		if (NotificationSettings.getBoolean(getActivity(),
				NotificationSettings.KEY_HAS_COMMENT, false)) {
			commentView.setVisibility(View.VISIBLE);
		} else {
			commentView.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示评论提示（小圆点）
	 */
	public void showCommentDot() {
		// Changes only the view and does not store the flag, so the next onResume falls back to
		// the saved value.
		commentView.setVisibility(View.VISIBLE);
	}
}
