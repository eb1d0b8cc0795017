/*
 * First step of race sign-up: collects team name, leader name, phone and a list of member rows,
 * each with a name, a birth date and a sex chosen from dialogs. One add button sits inside the
 * scroll view and another outside it, brought to the front; both append a member row and then
 * scroll to the bottom. The next button checks the team fields and every row, then passes a
 * SignDataBean JSON string to the OnSubmitListener. The two pickers check each other so that only
 * one dialog shows at a time.
 */
package com.zalriro.skater.fragment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseFragment;
import com.zalriro.skater.bean.SignDataBean;
import com.zalriro.skater.bean.TeamMemberInfo;
import com.zalriro.skater.widget.BaseScrollView;
import com.google.gson.Gson;

import java.util.ArrayList;

import unnamed.BirthDateSetListener;
import unnamed.MatchSignScrollListener;
import unnamed.MatchSignSetDataHandler;
import unnamed.MemberViewClickListener;
import unnamed.RollSelectorDialog;
import unnamed.ScrollToBottomTask;
import unnamed.SexFemaleClickListener;
import unnamed.SexMaleClickListener;
import unnamed.SexPickerDialog;
import unnamed.ToastUtil;

public class MatchSignSetDataFragment extends BaseFragment implements View.OnClickListener {

    private EditText teamNameEdit, leaderNameEdit, teamPhoneEdit;
    private LinearLayout memberListLayout;

    /**
     * Both add buttons share the id tv_add, so onClick handles them in one case.
     */
    private TextView innerAddView, outerAddView, nextButton;
    private View includeScrollView, outerScrollView;

    private BaseScrollView scrollView;
    private RollSelectorDialog birthDatePicker;
    private SexPickerDialog popupPicker;

    private Gson gson;

