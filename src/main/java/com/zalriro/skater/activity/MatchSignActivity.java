/*
 * Drives a two-step race sign-up. The activity reads a match ID from its intent, requests the race
 * groups for it and shows a form fragment for entrant data. When submitSign runs with both the
 * entrant data and the group list set, each member gets a group ID by age and sex, and a group
 * fragment receives both as JSON. The return button and back key go from the group fragment back
 * to the form, and only from the form do they cancel and close.
 */
package com.zalriro.skater.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.bean.GroupListBean;
import com.zalriro.skater.bean.SignDataBean;
import com.zalriro.skater.bean.TeamMemberInfo;
import com.zalriro.skater.fragment.MatchSignGroupFragment;
import com.zalriro.skater.fragment.MatchSignSetDataFragment;
import com.google.gson.Gson;

import java.util.List;

import unnamed.AgeRangeChecker;
import unnamed.ToastUtil;
import unnamed.ZalriroApi;
import unnamed.MatchSignDataListener;
import unnamed.MatchSignHandler;
import unnamed.NetworkApi;

/**
 * 赛事报名------>填写参赛人信息，并选择参赛组别
 */
public class MatchSignActivity extends BaseActivity implements
        OnClickListener {

    private SignDataBean signData;
    private ImageView returnIcon;
    private TextView titleText;

    private FragmentManager fragmentManager;
    private String currentTag;
    /**
     * These tags name the two fragments in the manager, and currentTag holds the tag of the one
     * shown.
     */
    private final String setDataTag = "setdata";
    private final String setTypeTag = "settype";

    private String matchId;
    private Gson gson;
    private MatchSignSetDataFragment setDataFragment;
    private MatchSignGroupFragment groupFragment;

    private GroupListBean groupList;

    private NetworkApi api;
    private MatchSignSetDataFragment.OnSubmitListener submitListener;

    @Override
    public void initContent() {

        // The match ID must be read before initData requests groups for it, and the form fragment
        // must exist before bindListeners attaches its submit listener.
        setContentView(R.layout.activity_match_sign);
        readMatchId();
        initViews();
        initData();
        showSetDataFragment();
        bindListeners();
    }

    private void readMatchId() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Without extras, matchId stays null and is still passed to getRaceGroups.
            matchId = b.getString("matchid");
        }
    }

    private void initViews() {
        returnIcon = (ImageView) findViewById(R.id.iv_return);
        titleText = (TextView) findViewById(R.id.tv_title);

    }

    private void initData() {
        gson = new Gson();
        api = new ZalriroApi();
        titleText.setText(R.string.match_sign);
        loadMatchData();
    }

    private void loadMatchData() {
        // The group response is handled by MatchSignHandler, which is given this activity.
        api.getRaceGroups(matchId, new MatchSignHandler(this));
    }

    private void showSetDataFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setDataFragment = new MatchSignSetDataFragment();
        transaction.add(R.id.fl_content_match_sign, setDataFragment, setDataTag)
                .commit();
        // switchFragment and backToSetData compare against currentTag, so it must be set here.
        currentTag = setDataTag;
    }

    private void bindListeners() {
        returnIcon.setOnClickListener(this);
        submitListener = new MatchSignDataListener(this);
        if (setDataFragment != null) {
            setDataFragment.setOnSubmitListener(submitListener);
        }
    }

    /**
     * Does nothing until groupList is set. Each member gets the GroupID of the first group whose
     * age range holds the birthday and whose Sex is "2" or equal to the member's; a member with no
     * match keeps the previous RaceGroupID. For example, with group A (10–15, Sex "1") and group B
     * (10–15, Sex "2"), an in-range member with Sex "0" skips A and takes B.
     */
    public void submitSign() {
        if (groupList != null) {
            List<TeamMemberInfo> members = signData.MemberList;
            for (int i = 0; i < members.size(); i++) {
                for (int j = 0; j < groupList.errDesc.size(); j++) {
                    // AgeBegin and AgeEnd go through Integer.parseInt, so a non-numeric value
                    // throws NumberFormatException.
                    boolean isGoInputSection = AgeRangeChecker
                            .isInRange(
                                    Integer.parseInt(groupList.errDesc.get(j).AgeBegin),
                                    Integer.parseInt(groupList.errDesc.get(j).AgeEnd),
                                    members.get(i).Birthday);
                    if (isGoInputSection) {
                        if ("2".equals(groupList.errDesc.get(j).Sex)) {

                        } else {
                            if (!members.get(i).Sex
                                    .equals(groupList.errDesc.get(j).Sex))
                                continue;
                        }

                        members.get(i).RaceGroupID = groupList.errDesc.get(j).GroupID;
                        break;
                    } else {
                        continue;
                    }

                }
            }
            signData.RaceID = matchId;
            // The group fragment is built once with both JSON strings. Later submits refresh only
            // the sign data, so the group list stays as first passed.
            if (groupFragment == null) {
                groupFragment = MatchSignGroupFragment.newInstance(
                        gson.toJson(signData), gson.toJson(groupList));
            } else {
                groupFragment.refreshSignData(gson.toJson(signData));
            }

            switchFragment(currentTag, groupFragment, setTypeTag);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                if (!backToSetData()) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing when tag is already current. Otherwise it hides the fragment under from and
     * either adds to on first use or shows it again.
     */
    private void switchFragment(String from, Fragment to, String tag) {
        if (!currentTag.equals(tag)) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fromFragment = fragmentManager.findFragmentByTag(from);
            currentTag = tag;
            if (!to.isAdded()) {
                transaction.hide(fromFragment)
                        .add(R.id.fl_content_match_sign, to, tag).commit();
            } else {
                transaction.hide(fromFragment).show(to).commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!backToSetData()) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    /**
     * Returns true when the back action went from the group fragment to the form; false tells the
     * caller to cancel and close.
     */
    private boolean backToSetData() {
        if (currentTag.equals(setTypeTag)) {
            switchFragment(currentTag, setDataFragment, setDataTag);
            return true;
        } else {
            return false;
        }
    }

    // Accessors used by the helper classes
    public static Gson getGson(MatchSignActivity activity) {
        return activity.gson;
    }

    public static SignDataBean setSignData(MatchSignActivity activity, SignDataBean signData) {
        activity.signData = signData;
        return signData;
    }

    public static GroupListBean setGroupList(MatchSignActivity activity, GroupListBean groupList) {
        activity.groupList = groupList;
        return groupList;
    }
    /** Tells that the team's data is being sent. */
    public void showLoading() {
        ToastUtil.show(getString(R.string.submit_data));
    }
}
