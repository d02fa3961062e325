/*
 * Posted by StatusBarHelper.applyActionBarPadding to push a view down by the height of the status
 * bar once the UI thread runs it.
 */
package app.util;

import android.view.View;

public class TopPaddingRunnable implements Runnable {
    public final StatusBarHelper owner;
    public final View view;


    public TopPaddingRunnable(StatusBarHelper owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        // The status-bar height is added to the existing top padding, so running this twice adds
        // it twice.
        view.setPadding(view.getPaddingLeft(),
                view.getPaddingTop() + StatusBarHelper.getStatusBarHeight(view.getContext()),
                view.getPaddingRight(),
                view.getPaddingBottom());
        // The view's height grows by the same amount as its padding, so its content area keeps its
        // size. For example, a 56 px bar with a 24 px status bar becomes 80 px with 24 px more top
        // padding.
        view.getLayoutParams().height += StatusBarHelper.getStatusBarHeight(view.getContext());
    }
}
