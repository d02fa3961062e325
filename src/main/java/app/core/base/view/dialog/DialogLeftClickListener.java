package app.core.base.view.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.valralix.tomato.view.dialog.CommonDialog;

/**
 * Left button of the dialog built by CommonDialog.Builder.create() (the positive button from
 * ICE_CREAM_SANDWICH on): hands the dialog to the listener given to the builder, which reads its
 * views and dismisses it itself.
 */
public class DialogLeftClickListener implements View.OnClickListener {
    public final CommonDialog.Builder builder;
    public final DialogInterface.OnClickListener listener;
    public final CommonDialog dialog;

    public DialogLeftClickListener(CommonDialog.Builder builder, DialogInterface.OnClickListener listener, CommonDialog dialog) {
        this.builder = builder;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
