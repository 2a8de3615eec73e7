/*
 * Subclass of RadioGroup that adds only the two standard constructors, so it behaves as a plain
 * RadioGroup and can be inflated from layout XML.
 */
package tiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The filter screen's radio group of question types.
 */
public class RadioGroupEx extends RadioGroup {
    public RadioGroupEx(Context context) {
        super(context);
    }

    public RadioGroupEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
