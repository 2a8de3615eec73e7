/*
 * Shows the student's wrong-answer groups for one subject and launches a redo or an analysis
 * session for a tapped group. The subject id arrives in the starting intent, and each onResume
 * sends a signed request with the current user id and that subject id. A successful response has
 * its "data" field parsed into errorList, which showErrorList then renders as a fresh adapter or
 * as the empty-state image. Item taps go to ExamPaperManager, which hands back an Intent that this
 * screen starts.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import tiku.adapter.TKMyErrorAdapter;
import tiku.model.ErrorApp;
import tiku.tikuutils.ApiUrls;
import tiku.tikuutils.ExamPaperManager;

public class ActTKRedoError extends BaseActivity {

    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.titlename) TextView titlename;
    @BindView(R.id.tk_ease_rcy) RecyclerView tk_ease_rcy;
    @BindView(R.id.iv_nodata) ImageView new_no_data;

    private TKMyErrorAdapter adapter;
    /**
     * Replaced on every successful load; a failed load leaves the previous list and rows in place.
     */
    private List<ErrorApp> errorList;
    private String subjectId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_tkredo_error);
        ButterKnife.bind(this);
        titlename.setText("错题重做");
        // Read once here and reused in the load request and in both launch calls; it stays null
        // when the extra is absent.
        subjectId = getIntent().getStringExtra("subjectId");
    }

    @OnClick({R.id.iv_back}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means the list is fetched again whenever the screen
        // returns to the front, such as after a redo session.
        loadErrors();
    }

    private void loadErrors() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("subjectId", subjectId);

        // All three callback paths call hideLoading, so the spinner shown above is always cleared
        // whichever way the request ends.
        ApiClient.getSignedParams(ApiUrls.loadErrorUrl, params, new ApiCallback() {
            @Override public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "loadErrorResponse=" + response);
                hideLoading();
                // Only the "data" member is parsed, so errorList holds whatever list of ErrorApp
                // objects that member contains.
                String errorData = JsonUtils.getJsonString(response, "data");
                errorList = (List<ErrorApp>) JsonUtils.fromJsonList(errorData, new TypeToken<List<ErrorApp>>() {
                }.getType());
                showErrorList();
            }

            @Override public void onFail(String response) {
                // Failure and error only hide the spinner and log, so no empty-state image is
                // shown for them.
                hideLoading();
                LogUtils.logWithTag("TAG", "loadErroronFail=" + response);
            }

            @Override public void onError(Request request, Exception e) {
                hideLoading();
                LogUtils.logWithTag("TAG", "loadErroronError=" + e.getMessage());
            }
        });
    }

    private void showErrorList() {
        // Hidden first so that only the empty branch below makes it visible again.
        new_no_data.setVisibility(View.GONE);
        if (null != errorList && errorList.size() > 0) {
            // A new layout manager and adapter are built on every call rather than updating the
            // old adapter.
            tk_ease_rcy.setLayoutManager(new WrapContentLinearLayoutManager(this));
            adapter = new TKMyErrorAdapter(this, errorList);
            tk_ease_rcy.setAdapter(adapter);
            final List<ErrorApp> shownList = errorList;
            adapter.setOnErrorItemListener(new TKMyErrorAdapter.OnErrorItemListener() {
                // The position indexes the list this listener was built with. Every
                // reload builds a new adapter and listener along with the new list.
                @Override public void onItemClick(int position) {
                    showLoading();
                    // Sends the subject id, the fixed code 101 and the tapped group's type; the
                    // spinner stays up until the callback reports.
                    ExamPaperManager.getInstance()
                            .startQuestionsByType(subjectId, 101, shownList.get(position).getType(), new ExamPaperManager.ExamCallback() {
                                @Override public void onIntentReady(Intent intent) {
                                    // The spinner is hidden only after the next screen has been
                                    // started.
                                    startActivity(intent);
                                    hideLoading();
                                }

                                @Override public void onFail(String response) {
                                    hideLoading();
                                }

                                @Override public void onError(String errorMsg) {
                                    hideLoading();
                                }
                            });
                }

                @Override public void onAnalysisClick(int position) {
                    showLoading();
                    // Same flow as onItemClick, but it asks for the analysis screen of the tapped
                    // group.
                    ExamPaperManager.getInstance()
                            .startAnalysisByType(subjectId, 101, shownList.get(position).getType(), new ExamPaperManager.ExamCallback() {
                                @Override public void onIntentReady(Intent intent) {
                                    startActivity(intent);
                                    hideLoading();
                                }

                                @Override public void onFail(String response) {
                                    hideLoading();
                                }

                                @Override public void onError(String errorMsg) {
                                    hideLoading();
                                }
                            });
                }
            });
        } else {
            // Detaching the adapter removes rows left over from an earlier non-empty load.
            tk_ease_rcy.setAdapter(null);
            new_no_data.setVisibility(View.VISIBLE);
        }
    }
}
