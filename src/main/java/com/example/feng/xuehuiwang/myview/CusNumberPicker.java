/*
 * A NumberPicker with the platform constructors plus a static helper that recolours the selection
 * divider. The helper works by reflection on a private field and takes any picker. It can
 * therefore be applied to a plain NumberPicker as well as to this subclass, once the picker
 * exists.
 */
package com.example.feng.xuehuiwang.myview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.example.feng.xuehuiwang.R;

import java.lang.reflect.Field;

/**
 * The period and round pickers of the all-lessons tab: a NumberPicker whose selection lines are
 * drawn in the app's colour.
 */
public class CusNumberPicker extends NumberPicker {

    public CusNumberPicker(Context context) {
        super(context);
    }

    public CusNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * NumberPicker has no setter for the divider, so its drawable field is replaced; where the
     * platform hides the field the default divider stays.
     */
    public static void setNumberPickerDividerColor(Context context, NumberPicker picker) {
        try {
            // Looked up on NumberPicker.class rather than picker.getClass(), because
            // getDeclaredField finds only fields declared by that exact class.
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(ContextCompat.getColor(context, R.color.colormain)));
            // invalidate redraws the picker, so the new divider shows without waiting for another
            // layout pass.
            picker.invalidate();
        } catch (Exception e) {
            // keeps the default divider
        }
    }
}
