/*
 * Inflates the first student-comment layout and looks up its name, content, title, rating bar and
 * icon views into fields. No data is written to these views here.
 */
package com.example.feng.xuehuiwang.activity.fragment.studycenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseFragment;
import com.hedgehog.ratingbar.RatingBar;

public class PagerLiveFragment extends BaseFragment {
    private TextView tvName,tvContent,tvTitle;
    private RatingBar ratingBar;
    private ImageView ivIcon;
    private View view;
    @Override
    public View createContentView() {
        view = LayoutInflater.from(context).inflate(R.layout.frist_student_comment, null);
       initViews();
        return view;
    }

    /**
     * Must run after the layout has been inflated, because it searches that view;
     * createContentView calls it right after inflating.
     */
    public void initViews(){
        tvName= (TextView) view.findViewById(R.id.comments_tvName);
        tvContent= (TextView) view.findViewById(R.id.comments_tvContent);
        tvTitle= (TextView) view.findViewById(R.id.comments_title);
        ratingBar= (RatingBar) view.findViewById(R.id.comments_tatingBar);
        ivIcon = (ImageView) view.findViewById(R.id.comments_ivIcon);
    }
}
