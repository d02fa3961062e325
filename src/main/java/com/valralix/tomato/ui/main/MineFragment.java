/*
 * Shows totals from the record table and day counts from LockRecordHolder.currentRecord, along
 * with rows that open other pages. onCreateView binds the views, registers for EventBus and runs a
 * MineRefreshRunnable built with this fragment on ExecutorUtils. RefreshType events with isMine()
 * true, and outside callers of reloadStatistics, both run loadStatistics. loadStatistics reads the
 * counts on the calling thread and hands them to a MineStatsUpdateRunnable posted through
 * AsyncUtil, which receives every number it needs.
 */
package com.valralix.tomato.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import app.db.userrecord.RecordDao;
import app.db.userrecord.SettingsRecord;
import app.refresh.RefreshType;
import app.unlock.VipUtils;
import app.state.LockRecordHolder;
import app.util.AsyncUtil;
import app.util.ExecutorUtils;

import com.qb.ad.sdk.R;
import com.valralix.tomato.AppSelectedActivity;
import com.valralix.tomato.StatisticsActivity;
import com.valralix.tomato.TimeFlowActivity;
import com.valralix.tomato.WebViewActivity;
import com.valralix.tomato.data.db.TomatoDatabase;

import app.ui.main.MineRefreshRunnable;
import app.ui.main.MineNoUpdateRunnable;
import app.ui.main.MineStatsUpdateRunnable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人界面
 */
public class MineFragment extends Fragment {

    /****持久计数***********/
    public TextView totalDaysTv;

    public TextView runningDaysTv;

    /**********近期计数******************/

    public TextView lockTimesTv;
    public TextView lockTotalDurationTimeTv;
    public TextView taskTimesTv;

    public TextView taskTotalDurationTimeTv;

    public ViewGroup vipContainer;

    /**********白名单***************/
    public ViewGroup whiteListContainer;

    /***********统计功能******************/
    public ViewGroup statContainer;

    public ViewGroup timeFlowContainer;

    /********服务协议******************/
    public ViewGroup agreementContainer;

    /*********隐私政策*****************/

    public ViewGroup privacyContainer;

    /***********检查更新***************/
    public ViewGroup upgradeContainer;


    /**
     * 供外部任务重新加载统计数据
     */
    public static void reloadStatistics(MineFragment fragment) {
        fragment.loadStatistics();
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, v);
        // Paired with the unregister in onDestroyView, because EventBus throws if this object
        // registers twice.
        EventBus.getDefault().register(this);
        ExecutorUtils.execute(new MineRefreshRunnable(this));
        return v;
    }

    /**
     * 当视图被移除时被调用，在onStop之后
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the EventBus registration is undone here.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 广播接受者
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(RefreshType refreshType) {
        // POSTING runs this on the posting thread, so loadStatistics and its database queries run
        // there too.
        if (!refreshType.isMine()) {
            return;
        }
        loadStatistics();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * 加载统计数据
     */
    public final void loadStatistics() {
        // Four queries split the records into those without a task and those with a task, and each
        // group gives a count and a duration sum.
        RecordDao recordDao = TomatoDatabase.getInstance().getRecordDao();
        int lockCount = recordDao.countWithoutTask();
        int lockTotalSeconds = recordDao.sumDurationWithoutTask();
        int taskCount = recordDao.countWithTask();
        int taskTotalSeconds = recordDao.sumDurationWithTask();

        // currentRecord is read as it stands at call time; its totalDay and runningDay fields feed
        // the two day counters.
        SettingsRecord currentRecord = LockRecordHolder.currentRecord;
        int totalDays = currentRecord.totalDay;
        int runningDays = currentRecord.runningDay;
        // The six values are passed in the order lockCount, lockTotalSeconds, taskCount,
        // taskTotalSeconds, totalDays, runningDays, which must match MineStatsUpdateRunnable's
        // constructor.
        AsyncUtil.post(new MineStatsUpdateRunnable(this, lockCount, lockTotalSeconds, taskCount, taskTotalSeconds, totalDays, runningDays));
    }

    /**
     * 检查更新
     */
    public void checkVersion() {
        // No version lookup happens here; after a delay of 700 given to postDelayed,
        // MineNoUpdateRunnable runs with this fragment.
        AsyncUtil.postDelayed(new MineNoUpdateRunnable(this), 700L);
    }

    /**
     * 解锁VIP
     */
    public void unlock() {
        VipUtils.startUnlockVip(getContext());
    }

    public void openWhiteListPage(){
        Intent intent = new Intent();
        intent.setClass(getContext(), AppSelectedActivity.class);
        // getContext() returns null once the fragment is detached, and this call would then throw.
        getContext().startActivity(intent);
    }


    public void openStatisticsPage() {
        Intent intent = new Intent();
        intent.setClass(this.getContext(), StatisticsActivity.class);
        this.getContext().startActivity(intent);
    }

    /***
     * 显示时间流界面
     */
    public void openTimeFlowPage() {
        Intent intent = new Intent();
        intent.setClass(this.getContext(), TimeFlowActivity.class);
        this.getContext().startActivity(intent);
    }

    /**
     * 打开服务协议界面
     */
    public void openProtocolPage() {
        Intent intent = new Intent();
        intent.setClass(this.getContext(), WebViewActivity.class);
        // The page address points into the app's bundled assets, and the title comes from a string
        // resource.
        intent.putExtra("url", "file:////android_asset/protocol.html");
        intent.putExtra("title", this.getContext().getString(R.string.fp_service_info));
        this.getContext().startActivity(intent);
    }

    /**
     * 打开隐私政策界面
     */
    public void openPrivacyPage() {
        Intent intent = new Intent();
        intent.setClass(this.getContext(), WebViewActivity.class);
        // Same as openProtocolPage except for the asset page and the title resource.
        intent.putExtra("url", "file:////android_asset/privacy.html");
        intent.putExtra("title", this.getContext().getString(R.string.fp_privacy_info));
        this.getContext().startActivity(intent);
    }

}
