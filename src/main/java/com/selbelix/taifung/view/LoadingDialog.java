/*
 * Sets its layout in the constructor, so it can be shown right after it is built, with the
 * caller's theme deciding its look.
 */
package com.selbelix.taifung.view;

import android.app.Dialog;
import android.content.Context;

import com.selbelix.taifung.R;

/**
 * The spinner shown while a request to the payment server runs; it cannot be cancelled by the user.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
        // With cancelable off, the back key does not dismiss it; only dismiss() closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
