/*
 * Builds a themed dialog from one of three layouts: a message dialog, a text-input dialog or a
 * 24-hour time picker. Callers fill the public Builder fields through its chained setters, then
 * call one create method. That method inflates the layout, sizes it, hides each piece whose field
 * is null and wires the two buttons. All three share the button logic: positive and negative go
 * left or right by API level, each gets a click wrapper holding the builder, the caller's listener
 * and the new dialog, and the button bar disappears when neither button has text.
 */
package com.valralix.tomato.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import app.core.base.view.dialog.DialogLeftClickListener;
import app.core.base.view.dialog.DialogRightClickListener;
import app.core.base.view.dialog.InputLeftClickListener;
import app.core.base.view.dialog.InputRightClickListener;
import app.core.base.view.dialog.TimeLeftClickListener;
import app.core.base.view.dialog.TimeRightClickListener;
import app.util.DeviceUtils;
import app.util.ScreenUtils;

import com.qb.ad.sdk.R;

/**
 * Both constructors pass straight through to Dialog; the builder uses the themed one with
 * R.style.Dialog.
 */
public class CommonDialog extends Dialog {
	
	public CommonDialog(Context context) {
		super(context);
	}
	public CommonDialog(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * Holds the content for one dialog; the fields are public and may be set directly. Each create
	 * call builds a new CommonDialog from the current field values.
	 */
	public static class Builder{
		public Context context;
		
		public CharSequence title;

		
		public CharSequence message;
		
		public CharSequence emptyText="";

		
		public CharSequence positiveText;
		
		public CharSequence negativeText;

		
		public boolean cancelable = true;

		
		public boolean canceledOnTouchOutside = true;

		
		public Drawable icon;
		
		/**
		 * Added into the custom-view slot at wrap_content size. A view can have only one parent,
		 * so reusing the same view across two create calls makes addView throw.
		 */
		public View customView;
		
		public OnClickListener positiveListener;
		
		public OnClickListener negativeListener;
		
		public boolean showTitle = false;
		
		public Builder(Context context) {
			super();
			this.context = context;
		}

		/**
		 * The resource overloads resolve text through the builder's context, then delegate to the
		 * CharSequence setter.
		 */
		public Builder setTitle(int resId){
			return setTitle((String)this.context.getText(resId));
		}
		
		public Builder setTitle(CharSequence content){
			this.title = content;
			return this;
		}
		
		public Builder setMessage(int resId){
			return setMessage((String)this.context.getText(resId));
		}
		public Builder setMessage(CharSequence content){
			this.message = content;
			return this;
		}
		
		public Builder setPositiveButton(int resId, OnClickListener listener){
			return setPositiveButton((String) context.getText(resId), listener);
		}
		/**
		 * Text and listener are stored together; a null text later hides this button even when a
		 * listener was given.
		 */
		public Builder setPositiveButton(CharSequence content, OnClickListener listener){
			this.positiveText = content;
			this.positiveListener = listener;
			return this;
		}
		
		public Builder setNegativeButton(int resId, OnClickListener listener){
			return setNegativeButton((String) context.getText(resId), listener);
		}
		
		public Builder setNegativeButton(CharSequence content, OnClickListener listener){
			this.negativeText = content;
			this.negativeListener = listener;
			return this;
		}

		public CommonDialog create(){
			// A new dialog per call; the builder keeps no reference to it.
			final CommonDialog dialog = new CommonDialog(context, R.style.Dialog);
			dialog.setContentView(R.layout.common_dialog_layout);
			ViewGroup layout = dialog.findViewById(R.id.common_dialog_layout);
			// The dialog width is 90% of getScreenHeight, the short side in either orientation: a
			// 1080x1920 screen gives 972 px. The height wraps the content.
			int width =(int) (ScreenUtils.getScreenHeight(context) * 0.9f);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					width, ViewGroup.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(params);
			
			// With no icon the top image is hidden rather than left as an empty slot.
			if (icon != null) {
				((ImageView) layout.findViewById(R.id.common_dialog_top_icon)).setImageDrawable(icon);
			}else {
				layout.findViewById(R.id.common_dialog_top_icon).setVisibility(View.GONE);
			}
			
			((TextView)layout.findViewById(R.id.common_dialog_top_title)).setText(title);
			
			boolean hasLeftBtn = false;
			boolean hasRightBtn = false;
			CharSequence leftText = negativeText;
			CharSequence rightText = positiveText;
			// From API 14 (ICE_CREAM_SANDWICH) the positive button goes on the left and the
			// negative on the right; older devices get the reverse. Text and listener are swapped
			// together, so each text keeps its own listener.
			if(DeviceUtils.getSdkInt()>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				leftText = positiveText;
				rightText = negativeText;
			}
			
			OnClickListener leftListener = DeviceUtils.getSdkInt() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? positiveListener : negativeListener;
			OnClickListener rightListener = DeviceUtils.getSdkInt() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? negativeListener : positiveListener;
			
			if(leftText!=null){
				((Button)layout.findViewById(R.id.common_dialog_left_button)).setText(leftText);
				// A button with text but no listener is shown without a click handler.
				if(leftListener!=null){
					((Button)layout.findViewById(R.id.common_dialog_left_button)).setOnClickListener(new DialogLeftClickListener(this, leftListener, dialog));
				}
				hasLeftBtn = true;
			}else{
				layout.findViewById(R.id.common_dialog_left_button).setVisibility(View.GONE);
			}
			
			if(rightText!=null){
				((Button)layout.findViewById(R.id.common_dialog_right_button)).setText(rightText);
				if(rightListener!=null){
					((Button)layout.findViewById(R.id.common_dialog_right_button)).setOnClickListener(new DialogRightClickListener(this, rightListener, dialog));
				}
				hasRightBtn = true;
			}else{
				layout.findViewById(R.id.common_dialog_right_button).setVisibility(View.GONE);
			}
			
			// With both texts null the whole bottom bar goes, not just the two buttons.
			if(!hasLeftBtn && !hasRightBtn){
				layout.findViewById(R.id.common_dialog_bottom_layout).setVisibility(View.GONE);
			}
			
			
			TextView contentTV = layout.findViewById(R.id.common_dialog_content);
			// Lets a message longer than the view's height be scrolled by touch.
			contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
			// A null message hides the text view; an empty one keeps it visible with no text.
			if(message!=null){
				contentTV.setText(message);
			}else{
				contentTV.setVisibility(View.GONE);
			}
			if(customView != null){
				((LinearLayout)layout.findViewById(R.id.common_dialog_custom_view_layout)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}else{
				layout.findViewById(R.id.common_dialog_custom_view_layout).setVisibility(View.GONE);
			}
			// Returned without being shown; the caller calls show().
			return dialog;
		}

		/**
		 * Same structure as create(), on common_dialog_layout_input, with an EditText in place of
		 * the message. isNumeric switches the keyboard to digits. A non-empty defaultValue is
		 * filled in and the hint is then skipped; otherwise a non-empty hint is shown. The buttons
		 * use the Input click wrappers.
		 */
		public CommonDialog createInput(boolean isNumeric, String hint, String defaultValue) {
			final CommonDialog dialog = new CommonDialog(context, R.style.Dialog);
			dialog.setContentView(R.layout.common_dialog_layout_input);
			ViewGroup layout = dialog.findViewById(R.id.common_dialog_layout);
			// Sized by the same 90% rule as create().
			int width =(int) (ScreenUtils.getScreenHeight(context) * 0.9f);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					width, ViewGroup.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(params);


			if (icon != null) {
				((ImageView) layout.findViewById(R.id.common_dialog_top_icon)).setImageDrawable(icon);
			}else {
				layout.findViewById(R.id.common_dialog_top_icon).setVisibility(View.GONE);
			}

			if (isNumeric) {
				EditText input = layout.findViewById(R.id.common_dialog_input);
				// TYPE_CLASS_NUMBER without flags accepts digits only, with no sign or decimal
				// point.
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
			}

			// TextUtils.isEmpty treats null and "" alike, so either one falls through to the hint.
			if(!TextUtils.isEmpty(defaultValue)) {
				((EditText) layout.findViewById(R.id.common_dialog_input)).setText(defaultValue);
			} else if (!TextUtils.isEmpty(hint)) {
				((EditText) layout.findViewById(R.id.common_dialog_input)).setHint(hint);
			}

			((TextView)layout.findViewById(R.id.common_dialog_top_title)).setText(title);

			boolean hasLeftBtn = false;
			boolean hasRightBtn = false;
			CharSequence leftText = negativeText;
			CharSequence rightText = positiveText;

			// Same API-level swap as in create().
			if(DeviceUtils.getSdkInt()>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				leftText = positiveText;
				rightText = negativeText;
			}

			OnClickListener leftListener = DeviceUtils.getSdkInt() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? positiveListener : negativeListener;
			OnClickListener rightListener = DeviceUtils.getSdkInt() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? negativeListener : positiveListener;

			if(leftText!=null){
				((Button)layout.findViewById(R.id.common_dialog_left_button)).setText(leftText);
				if(leftListener!=null){
					((Button)layout.findViewById(R.id.common_dialog_left_button)).setOnClickListener(new InputLeftClickListener(this, leftListener, dialog));
				}
				hasLeftBtn = true;
			}else{
				layout.findViewById(R.id.common_dialog_left_button).setVisibility(View.GONE);
			}

			if(rightText!=null){
				((Button)layout.findViewById(R.id.common_dialog_right_button)).setText(rightText);
				if(rightListener!=null){
					((Button)layout.findViewById(R.id.common_dialog_right_button)).setOnClickListener(new InputRightClickListener(this, rightListener, dialog));
				}
				hasRightBtn = true;
			}else{
				layout.findViewById(R.id.common_dialog_right_button).setVisibility(View.GONE);
			}

			// The bottom bar is hidden only when neither button has text.
			if(!hasLeftBtn && !hasRightBtn){
				layout.findViewById(R.id.common_dialog_bottom_layout).setVisibility(View.GONE);
			}

			if(customView != null){
				((LinearLayout)layout.findViewById(R.id.common_dialog_custom_view_layout)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}else{
				layout.findViewById(R.id.common_dialog_custom_view_layout).setVisibility(View.GONE);
			}
			return dialog;
		}



		/**
		 * Time-picker variant on common_dialog_layout_timepicker. A negative hour or minute leaves
		 * that field at the picker's own starting value, so callers can pass -1 for either. Values
		 * of 0 and up are handed over unchanged, for example hour 7 and minute 30.
		 */
		public CommonDialog createTimePicker(
				final int hour,
				final int minute
		) {
			final CommonDialog dialog = new CommonDialog(context, R.style.Dialog);
			dialog.setContentView(R.layout.common_dialog_layout_timepicker);
			ViewGroup layout = dialog.findViewById(R.id.common_dialog_layout);
			int width =(int) (ScreenUtils.getScreenHeight(context) * 0.9f);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					width, ViewGroup.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(params);

			if (icon != null) {
				((ImageView) layout.findViewById(R.id.common_dialog_top_icon)).setImageDrawable(icon);
			}else {
				layout.findViewById(R.id.common_dialog_top_icon).setVisibility(View.GONE);
			}

			// Looked up on the dialog rather than on layout; if the inflated layout has no such
			// picker, the next call throws a NullPointerException.
			TimePicker timePicker = dialog.findViewById(R.id.dialog_time_picker);
			// In 24-hour mode setCurrentHour takes 0 to 23 as is, with no AM/PM split.
			timePicker.setIs24HourView(true);
			if(hour >= 0){
				timePicker.setCurrentHour(hour);
			}
			if(minute >= 0){
				timePicker.setCurrentMinute(minute);
			}

			((TextView)layout.findViewById(R.id.common_dialog_top_title)).setText(title);

			boolean hasLeftBtn = false;
			boolean hasRightBtn = false;
			CharSequence leftText = negativeText;
			CharSequence rightText = positiveText;
			if(DeviceUtils.getSdkInt()>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				leftText = positiveText;
				rightText = negativeText;
			}

			OnClickListener leftListener = DeviceUtils.getSdkInt() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? positiveListener : negativeListener;
			OnClickListener rightListener = DeviceUtils.getSdkInt() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? negativeListener : positiveListener;

			if(leftText!=null){
				((Button)layout.findViewById(R.id.common_dialog_left_button)).setText(leftText);
				// The Time wrappers receive the same builder, listener and dialog triple as the
				// other variants.
				if(leftListener!=null){
					((Button)layout.findViewById(R.id.common_dialog_left_button)).setOnClickListener(new TimeLeftClickListener(this, leftListener, dialog));
				}
				hasLeftBtn = true;
			}else{
				layout.findViewById(R.id.common_dialog_left_button).setVisibility(View.GONE);
			}

			if(rightText!=null){
				((Button)layout.findViewById(R.id.common_dialog_right_button)).setText(rightText);
				if(rightListener!=null){
					((Button)layout.findViewById(R.id.common_dialog_right_button)).setOnClickListener(new TimeRightClickListener(this, rightListener, dialog));
				}
				hasRightBtn = true;
			}else{
				layout.findViewById(R.id.common_dialog_right_button).setVisibility(View.GONE);
			}

			if(!hasLeftBtn && !hasRightBtn){
				layout.findViewById(R.id.common_dialog_bottom_layout).setVisibility(View.GONE);
			}

			// The single-parent rule from create() applies to customView here too.
			if(customView != null){
				((LinearLayout)layout.findViewById(R.id.common_dialog_custom_view_layout)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}else{
				layout.findViewById(R.id.common_dialog_custom_view_layout).setVisibility(View.GONE);
			}

			return dialog;
		}

	}
	
}
