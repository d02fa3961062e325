/*
 * Shows a screen for adding or editing a task, with one or two AddTaskFragment pages in a
 * ViewPager under a TabLayout. onCreate binds the views, then readIntent picks add or edit mode
 * from the intent and loads the task being edited, then setupTabs builds the pages and hands them
 * to the adapter. readIntent must run before setupTabs, because setupTabs reads addMode and
 * taskObj. The confirm and delete buttons forward to whichever fragment is on the current page.
 */
package com.valralix.tomato;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import app.action.BaseActivity;
import app.db.userrecord.Task;
import app.ui.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.qb.ad.sdk.R;
import com.valralix.tomato.ui.task.AddTaskFragment;

import java.util.ArrayList;
import java.util.List;

public class AddTaskActivity extends BaseActivity {
    /**
     * fragments and titles are parallel lists in which the title at index i labels the fragment at
     * index i, and addFragment appends to both together.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    /*是否添加模式*/
    public boolean addMode = true;
    public Task taskObj = null;

    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public Button confirm;
    public Button cancel;
    public TextView titleTv;
    public ImageView deleteTaskIv;

    public void cancel() {
        finish();
    }

    /**
     * The cast holds because addFragment is the only place pages are added, and it always creates
     * an AddTaskFragment.
     */
    public void confirm() {
        int currentItem = mViewPager.getCurrentItem();
        AddTaskFragment fragment = (AddTaskFragment) fragments.get(currentItem);
        fragment.validateAndSave();
    }

    public void delete() {
        int currentItem = mViewPager.getCurrentItem();
        AddTaskFragment fragment = (AddTaskFragment) fragments.get(currentItem);
        fragment.showDeleteConfirm();
    }

    /**
     * Any type other than "common" gets the timed-task title, but the raw type string still goes
     * to the fragment unchanged.
     */
    public final void addFragment(String type) {
        if (type.equals("common")) {
            titles.add("普通任务");
        } else {
            titles.add("定时任务");
        }
        Fragment f = new AddTaskFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        // Only edit mode has a task, so in add mode the fragment gets the type argument alone.
        if (taskObj != null) {
            b.putParcelable("task_obj", taskObj);
        }
        f.setArguments(b);
        fragments.add(f);
    }

    public final void readIntent() {
        String type = getIntent().getStringExtra("type");
        // Any value other than exactly "add", including a missing extra (null), switches to edit
        // mode; calling equals on the literal keeps a null extra from throwing.
        if (!"add".equals(type)) {
            addMode = false;
            taskObj = getIntent().getParcelableExtra("task_obj");
            titleTv.setText("编辑任务");
            deleteTaskIv.setVisibility(View.VISIBLE);
        }
    }

    public final void setupTabs() {
        if (addMode) {
            addFragment("common");
            addFragment("timing");
            // In edit mode the tab strip keeps whatever visibility the layout gives it.
            mTabLayout.setVisibility(View.VISIBLE); // 同时支持两种模式，才显示tab
        } else {
            // 编辑模式下显示指定的一个fragment
            if (taskObj.isCommon()) {
                addFragment("common");
            } else {
                addFragment("timing");
            }
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0); // 加载默认显示第一个
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);
        // Binding must come before readIntent, which writes to titleTv and deleteTaskIv.
        ButterKnife.bind(this);

        readIntent();
        setupTabs();
    }
}
