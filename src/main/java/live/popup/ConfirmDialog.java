/*
 * Yes/no confirmation dialog with a tip line. Each button only records which one was pressed and
 * then dismisses. The dismiss listener set up in onViewCreated then runs the confirm callback if
 * the flag is set, or otherwise the cancel callback. The callbacks therefore fire as the dialog
 * closes, not from the clicks themselves.
 */
package live.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

import soldetra.base.BaseDialog;
import soldetra.base.PopupAnimations;

/**
 * 确认弹出窗口
 */
public class ConfirmDialog extends BaseDialog {
    private TextView mTip;
    private Button confirmButton;
    private Button cancelButton;
    private ConfirmCallback confirmCallback;
    private CancelCallback cancelCallback;

    /**
     * Shared between the click handlers and the dismiss listener. It starts false, so a dismissal
     * that does not come from the confirm button counts as a cancel.
     */
    private boolean confirmed = false;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated() {
        mTip = (TextView)findViewById(R.id.id_choose_dialog_tip);

        confirmButton = (Button)findViewById(R.id.id_choose_dialog_ok);
        cancelButton = (Button)findViewById(R.id.id_choose_dialog_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before dismiss() because the dismiss listener reads it to choose which
                // callback runs.
                confirmed = true;
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmed = false;
                dismiss();
            }
        });

        // Each callback is checked for null, so a dialog with no callback registered simply
        // closes.
        setDismissListener(new BaseDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (confirmed) {
                    if (confirmCallback != null) {
                        confirmCallback.onClick();
                    }
                } else {
                    if (cancelCallback != null) {
                        cancelCallback.onClick();
                    }
                }

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_layout;
    }


    @Override
    protected Animation getEnterAnimation() {
        return PopupAnimations.dialogEnterAnimation();
    }

    @Override
    protected Animation getExitAnimation() {
        return PopupAnimations.dialogExitAnimation();
    }

    /**
     * A null or empty tip leaves the text already in the layout as it is.
     */
    public void setTip(String tip){
        if (!TextUtils.isEmpty(tip)){
            mTip.setText(tip);
        }
    }

    /**
     * Replaces any earlier callback; with null, confirming just closes the dialog.
     */
    public void setConfirmCallback(ConfirmCallback confirmCallback){
        this.confirmCallback = confirmCallback;
    }

    public interface ConfirmCallback {
        void onClick();
    }

    public interface CancelCallback {
        void onClick();
    }
}
