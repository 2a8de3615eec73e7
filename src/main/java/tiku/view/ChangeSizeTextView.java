/*
 * A TextView that implements ChangeSizeListener, so it can be handed font-size, light and
 * auto-skip changes. Each of the three handlers only writes the received value to the log and
 * changes nothing on the view.
 */
package tiku.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import settings.ChangeSizeListener;

import com.example.feng.xuehuiwang.utils.LogUtils;

@SuppressLint("AppCompatCustomView")
public class ChangeSizeTextView extends TextView implements ChangeSizeListener {

    /**
     * Both shorter constructors chain to the three-argument one, using null attributes and a zero
     * default style.
     */
    public ChangeSizeTextView(Context context) {
        this(context, null);
    }

    public ChangeSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void changeFontSize(int size) {
        LogUtils.logWithTag("TAG", "ChangeSizeTextViewchangeFontsize=" + size);
    }

    @Override
    public void changeLight(boolean isLight) {
        LogUtils.logWithTag("TAG", "ChangeSizeTextViewchangeLight=" + isLight);
    }

    @Override
    public void changeAutoSkip(boolean auto) {
        LogUtils.logWithTag("TAG", "ChangeSizeTextViewchangeAutoSkip=" + auto);
    }
}
