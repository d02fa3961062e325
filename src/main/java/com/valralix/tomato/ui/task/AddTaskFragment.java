/*
 * Builds the screen for creating or editing a task. The fragment arguments pick between a
 * duration-based "common" task and a start/end "timing" task, and a task parcel, if given,
 * switches the screen into editing mode. Icons sit in a grid whose adapter highlights the chosen
 * index. Picker, save and delete actions go through separate listener classes that read and write
 * this fragment's state through the static accessors. validateAndSave checks the form and may ask
 * for confirmation first, then saveTask copies the form into the task and hands it to a background
 * executor.
 */
package com.valralix.tomato.ui.task;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import app.db.userrecord.Task;
import app.state.AppGlobals;
import app.ui.task.callback.AddTaskIconLayouter;
import app.ui.task.callback.CloseDialogListener;
import app.ui.task.callback.ConfirmDeleteListener;
import app.ui.task.callback.DialogDismissListener;
import app.ui.task.callback.DismissDialogListener;
import app.ui.task.callback.IconClickListener;
import app.ui.task.callback.ResetRepeatListener;
import app.ui.task.callback.SaveTaskRunnable;
import app.ui.task.callback.TimePickerListener;
import app.util.AsyncUtil;
import app.util.ExecutorUtils;

import com.qb.ad.sdk.R;
import com.valralix.tomato.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class AddTaskFragment extends Fragment {

    public EditText taskNameEt;
    public TextView taskDurationDescTv;
    public EditText taskDurationEt;
    public TextView startTimePicker;
    public TextView endTimePicker;
    public GridView iconGridView;


    public boolean isCommonType = false;
    /**
     * Zero-based grid position, while the stored Task.iconIndex is one-based, so the value is
     * shifted by one on load and on save; -1 means no icon is chosen and blocks saving.
     */
    public int selectedIconIndex = -1;
    public View selectedIconView = null;
    public Task task = null;
    public boolean isEditing = false;
    /**
     * -1 marks a time not yet picked; validateAndSave tests only the hour fields for this.
     */
    public int startHour = -1;
    public int startMinute = -1;
    public int endHour = -1;
    public int endMinute = -1;

    /**
     * 供外部监听器读写界面状态
     */
    public static Task getTask(AddTaskFragment fragment) { return fragment.task; }
    public static boolean isEditing(AddTaskFragment fragment) { return fragment.isEditing; }
    public static void saveTask(AddTaskFragment fragment) { fragment.saveTask(); }
    public static int getStartHour(AddTaskFragment fragment) { return fragment.startHour; }
    public static void setStartHour(AddTaskFragment fragment, int startHour) { fragment.startHour = startHour; }
    public static int getStartMinute(AddTaskFragment fragment) { return fragment.startMinute; }
    public static void setStartMinute(AddTaskFragment fragment, int startMinute) { fragment.startMinute = startMinute; }
    public static int getEndHour(AddTaskFragment fragment) { return fragment.endHour; }
    public static void setEndHour(AddTaskFragment fragment, int endHour) { fragment.endHour = endHour; }
    public static int getEndMinute(AddTaskFragment fragment) { return fragment.endMinute; }
    public static void setEndMinute(AddTaskFragment fragment, int endMinute) { fragment.endMinute = endMinute; }
    public static View getSelectedIconView(AddTaskFragment fragment) { return fragment.selectedIconView; }
    public static void setSelectedIconView(AddTaskFragment fragment, View selectedIconView) { fragment.selectedIconView = selectedIconView; }
    public static void setSelectedIconIndex(AddTaskFragment fragment, int selectedIconIndex) { fragment.selectedIconIndex = selectedIconIndex; }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, and ButterKnife.bind must run before the field
        // accesses below, because the binding class assigns every view field.
        View taskNewView = inflater.inflate(R.layout.fragment_task_add, null);
        ButterKnife.bind(this, taskNewView);

        Bundle args = getArguments();
        // Only the exact value "common" selects a duration task; any other value, null included,
        // gives the timing layout.
        String taskType = args.getString("type");
        if ("common".equals(taskType)) {
            this.isCommonType = true;
            taskDurationEt.setVisibility(View.VISIBLE);
            startTimePicker.setVisibility(View.GONE);
            endTimePicker.setVisibility(View.GONE);
        } else {
            taskDurationDescTv.setVisibility(View.GONE);
            taskDurationEt.setVisibility(View.GONE);
            startTimePicker.setVisibility(View.VISIBLE);
            endTimePicker.setVisibility(View.VISIBLE);

            // setFlags replaces all paint flags with the underline flag alone, so antialiasing has
            // to be switched back on right after.
            startTimePicker.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            startTimePicker.getPaint().setAntiAlias(true);
            endTimePicker.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            endTimePicker.getPaint().setAntiAlias(true);

        }
        // 编辑状态
        task = args.getParcelable("task_obj");
        if (task != null) {
            isEditing = true;
            taskNameEt.setText(task.name);
            // Turns the stored one-based icon number into a grid position, e.g. iconIndex 3
            // selects position 2.
            selectedIconIndex = task.iconIndex - 1;
            if (this.isCommonType) {
                taskDurationEt.setText(""+task.durationInMin);
            } else {
                startTimePicker.setText("开始时间 > " + task.getStartTime());
                endTimePicker.setText("结束时间 > " + task.getEndTime());
            }
            // The times are copied for both task types, so the later change check compares against
            // the stored values.
            startHour = task.startHour;
            startMinute = task.startMin;
            endHour = task.endHour;
            endMinute = task.endMin;
        } else {
            // A new task gets its type from the layout chosen above: "common" or "timing".
            task = new Task();
            task.taskType = this.isCommonType? "common":"timing";
        }

        iconGridView.setAdapter(new IconAdapter(loadIcons(), getContext()));
        AsyncUtil.run(new AddTaskIconLayouter(this));
        return taskNewView;
    }

    /**
     * Inner adapter that reads and writes the enclosing fragment's selection fields; the fragment
     * field exposes that outer instance to IconClickListener.
     */
    public class IconAdapter extends BaseAdapter {

        public List<Drawable> icons;
        public Context context;
        public AddTaskFragment fragment = AddTaskFragment.this;

        public IconAdapter(List<Drawable> icons, Context context) {
            this.icons = icons;
            this.context = context;
        }
        @Override
        public int getCount() {
            return icons.size();
        }

        @Override
        public Object getItem(int position) {
            return icons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so each call inflates a new item with its own click listener
            // for that position.
            View view = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.task_icon_gridview_item, null);
            ImageView imageView = view.findViewById(R.id.task_gridview_item_icon);
            imageView.setImageDrawable(icons.get(position));
            view.setOnClickListener(new IconClickListener(this, position));

            // When the selected position is drawn, its view is stored and turned yellow, so an
            // icon chosen in edit mode shows as highlighted.
            if (selectedIconIndex == position) {
                selectedIconView = view;
                selectedIconView.setBackgroundColor(getResources().getColor(R.color.fp_yellow));
            }
            return view;
        }
    }


    /**
     * Each check shows a toast and returns on the first failure; only input that passes every
     * check reaches the dialog or saveTask.
     */
    public void validateAndSave() {
        String taskName = taskNameEt.getText().toString();
        if (TextUtils.isEmpty(taskName)) {
            Toast.makeText(getContext(), "请填写任务名称", Toast.LENGTH_LONG).show();
            return;
        }
        // The limit is on String length, so a 16-character name is rejected and one of 15 is
        // accepted.
        if (taskName.length() > 15) {
            Toast.makeText(getContext(), "任务名称不能超过15字符", Toast.LENGTH_LONG).show();
            return;
        }
        // 已有打卡记录的任务修改时长或时间时，需先确认
        boolean needsResetConfirm = false;
        if (this.isCommonType) {
            String duration = taskDurationEt.getText().toString();
            if (TextUtils.isEmpty(duration)) {
                Toast.makeText(getContext(), "请填写任务时长", Toast.LENGTH_LONG).show();
                return;
            }
            int durationInt = Integer.parseInt(duration);
            if (durationInt <= 0) {
                Toast.makeText(getContext(), "请填写正确的任务时长", Toast.LENGTH_LONG).show();
                return;
            }
            // Confirmation is needed only when an existing task already has mark records and its
            // duration changed.
            if (this.isEditing && task.markTimes != 0) {
                if (task.durationInMin != durationInt) {
                    needsResetConfirm = true;
                }
            }
        } else {
            // 定时任务，开始和结束时间都必须择
            if (this.startHour < 0) {
                Toast.makeText(getContext(), "请选择开始时间", Toast.LENGTH_LONG).show();
                return;
            }
            if (this.endHour < 0) {
                Toast.makeText(getContext(), "请选择结束时间", Toast.LENGTH_LONG).show();
                return;
            }

            // Minutes since midnight, e.g. 08:30 gives 510.
            int startInMin =  this.startHour * 60 + this.startMinute;
            int endInMin = this.endHour * 60 + this.endMinute;

            // Unless AppGlobals.isLockActive is set, a gap under 2 minutes is rejected: 510 and
            // 511 fail, 510 and 512 pass. Because of Math.abs, 23:59 to 00:00 has a gap of 1439
            // and passes.
            if (!AppGlobals.isLockActive && Math.abs(startInMin - endInMin) < 2) {
                Toast.makeText(getContext(), "开始时间与结束时间，间隔需超过2分钟", Toast.LENGTH_LONG).show();
                return;
            }

            if (this.isEditing && task.markTimes != 0) {
                if (task.startHour != this.startHour || task.startMin != this.startMinute ||
                        task.endHour != this.endHour || task.endMin != this.endMinute) {
                    needsResetConfirm = true;
                }
            }
        }

        // The icon is checked after the type-specific fields, so missing time or duration messages
        // appear first.
        if (this.selectedIconIndex < 0) {
            Toast.makeText(getContext(), "请选择图标", Toast.LENGTH_LONG).show();
            return;
        }
        // Saving is left to ResetRepeatListener on the "确定" button; cancelling goes to
        // DismissDialogListener.
        if (needsResetConfirm) {
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
            builder.setTitle(R.string.t_hint).setMessage(R.string.t_clean_record_days_hint)
                    .setNegativeButton("确定", new ResetRepeatListener(this))
                    .setPositiveButton(R.string.t_cancel, new DismissDialogListener(this));
            builder.create().show();
        } else {
            saveTask();
        }
    }

    /**
     * Runs without validation of its own; callers get here only after validateAndSave, or through
     * the static saveTask from a listener.
     */
    public final void saveTask() {
        task.name = taskNameEt.getText().toString();
        task.iconIndex = this.selectedIconIndex + 1;
        if (this.isCommonType) {
            task.durationInMin = Integer.parseInt(taskDurationEt.getText().toString());
        } else {
            int startInMin =  this.startHour * 60 + this.startMinute;
            int endInMin = this.endHour * 60 + this.endMinute;
            // 由于可以跨天
            task.durationInMin = endInMin - startInMin;
            if (task.durationInMin < 0) {
                task.durationInMin = 24*60 - startInMin + endInMin;
            }
            task.startHour = this.startHour;
            task.startMin = this.startMinute;
            task.endHour = this.endHour;
            task.endMin = this.endMinute;
        }

        // The actual persistence happens off the UI thread in SaveTaskRunnable.
        ExecutorUtils.execute(new SaveTaskRunnable(this));
    }

    public void showDeleteConfirm() {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        // Deletion is carried out by ConfirmDeleteListener; CloseDialogListener handles cancel.
        builder.setTitle(R.string.t_hint).setMessage("确认要删除这个任务？删除后，该任务信息将无法恢复。")
                .setNegativeButton("确定", new ConfirmDeleteListener(this))
                .setPositiveButton(R.string.t_cancel, new CloseDialogListener(this));
        builder.create().show();
    }

    public List<Drawable> loadIcons() {
        List<Drawable> icons = new ArrayList<>();
        // Loads drawables task_item_1 to task_item_28 by name, so list position p holds icon
        // number p + 1, which matches the one-based iconIndex.
        for (int i = 1; i <= 28; i++) {
            int id = getResources().getIdentifier("task_item_" + i, "drawable", getContext().getPackageName());
            Drawable drawable = getResources().getDrawable(id);
            icons.add(drawable);
        }
        return icons;
    }

    public void openTimePicker(View view) {
        String title = "任务开始时间 (24小时制)";
        boolean isStartTime = true;
        // The clicked view's id chooses the end time; any other view opens the start-time picker.
        if (view.getId() == R.id.end_time_picker) {
            title = "任务结束时间 (24小时制)";
            isStartTime = false;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setTitle(title).setMessage("").setNegativeButton("确定", new TimePickerListener(this, isStartTime))
                .setPositiveButton(R.string.t_cancel, new DialogDismissListener(this));
        Dialog timePickerDialog;

        // In edit mode the picker opens at the current start or end values; otherwise it gets -1
        // for both hour and minute.
        if (isEditing) {
            int hour = isStartTime? startHour: endHour;
            int min = isStartTime? startMinute: endMinute;
            timePickerDialog = builder.createTimePicker(hour, min);
        } else {
            timePickerDialog = builder.createTimePicker(-1, -1);
        }
        timePickerDialog.show();
    }
}
