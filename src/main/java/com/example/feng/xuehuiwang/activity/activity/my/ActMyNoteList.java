/*
 * Lists the student's notes for one course in pages of 20, with pull-to-refresh and load-more,
 * opens a note in ActMyNoteDetail and deletes a note on long press. loadState records which
 * gesture started the current request. loadNotes checks the network and requests a page, and
 * setupAdapter uses loadState to build, reset or extend the adapter. currentPage and pageCount
 * bound load-more, and finishLoadViews stops the spinners and rolls back currentPage when a page
 * does not arrive. clickedPosition remembers the opened row so that onActivityResult can update
 * its text after the detail screen saves.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import app.adapter2.NoteListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.CourseNoteSecondVo;
import com.example.feng.xuehuiwang.model.MyNoteDataList;
import com.example.feng.xuehuiwang.myview.AllAlertDialog;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

//笔记列表界面
public class ActMyNoteList extends BaseActivity {

    @BindView(R.id.mynotelist_mrl)
    MaterialRefreshLayout mynotelist_mrl;
    @BindView(R.id.mynotelist_rcy)
    RecyclerView mynotelist_rcy;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.iv_net)
    ImageView iv_net;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;
    private NoteListAdapter adapter;
    /**
     * Holds only the page from the latest response; the adapter keeps the accumulated list.
     */
    private List<CourseNoteSecondVo> currentDataList;

    /**
     * Replaced on every response and compared with currentPage before each load-more.
     */
    private int pageCount;//总页码
    private final int STATE_NORMAL = 0;
    private final int stateRefresh = 1;
    private final int stateLoadMore = 2;
    /**
     * Set by the refresh listener and reset to STATE_NORMAL only on the offline path; a successful
     * response leaves it as it was.
     */
    private int loadState = STATE_NORMAL;
    private int currentPage = 1;//当前页码
    /**
     * An index into the adapter's full list, set when a row is opened and read when the detail
     * screen returns.
     */
    public int clickedPosition;//点击开启的笔记位置
    private String courseId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_note_list);
        ButterKnife.bind(this);
        titlename.setText("笔记列表");
        // Sent with every list and delete request.
        courseId = getIntent().getStringExtra("courseId");


        // Load-more is enabled here only; a first response with at most one page turns it off for
        // the life of the screen.
        mynotelist_mrl.setLoadMore(true);
        mynotelist_mrl.setMaterialRefreshListener(new NoteRefreshListener());

        showLoading("正在加载");
        // loadState is still STATE_NORMAL here, so the first response creates the adapter.
        loadNotes(currentPage);
    }

    private void loadNotes(int pageCurrent) {
        // Resets the offline image before each attempt so a retry that succeeds shows the list
        // again.
        iv_net.setVisibility(View.GONE);
        mynotelist_rcy.setVisibility(View.VISIBLE);
        // Offline behaviour depends on the gesture: load-more shows a toast, refresh swaps the
        // list for the retry image, and the first load only hides the loading dialog.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            dismissLoading();
            if (loadState == stateLoadMore) {
                ToastUtils.showShortToast(MyApp.getContext(), "请检查网络状况");
            } else if (loadState == stateRefresh) {
                iv_net.setVisibility(View.VISIBLE);
                mynotelist_rcy.setVisibility(View.GONE);
            }
            finishLoadViews();
            loadState = STATE_NORMAL;
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("stuId", MyApp.userId);
            params.put("courseId", courseId);
            // pageNum is sent as a number while pageSize is the string "20".
            params.put("pageNum", pageCurrent);
            params.put("pageSize", "20");

            ApiClient.getSignedParams(ApiUrls.ALL_NOTE_URL, params, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.log("noteResponse="+response);
                    dismissLoading();
                    MyNoteDataList notes = JsonUtils.fromJson(response, MyNoteDataList.class);

                    pageCount = notes.getData().getPageCount();
                    currentDataList = notes.getData().getCurrentDataList();

                    // With pageCount 1 or 0, load-more is disabled; nothing in this class enables
                    // it again.
                    if (pageCount <= 1) {
                        mynotelist_mrl.setLoadMore(false);
                    }

                    setupAdapter();
                }

                @Override
                public void onFail(String errorInfo) {
                    // finishLoadViews rolls back currentPage when a load-more fails, but loadState
                    // keeps its value.
                    dismissLoading();
                    finishLoadViews();
                    ToastUtils.showShortToast(MyApp.getContext(), errorInfo);
                }

                @Override
                public void onError(Request request, Exception e) {
                    dismissLoading();
                    finishLoadViews();
                }
            });
        }
    }

    /**
     * Stops the spinner of the gesture in loadState and does nothing for STATE_NORMAL. For
     * load-more it undoes the increment made before the request: if page 3 fails, currentPage
     * drops back to 2, so the next pull asks for page 3 again.
     */
    private void finishLoadViews() {
        if (loadState == stateRefresh && mynotelist_mrl.isShown()) {
            mynotelist_mrl.finishRefresh();
        } else if (loadState == stateLoadMore) {
            currentPage -= 1;
            if (mynotelist_mrl.isShown()) {
                mynotelist_mrl.finishRefreshLoadMore();
            }
        }
    }

    public void setupAdapter() {
        // A layout manager is set on the first response, before the adapter is touched.
        if (mynotelist_rcy.getLayoutManager() == null) {
            mynotelist_rcy.setLayoutManager(new WrapContentLinearLayoutManager(this));
        }
        switch (loadState) {
            // The first load, and any load while loadState is STATE_NORMAL, builds a new adapter
            // that replaces the old one.
            case STATE_NORMAL:
                adapter = new NoteListAdapter(ActMyNoteList.this, currentDataList);
                mynotelist_rcy.setAdapter(adapter);
                break;
            case stateRefresh:
                if (adapter == null) {
                    adapter = new NoteListAdapter(ActMyNoteList.this, currentDataList);
                    mynotelist_rcy.setAdapter(adapter);
                } else {
                    // A refresh reuses the adapter: it clears all rows and puts page 1 back in, so
                    // pages loaded earlier are dropped.
                    adapter.clear();
                    adapter.addNotesAtTop(currentDataList);
                }
                if (mynotelist_mrl.isShown()) {
                    mynotelist_mrl.finishRefresh();
                }
                ToastUtils.showShortToast(MyApp.getContext(), "刷新完成");
                break;
            case stateLoadMore:
                // With no adapter yet, a loaded page is discarded and only the spinner stops.
                if(adapter==null){
                    mynotelist_mrl.finishRefreshLoadMore();
                    return;
                }
                // Appends the new page after the last existing row.
                adapter.insertNotes(adapter.getItemCount(), currentDataList);
                mynotelist_mrl.finishRefreshLoadMore();
                break;
        }

        // The listener is reset after every response; both callbacks read the adapter field when
        // the row is clicked.
        adapter.setOnItemClickListener(new NoteListAdapter.NoteItemListener() {
            @Override
            public void onItemClick(int position) {
                MobclickAgent.onEvent(ActMyNoteList.this, "opennote");
                clickedPosition = position;
                Intent i = new Intent(ActMyNoteList.this, ActMyNoteDetail.class);
                // Reads from the adapter's full list, so the position is valid on any loaded page.
                i.putExtra("noteDetail", (Serializable) adapter.getNotes().get(position));
                // Request code 1 is the code onActivityResult checks.
                startActivityForResult(i, 1);
            }

            @Override
            public void onItemLongClick(final int position) {
                new AllAlertDialog(ActMyNoteList.this).builder().setTitle("确定要删除该条笔记吗？")
                    .setNegativeButton("取消",null).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("courseId",courseId);
                            map.put("stuId",MyApp.userId);
                            // The position is the one captured at the long press.
                            map.put("noteId", adapter.getNotes().get(position).getNoteId());
                            ApiClient.getSignedParams(ApiUrls.DELETE_NOTE_URL, map, new ApiCallback() {
                                @Override
                                public void onResponse(String response) {
                                    LogUtils.log("deleteNote="+response);
                                    // The row is removed locally only after the server confirms
                                    // the delete.
                                    adapter.getNotes().remove(position);
                                    adapter.notifyItemRemoved(position);
                                    // Rebinds the rows after the removed one so their stored
                                    // positions shift down; removing position 2 from 10 rows
                                    // leaves 9 and rebinds 7 rows from position 2.
                                    adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                                }

                                @Override
                                public void onFail(String errorInfo) {
                                    ToastUtils.showShortToast(MyApp.getContext(), errorInfo);
                                }

                                @Override
                                public void onError(Request request, Exception e) {

                                }
                            });
                        }
                    }).show();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_net})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_net:
                // Retries page 1 with whatever loadState is current; after an offline refresh that
                // is STATE_NORMAL, so a success builds a new adapter.
                loadNotes(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the data are checked; the result code 2 sent by the detail
        // screen is not.
        if(data!=null && requestCode==1){
            boolean isChanged = data.getBooleanExtra("isChanged", false);
            if (isChanged) {
                // clickedPosition indexes the adapter's full list, not only the last loaded page
                adapter.getNotes().get(clickedPosition).setNoteContent(data.getStringExtra("noteContent"));
                // Rebinds only the edited row.
                adapter.notifyItemChanged(clickedPosition);
            }
        }
    }

    /**
     * Turns the layout's pull gestures into page requests, setting loadState before loadNotes
     * runs.
     */
    private class NoteRefreshListener extends MaterialRefreshListener {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // A refresh always restarts from page 1.
            loadState = stateRefresh;
            currentPage = 1;
            loadNotes(currentPage);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // currentPage advances before the request and is rolled back if it is not loaded. With
            // pageCount 3, pages 2 and 3 load, and the next pull shows the no-more-data toast.
            if (currentPage < pageCount) {
                currentPage += 1;
                loadState = stateLoadMore;
                loadNotes(currentPage);
            } else {
                mynotelist_mrl.finishRefreshLoadMore();
                ToastUtils.showShortToast(MyApp.getContext(), "没有更多数据了");
            }
        }
    }


}
