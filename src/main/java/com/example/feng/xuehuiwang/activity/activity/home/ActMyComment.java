/*
 * Shows the rating screen. onCreate inflates the layout, binds the views with ButterKnife and sets
 * the title. onClick closes the screen on back, and calls submitComment when the confirm view is
 * tapped.
 */
package com.example.feng.xuehuiwang.activity.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.hedgehog.ratingbar.RatingBar;

// 评价
public class ActMyComment extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;

    @BindView(R.id.bar_core)
    TextView barCore;
    @BindView(R.id.my_comment_tatingBar)
    RatingBar myCommentTatingBar;
    @BindView(R.id.talk_image)
    ImageView talkImage;
    @BindView(R.id.my_comment_talk_et)
    EditText myCommentTalkEt;
    @BindView(R.id.my_comment_sure)
    TextView myCommentSure;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_my_comment);
        // Binding must follow setContentView so the ids resolve, and it must precede setting
        // titlename, which would otherwise still be null.
        ButterKnife.bind(this);
        titlename.setText("评价");
    }

    /**
     * All three ids are routed here by the binding class. Only the back and confirm ids have a
     * case, so any other id falls through the switch without action.
     */
    @OnClick({R.id.iv_back, R.id.my_comment_talk_et, R.id.my_comment_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.my_comment_sure:
                submitComment();
                break;
        }
    }

    private void submitComment() {

    }
}
