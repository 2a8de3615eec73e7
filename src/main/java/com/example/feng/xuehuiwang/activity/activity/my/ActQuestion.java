/*
 * Lists the student's questions and answers, filtered by a status picked from a popup, with
 * pull-to-refresh and load-more. Page 1 is fetched in onCreate; afterwards the refresh listener,
 * the status popup and onActivityResult set refreshState and currentPage before calling
 * loadQuestions, whose response goes to showQuestions. showQuestions swaps, refills or extends the
 * adapter according to refreshState, and finishLoading steps back a failed load-more. Opening a
 * question's detail or the new-question screen starts a child activity whose return can reload the
 * list from page 1.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter2.QuestionAdapter2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.studycenter.NewActNewQuestion1;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.MyQAData;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ActQuestion extends BaseActivity {


    @BindView(R.id.my_ques_lv)
    ListView my_ques_lv;
    @BindView(R.id.iv_select_type)
    ImageView iv_select_type;
    @BindView(R.id.tv_question_type)
    TextView tv_question_type;
    @BindView(R.id.mrl_one_fragment)
    MaterialRefreshLayout mrlOneFragment;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.iv_net)
    ImageView iv_net;
    @BindView(R.id.ll_selecttype)
    LinearLayout ll_selecttype;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.my_trouble_iv)
    ImageView my_trouble_iv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    //当前页
    private int currentPage = 1;
    //总页数
    private int totalPage;

    private QuestionAdapter2 questionAdapter;
    /**
     * Set when the tapped question's status is not 3, so returning from its detail screen reloads
     * the list; a status-3 question returns without a reload.
     */
    private boolean needRefresh;
    private final int STATE_NORMAL = 0;
    private final int STATE_REFRESH = 1;
    private final int STATE_LOAD_MORE = 2;
    private int refreshState = STATE_NORMAL;
    /**
     * Filter sent as qaStatus; it starts at 0 and changes only through the popup.
     */
    private int qaStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_question);
        ButterKnife.bind(this);
        // Load-more stays off until a response reports more than one page.
        mrlOneFragment.setLoadMore(false);
        mrlOneFragment.setMaterialRefreshListener(new QuestionRefreshListener());
        loadQuestions(1, qaStatus);
    }



    @OnClick({R.id.iv_back, R.id.ll_selecttype, R.id.btn_new_question,R.id.my_trouble_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_selecttype:
                showTypePopup();
                break;
            case R.id.my_trouble_iv:
            // Both the my_trouble_iv shortcut and the button open the question composer; request
            // code 2 makes onActivityResult reload only when it returns RESULT_OK.
            case R.id.btn_new_question:
                Intent intent = new Intent(this, NewActNewQuestion1.class);
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Resets the views to the list state, then fetches one page for the given status. Offline, it
     * shows the retry image, clears existing rows unless loading more, and ends any pending
     * spinner without a request.
     */
    private void loadQuestions(int pageNum, int qaStatus) {
        iv_net.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        my_trouble_iv.setVisibility(View.GONE);
        my_ques_lv.setVisibility(View.VISIBLE);
        if (!NetworkUtil.isNetworkAvailable(MyApp.getContext())) {
            iv_net.setVisibility(View.VISIBLE);
            if ( questionAdapter != null && refreshState != STATE_LOAD_MORE){
                questionAdapter.clearData();
            }
            finishLoading();
        }else {
            Map<String, Object> params = new HashMap<>();
            params.put("stuId", MyApp.userId);
            params.put("pageNum", pageNum);
            params.put("pageSize", 20);
            params.put("qaStatus", qaStatus);
            ApiClient.getSignedParams(ApiUrls.MY_QA_LIST_URL, params, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag("TAG", "getMyQA-response==" + response);
                    MyQAData qaData = JsonUtils.fromJson(response, MyQAData.class);
                    // A missing body or data goes straight to showQuestions, which shows the empty
                    // view; totalPage keeps its previous value.
                    if (qaData == null || qaData.getData() == null) {
                        showQuestions(qaData);
                        return;
                    }
                    totalPage = qaData.getData().getPageCount();
                    // Load-more follows each response: on for a pageCount of 2 or more, off for 0
                    // or 1.
                    if (totalPage <= 1){
                        mrlOneFragment.setLoadMore(false);
                    }else {
                        mrlOneFragment.setLoadMore(true);
                    }
                    showQuestions(qaData);

                }

                @Override
                public void onFail(String msg) {
                    LogUtils.logWithTag("TAG", "getMyQA-onFail==" + msg);
                    ToastUtils.showShortToast(MyApp.getContext(), msg);
                    finishLoading();
                }

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.logWithTag("TAG", "getMyQA-onError==" + e.getMessage());
                    finishLoading();
                }
            });
        }
    }

    /**
     * Ends the spinner of the current load. A failed load-more steps currentPage back, e.g. 4 to
     * 3, so the next pull retries page 4; a failed refresh closes its spinner only while the
     * layout is shown. A normal load has no spinner to end.
     */
    private void finishLoading() {
        if (refreshState == STATE_LOAD_MORE) {
            currentPage--;
            mrlOneFragment.finishRefreshLoadMore();
        } else if (refreshState == STATE_REFRESH && mrlOneFragment.isShown()) {
            mrlOneFragment.finishRefresh();
        }
    }

    private void showQuestions(final MyQAData qaData) {
        // A null response, missing data or an empty page shows the empty view and hides the list.
        if (qaData == null || qaData.getData() == null ||qaData.getData().getCurrentDataList().size() == 0){
            ll_no_data.setVisibility(View.VISIBLE);
            my_trouble_iv.setVisibility(View.GONE);
            my_ques_lv.setVisibility(View.GONE);
            if (mrlOneFragment.isShown()) {
                mrlOneFragment.finishRefresh();
            }
        } else {
            // The new-question shortcut image shows only while there are rows.
            my_trouble_iv.setVisibility(View.VISIBLE);
            switch (refreshState){
                case STATE_NORMAL:
                    questionAdapter = new QuestionAdapter2(this,qaData.getData().getCurrentDataList());
                    my_ques_lv.setAdapter(questionAdapter);
                    break;
                case STATE_REFRESH:
                    if ( questionAdapter == null){
                        questionAdapter = new QuestionAdapter2(this,qaData.getData().getCurrentDataList());
                        my_ques_lv.setAdapter(questionAdapter);
                    }else {
                        questionAdapter.clearData();
                        questionAdapter.prependData(qaData.getData().getCurrentDataList());
                    }
                    if (mrlOneFragment.isShown()) {
                        mrlOneFragment.finishRefresh();
                    }
                    break;

                case STATE_LOAD_MORE:
                    questionAdapter.insertData(questionAdapter.getDataSize(),qaData.getData().getCurrentDataList());
                    mrlOneFragment.finishRefreshLoadMore();
                    break;


            }
            my_ques_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row is read by position from the adapter's own list, which holds every
                    // page loaded so far.
                    int status = questionAdapter.getQuestions().get(position).getQaStatus();
                    if ( status != 3){
                        needRefresh = true;
                    }else{
                        needRefresh = false;
                    }
                    Intent intent = new Intent(ActQuestion.this, ActMyQuesDetail.class);
                    intent.putExtra("CourseQANewVo", (Serializable) questionAdapter.getQuestions().get(position));
                    startActivityForResult(intent, 1);
                }
            });
        }


    }

    /**
     * Dims the window to 70% alpha and drops a full-width list of the quesion_type strings below
     * the title bar; the dismiss listener restores full alpha and hides the selection marker.
     * Picking an entry sets qaStatus, shows its label and reloads page 1 as a normal load.
     */
    private void showTypePopup() {
        CommonUtils.setWindowAlpha(this, 0.7f);
        iv_select_type.setVisibility(View.VISIBLE);
        View view_pop = View.inflate(ActQuestion.this, R.layout.pop_view, null);
        final PopupWindow popupWindow = new PopupWindow(view_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable is set so that setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        ListView pop_lv = (ListView) view_pop.findViewById(R.id.pop_lv);
        pop_lv.setAdapter(new ArrayAdapter<String>(this, R.layout.pop_select_item, getResources().getStringArray(R.array.quesion_type)));
        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Popup positions map to qaStatus as 0→0, 1→1, 2→2 and 3→3, the statuses the rows
                // show. A position above 3 keeps the previous status.
                switch (position) {
                    case 0:
                        qaStatus = 0;
                        break;
                    case 1:
                        qaStatus = 1;
                        break;
                    case 2:
                        qaStatus = 2;
                        break;
                    case 3:
                        qaStatus = 3;
                        break;
                }
                tv_question_type.setText(getResources().getStringArray(R.array.quesion_type)[position]);
                refreshState = STATE_NORMAL;
                currentPage = 1;
                loadQuestions(1, qaStatus);
            }
        });
        popupWindow.showAsDropDown(rl_title, 0, 0);
        // Attached after showing, but it still runs on this popup's dismiss, whether from a pick
        // or an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_select_type.setVisibility(View.GONE);
                CommonUtils.setWindowAlpha(ActQuestion.this, 1f);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning child resets refreshState; a reload follows only from the detail screen
        // (code 1) after tapping a question not in status 3, whatever its result code, or from the
        // composer (code 2) with RESULT_OK.
        refreshState = STATE_NORMAL;
        if ( requestCode == 1 && needRefresh){
            currentPage = 1;
            loadQuestions(1,qaStatus);
        }else if (requestCode == 2 && resultCode == RESULT_OK){
            currentPage = 1;
            loadQuestions(1,qaStatus);
        }
    }

    private class QuestionRefreshListener extends MaterialRefreshListener{
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            refreshState = STATE_REFRESH;
            currentPage = 1;
            loadQuestions(currentPage,qaStatus);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // Example: with totalPage 2 and currentPage 1, page 2 is requested; a further pull
            // with currentPage 2 only closes the spinner and shows the no-more-data toast.
            if ( currentPage < totalPage){
                currentPage ++;
                refreshState = STATE_LOAD_MORE;
                loadQuestions(currentPage,qaStatus);
            }else {
                mrlOneFragment.finishRefreshLoadMore();
                ToastUtils.showShortToast(MyApp.getContext(),"没有更多数据了");
            }
        }
    }
}
