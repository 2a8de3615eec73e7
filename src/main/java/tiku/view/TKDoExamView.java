/*
 * Abstract base for one exam question page. The constructors store the Context, and a subclass
 * such as TKDoExamWriteView fills questionApp, type, parentType and the snap helper in setData,
 * then receives page changes through the helper's listener.
 */
package tiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import tiku.model.QuestionApp;

public abstract class TKDoExamView extends LinearLayout implements MySnapHelper.onPageChangeListener {
    public Context context;
    public QuestionApp questionApp;
    public int type;
    public int parentType;
    public MySnapHelper mMySnapHelper;

    public TKDoExamView(Context context) {
        this(context,null);
    }

    public TKDoExamView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    /**
     * The two shorter constructors end here; the one-argument form passes null attrs and -1 as
     * defStyleAttr.
     */
    public TKDoExamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 设置数据
     * @param questionApp
     */
    public abstract void setData(QuestionApp questionApp,int QuestionSize,MySnapHelper mMySnapHelper);
}
