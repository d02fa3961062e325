/*
 * Caps this ScrollView's height at two thirds of the screen width, replacing the height spec the
 * parent passed, so taller content scrolls inside it.
 */
package com.valralix.tomato.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.util.ScreenUtils;

public class FPScrollView extends ScrollView {
	
	public FPScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FPScrollView(Context context) {
		super(context);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			// Integer math under AT_MOST: a 1080 px wide screen gives 1080 / 3 * 2 = 720 px. If
			// the lookup throws, the parent's spec is kept.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(getContext())/3
					* 2, MeasureSpec.AT_MOST);
		}catch (Exception e){
			e.printStackTrace();
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
