// Stand-in for com.yanzhenjie.loading.dialog.LoadingDialog (library com.yanzhenjie:loading, which the served
// Album 2.0.2 uses and which is not served): a small dialog with a spinning progress bar.
package com.yanzhenjie.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
