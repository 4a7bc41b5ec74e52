/*
 * A plain Dialog that shows only an indeterminate ProgressBar, with no title and a transparent
 * window background. setColor tints the spinner.
 */
package com.galvolor.blurbackground.Utilities;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/** A small round progress spinner in a dialog without title or frame. */
public class MyProgressDialog extends Dialog {

    private final ProgressBar progressBar;

    public MyProgressDialog(Context context) {
        super(context);
        // This must come before setContentView, because window features can't be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBar = new ProgressBar(context);
        setContentView(progressBar);
        // The transparent background removes the dialog's usual frame, leaving only the spinner
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setColor(int color) {
        // The tint applies to the indeterminate drawable, which is the only mode this spinner
        // uses.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
