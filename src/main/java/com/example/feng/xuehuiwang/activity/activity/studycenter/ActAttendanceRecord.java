/*
 * Shows a student's records of one kind (leave, absence or study) for one course in a RecyclerView
 * with sticky headers, and opens a player when a record is tapped. onCreate reads the record kind
 * from the intent and calls loadAttendance. loadAttendance's signed request feeds refreshList,
 * which fills, replaces or extends the adapter depending on loadState. The pull listener and the
 * course and order popups set courseId, timeType, currentPage and loadState before they reload, so
 * those fields must be set before loadAttendance runs. When a player returns, onActivityResult
 * copies the saved play position back into the tapped row.
 */
package com.example.feng.xuehuiwang.activity.activity.studycenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import decoration.StickyHeaderDecoration;

import app.adapter2.AttendAdapter;
import app.notify.ValueListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.base.LiveCourseHelper;
import com.example.feng.xuehuiwang.base.PlayCallback;
import com.example.feng.xuehuiwang.model.AttendData;
import com.example.feng.xuehuiwang.model.PlayData;
import com.example.feng.xuehuiwang.model.PlayModel;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.DensityUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import startup.DownloadDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ActAttendanceRecord extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed with every player launch; onActivityResult checks it to recognise a
     * returning player.
     */
    private static final int PLAYER_REQUEST_CODE = 11;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.mrl_attend)
    MaterialRefreshLayout mrl_attend;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.iv_atten_return_top)
    ImageView iv_atten_return_top;
    @BindView(R.id.rcy_attend_record)
    RecyclerView rcy_attend_record;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.ll_select_order_type)
    LinearLayout ll_select_order_type;
    @BindView(R.id.ll_selectcourse)
    LinearLayout ll_selectcourse;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_recordtitle)
    TextView tv_recordtitle;
    @BindView(R.id.iv_select_course)
    ImageView iv_select_course;
    @BindView(R.id.iv_net)
    ImageView iv_net;
    /**
     * Last parsed server response; it stays null until the first successful response, and
     * onActivityResult checks this before touching the adapter.
     */
    private AttendData attendData;
    private StickyHeaderDecoration headerDecoration;
    private AttendAdapter adapter;
    /**
     * onlineType selects the record kind (1 leave, 2 absence, any other value study records).
     * timeType is the index picked in the order popup, starting at 0. currentPage is 1-based, and
     * pageCount comes from the latest response.
     */
    private int onlineType, timeType, currentPage, pageCount;
    /**
     * Course whose records are shown; it is null until the first response picks the first course
     * or the user picks one in the course popup.
     */
    private String courseId;
    private List<AttendData.StudentCourse> courseList;
    /**
     * Adapter position of the last tapped record, kept so onActivityResult can update that row.
     */
    private int lastPosition;
    /**
     * Sum of all dy values since the last page-1 load; a positive value means the list is scrolled
     * away from the top.
     */
    private int scrollY;
    private final int STATE_NORMAL = 0;
    private final int STATE_REFRESH = 1;
    private final int STATE_LOAD_MORE = 2;
    /**
     * Tells refreshList and finishLoading whether a response replaces the list or appends to it;
     * the refresh listener and the popups set it before they call loadAttendance.
     */
    private int loadState = STATE_NORMAL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_attendance_record);
        ButterKnife.bind(this);
        currentPage = 1;
        // A missing extra defaults to 1, the leave view. Only the study view starts with load-more
        // enabled, and the server's pageCount later overrides this setting.
        onlineType = getIntent().getIntExtra("onlineType", 1);
        if (onlineType == 1) {
            //请假记录
            tv_recordtitle.setText("请假记录");
            mrl_attend.setLoadMore(false);
        } else if (onlineType == 2) {
            tv_recordtitle.setText("旷课记录");
            mrl_attend.setLoadMore(false);
        } else {
            tv_recordtitle.setText("学习记录");
            mrl_attend.setLoadMore(true);
        }
        iv_nodata.setImageResource(R.drawable.bg_study);
        mrl_attend.setMaterialRefreshListener(new AttendanceRefreshListener());
        showLoading();
        rcy_attend_record.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动后显示返回顶部按钮
                scrollY += dy;
                // Because scrolled distances are summed, scrolling down 300 and back up 300 gives
                // 0, which hides the return-to-top button again.
                if (scrollY > 0) {
                    iv_atten_return_top.setVisibility(View.VISIBLE);
                } else {
                    iv_atten_return_top.setVisibility(View.GONE);
                }
            }
        });

        // The first load passes no course so that the response supplies the course list, and
        // timeType 0 matches the first entry of the order popup.
        loadAttendance(null, onlineType, 0, currentPage);
    }


    private void loadAttendance(String courseId, int onlineType, int timeType, int curPage) {
        // Page 1 means a fresh list, so the scroll total restarts at zero to match the top-of-list
        // layout that refreshList sets.
        if (curPage == 1) {
            scrollY = 0;
        }
        LogUtils.log("courseid==" + courseId + "onlinetype=" + onlineType + "timetype=" + timeType + "curpage=" + curPage);
        iv_net.setVisibility(View.GONE);
        // Offline, no request is sent: the network image is shown, and finishLoading closes any
        // spinner and, for a load-more, rolls the page back.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            hideLoading();
            iv_net.setVisibility(View.VISIBLE);
            finishLoading();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("stuId", MyApp.userId);
            // The course key is left out when null, and the course list in the response then
            // decides which course is selected.
            if (courseId != null) {
                map.put("courseId", courseId);
            }
            map.put("onlineType", onlineType);
            map.put("timeType", timeType);

            // Only study records (type 3) are paged, 20 per page; leave and absence lists arrive
            // in one response.
            if (onlineType == 3) {
                map.put("pageNum", curPage);
                map.put("pageSize", 20);
            }

            ApiClient.getSignedParams(ApiUrls.ABSENT_LIST_URL, map, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    hideLoading();
                    LogUtils.log("attendanceRecordResponse==" + response);
                    attendData = JsonUtils.fromJson(response, AttendData.class);
                    pageCount = attendData.getPageCount();
                    // Load-more follows the server's page count: pageCount 3 enables it, while 1
                    // or 0 disables it, whatever onCreate chose for the record kind.
                    if (pageCount <= 1) {
                        mrl_attend.setLoadMore(false);
                    } else {
                        mrl_attend.setLoadMore(true);
                    }
                    // This courseId is the method parameter, not the field, so only a request made
                    // without a course adopts the first course from the response. With an empty
                    // course list the method returns before refreshList, which leaves the existing
                    // adapter untouched and the no-data image visible.
                    if (courseId == null) {
                        courseList = attendData.getCourseList();
                        if (courseList == null || courseList.size() == 0) {
                            iv_nodata.setVisibility(View.VISIBLE);
                            tv_course_name.setText("暂无课程");
                            return;
                        } else {
                            // Stores the first course in the field so later refreshes, load-more
                            // calls and playback use it.
                            ActAttendanceRecord.this.courseId = courseList.get(0).getCourseId();
                            tv_course_name.setText(courseList.get(0).getTypeAlias() + " (" + courseList.get(0).getCourseName() + ")");
                        }
                    }
                    refreshList();
                }

                @Override
                public void onFail(String message) {
                    hideLoading();
                    LogUtils.log("attendanceRecordOnFail=" + message);
                    ToastUtils.showShortToast(getApplicationContext(), message);
                    // onFail shows the server's message while onError only logs, and both close
                    // the spinner through finishLoading.
                    finishLoading();
                }

                @Override
                public void onError(Request request, Exception e) {
                    hideLoading();
                    finishLoading();
                    LogUtils.log("attendanceRecordonError=" + e.getMessage());
                }
            });
        }
    }

    /**
     * When a load-more request fails, this undoes the page increment from onRefreshLoadMore:
     * currentPage 2 drops back to 1, so the next pull asks for page 2 again. Finishing a refresh
     * is skipped while the refresh layout is not on screen.
     */
    private void finishLoading() {
        if (loadState == STATE_LOAD_MORE) {
            currentPage--;
            mrl_attend.finishRefreshLoadMore();
        } else if (loadState == STATE_REFRESH && mrl_attend.isShown()) {
            mrl_attend.finishRefresh();
        }
    }

    private void refreshList() {
        // Captured before any adapter is created, so the sticky-header decoration is added to the
        // RecyclerView only once.
        boolean firstAdapter = adapter == null;
        iv_nodata.setVisibility(View.GONE);
        // The empty-result image appears only for a replacing load; an empty extra page keeps the
        // rows already shown.
        if (loadState != STATE_LOAD_MORE) {
            if (attendData.getData() == null || attendData.getData().size() == 0) {
                iv_nodata.setVisibility(View.VISIBLE);
            }
        }
        // Initial and refresh loads both reuse an existing adapter by clearing it and then
        // prepending the new rows, so only the new first page is shown.
        if (loadState == STATE_NORMAL) {
            if (adapter == null) {
                adapter = new AttendAdapter(this, attendData.getData(), onlineType);
                rcy_attend_record.setAdapter(adapter);
            } else {
                adapter.clearData();
                adapter.prependData(attendData.getData());
            }
        } else if (loadState == STATE_REFRESH) {
            if (mrl_attend.isShown()) {
                mrl_attend.finishRefresh();
            }
            if (adapter == null) {
                adapter = new AttendAdapter(this, attendData.getData(), onlineType);
                rcy_attend_record.setAdapter(adapter);
            } else {
                adapter.clearData();
                adapter.prependData(attendData.getData());
            }
        } else if (loadState == STATE_LOAD_MORE) {
            // 往末尾追加数据，刷新结束
            mrl_attend.finishRefreshLoadMore();
            if (adapter == null) {
                return;
            }
            // The new page is appended after the current last item: with 20 rows, the new page
            // starts at position 20.
            adapter.insertData(adapter.getDataSize(), attendData.getData());
            LogUtils.log("attendData.size=" + attendData.getData().size());
        }
        // A new decoration is built for the current adapter on every call. The observer below
        // reads the headerDecoration field when it fires, so it always invalidates the newest
        // decoration.
        headerDecoration = new StickyHeaderDecoration(adapter);
        // A page appended by load-more keeps the layout manager, so the list stays where it was;
        // a page-1 load gets a new one and starts from the top, as scrollY = 0 expects.
        if (loadState != STATE_LOAD_MORE)
            rcy_attend_record.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Each call registers another observer, and header caches are dropped whenever the adapter
        // reports a full data change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerDecoration.invalidateHeaders();
            }
        });
        // The decoration is attached only when the adapter was first created, so repeated
        // refreshes do not add another decoration to the RecyclerView.
        if (firstAdapter)
            rcy_attend_record.addItemDecoration(headerDecoration);
        headerDecoration.invalidateHeaders();

        // The listener gets the tapped record's position, which playRecord uses as an index into
        // the adapter's records.
        adapter.setOnItemClickListener(new ValueListener() {
            @Override
            public void onValue(int value) {
                MobclickAgent.onEvent(ActAttendanceRecord.this, "recordplay");
                playRecord(value);
            }
        });
    }

    /**
     * Chooses the player from the record's recordType: 1 and 3 start live playback (3 also passes
     * the room and class unit), 2 plays a recorded video, and any other value plays a catalog
     * video. Each path starts the player for a result with PLAYER_REQUEST_CODE. The saved
     * lastPosition then lets onActivityResult update the tapped row.
     */
    private void playRecord(int position) {
        lastPosition = position;

        // With no course selected none of the players can be given a course, so a short message is
        // shown instead.
        if (courseId == null) {
            ToastUtils.showShortToast(getApplicationContext(), "暂时无法播放");
            return;
        }

        AttendData.AbsentAndStudentRecordPlayVO vo = adapter.getRecords().get(position);
        LogUtils.logWithTag("TAG", "player==" + vo.toString());
        if (vo.getRecordType() == 1) {
            PlayModel model = new PlayModel();
            model.setLastPlayerTime(vo.getLastPlayerTime());
            model.setCourseId(courseId);
            model.setTimeTableId(vo.getTimetableId());
            model.setLiveId(vo.getLiveId());
            model.setType(0);
            model.setTimeTableName(vo.getTimeTableName());
            LiveCourseHelper.getInstance().playLiveOneToThree(model, new PlayCallback() {
                @Override
                public void onIntentReady(Intent intent) {
                    startActivityForResult(intent, PLAYER_REQUEST_CODE);
                }

                @Override
                public void onLaunchFail(String message) {
                    ToastUtils.showShortToast(getApplicationContext(), message);
                }
            });
        } else if (vo.getRecordType() == 2) {
            LiveCourseHelper.getInstance().playRecordedVideo(vo.getLastPlayerTime(), courseId, vo.getSpecVideoId(), vo.getTimeTableName(), vo.getTimetableId(), vo.getClassUnitId(), new PlayCallback() {
                @Override
                public void onIntentReady(Intent intent) {
                    startActivityForResult(intent, PLAYER_REQUEST_CODE);
                }

                @Override
                public void onLaunchFail(String message) {
                    ToastUtils.showShortToast(getApplicationContext(), message);
                }
            });
        } else if (vo.getRecordType() == 3) {
            PlayModel model = new PlayModel();
            model.setLastPlayerTime(vo.getLastPlayerTime());
            model.setCourseId(courseId);
            model.setLiveRoomId(vo.getSpecRoomId());
            model.setLiveId(vo.getLiveId());
            model.setType(0);
            model.setTimeTableName(vo.getTimeTableName());
            model.setTimeTableId(vo.getTimetableId());
            model.setClassUnitId(vo.getClassUnitId());
            LiveCourseHelper.getInstance().playLiveThreeToThree(model, new PlayCallback() {
                @Override
                public void onIntentReady(Intent intent) {
                    startActivityForResult(intent, PLAYER_REQUEST_CODE);
                }

                @Override
                public void onLaunchFail(String message) {
                    ToastUtils.showShortToast(getApplicationContext(), message);
                }
            });
        } else {
            LiveCourseHelper.getInstance().playCatalogVideo(vo.getLastPlayerTime(), courseId, vo.getThirdVideoId(), vo.getCatalogId(), vo.getCatalogName(), new PlayCallback() {
                @Override
                public void onIntentReady(Intent intent) {
                    startActivityForResult(intent, PLAYER_REQUEST_CODE);
                }

                @Override
                public void onLaunchFail(String message) {
                    ToastUtils.showShortToast(getApplicationContext(), message);
                }
            });
        }
    }


    /**
     * Reads the play progress saved for the current course and writes it into the tapped row. The
     * stored position is in milliseconds, so 125000 becomes 125 seconds plus its formatted string.
     * Only that row is redrawn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs only for the player request code, and only after at least one response has been
        // parsed.
        if (requestCode == PLAYER_REQUEST_CODE && attendData != null) {
            PlayData playData = DownloadDatabase.getInstance(MyApp.getContext()).getCoursePlayData(courseId);
            adapter.getRecords().get(lastPosition).setLastPlayerTime(playData.getPosition() / 1000);
            adapter.getRecords().get(lastPosition).setLastPlayerTimeString(DateUtils.formatSeconds(playData.getPosition() / 1000));
            adapter.notifyItemChanged(lastPosition);
        }
    }

    /**
     * Connects the pull gestures of the MaterialRefreshLayout to loadAttendance. It sets loadState
     * and currentPage first, so the response is handled as a replace or an append.
     */
    private class AttendanceRefreshListener extends MaterialRefreshListener {

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            loadState = STATE_REFRESH;
            currentPage = 1;
            loadAttendance(courseId, onlineType, timeType, currentPage);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // More pages exist only while the current page is below the server's count: with
            // pageCount 3, pages 2 and 3 load, and at page 3 the spinner closes with a
            // no-more-data message.
            if (currentPage < pageCount) {
                currentPage++;
                loadState = STATE_LOAD_MORE;
                loadAttendance(courseId, onlineType, timeType, currentPage);
            } else {
                mrl_attend.finishRefreshLoadMore();
                ToastUtils.showShortToast(getApplicationContext(), "没有更多数据了");
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.ll_selectcourse, R.id.ll_select_order_type, R.id.iv_nodata, R.id.iv_atten_return_top})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The no-data image closes the screen in the same way as the back arrow.
            case R.id.iv_nodata:
                finish();
                break;
            case R.id.ll_selectcourse:
                MobclickAgent.onEvent(this, "switchcourse");
                showCoursePopup();
                break;
            case R.id.ll_select_order_type:
                MobclickAgent.onEvent(this, "switchtime");
                showOrderPopup();
                break;
            case R.id.iv_atten_return_top:
                // While the smooth scroll moves up, onScrolled receives negative dy, so scrollY
                // falls back toward zero and the button is hidden again.
                rcy_attend_record.smoothScrollToPosition(0);
                break;
        }
    }


    /**
     * Dims the window and shows the arrow icon while a full-width list of courseList entries drops
     * below the title bar. Picking an entry makes it the current course and reloads page 1 as a
     * refresh. Any dismissal restores full opacity and hides the icon.
     */
    private void showCoursePopup() {
        CommonUtils.setWindowAlpha(this, 0.7f);
        iv_select_course.setVisibility(View.VISIBLE);
        View view = View.inflate(this, R.layout.pop_view, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 加这个位置的点击事件才可以生效
        popupWindow.setFocusable(true);
        // 加这个背景，返回键才可以关闭popup
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // 设置适配器
        ListView listView = (ListView) view.findViewById(R.id.pop_lv);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The count is null-safe, so the popup opens empty if no course list has arrived
                // yet.
                return courseList == null ? 0 : courseList.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) LayoutInflater.from(ActAttendanceRecord.this).inflate(R.layout.pop_select_item, parent, false);
                textView.setText(courseList.get(position).getTypeAlias() + " (" + courseList.get(position).getCourseName() + ")");
                return textView;
            }
        });
        // 设置listview的条目点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 1. 关闭popupWindow
                popupWindow.dismiss();
                // 2. 显示当前item的内容到控件上
                tv_course_name.setText(courseList.get(position).getTypeAlias() + " (" + courseList.get(position).getCourseName() + ")");
                // Assigns the field, so later refreshes, load-more calls and playback use the
                // chosen course.
                courseId = courseList.get(position).getCourseId();
                loadState = STATE_REFRESH;
                currentPage = 1;
                showLoading();
                loadAttendance(courseId, onlineType, timeType, 1);
            }
        });
        popupWindow.showAsDropDown(rl_title, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_select_course.setVisibility(View.GONE);
                CommonUtils.setWindowAlpha(ActAttendanceRecord.this, 1.0f);
            }
        });
    }

    /**
     * Drops a 100dp-wide list of the record_order strings below the order selector, and the picked
     * index becomes timeType before a page-1 refresh.
     */
    private void showOrderPopup() {
        View view = View.inflate(this, R.layout.pop_select_list, null);
        PopupWindow popupWindow = new PopupWindow(view, DensityUtils.dip2px(this, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 加这个位置的点击事件才可以生效
        popupWindow.setFocusable(true);
        // 加这个背景，返回键才可以关闭popup
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // 设置适配器

        ListView listView = (ListView) view.findViewById(R.id.pop_lv);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.pop_select_item, getResources().getStringArray(R.array.record_order)));
        // 设置listview的条目点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 1. 关闭popupWindow
                popupWindow.dismiss();
                // 2. 显示当前item的内容到控件上
                tv_order_type.setText(getResources().getStringArray(R.array.record_order)[position]);
                // The array index is sent as timeType, so the order of the record_order entries
                // defines the values the server receives; index 0 is also the value onCreate uses
                // at first.
                timeType = position;
                loadState = STATE_REFRESH;
                currentPage = 1;
                showLoading();
                loadAttendance(courseId, onlineType, timeType, 1);
            }
        });
        popupWindow.showAsDropDown(ll_select_order_type, 0, 0);
    }

}
