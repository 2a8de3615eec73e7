/*
 * Builds a dimmed full-screen background holding the subclass's inflated layout and wraps it in a
 * full-size PopupWindow, then calls the subclass's onViewCreated. show opens the popup and runs
 * the enter animation. dismiss runs the exit animation, waits for its duration, then closes the
 * window and notifies the listener. The mDismissing flag tells the overridden PopupWindow.dismiss
 * whether a close started here and may go through.
 */
package soldetra.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup over the whole window, shown from an anchor view (any view of the window), with its
 * layout on a dimmed background. The layout's own layout_gravity places it. A tap on the
 * background closes it when setOutsideCancelable(true), the back key when setCancelEnabled(true).
 */
public abstract class BaseDialog {
    protected Context mContext;
    private final FrameLayout mBackground;
    private final View mContentView;
    private final PopupWindow mPopup;
    /**
     * Bound to the main looper, so the delayed close always runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCancelEnabled;
    private boolean mOutsideCancelable;
    /**
     * True from the start of dismiss until the delayed close runs. It blocks a second dismiss and
     * lets the popup's own dismiss proceed.
     */
    private boolean mDismissing;
    private OnDismissListener mDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public BaseDialog(Context context) {
        mContext = context;
        mBackground = new FrameLayout(context);
        mBackground.setBackgroundColor(Color.parseColor("#66000000"));
        // Inflated with the background as parent so the layout's params, including layout_gravity,
        // are kept; it is attached on the next lines.
        mContentView = LayoutInflater.from(context).inflate(getLayoutResId(), mBackground, false);
        // A clickable content view takes taps itself, so only taps on the dimmed area reach the
        // background's listener.
        mContentView.setClickable(true);
        mBackground.addView(mContentView);
        mBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOutsideCancelable) {
                    dismiss();
                }
            }
        });
        // Needed so requestFocus in show can succeed and the background receives the back key.
        mBackground.setFocusableInTouchMode(true);
        mBackground.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mCancelEnabled && event.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                    }
                    // The back key is consumed even when cancelling is off, so it cannot close the
                    // popup.
                    return true;
                }
                return false;
            }
        });
        mPopup = new PopupWindow(mBackground, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public void dismiss() {
                if (mDismissing) {
                    super.dismiss();
                } else if (mCancelEnabled) {
                    BaseDialog.this.dismiss();
                }
            }
        };
        mPopup.setFocusable(true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Called from the superclass constructor, as is getLayoutResId above, so field
        // initializers of a subclass have not run yet.
        onViewCreated();
    }

    protected abstract int getLayoutResId();

    protected abstract void onViewCreated();

    protected abstract Animation getEnterAnimation();

    protected abstract Animation getExitAnimation();

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void setCancelEnabled(boolean cancelEnabled) {
        mCancelEnabled = cancelEnabled;
    }

    public void setOutsideCancelable(boolean outsideCancelable) {
        mOutsideCancelable = outsideCancelable;
    }

    public void setDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    public void show(View anchor) {
        // A second show while the popup is open is ignored.
        if (mPopup.isShowing()) {
            return;
        }
        mDismissing = false;
        mPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        mBackground.requestFocus();
        mContentView.startAnimation(getEnterAnimation());
    }

    /**
     * Plays the exit animation, then closes and tells the dismiss listener.
     */
    public void dismiss() {
        if (!mPopup.isShowing() || mDismissing) {
            return;
        }
        mDismissing = true;
        Animation exit = getExitAnimation();
        mContentView.startAnimation(exit);
        // The close waits as long as the exit animation lasts, for example 200 ms with
        // PopupAnimations.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mDismissing is still true at this point, so the overridden dismiss passes
                // through to PopupWindow.dismiss.
                mPopup.dismiss();
                mDismissing = false;
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        }, exit.getDuration());
    }
}
