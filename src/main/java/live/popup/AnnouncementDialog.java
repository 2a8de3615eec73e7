/*
 * Scrollable announcement panel with a close image, using the shared panel slide animations.
 * setAnnouncement puts the text into the content view, rendered as HTML, or a fixed placeholder
 * when the text is empty.
 */
package live.popup;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

import soldetra.base.BaseDialog;
import soldetra.base.PopupAnimations;

public class AnnouncementDialog extends BaseDialog {
    ImageView closeButton;
    TextView contentText;
    private boolean confirmed = false;

    public AnnouncementDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated() {
        // The close image only dismisses the dialog; no state or callback is involved.
        closeButton = (ImageView)findViewById(R.id.announce_popup_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        
        contentText = (TextView)findViewById(R.id.tv_announce_content);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.announce_landscape_layout;
    }

    @Override
    protected Animation getEnterAnimation() {
        return PopupAnimations.panelEnterAnimation();
    }

    @Override
    protected Animation getExitAnimation() {
        return PopupAnimations.panelExitAnimation();
    }

	/**
	 * Uses contentText, which is assigned in onViewCreated, so call it only after the dialog's
	 * view exists; before that the field is null.
	 */
	public void setAnnouncement(String content) {
		/*
		 * 设置内容可滑动
		 */
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Scrolls back to the top so a new announcement does not open at the previous one's scroll
		// offset.
		contentText.scrollTo(0, 0);
		
		// TextUtils.isEmpty is true for both null and "", so either one shows the placeholder.
		if (TextUtils.isEmpty(content)) {
			contentText.setText("暂无公告");
		} else {
			// The content is parsed as HTML, so its tags format the text instead of appearing as
			// characters.
			contentText.setText(Html.fromHtml(content));
		}
	}
}
