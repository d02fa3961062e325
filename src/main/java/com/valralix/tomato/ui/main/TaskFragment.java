/*
 * Shows the stored tasks in a RecyclerView and offers entries for adding a task and unlocking VIP.
 * onCreateView binds the views, installs a TaskListAdapter, registers for EventBus events and
 * submits a TaskRefreshRunnable to ExecutorUtils; each later RefreshType event flagged as a task
 * refresh submits another. loadTasks reads every task from TomatoDatabase on the calling thread
 * and hands the list to AsyncUtil.post in a TaskListUpdateRunnable, and showTasks swaps it into
 * the adapter. The static reloadTasks and updateTasks give the runnables outside this class a way
 * to call loadTasks and showTasks. The adapter picks a row's text and click listener by whether
 * the task is common or timed.
 */
package com.valralix.tomato.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.db.userrecord.Task;
import app.refresh.RefreshType;
import app.state.LockRecordHolder;
import app.ui.main.TaskEditClickListener;
import app.ui.main.TaskListUpdateRunnable;
import app.ui.main.TaskPrimaryClickListener;
import app.ui.main.TaskRefreshRunnable;
import app.ui.main.TaskSecondaryClickListener;
import app.unlock.VipUtils;
import app.util.AsyncUtil;
import app.util.ExecutorUtils;

import com.qb.ad.sdk.R;
import com.valralix.tomato.AddTaskActivity;
import com.valralix.tomato.data.db.TomatoDatabase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 任务界面
 */
public class TaskFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; a second unbind
     * throws IllegalStateException.
     */
    public Unbinder unbinder;

    /**
     * Set by TaskFragment_ViewBinding during bind and set back to null by its unbind, like
     * addTaskTv and vipView.
     */
    public RecyclerView taskRecyclerView;

    public TextView addTaskTv;

    public TextView vipView;

    /**
     * Created once per view in onCreateView; showTasks replaces its task list.
     */
    public TaskListAdapter adapter;

    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    /**
     * 供外部任务读取和刷新任务列表
     */
    public static void reloadTasks(TaskFragment fragment) {
        fragment.loadTasks();
    }

    public static void updateTasks(TaskFragment fragment, List<Task> tasks) {
        fragment.showTasks(tasks);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_task, container, false);
        // Must run before taskRecyclerView is used two lines down, because the binding is what
        // assigns that field; without it those calls hit null.
        unbinder = ButterKnife.bind(this, v);
        adapter = new TaskListAdapter(this);
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        taskRecyclerView.setAdapter(adapter);
        // Paired with unregister in onDestroyView, as in LockPhoneFragment.
        EventBus.getDefault().register(this);
        // The first load runs on the executor, not here, because loadTasks queries Room on
        // whatever thread calls it.
        ExecutorUtils.execute(new TaskRefreshRunnable(this));
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // UnlockVipActivity.confirm sets trackingFlag on a valid code, and onResume runs again
        // when that activity finishes, so the VIP entry hides at once. Nothing here makes it
        // visible again.
        if (LockRecordHolder.trackingFlag) {
            vipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * POSTING delivers on the poster's thread, which may not be the main thread; the handler only
     * submits work, so it touches no views.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(RefreshType refreshType) {
        // Events for other refresh types are ignored.
        if (!refreshType.isTask()) {
            return;
        }
        ExecutorUtils.execute(new TaskRefreshRunnable(this));
    }

    /**
     * Reads the tasks on the calling thread (Room refuses the main thread); only the list update
     * goes through AsyncUtil.post.
     */
    public final void loadTasks() {
        List<Task> tasks = TomatoDatabase.getInstance().getTaskDao().getAll();
        // The view update must happen on the main thread, so only the finished list is posted
        // there.
        AsyncUtil.post(new TaskListUpdateRunnable(this, tasks));
    }

    public final void showTasks(List<Task> tasks) {
        // The whole list is replaced and every row rebound; there is no per-item diff.
        adapter.tasks = tasks;
        adapter.notifyDataSetChanged();
    }

    public void addTask() {
        Intent intent = new Intent();
        intent.putExtra("type", "add");
        intent.setClass(getContext(), AddTaskActivity.class);
        getContext().startActivity(intent);
    }

    public void unlock() {
        VipUtils.startUnlockVip(getContext());
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconIv;
        public TextView nameTv;
        public TextView timeTv;
        public TextView marksTv;
        public TextView editTv;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.task_item_icon);
            nameTv = itemView.findViewById(R.id.task_item_name);
            timeTv = itemView.findViewById(R.id.task_item_time);
            marksTv = itemView.findViewById(R.id.task_item_marks);
            editTv = itemView.findViewById(R.id.task_item_edit);
        }
    }

    public static class TaskListAdapter extends RecyclerView.Adapter<TaskViewHolder> {

        public TaskFragment fragment;
        /**
         * Starts empty, so the list shows no rows until the first load arrives.
         */
        public List<Task> tasks = new ArrayList<>();

        public TaskListAdapter(TaskFragment fragment) {
            this.fragment = fragment;
        }

        public static Activity getHostActivity(TaskListAdapter adapter) {
            return adapter.fragment.getActivity();
        }

        /**
         * True, after a toast, when a timing task is started outside its start-end range. The
         * start minute is inside, the end minute outside; an end before the start means the range
         * crosses midnight (23:00-07:00 holds 23:30 and 06:59).
         */
        public static boolean showTimeConflict(TaskListAdapter adapter, Task task) {
            // Common tasks have no time window and can always start.
            if (task.isCommon()) {
                return false;
            }
            Calendar now = Calendar.getInstance();
            // Minutes since midnight, 0 to 1439; for example 23:30 gives 23 * 60 + 30 = 1410.
            int nowInMin = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            int startInMin = task.startHour * 60 + task.startMin;
            int endInMin = task.endHour * 60 + task.endMin;
            // Start and end inclusive-exclusive: for 09:00-17:00 (540-1020) a start at 17:00
            // (1020) is refused. When start equals end the first branch needs now >= x and now <
            // x, so every minute is a conflict.
            boolean inRange = startInMin <= endInMin
                    ? nowInMin >= startInMin && nowInMin < endInMin
                    : nowInMin >= startInMin || nowInMin < endInMin;
            if (inRange) {
                return false;
            }
            Toast.makeText(adapter.fragment.getContext(), "当前不在任务时间段内（" + task.getStartTime() + " - " + task.getEndTime() + "）", Toast.LENGTH_LONG).show();
            return true;
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }

        @NonNull
        @Override
        public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.task_list_item, viewGroup, false);
            return new TaskViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
            Task task = tasks.get(position);
            Context context = holder.itemView.getContext();
            // The drawable is looked up by the task's icon name at run time; getIdentifier returns
            // 0 when no drawable has that name.
            holder.iconIv.setImageResource(context.getResources().getIdentifier(task.getIconName(), "drawable", context.getPackageName()));
            holder.nameTv.setText(task.name);
            // Common tasks show a length in minutes and get the primary listener; all others show
            // their start-end window and get the secondary one.
            if (task.isCommon()) {
                holder.timeTv.setText(task.durationInMin + "分钟");
                holder.itemView.setOnClickListener(new TaskPrimaryClickListener(this, task));
            } else {
                holder.timeTv.setText(task.getStartTime() + " - " + task.getEndTime());
                holder.itemView.setOnClickListener(new TaskSecondaryClickListener(this, task));
            }
            holder.marksTv.setText("已打卡" + task.markTimes + "次");
            // The edit listener is attached to every row, whatever the task type.
            holder.editTv.setOnClickListener(new TaskEditClickListener(this, task));
        }
    }
}
