/*
 * Shows the exercise points of one chapter part and lets the user start practising one of them.
 * onCreate reads the subject, chapter and part ids and names from the launching Intent, then
 * loadChapters asks the server for the part's point list. Only when that response arrives is
 * examList filled and the RecyclerView given a PointAdapter, so the adapter never runs before the
 * first response. Each row shows a point's name, its done/total count and its score, and the row's
 * continue icon opens ActTKFillter with that point's ids and counts.
 */
package tiku.activity;

import network.ApiCallback;
import network.ApiClient;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.myview.CusNoScorllSeekBar;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import tiku.model.ExamApp;
import tiku.tikuutils.ApiUrls;

public class ActTKPoint extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView iv_back;
  @BindView(R.id.titlename)
  TextView titlename;
  @BindView(R.id.tk_point_chaptername)
  TextView tk_point_chaptername;
  @BindView(R.id.tk_point_partname)
  TextView tk_point_partname;
  @BindView(R.id.tk_point_rcy)
  RecyclerView tk_point_rcy;

  /**
   * These ids are copied from the launching Intent in onCreate. subjectId and partId go into the
   * request, and all three are forwarded to ActTKFillter.
   */
  private String subjectId;
  private String chapterId;
  private String partId;

  /**
   * Holds the point list from the latest response; PointAdapter reads it by position for every row
   * and for the item count.
   */
  private List<ExamApp> examList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tk_act_tkpoint);
    ButterKnife.bind(this);
    subjectId = getIntent().getStringExtra("subjectId");
    String chapterName = getIntent().getStringExtra("chapterName");
    String partName = getIntent().getStringExtra("partName");
    chapterId = getIntent().getStringExtra("chapterId");
    partId = getIntent().getStringExtra("partId");
    titlename.setText("章节练习");
    tk_point_chaptername.setText(chapterName);
    tk_point_partname.setText(partName);
    loadChapters();
  }

  // 获取所有的目录信息
  private void loadChapters() {
    // The request carries the logged-in student id from MyApp plus the subject and part; chapterId
    // is not sent. On success the "data" member of the JSON is parsed into examList and the list
    // is rebuilt. Failures and errors are only logged, so the list then stays empty on screen.
    Map<String, Object> params = new HashMap<>();
    params.put("stuId", MyApp.userId);
    params.put("subjectId", subjectId);
    params.put("partId", partId);
    ApiClient.getSignedParams(ApiUrls.chapterExamNumberUrl, params, new ApiCallback() {
      @Override
      public void onResponse(String response) {
        LogUtils.logWithTag("TAG", "chapterloadresponse=" + response);
        String data = JsonUtils.getJsonString(response, "data");
        examList = (List<ExamApp>) JsonUtils.fromJsonList(data, new TypeToken<List<ExamApp>>() {
        }.getType());
        // 设置列表
        setupRecycler();
      }

      @Override
      public void onFail(String response) {
        LogUtils.logWithTag("TAG", "chapterloadonFail=" + response);
      }

      @Override
      public void onError(Request request, Exception e) {
        LogUtils.logWithTag("TAG", "chapterloadonError=" + e.getMessage());
      }
    });

  }

  private void setupRecycler() {
    // This runs on every successful response, so each reload installs a fresh layout manager and
    // adapter rather than notifying an existing one.
    tk_point_rcy.setLayoutManager(new WrapContentLinearLayoutManager(this));
    tk_point_rcy.setAdapter(new PointAdapter());
  }

  @OnClick(R.id.iv_back)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        this.finish();
        break;
    }
  }

  public class PointAdapter extends RecyclerView.Adapter<ActTKPoint.TKPointVh> {

    @Override
    public void onBindViewHolder(TKPointVh holder, int position) {
      bindItem(holder, position);
    }

    @Override
    public TKPointVh onCreateViewHolder(ViewGroup parent, int viewType) {
      return inflateHolder(parent, viewType);
    }

    public TKPointVh inflateHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(ActTKPoint.this).inflate(R.layout.tk_item_chapter_second, null, false);
      return new TKPointVh(view);
    }

    public void bindItem(TKPointVh holder, final int position) {
      holder.tk_item_chapter_title.setText(examList.get(position).getExamName());
      // setCompoundDrawables draws the drawable at its current bounds, so the bounds are set to
      // its minimum size to show the note icon at its natural size, left of the title.
      Drawable zeroDrawable = getResources().getDrawable(R.drawable.tk_ic_note);
      zeroDrawable.setBounds(0, 0, zeroDrawable.getMinimumWidth(), zeroDrawable.getMinimumHeight());
      holder.tk_item_chapter_title.setCompoundDrawables(zeroDrawable, null, null, null);
      // The count text is the done number over the total, followed by 道; for example, 3 done of 10
      // gives "3/10道".
      holder.tk_item_chapter_count.setText(examList.get(position).getDoNumber() + "/" + examList.get(position).getQuestionNumber() + "道");
      // The managed score is cast to int and used directly as the bar's progress.
      holder.tk_item_chapter_seekbar.setProgress((int) examList.get(position).getManageScore());
      holder.tk_item_chapter_goon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // position is the value captured when this row was bound; the item is fetched from
          // examList again when the click happens.
          LogUtils.logWithTag("TAG", "position=" + position + "pointid=" + examList.get(position).getExamId());
          // 考点id
          Intent itfillter = new Intent(ActTKPoint.this, ActTKFillter.class);
          itfillter.putExtra("subjectId", subjectId);
          itfillter.putExtra("chapterId", chapterId);
          itfillter.putExtra("partId", partId);
          itfillter.putExtra("examId", examList.get(position).getExamId());
          itfillter.putExtra("totalNum", examList.get(position).getQuestionNumber());
          itfillter.putExtra("doNum", examList.get(position).getDoNumber());
          itfillter.putExtra("fillterType", 1);
          startActivity(itfillter);
        }
      });
    }

    @Override
    public int getItemCount() {
      return examList.size();
    }
  }


  /**
   * The row holder. ButterKnife.bind fills its four fields through the matching binding class, so
   * they are usable as soon as the constructor returns.
   */
  public class TKPointVh extends RecyclerView.ViewHolder {

    @BindView(R.id.tk_item_chapter_title)
    TextView tk_item_chapter_title;
    @BindView(R.id.tk_item_chapter_goon)
    ImageView tk_item_chapter_goon;
    @BindView(R.id.tk_item_chapter_seekbar)
    CusNoScorllSeekBar tk_item_chapter_seekbar;
    @BindView(R.id.tk_item_chapter_count)
    TextView tk_item_chapter_count;


    public TKPointVh(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }


}