    private OnSubmitListener submitListener;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_match_sign_data, null);
    }

    @Override
    protected void initView(View view) {
        teamNameEdit = (EditText) view.findViewById(R.id.edt_team_name);
        leaderNameEdit = (EditText) view.findViewById(R.id.edt_leader_name);
        teamPhoneEdit = (EditText) view.findViewById(R.id.edt_team_phone);
        scrollView = (BaseScrollView) view.findViewById(R.id.scroll_member_data);
        memberListLayout = (LinearLayout) view.findViewById(R.id.ll_member_info);
        nextButton = (TextView) view.findViewById(R.id.tv_next_step);
        includeScrollView = view.findViewById(R.id.ll_include_scroll);
        innerAddView = (TextView) includeScrollView.findViewById(R.id.tv_add);
        outerScrollView = view.findViewById(R.id.ll_out_scroll);
        outerAddView = (TextView) outerScrollView.findViewById(R.id.tv_add);

        // Moved to the front so the outer add button is drawn over the scroll view.
        outerScrollView.bringToFront();
    }

    @Override
    protected void initData() {
        gson = new Gson();
        // The form starts with one member row already present.
        addMemberView();
        setListeners();
    }

    /**
     * Used to post ScrollToBottomTask after a row is added.
     */
    Handler handler = new MatchSignSetDataHandler(this);

    private void setListeners() {
        innerAddView.setOnClickListener(this);
        outerAddView.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        scrollView.setScrollViewListener(new MatchSignScrollListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                addMemberView();
                break;
            case R.id.tv_next_step:
                // Without a listener the next button does nothing, not even validation.
                if (submitListener != null) {
                    // Team fields are checked after trimming, so input of only spaces counts as
                    // empty.
                    if (leaderNameEdit.getText().toString().trim().length() == 0
                            || teamPhoneEdit.getText().toString().trim().length() == 0
                            || teamNameEdit.getText().toString().trim().length() == 0) {
                        ToastUtil.show(getActivity().getString(R.string.pls_input_team_info));
                    } else {
                        if (validateMembers()) {
                            submitListener.onSubmit(buildSignJson());
                        }
                    }
                }
                break;
        }
    }

    private void addMemberView() {
        View memberLayout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_member_info, null);
        MemberViewHolder holder = new MemberViewHolder(memberLayout);
        memberLayout.setTag(holder);
        // The delete button carries its whole row as its tag, so the row can be reached from the
        // button.
        holder.deleteView.setTag(memberLayout);
        MemberViewClickListener listener = new MemberViewClickListener(this, holder);
        holder.deleteView.setOnClickListener(listener);
        holder.birthView.setOnClickListener(listener);
        holder.sexView.setOnClickListener(listener);
        memberListLayout.addView(memberLayout);
        // Posted rather than run directly, so it runs after the current click handling returns and
        // the new row is already in the layout.
        handler.post(new ScrollToBottomTask(this));
    }

    public void showBirthDatePicker(TextView birthView) {
        // The birth date dialog does not open while the sex picker is showing; its default values
        // are 1990, 05 and 01.
        if ((popupPicker == null) || !popupPicker.isShowing()) {
            birthDatePicker = new RollSelectorDialog(getActivity(), 2, new BirthDateSetListener(this, birthView), "1990", "05", "01");
            birthDatePicker.show();
        }
    }

    public class MemberViewHolder {

        ImageView deleteView;
        EditText nameEdit;
        public TextView birthView, sexView;

        public MemberViewHolder(View view) {
            deleteView = (ImageView) view.findViewById(R.id.imgv_delete_member);
            nameEdit = (EditText) view.findViewById(R.id.edt_team_phone);
            birthView = (TextView) view.findViewById(R.id.tv_member_birth);
            sexView = (TextView) view.findViewById(R.id.tv_member_sex);
        }

    }

    public void showSexPicker(TextView sexView) {

        // Mirrors showBirthDatePicker: the sex picker does not open while the birth date dialog is
        // showing.
        if ((birthDatePicker != null && birthDatePicker.isShowing())) {
            // 生日选择框正在显示时不弹出
        } else {
            popupPicker = new SexPickerDialog(getActivity());
            popupPicker.setMaleClickListener(new SexMaleClickListener(this, sexView));
            popupPicker.setFemaleClickListener(new SexFemaleClickListener(this, sexView));
            popupPicker.show();
        }
    }

    /**
     * Goes through the rows in order and stops at the first one with an empty trimmed name, sex or
     * birth date, showing a toast; with no rows it returns true.
     */
    private boolean validateMembers() {
        boolean result = false;
        for (int i = 0; i < memberListLayout.getChildCount(); i++) {
            MemberViewHolder holder = (MemberViewHolder) memberListLayout.getChildAt(i).getTag();
            if (holder.nameEdit.getText().toString().trim().length() == 0
                    || holder.sexView.getText().toString().trim().length() == 0
                    || holder.birthView.getText().toString().trim().length() == 0) {
                ToastUtil.show(getActivity().getString(R.string.pls_fill_member_data_first));
                return result;
            }
        }
        result = true;
        return result;
    }

    /**
     * Builds a fresh SignDataBean from the text currently shown, one TeamMemberInfo per row in
     * on-screen order.
     */
    private String buildSignJson() {
        SignDataBean signData = new SignDataBean();
        signData.LeaderName = leaderNameEdit.getText().toString().trim();
        signData.Connection = teamPhoneEdit.getText().toString().trim();
        signData.TeamName = teamNameEdit.getText().toString().trim();
        signData.MemberList = new ArrayList<>();
        for (int i = 0; i < memberListLayout.getChildCount(); i++) {
            TeamMemberInfo info = new TeamMemberInfo();
            MemberViewHolder holder = (MemberViewHolder) memberListLayout.getChildAt(i).getTag();
            // The birth date is taken as shown, without trimming.
            info.Birthday = holder.birthView.getText().toString();
            info.Name = holder.nameEdit.getText().toString().trim();
            // Sex becomes "1" only when the text matches the man string exactly; any other text,
            // such as the woman label, becomes "0".
            info.Sex = getActivity().getString(R.string.man).equals(holder.sexView.getText().toString()) ? "1" : "0";
            signData.MemberList.add(info);
        }
        return gson.toJson(signData);
    }

    /**
     * Gets the JSON from buildSignJson once every check has passed.
     */
    public interface OnSubmitListener {
        void onSubmit(String signData);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.submitListener = listener;
    }

    public LinearLayout getMemberListLayout() {
        return memberListLayout;
    }

    public SexPickerDialog getPopupPicker() {
        return popupPicker;
    }

    public BaseScrollView getScrollView() {
        return scrollView;
    }

    public View getOuterScrollView() {
        return outerScrollView;
    }
}
