/*
 * Dialog base whose constructor always applies the fp_transparent_dialog style; PermissionDialog
 * extends it.
 */
package com.valralix.tomato.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.qb.ad.sdk.R;

public class TransparentBGDialog extends Dialog {
    public TransparentBGDialog(Context context) {
        super(context, R.style.fp_transparent_dialog);
    }
}
