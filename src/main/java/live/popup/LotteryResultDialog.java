/*
 * Lottery popup that shows the outcome of a draw, built on the same layout as the loading popup.
 * onViewCreated looks up the tip, close image, loading image and the win and lose sections.
 * showResult hides all of them, then reveals either the win section with the prize code or the
 * lose section with the winner's nickname, and sets the tip to match.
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

public class LotteryResultDialog extends BaseDialog {
    ImageView closeButton;
    ImageView loadingView;
    LinearLayout winLayout;
    TextView winCodeText;
    LinearLayout loseLayout;
    TextView winnerNameText;
    TextView tipText;

    public LotteryResultDialog(Context context) {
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
        // thumbnail(0.1f) shows a tenth-size copy first while the full GIF loads; this image stays
        // hidden once showResult runs.
        Glide.with(mContext).load(Integer.valueOf(R.drawable.lottery_loading_gif)).asGif().thumbnail(0.1f).into(loadingView);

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
     * Call it after onViewCreated. When winFlag is true, code is shown and nickName is ignored;
     * when it is false, nickName is shown and code is ignored.
     */
    public void showResult(boolean winFlag, String code, String nickName){
        // Every section is reset to GONE first, so afterwards exactly one of the win and lose
        // sections is visible.
        hideAll();

        if (winFlag){
            winLayout.setVisibility(View.VISIBLE);
            winCodeText.setText(code);
            tipText.setText("恭喜您中奖啦");
        } else {
            loseLayout.setVisibility(View.VISIBLE);
            winnerNameText.setText(nickName);
            tipText.setText("哎呀，就差一点");
        }
    }

    private void hideAll(){
        loadingView.setVisibility(View.GONE);
        winLayout.setVisibility(View.GONE);
        loseLayout.setVisibility(View.GONE);
    }
}
