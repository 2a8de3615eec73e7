/*
 * Shows one student review card with the reviewer's name, the course name with a formatted review
 * time, the review text, a star rating and a round avatar. createContentView inflates the card,
 * finds its views through initViews, and binds the review list passed in the arguments under
 * PrefKeys.commentKey. bindItem reads the entry at index position of that list. initViews must run
 * before bindItem, which writes into the views it finds.
 */
package com.example.feng.xuehuiwang.activity.fragment.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseFragmentNoTrace;
import com.example.feng.xuehuiwang.model.MyCommentData;
import com.example.feng.xuehuiwang.myview.GlideCircleTransform;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

public class MyCommentfragment extends BaseFragmentNoTrace {

    private  TextView tvTitle;
    /**
     * Index into the review list that bindItem shows.
     */
    private int position;
    private  TextView nameView;//名字
    private  TextView contentView;//课程名和评论时间
    private  RatingBar ratingBar; //评星
    private   ImageView iconView;//头像
    private View view ;

    @Override
    public View createContentView() {
        view = LayoutInflater.from(context).inflate(R.layout.frist_student_comment, null);
        initViews();
        MyCommentData data= (MyCommentData) getArguments().getSerializable(PrefKeys.commentKey);
        bindItem(position,data);
        return view;
    }

    private void bindItem(int position,MyCommentData data){
        List<MyCommentData.DataBean> beanList=data.getData();
        // The name is set only when the nickname is not empty, so an empty nickname keeps the
        // layout's default text.
        if (!beanList.get(position).getFakeNickName().equals("")) {
            nameView.setText("" + beanList.get(position).getFakeNickName());
        }
        // The review time is formatted by DateUtils.formatDate and placed after the course name
        // with a fixed label.
        contentView.setText(beanList.get(position).getCourseName()+"    发表于"+ DateUtils.formatDate(beanList.get(position).getEvalTime()));
        tvTitle.setText(beanList.get(position).getEvalContent());
        ratingBar.setStar(beanList.get(position).getEvalStar());
        // Glide loads the avatar with a circular transform and shows the pho_all drawable while
        // loading and when the load fails.
        Glide.with(mAppContext).load(beanList.get(position).getFakeLogoUrl()).transform(new GlideCircleTransform(mAppContext)).placeholder(R.drawable.pho_all).error(R.drawable.pho_all).into(iconView);
    }
    public  void initViews(){
        nameView= (TextView) view.findViewById(R.id.comments_tvName);
        contentView= (TextView) view.findViewById(R.id.comments_tvContent);
        tvTitle= (TextView) view.findViewById(R.id.comments_title);
        ratingBar=(RatingBar) view.findViewById(R.id.comments_tatingBar) ;
        iconView= (ImageView) view.findViewById(R.id.comments_ivIcon);
    }

}
