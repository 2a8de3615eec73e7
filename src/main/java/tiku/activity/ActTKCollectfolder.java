/*
 * Shows the student's collected questions of one subject, grouped by question type, and opens a
 * type's questions for practice. The list is fetched again on every onResume and drawn with a
 * fresh adapter; a tap on a type fetches that type's questions and hands the parsed paper to
 * ActTKDoExam. Both requests send the user id and subject id and show the loading dialog. Each of
 * their three callbacks hides the dialog again.
 */
package tiku.activity;

import network.ApiCallback;
import network.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.notify.ValueListener;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import tiku.adapter.NoteBookAdapter;
import tiku.model.ExamPaperDetailData;
import tiku.model.QuestionTypeNumber;
import tiku.tikuutils.ApiUrls;

/**
 * 我的收藏: the collected questions of a subject, counted by question type. A type opens its
 * questions in ActTKDoExam's collection mode (dooranalystype 2).
 */
public class ActTKCollectfolder extends BaseActivity implements View.OnClickListener {
    private TextView titlename;
    private RecyclerView tk_collect_rcy;
    private ImageView iv_nodata;

    private String subjectId;
    /**
     * Last loaded type counts, read again by the item click, so a tap always uses the list the
     * adapter was built from.
     */
    private List<QuestionTypeNumber> collectTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_tkcollectfolder);
        titlename = (TextView) findViewById(R.id.titlename);
        tk_collect_rcy = (RecyclerView) findViewById(R.id.tk_collect_rcy);
        iv_nodata = (ImageView) findViewById(R.id.iv_nodata);
        findViewById(R.id.iv_back).setOnClickListener(this);
        titlename.setText("我的收藏");
        subjectId = getIntent().getStringExtra("subjectId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so questions uncollected in the exam screen drop out.
        loadCollectTypes();
    }

    private void loadCollectTypes() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("subjectId", subjectId);
        ApiClient.getSignedParams(ApiUrls.collectNumberByTypeUrl, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "collectNumberByTypeResponse=" + response);
                hideLoading();
                String data = JsonUtils.getJsonString(response, "data");
                // Only the response's "data" member is parsed into the list; a missing or empty
                // list takes the no-data branch of showCollectTypes.
                collectTypes = (List<QuestionTypeNumber>) JsonUtils.fromJsonList(data, new TypeToken<List<QuestionTypeNumber>>() {
                }.getType());
                showCollectTypes();
            }

            @Override
            public void onFail(String msg) {
                // A failed list load is only logged, so the screen keeps what it showed before.
                hideLoading();
                LogUtils.logWithTag("TAG", "collectNumberByTypeonFail=" + msg);
            }

            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                LogUtils.logWithTag("TAG", "collectNumberByTypeonError=" + e.getMessage());
            }
        });
    }

    private void showCollectTypes() {
        // Null and empty both show the no-data image instead of the list.
        if (collectTypes == null || collectTypes.size() == 0) {
            iv_nodata.setVisibility(View.VISIBLE);
            tk_collect_rcy.setVisibility(View.GONE);
            return;
        }
        iv_nodata.setVisibility(View.GONE);
        tk_collect_rcy.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are set on every load rather than updating the old
        // adapter.
        tk_collect_rcy.setLayoutManager(new WrapContentLinearLayoutManager(this));
        NoteBookAdapter adapter = new NoteBookAdapter(this, collectTypes);
        tk_collect_rcy.setAdapter(adapter);
        adapter.setItemClickListener(new ValueListener() {
            @Override
            public void onValue(int position) {
                openCollectedQuestions(collectTypes.get(position).getType());
            }
        });
    }

    /**
     * The type sent is the one the tapped row carries, so the server returns only that type's
     * collected questions.
     */
    private void openCollectedQuestions(int type) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("subjectId", subjectId);
        params.put("type", type);
        ApiClient.getSignedParams(ApiUrls.collectQuestionUrl, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "collectQuestionResponse=" + response);
                hideLoading();
                String data = JsonUtils.getJsonString(response, "data");
                ExamPaperDetailData examPaperDetailData = JsonUtils.fromJson(data, ExamPaperDetailData.class);
                Intent intent = new Intent(ActTKCollectfolder.this, ActTKDoExam.class);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("ExamPaperDetail", examPaperDetailData);
                intent.putExtra("dooranalystype", 2);//我的收藏
                startActivity(intent);
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                // Unlike the list load, a failure here is shown to the user as a toast with the
                // server's message.
                showToast(MyApp.getContext(), msg);
            }

            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                LogUtils.logWithTag("TAG", "collectQuestiononError=" + e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
