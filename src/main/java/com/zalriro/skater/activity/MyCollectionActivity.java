/*
 * Shows the user's favourites as two tabs, matches and businesses, that share one container. The
 * match fragment is added when the screen opens and its tag becomes the current tab. Tab changes
 * go through a check listener that receives this activity. It uses the static accessors to read
 * the current tab, store the business fragment it creates, and call switchFragment. Switching
 * hides the current fragment and shows or adds the target, so each fragment keeps its state
 * instead of being replaced.
 */
package com.zalriro.skater.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.fragment.BusinessCollectionFragment;
import com.zalriro.skater.fragment.MatchCollectionFragment;

import unnamed.MyCollectionCheckListener;

/**
 * 我的收藏
 *
 * Favorite: match and business list
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;

    private RadioGroup rgCollections;

    private FragmentManager fm;
    private MatchCollectionFragment mcf;

    /**
     * Not created here; it stays null until set through setBusinessFragment.
     */
    private BusinessCollectionFragment bcf;

    /**
     * Fragment tags used by findFragmentByTag; switchFragment depends on each tag matching the one
     * the fragment was added with.
     */
    private final String MATCHFLAG="match";//match collection tag
    private final String BUSINESSFLAG="business";//business collection tag
    /**
     * Tag of the fragment on screen; it starts as MATCHFLAG in initValues and changes only in
     * switchFragment.
     */
    private String currentFlag;

    @Override
    public void initContent() {
        setContentView(R.layout.activity_my_collection);
        initViews();
        initValues();
        registerViews();
    }

    private void initViews() {
        ivBack= (ImageView) findViewById(R.id.iv_return);
        rgCollections= (RadioGroup) findViewById(R.id.rg_collections);
    }

    private void initValues() {
        //Tab1 for matches
        fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        mcf=new MatchCollectionFragment();
        ft.add(R.id.fl_content_collection, mcf, MATCHFLAG).commit();
        currentFlag=MATCHFLAG;
    }

    private void registerViews() {
        ivBack.setOnClickListener(this);
        rgCollections.setOnCheckedChangeListener(new MyCollectionCheckListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_return:
                finish();
        }
    }

    private void switchFragment(String from,Fragment to,String tag){
        // Selecting the tab already shown does nothing, so a fragment is never hidden and re-shown
        // by itself.
        if(!currentFlag.equals(tag)){
            FragmentTransaction ft=fm.beginTransaction();
            // Looked up by tag, so the outgoing fragment must have been added with that tag.
            Fragment fromFragment= fm.findFragmentByTag(from);

            // Updated before the commit; with current "match" and target tag "business",
            // currentFlag reads "business" from here on.
            currentFlag=tag;
            // On the first switch to a fragment it is added to the container with its tag; after
            // that it is only shown again, so its state is kept.
            if(!to.isAdded()){
                ft.hide(fromFragment).add(R.id.fl_content_collection, to, tag).commit();
            }else{
                ft.hide(fromFragment).show(to).commit();
            }
        }
    }

    public static BusinessCollectionFragment setBusinessFragment(MyCollectionActivity myCollectionActivity, BusinessCollectionFragment bcf) {
        return myCollectionActivity.bcf=bcf;
    }

    public static String getCurrentTab(MyCollectionActivity myCollectionActivity) {
        return myCollectionActivity.currentFlag;
    }

    public static void switchFragment(MyCollectionActivity myCollectionActivity, String flag, Fragment businessFragment, String businessflag) {
        myCollectionActivity.switchFragment(flag,businessFragment,businessflag) ;
    }

    public static MatchCollectionFragment getMatchFragment(MyCollectionActivity myCollectionActivity) {
        return myCollectionActivity.mcf;
    }

    public static BusinessCollectionFragment getBusinessFragment(MyCollectionActivity myCollectionActivity) {
        return myCollectionActivity.bcf;
    }
}
