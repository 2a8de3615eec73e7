/*
 * Keeps a clear icon in the right compound-drawable slot only while the field holds text, and
 * clears the field when a touch is released over that icon. init runs from every constructor: it
 * loads the icon and adds a TextWatcher. After that, every text change, including the one a clear
 * tap causes, shows or hides the icon through setClearIconVisible. The shake animation is separate
 * from this and can be started at any time.
 */
package com.example.feng.xuehuiwang.myview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.example.feng.xuehuiwang.R;

/**
 * 带删除按钮的输入框: while there is text a clear icon shows on the right; tapping it empties
 * the field. setShakeAnimation shakes the field to point at a wrong entry.
 */
public class EditTextWithDel extends AppCompatEditText {

    private Drawable clearDrawable;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.btn_delete_all);
        // setCompoundDrawables draws with the drawable's own bounds, so without these the icon
        // would have zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setClearIconVisible(s.length() > 0);
            }
        });
        // Text set by the super constructor, for example from XML attributes, arrives before the
        // watcher is added, so the starting state is set here.
        setClearIconVisible(getText() != null && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Slots 0, 1 and 3 (left, top, bottom) are passed back unchanged; only the right slot is
        // replaced.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    /** A touch released on the right-hand icon clears the text. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // The hit strip runs from the left edge of the right drawable area to the inner edge of
        // the right padding: with width 300, total right padding 50 and right padding 10, x must
        // lie between 250 and 290.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // Clearing fires afterTextChanged, which hides the icon again.
            setText("");
        }
        // The event still goes to the super class, so focus and cursor handling go on as usual.
        return super.onTouchEvent(event);
    }

    /** 晃动动画, five shakes in one second. */
    public void setShakeAnimation() {
        // Moves only along x; the cycle interpolator turns the 0-to-10 pixel move into a swing
        // between -10 and 10 pixels, each of the five cycles taking 200 ms.
        Animation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}
