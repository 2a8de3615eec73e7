/*
 * Lottery popup shown while a draw is running. onViewCreated looks up the tip text, the close
 * image, an animated loading image and the win and lose sections, and starts the loading GIF.
 * showLoading then hides every section and shows only the loading image with a "drawing in
 * progress" tip. The close image only dismisses the dialog.
 */
package live.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.R;

import soldetra.base.BaseDialog;
import soldetra.base.PopupAnimations;

public class LotteryLoadingDialog extends BaseDialog {
    ImageView closeButton;
    ImageView loadingView;
    LinearLayout winLayout;
    TextView winCodeText;
    LinearLayout loseLayout;
    TextView winnerNameText;
    TextView tipText;

    public LotteryLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated() {
        tipText = (TextView)findViewById(R.id.lottery_nav_tips);

        closeButton = (ImageView)findViewById(R.id.lottery_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        loadingView = (ImageView)findViewById(R.id.iv_lottery_loading);
        // Glide decodes the drawable resource as an animated GIF; thumbnail(0.1f) first shows a
        // copy at a tenth of the size while the full image loads.
        Glide.with(mContext).load(Integer.valueOf(R.drawable.lottery_loading_gif)).asGif().thumbnail(0.1f).into(loadingView);

        // The win and lose sections are looked up here so that showLoading can hide them.
        winLayout = (LinearLayout)findViewById(R.id.ll_lottery_win);
        winCodeText = (TextView)findViewById(R.id.lottery_code);

        loseLayout = (LinearLayout)findViewById(R.id.ll_lottery_lose);
        winnerNameText = (TextView)findViewById(R.id.lottery_winnner_name);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.lottery_layout;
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
     * Relies on the views found in onViewCreated, so call it only after the view is created.
     */
    public void showLoading(){
        // Hiding everything first makes the loading image the only visible section, whatever was
        // showing before.
        hideAll();

        loadingView.setVisibility(View.VISIBLE);
        tipText.setText("正在抽奖");
    }

    private void hideAll(){
        loadingView.setVisibility(View.GONE);
        winLayout.setVisibility(View.GONE);
        loseLayout.setVisibility(View.GONE);
    }
}
