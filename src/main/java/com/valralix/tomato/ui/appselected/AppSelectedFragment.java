/*
 * Lists apps as rows with an icon, a label and a checkbox, and a box starts checked when the
 * entry's path() is in LockState's white list. onCreateView binds the RecyclerView field, parses
 * the white list, then posts an AppListLoader built with this fragment through AsyncUtil. The
 * adapter reads LockState on every bind, so a row's box follows the white list as it is when that
 * row is shown. Clicks on a box go to an AppCheckListener that holds the adapter, the holder and
 * the entry.
 */
package com.valralix.tomato.ui.appselected;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.refresh.AppEntry;
import app.lock.LockState;
import app.ui.appselect.AppCheckListener;
import app.ui.appselect.AppListLoader;
import app.util.AsyncUtil;

import com.qb.ad.sdk.R;

import java.util.List;

/**
 * Shows AppEntry entries with a checkbox each. A box is checked when the entry's path() is in
 * LockState's white list.
 */
public class AppSelectedFragment extends Fragment {

    public RecyclerView appSelectedRecyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_selected, null);
        ButterKnife.bind(this, view);
        // Runs before the loader is posted, so the white list is parsed before the app list load
        // is queued.
        LockState.parseWhiteList();
        AsyncUtil.post(new AppListLoader(this));
        return view;
    }


    public static class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconIv;
        public TextView nameTv;
        public CheckBox checkBox;

        /**
         * Receives the viewType argument of onCreateViewHolder, which is 0 for every row under
         * RecyclerView's default getItemViewType; it is not the row's adapter position.
         */
        public int position;

        public AppViewHolder(@NonNull View itemView, int position) {
            super(itemView);
            this.position = position;
            ButterKnife.bind(this, itemView);
        }
    }

    public static class AppSelectedAdapter extends RecyclerView.Adapter{

        public List<AppEntry> apps;
        public Context context;

        public AppSelectedAdapter(Context context, List<AppEntry> apps) {
            this.apps = apps;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // apps must not be null; an empty list shows no rows.
            return apps.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            AppEntry appEntry = apps.get(position);
            appViewHolder.nameTv.setText(appEntry.label);
            appViewHolder.iconIv.setImageDrawable(appEntry.icon);
            boolean checked = LockState.getWhiteListEntries().contains(appEntry.path());
            appViewHolder.checkBox.setChecked(checked);
            // A fresh listener is attached on every bind because holders are recycled across
            // entries. It is an OnClickListener, so the setChecked call above does not fire it.
            appViewHolder.checkBox.setOnClickListener(new AppCheckListener(this, appViewHolder, appEntry));
        }



        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.app_selected_item, viewGroup, false);
            return new AppViewHolder(v, i);
        }
    }

}
