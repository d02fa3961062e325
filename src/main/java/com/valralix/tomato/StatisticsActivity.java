/*
 * Sets the layout, binds the views with ButterKnife, then lets the static
 * LockRecordHolder.trackingFlag choose the page. When the flag is set, setupTabs builds four
 * StatisticsFragment pages in a ViewPager linked to the TabLayout; otherwise showVipDialog puts a
 * dialog over the still empty layout. setupTabs uses mViewPager and mTabLayout, which only
 * StatisticsActivity_ViewBinding fills, so it has to run after ButterKnife.bind.
 */
package com.valralix.tomato;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import app.action.BaseActivity;
import app.action.StatisticsUnlockVipListener;
import app.action.DismissFinishListener;
import app.state.LockRecordHolder;
import app.ui.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.qb.ad.sdk.R;
import com.valralix.tomato.ui.stat.StatisticsFragment;
import com.valralix.tomato.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Statistics page: one StatisticsFragment tab per range (today, 7 days, 4 weeks, all). Without the
 * VIP flag only a dialog offering VIP is shown, and either of its buttons closes the page.
 */
public class StatisticsActivity extends BaseActivity {
    /**
     * Filled by StatisticsActivity_ViewBinding during ButterKnife.bind and set back to null by its
     * unbind, so they are null outside that span.
     */
    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public ImageView backBtn;

    public void back() {
        finish();
    }

    public final void setupTabs() {
        // Titles and fragments share one order; each fragment gets its range as "type".
        String[] types = {"today", "7days", "month", "all"};
        // names[i] is the tab title for types[i]; the loop bounds both arrays by types.length, so
        // they must keep the same length and order.
        String[] names = {"今日", "近7天", "近4周", "全部"};
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            Fragment fragment = new StatisticsFragment();
            Bundle args = new Bundle();
            args.putString("type", types[i]);
            fragment.setArguments(args);
            fragments.add(fragment);
            titles.add(names[i]);
        }

        // The adapter gets both lists in the same order, so page i shows fragments.get(i) under
        // titles.get(i).
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0); // 加载默认显示第一个
        // Linked only after the adapter is set, so the tabs are built from the pages already in
        // place.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public final void showVipDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setTitle(R.string.t_hint)
                .setMessage("若需查看统计数据，请开通Vip解锁。")
                .setNegativeButton("开通Vip", new StatisticsUnlockVipListener(this))
                .setPositiveButton(R.string.t_cancel, new DismissFinishListener(this));
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and bound before the branch, so views exist in both cases.
        setContentView(R.layout.activity_statistics);
        ButterKnife.bind(this);

        if (LockRecordHolder.trackingFlag) {
            setupTabs();
        } else {
            showVipDialog();
        }
    }
}
