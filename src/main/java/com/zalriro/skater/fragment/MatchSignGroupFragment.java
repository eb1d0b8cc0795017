/*
 * Second step of race sign-up: shows each team member with group choices and submits the
 * registration. newInstance stores the member JSON and group-list JSON as arguments; loadArguments
 * parses them into signData and groups, and members is the same list as signData.MemberList, so
 * the adapter edits the objects that get serialised. On the finish button, each member must have a
 * RaceGroupID and a GroupItemID before signData is turned into JSON and sent with raceRegister.
 * refreshSignData replaces signData from a JSON string and reloads the list.
 */
package com.zalriro.skater.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseFragment;
import com.zalriro.skater.bean.GroupListBean;
import com.zalriro.skater.bean.SignDataBean;
import com.zalriro.skater.bean.TeamMemberInfo;
import com.google.gson.Gson;

import java.util.List;

import unnamed.ZalriroApi;
import unnamed.Logger;
import unnamed.MatchSignGroupHandler;
import unnamed.TeamMemberAdapter;
import unnamed.ToastUtil;

public class MatchSignGroupFragment extends BaseFragment implements View.OnClickListener {

    private ListView listView;
    private Gson gson;
    private List<TeamMemberInfo> members;
    private List<GroupListBean.GroupBean> groups;
    private TeamMemberAdapter adapter;

    private TextView finishStepView;

    private SignDataBean signData;
    private ZalriroApi api;


    /**
     * Passes the data through fragment arguments, which Android keeps when it recreates the
     * fragment, unlike constructor parameters.
     */
    public static MatchSignGroupFragment newInstance(String memberList, String groupList) {
        MatchSignGroupFragment fragment = new MatchSignGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("memberlist", memberList);
        bundle.putString("grouplist", groupList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_match_sign_group, null);
    }

    @Override
    protected void initView(View view) {
        gson = new Gson();
        api = new ZalriroApi();
        // gson is created just above because loadArguments uses it to parse both strings.
        loadArguments();

        listView = (ListView) view.findViewById(R.id.lv_match_group);
        finishStepView = (TextView) view.findViewById(R.id.tv_finish_step);
    }

    @Override
    protected void initData() {
        adapter = new TeamMemberAdapter(members, getActivity(), groups);
        listView.setAdapter(adapter);

        setListeners();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String members = bundle.getString("memberlist");
            String grouplist = bundle.getString("grouplist");

            signData = gson.fromJson(members, SignDataBean.class);
            this.members = signData.MemberList;
            GroupListBean groups = gson.fromJson(grouplist, GroupListBean.class);
            // The group list is taken from the errDesc field of the parsed response.
            this.groups = groups.errDesc;
        }
    }

    private void setListeners() {
        finishStepView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish_step:
                // hasIncompleteMember shows its own toast, so a failed check only stops the
                // submission here.
                if (!hasIncompleteMember()) {
                    String signedJson = gson.toJson(signData);
                    Logger.log("signMatch",signedJson);
                    submitSign(signedJson);
                }
                break;
        }
    }

    /**
     * Returns true at the first member whose RaceGroupID or GroupItemID is null or empty, and
     * toasts that member's name; an empty member list gives false.
     */
    private boolean hasIncompleteMember() {
        boolean result = false;

        List<TeamMemberInfo> members = signData.MemberList;
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).RaceGroupID == null || "".equals(members.get(i).RaceGroupID)
                    || members.get(i).GroupItemID == null || "".equals(members.get(i).GroupItemID)) {
                result = true;
                ToastUtil.show(members.get(i).Name + getString(R.string.not_fit_join));
                break;
            }
        }
        return result;
    }

    private void submitSign(String signData) {
        api.raceRegister(signData, new MatchSignGroupHandler(this));
    }

    /**
     * The adapter keeps the members list, so it is cleared and refilled with the new MemberList
     * entries rather than replaced; afterwards members is a different list from
     * signData.MemberList but holds the same entries.
     */
    public void refreshSignData(String signData) {
        this.signData = gson.fromJson(signData, SignDataBean.class);
        if (members != null) {
            members.clear();
            members.addAll(this.signData.MemberList);
            adapter.notifyDataSetChanged();
        } else {
            // With no list yet, the adapter is created from scratch instead.
            initData();
        }
    }

    public Gson getGson() {
        return gson;
    }
}
