/*
 * Loads the chapter and part tree for the subject and the current student, then shows it in an
 * expandable list. onCreate starts the request. The response callback parses ChapterData and only
 * then builds the adapter and its two click paths. Tapping a part opens ActTKPoint with its
 * chapter and part ids and names. A practice button in the adapter opens ActTKFillter with the
 * ids, counts and fillterType 1.
 */
package tiku.activity;

import network.ApiCallback;
import network.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import tiku.adapter.ChapterExpandableAdapter;
import tiku.model.ChapterData;
import tiku.tikuutils.ApiUrls;

public class ActTKChapterExercises extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.tk_chapter_elv)
    ExpandableListView tk_chapter_elv;

    ChapterExpandableAdapter adapter;
    private String subjectId;
    /**
     * Null until the chapter request succeeds. The child-click listener reads it again on each
     * tap, so it must keep the same list the adapter was given.
     */
    private ChapterData chapterData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_tkchapter_exercises);
        ButterKnife.bind(this);
        subjectId = getIntent().getStringExtra("subjectId");
        titlename.setText("章节练习");
        loadChapters();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Sends stuId from MyApp.userId with the subjectId. On failure or error the progress is hidden
     * and only a log line is written, so no adapter is set and the list stays empty.
     */
    public void loadChapters() {
        Map<String, Object> params = new HashMap<>();
        showDefaultProgress();
        params.put("stuId", MyApp.userId);
        params.put("subjectId", subjectId);
        ApiClient.getSignedParams(ApiUrls.chapterLoadUrl, params, new ApiCallback() {
            @Override
            public void onResponse(String result) {
                LogUtils.logWithTag("TAG", "chapterloadresponse=" + result);
                dismissProgress();
                // bindChapterList dereferences chapterData.getData() right away, so the parsed
                // response must contain a data list.
                chapterData = JsonUtils.fromJson(result, ChapterData.class);
                bindChapterList();
            }

            @Override
            public void onFail(String message) {
                dismissProgress();
                LogUtils.logWithTag("TAG", "chapterloadonFail=" + message);
            }

            @Override
            public void onError(Request request, Exception e) {
                dismissProgress();
                LogUtils.logWithTag("TAG", "chapterloadonError=" + e.getMessage());
            }
        });
    }

    private void bindChapterList() {
        // The adapter shows the same list the click listener indexes, so a group or child position
        // maps directly to the chapter and part it was tapped on.
        adapter = new ChapterExpandableAdapter(this, chapterData.getData(), 1);
        tk_chapter_elv.setAdapter(adapter);
        tk_chapter_elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                LogUtils.logWithTag("TAG", "groupPositon=" + groupPosition + ";childPosition=" + childPosition);
                Intent intent = new Intent(ActTKChapterExercises.this, ActTKPoint.class);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("chapterName", chapterData.getData().get(groupPosition).getChapterName());
                intent.putExtra("partName", chapterData.getData().get(groupPosition).getParts().get(childPosition).getPartName());
                intent.putExtra("chapterId", chapterData.getData().get(groupPosition).getChapterId());
                intent.putExtra("partId", chapterData.getData().get(groupPosition).getParts().get(childPosition).getPartId());
                startActivity(intent);
                return true;
            }
        });
        adapter.setListener(new ChapterExpandableAdapter.OnPracticeClickListener() {
            @Override
            public void onPracticeClick(String chapterId, String partId, int totalNum, int doNum) {
                LogUtils.logWithTag("TAG", chapterId + partId);
                Intent intent = new Intent(ActTKChapterExercises.this, ActTKFillter.class);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("chapterId", chapterId);
                // When partId is null the extra is left out entirely, so ActTKFillter finds no
                // "partId" key rather than a null value.
                if (partId != null)
                    intent.putExtra("partId", partId);
                // totalNum and doNum are passed on exactly as the adapter reports them, with no
                // change here.
                intent.putExtra("totalNum", totalNum);
                intent.putExtra("doNum", doNum);
                intent.putExtra("fillterType", 1);
                startActivity(intent);
            }
        });
    }
}
