/*
 * Handles confirmation of the custom lock time dialog. It reads the dialog's text field, saves the
 * raw text on the fragment, and parses it as minutes. A positive value is shown on the custom
 * label, which then becomes the highlighted selection; other input only shows a toast.
 */
package app.ui.main;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qb.ad.sdk.R;
import com.valralix.tomato.ui.main.LockPhoneFragment;
import com.valralix.tomato.view.dialog.CommonDialog;

/**
 * Listener triggered when user confirms the custom time input dialog.
 */
public class LockTimeInputListener implements DialogInterface.OnClickListener {
    public final LockPhoneFragment fragment;
    public final TextView timeView;

    public LockTimeInputListener(LockPhoneFragment fragment, TextView timeView) {
        this.fragment = fragment;
        this.timeView = timeView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast assumes a CommonDialog; any other dialog throws ClassCastException here,
        // outside the try block.
        CommonDialog dg = (CommonDialog) dialog;
        EditText et = dg.findViewById(R.id.common_dialog_input);
        try {
            // The raw text is stored before parsing, so unparseable or non-positive input is still
            // kept as the custom time value.
            LockPhoneFragment.setDiyTimeValue(fragment, et.getText().toString());
            // Integer.valueOf throws NumberFormatException for empty or non-numeric text, or for
            // values beyond the int range such as 3000000000. The catch then shows a toast and
            // leaves the dialog open.
            int lockMinutes = Integer.valueOf(LockPhoneFragment.getDiyTimeValue(fragment));
            // Zero or negative minutes keep the previous label, highlight and lock minutes, but
            // the dialog still closes below.
            if (lockMinutes <= 0) {
                Toast.makeText(this.fragment.getContext(), "设置时长不正确", Toast.LENGTH_LONG).show();
            } else {
                // Example: input 45 sets the label to 45分钟, highlights it and sets the lock
                // minutes to 45.
                this.timeView.setText(lockMinutes + "分钟");
                LockPhoneFragment.highlightTimeViewOf(fragment, timeView);
                LockPhoneFragment.setLockMinutes(fragment, lockMinutes);
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.fragment.getContext(), "请输入正确时间", Toast.LENGTH_LONG).show();
        }
    }
}
