/*
 * Shows the user's matches in two tabs, unfinished and finished, that share one container. The
 * unfinished list is added when the screen opens. The finished list is created only when its radio
 * button is first checked. Both are MyMatchesFragment instances built with arguments 1 and 2.
 * Switching hides the current fragment and adds or shows the target, so both keep their state.
 */
package com.zalriro.skater.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.fragment.MyMatchesFragment;

/**
 * 已报名的赛事和已完成的赛事
 * <p/>
 * Registered matches and finished matches
 */
public class MyMatchesActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private ImageView ivBack;
    private TextView tvTitle;

    private RadioGroup rgMatches;

    private FragmentManager fm;
    private MyMatchesFragment unFinishedFragment;
    private MyMatchesFragment finishedFragment;

    private final String unFinishTAG="unfinish";
    private final String finishedTAG="finished";
    /**
     * Tag of the fragment on screen; it is used both as the "from" tag in switchFragment and to
     * skip switching to the tab already shown.
     */
    private String currentTags;

    @Override
    public void initContent() {
        setContentView(R.layout.activity_my_matches);
        initViews();
        initValues();
        registerViews();
    }

    private void initViews() {
        ivBack= (ImageView) findViewById(R.id.iv_return);
        tvTitle= (TextView) findViewById(R.id.tv_title);

        rgMatches= (RadioGroup) findViewById(R.id.rg_matches);
    }

    private void initValues() {
        tvTitle.setText(R.string.my_match );

        unFinishedFragment=MyMatchesFragment.newInstance(1);
        fm=getSupportFragmentManager();

        FragmentTransaction ft=fm.beginTransaction();
        // Set before the add, so the first fragment is registered under the same tag that
        // currentTags holds.
        currentTags=unFinishTAG;
        ft.add(R.id.fl_content_matches, unFinishedFragment, currentTags).commit();
    }

    private void registerViews() {
        ivBack.setOnClickListener(this);
        rgMatches.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_match_unfinish:
                switchFragment(currentTags,unFinishedFragment,unFinishTAG);
                break;

            case R.id.rb_match_finished:
                // Built only on first selection; later selections reuse the same instance, which
                // switchFragment then shows instead of adding.
                if (finishedFragment==null){
                    finishedFragment=MyMatchesFragment.newInstance(2);
                }
                switchFragment(currentTags,finishedFragment,finishedTAG);
                break;
        }
    }
    private void switchFragment(String from,Fragment to,String tag){
        // Reselecting the current tab does nothing.
        if(!currentTags.equals(tag)){
            FragmentTransaction ft=fm.beginTransaction();
            Fragment fromFragment= fm.findFragmentByTag(from);

            // Changed before the commit; from "unfinish" to "finished" on first use, this hides
            // the unfinished list and adds the finished one under "finished".
            currentTags=tag;
            if(!to.isAdded()){
                ft.hide(fromFragment).add(R.id.fl_content_matches, to, tag).commit();
            }else{
                ft.hide(fromFragment).show(to).commit();
            }
        }
    }
}
