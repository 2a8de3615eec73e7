/*
 * Shows per-chapter practice results for one subject in an expandable list with a pinned group
 * header. initData requests the chapter report for MyApp.userId and the subjectId read in
 * createContentView. onResponse parses the reply's "data" member into chapters and calls
 * setupList. setupList hands chapters to the adapter and to the header listener, so both read the
 * same list.
 */
package tiku.fragment;

import network.ApiCallback;
import network.ApiClient;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseFragment;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import tiku.adapter.ChapterListAdapter;
import tiku.model.ChapterApp;
import tiku.tikuutils.ApiUrls;
import tiku.view.DockingExpandableListView;
import tiku.view.controller.IDockingHeaderUpdateListener;

public class TKTestCenterFragment extends BaseFragment {

    @BindView(R.id.tk_testcenter_elv)
    DockingExpandableListView tk_testcenter_elv;

    /**
     * Null until a successful reply; setupList and the header listener index into it by group
     * position.
     */
    private List<ChapterApp> chapters;
    private String subjectId;
    private ChapterListAdapter adapter;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.tk_fragment_testcenter, null, false);
        ButterKnife.bind(this, view);
        subjectId = getArguments().getString("subjectId");
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("subjectId", subjectId);
        ApiClient.getSignedParams(ApiUrls.reportChapterUrl, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "reportChapteronResponse" + response);
                // The anonymous TypeToken subclass keeps the full List<ChapterApp> type at
                // runtime, so the JSON can be parsed into ChapterApp items.
                TypeToken<List<ChapterApp>> typeToken = new TypeToken<List<ChapterApp>>() {};
                // Only the "data" member of the reply is parsed as the chapter list.
                String jsonString = JsonUtils.getJsonString(response, "data");
                chapters = (List<ChapterApp>) JsonUtils.fromJsonList(jsonString, typeToken.getType());
                setupList();
            }

            @Override
            public void onFail(String error) {
                // On failure nothing is shown: chapters stays unset and setupList is not called.
                LogUtils.logWithTag("TAG", "reportChapteronFail" + error);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "reportChapteronError" + e.getMessage());
            }
        });
    }

    private void setupList() {
        // Passing null removes the default expand or collapse indicator on group rows.
        tk_testcenter_elv.setGroupIndicator(null);
        //禁止越界滚动效果
        tk_testcenter_elv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter receives the list view as well as the data.
        adapter = new ChapterListAdapter(context, tk_testcenter_elv, chapters);
        tk_testcenter_elv.setAdapter(adapter);

        //设置悬浮头部的view
        View headerView = LayoutInflater.from(context).inflate(R.layout.tk_item_testcenter_parent, null, false);
        final TextView parentNameView = (TextView) headerView.findViewById(R.id.tk_item_testcenter_parentname);
        final TextView parentRightView = (TextView) headerView.findViewById(R.id.tk_item_testcenter_parentright);
        final TextView parentAllView = (TextView) headerView.findViewById(R.id.tk_item_testcenter_parentall);
        // Layout params are set by hand because the header was inflated with a null parent, so it
        // has none; it spans the list width.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tk_testcenter_elv.setDockingHeader(headerView, new IDockingHeaderUpdateListener() {
            @Override
            public void onUpdate(View headerView, int groupPosition, boolean isOpenShow) {
                parentNameView.setText(chapters.get(groupPosition).getChapterName());
                parentNameView.setText(chapters.get(groupPosition).getChapterName());
                parentRightView.setText(String.valueOf(chapters.get(groupPosition).getRightNumber()));
                parentAllView.setText(chapters.get(groupPosition).getDoNumber() + "/" + chapters.get(groupPosition).getQuestionNumber());
                if (!isOpenShow) {
                    parentNameView.setSelected(false);
                } else {
                    parentNameView.setSelected(true);
                }
            }
        });
    }
}
