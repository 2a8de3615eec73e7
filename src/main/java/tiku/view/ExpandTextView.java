/*
 * A text view that shows at most four lines ending in an ellipsis and toggles to the full text on
 * each tap. The selected state is true while expanded, so selector-based drawables or colours can
 * follow it.
 */
package tiku.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("AppCompatCustomView")
public class ExpandTextView extends ChangeSizeTextView {
    /**
     * true means collapsed; it starts true to match the four-line setup done in the constructor.
     */
    Boolean flag = true;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(4);
        setEllipsize(TextUtils.TruncateAt.END);
        //设置点击
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //默认收起
                if (flag) {
                    flag = false;
                    setMaxLines(Integer.MAX_VALUE);//显示全部行
                    setEllipsize(null);//不省略
                    setSelected(true);//标记为展开状态
                } else {
                    flag = true;//再次点击，判断状态
                    setMaxLines(4);//显示4行
                    setEllipsize(TextUtils.TruncateAt.END);//省略
                    setSelected(false);//标记为收起状态
                }
            }
        });
    }
}
