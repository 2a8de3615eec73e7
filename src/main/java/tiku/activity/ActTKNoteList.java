/*
 * Fetches a student's notes for one subject and one note type and shows them in an expandable list
 * whose groups all start open and cannot be collapsed. onCreate reads subjectId and type from the
 * intent. loadNotes sends the signed request, and its success callback parses the data array into
 * notes and calls showNotes to build the adapter. Failures and errors are only logged, so the list
 * stays empty.
 */
package tiku.activity;

import network.ApiCallback;
import network.ApiClient;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import tiku.adapter.NoteListAdapter;
import tiku.model.StudentNoteApp;
import tiku.tikuutils.ApiUrls;

public class ActTKNoteList extends BaseActivity {

    @BindView(R.id.titlename)
    TextView titleName;
    @BindView(R.id.tk_notelist_elv)
    ExpandableListView tk_notelist_elv;

    private String subjectId;
    private int type;
    private List<StudentNoteApp> notes;
    NoteListAdapter noteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_tknote_list);
        ButterKnife.bind(this);
        titleName.setText("我的笔记");
        subjectId = getIntent().getStringExtra("subjectId");
        // type defaults to 1 when the intent carries none.
        type = getIntent().getIntExtra("type", 1);
        loadNotes();
    }

    private void loadNotes() {
        Map<String, Object> params = new HashMap<>();
        params.put("subjectId", subjectId);
        params.put("type", type);
        params.put("stuId", MyApp.userId);
        ApiClient.getSignedParams(ApiUrls.notesByTypeUrl, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "notesByTypeOnResponse" + response);
                String data = JsonUtils.getJsonString(response, "data");
                notes = (List<StudentNoteApp>) JsonUtils.fromJsonList(data, new TypeToken<List<StudentNoteApp>>() {
                }.getType());
                showNotes();
            }

            @Override
            public void onFail(String message) {
                LogUtils.logWithTag("TAG", "onFail" + message);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "notesByTypeonError" + e.getMessage());
            }
        });
    }

    private void showNotes() {
        // A new adapter is built on each call, and it is also given the list view itself.
        noteAdapter = new NoteListAdapter(this, tk_notelist_elv, notes);
        noteAdapter.setSubjectId(subjectId);
        tk_notelist_elv.setAdapter(noteAdapter);
        // Each group is expanded so every note is visible at once.
        for (int i = 0; i < noteAdapter.getGroupCount(); i++) {
            tk_notelist_elv.expandGroup(i);
        }
        tk_notelist_elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                view.setClickable(true);
                // Returning true consumes the group click, so a tap never collapses or toggles a
                // group.
                return true;
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
