/*
 * Reads its entries once at construction, then builds its whole view in code: a title above a
 * ListView of one label per entry. Labels come from the entry's activity through PackageManager
 * and fall back to the package name. Because labels are built in the order of the entries, a
 * clicked position indexes both lists. A click pauses locking, starts the chosen component or
 * package, and dismisses the dialog.
 */
package com.valralix.tomato.view.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.lock.LockController;
import app.lock.LockState;
import app.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the white-listed apps ("package/activity" entries of LockState) during a lock. Picking one
 * pauses the lock, opens that app and closes the dialog; ForegroundActivityMonitor brings the lock
 * back once an app off the list comes to the front.
 */
public class WhiteListAppDialog extends Dialog implements AdapterView.OnItemClickListener {
    public final Context context;
    public final List<String> entries;

    public WhiteListAppDialog(Context context) {
        super(context);
        this.context = context;
        // A copy taken now, so later changes to the white list don't shift the positions
        // onItemClick looks up.
        this.entries = new ArrayList<>(LockState.getWhiteListEntries());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = context.getPackageManager();
        List<String> labels = new ArrayList<>();
        for (String entry : entries) {
            // An entry "pkg/act" splits into two parts; an entry with no slash gives one part, so
            // parts[1] below throws and the catch keeps the package name.
            String[] parts = entry.split("/");
            String label = parts[0];
            try {
                // Catching Exception covers both an unknown component and the missing activity
                // part.
                label = pm.getActivityInfo(new ComponentName(parts[0], parts[1]), 0).loadLabel(pm).toString();
            } catch (Exception e) {
                // Not installed any more, or no activity part: the package name is shown.
            }
            labels.add(label);
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("白名单应用");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setPadding(40, 30, 40, 30);
        root.addView(title);
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(this);
        root.addView(listView);
        setContentView(root);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same split as for the labels; the part count decides how the app is opened.
        String[] parts = entries.get(position).split("/");
        // Called before the app is started, in that order.
        LockController.getInstance().pauseLocking(context);
        // Two parts open the named activity; a single part launches the package by name.
        if (parts.length > 1) {
            PermissionHelper.startComponent(context, parts[0], parts[1]);
        } else {
            PermissionHelper.launchPackage(context, parts[0]);
        }
        // Dismissed after the launch call.
        dismiss();
    }
}
