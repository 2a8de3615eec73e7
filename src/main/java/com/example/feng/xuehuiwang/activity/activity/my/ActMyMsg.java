/*
 * Shows the logged-in student's notification list, fetched 20 per page from the notify-list
 * endpoint, with pull-to-refresh, load-more and a mark-all-read action. Callers (onCreate, the
 * handler, RefreshListener, onClick) set the shared fields loadMode and pageNum before each
 * loadNotifyList call. The response callbacks then read loadMode in showMessages or
 * finishFailedLoad to decide whether to replace rows, append rows or only stop a spinner. The
 * unread count from the server is kept in noLookCount, written to preferences, broadcast through
 * SessionManager, and lowered locally when an unread item is opened. The activity registers as a
 * MessageListener, so an onMessageShown event reloads the first page.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import events.MessageListener;
import events.SessionManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.feng.xuehuiwang.model.MsgData;
import com.example.feng.xuehuiwang.model.StuNotifyInfoVo;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import app.adapter2.NotifyMsgAdapter;
import app.notify.ValueListener;
import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Listens for SessionManager message events; the registration made in onCreate must be undone in
 * onDestroy, which it is.
 */
public class ActMyMsg extends BaseActivity implements MessageListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.iv_net)
    ImageView iv_net;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.my_msg_rcy)
    RecyclerView my_msg_rcy;
    @BindView(R.id.my_msg_mrl)
    MaterialRefreshLayout my_msg_mrl;
    @BindView(R.id.my_msg_alltoread)
    TextView my_msg_alltoread;
    private NotifyMsgAdapter adapter;
    /**
     * Load modes. They tell the shared response path which list update and which spinner stop to
     * perform.
     */
    private final int STATE_NORMAL = 0;
    private final int STATE_REFRESH = 1;
    private final int STATE_LOAD_MORE = 2;
    private int loadMode = STATE_NORMAL;
    /**
     * Total page count from the last response. It starts at 1, so load-more is refused until a
     * response reports more pages.
     */
    private int pageCount = 1;
    /**
     * Page last requested. It is advanced before a load-more request and rolled back by
     * finishFailedLoad if that request fails.
     */
    private int pageNum = 1;
    /**
     * Unread count as reported by the server on the last non-empty page, then adjusted locally on
     * item clicks.
     */
    private int noLookCount;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_msg);
        ButterKnife.bind(this);
        // Paired with removeMessageListener in onDestroy so SessionManager does not keep calling a
        // destroyed activity.
        SessionManager.getInstance().addMessageListener(ActMyMsg.this);
        titlename.setText("消息中心");
        my_msg_rcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // A vertical scroll of more than 5 px clears the adapter's selection. The clear is
                // deferred with post so it runs after this scroll callback returns.
                if (Math.abs(dy) > 5) {
                    if (adapter != null) my_msg_rcy.post(new Runnable() {
                        @Override public void run() {
                            adapter.clearSelection();
                        }
                    });
                }
            }
        });
        my_msg_mrl.setMaterialRefreshListener(new RefreshListener());
        // The first load runs with loadMode still STATE_NORMAL, so the result replaces the list
        // and no spinner needs stopping.
        loadNotifyList(1);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        SessionManager.getInstance().removeMessageListener(this);
        // Drops any queued reload so handleMessage cannot touch the views after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Both SessionManager callbacks go through mHandler instead of touching views directly. what 2
     * falls to the default branch, so hiding changes nothing here.
     */
    @Override public void onMessageHidden() {
        Message message = new Message();
        message.what = 2;
        mHandler.sendMessage(message);
    }

    @Override public void onMessageShown() {
        Message message = new Message();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    // what == 1 reloads the first page; other messages are ignored
    private Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            // Skips the reload once the activity is closing. Otherwise it restarts
                            // at page 1 in normal mode so the result replaces the current rows.
                            if (!isFinishing()) {
                                loadMode = STATE_NORMAL;
                                pageNum = 1;
                                loadNotifyList(1);
                            }
                        }
                    });

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Resets the error and list visibility, then requests page pageNumber. Offline, it shows the
     * network image instead and ends any spinner. The response handler expects the JSON to parse
     * into MsgData with non-null data.
     */
    private void loadNotifyList(int pageNumber) {
        iv_net.setVisibility(View.GONE);
        my_msg_rcy.setVisibility(View.VISIBLE);
        if (!NetworkUtil.isNetworkAvailable(this)) {
            iv_net.setVisibility(View.VISIBLE);
            my_msg_rcy.setVisibility(View.GONE);
            // Also rolls pageNum back when this was a load-more attempt, so the same page is
            // retried next time.
            finishFailedLoad();
        } else {
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("stuId", MyApp.userId);
            params.put("pageNum", pageNumber);
            params.put("pageSize", "20");
            ApiClient.getSignedParams(ApiUrls.NOTIFY_LIST_URL, params, new ApiCallback() {
                @Override public void onResponse(String response) {
                    LogUtils.logWithTag("TAG", "loadNotifyList=" + response);
                    hideLoading();
                    MsgData msgData = JsonUtils.fromJson(response, MsgData.class);
                    pageCount = msgData.getData().getPageCount();
                    // Example: pageCount 1 turns load-more off; pageCount 3 turns it on so
                    // onRefreshLoadMore can ask for pages 2 and 3.
                    if (pageCount <= 1) {
                        my_msg_mrl.setLoadMore(false);
                    } else {
                        my_msg_mrl.setLoadMore(true);
                    }
                    noLookCount = msgData.getData().getNoLookCount();
                    // noLookCount is set before this call because showMessages persists and
                    // broadcasts it.
                    showMessages(msgData.getData().getCurrentDataList());
                }

                @Override public void onFail(String errorMsg) {
                    hideLoading();
                    finishFailedLoad();
                    ToastUtils.showShortToast(MyApp.getContext(), errorMsg);
                }

                @Override public void onError(Request request, Exception errorMsg) {
                    hideLoading();
                    finishFailedLoad();
                    LogUtils.log("v3listSiteMailOnError=" + errorMsg.getMessage());
                }
            });
        }
    }

    /**
     * Stops whichever spinner the current mode started. Example: load-more moved pageNum from 2 to
     * 3, the request fails, and pageNum returns to 2 so the next pull asks for page 3 again.
     * STATE_NORMAL starts no spinner, so nothing is stopped.
     */
    private void finishFailedLoad() {
        if (loadMode == STATE_LOAD_MORE) {
            pageNum--;
            my_msg_mrl.finishRefreshLoadMore();
        } else if (loadMode == STATE_REFRESH) {
            my_msg_mrl.finishRefresh();
        }
    }

    /**
     * Applies a page of results according to loadMode. It also attaches the item click handler
     * that opens a detail screen.
     */
    private void showMessages(final List<StuNotifyInfoVo> msgList) {
        iv_nodata.setVisibility(View.GONE);
        // An empty or null page shows the no-message image and returns early. In refresh mode the
        // old rows are also cleared. In every case the unread count is left untouched.
        if (msgList == null || msgList.size() == 0) {
            iv_nodata.setImageResource(R.drawable.my_bg_nomessage);
            iv_nodata.setVisibility(View.VISIBLE);
            if (loadMode == STATE_LOAD_MORE) {
                my_msg_mrl.finishRefreshLoadMore();
            } else if (loadMode == STATE_REFRESH) {
                if (adapter != null) {
                    adapter.clearData();
                }
                my_msg_mrl.finishRefresh();
            }
            return;
        }
        // The unread count is persisted and broadcast only for non-empty pages. 0 sends the
        // no-unread state and a positive count sends the unread state; a negative value sends
        // neither.
        PreferenceHelper.putInt(MyApp.getContext(), PrefKeys.noLookCountKey, noLookCount);
        if (noLookCount == 0) {
            SessionManager.getInstance().notifyMessage(false, false);
        } else if (noLookCount > 0) {
            SessionManager.getInstance().notifyMessage(true, false);
            // The mark-all button appears only with unread messages. Item clicks and markRead hide
            // it again.
            my_msg_alltoread.setVisibility(View.VISIBLE);
        }
        // The layout manager is set on the first non-empty result only.
        if (my_msg_rcy.getLayoutManager() == null) my_msg_rcy.setLayoutManager(new WrapContentLinearLayoutManager(this));
        switch (loadMode) {
            case STATE_NORMAL:
                // Normal and refresh modes both replace the contents. The first result creates the
                // adapter; later results clear it and prepend onto the now empty list.
                if (adapter == null) {
                    adapter = new NotifyMsgAdapter(this, msgList);
                    my_msg_rcy.setAdapter(adapter);
                } else {
                    adapter.clearData();
                    adapter.prependData(msgList);
                }
                break;

            case STATE_LOAD_MORE:
                // A load-more result arriving with no adapter has nothing to append to, so it only
                // stops the spinner.
                if (adapter == null) {
                    my_msg_mrl.finishRefreshLoadMore();
                    return;
                }
                // Appends at the current size. Example: 20 rows shown, page 2 is inserted starting
                // at index 20.
                adapter.insertData(adapter.getDataSize(), msgList);
                my_msg_mrl.finishRefreshLoadMore();
                break;

            case STATE_REFRESH:
                if (adapter == null) {
                    adapter = new NotifyMsgAdapter(this, msgList);
                    my_msg_rcy.setAdapter(adapter);
                } else {
                    adapter.clearData();
                    adapter.prependData(msgList);
                }
                // finishRefresh is called only while the refresh layout is on screen.
                if (my_msg_mrl.isShown()) {
                    my_msg_mrl.finishRefresh();
                }
                ToastUtils.showShortToast(MyApp.getContext(), "刷新完成");
                break;

            default:
                break;
        }
        // Re-set after every successful page, replacing the previous listener. value is the
        // clicked adapter position.
        adapter.setOnItemClickListener(new ValueListener() {
            @Override public void onValue(int value) {
                MobclickAgent.onEvent(ActMyMsg.this, "message");
                Intent intent = new Intent(ActMyMsg.this, ActMyMsgDetail.class);
                // An unread item (status 0) lowers the local unread count and persists it. When
                // the count reaches 0 or below, the mark-all button is hidden and the no-unread
                // state is broadcast. The item is then shown as read here, and the detail screen
                // reports the read to the server.
                if (adapter.getNotifications().get(value).getNotifyLookStatus() == 0) {
                    noLookCount--;
                    PreferenceHelper.putInt(MyApp.getContext(), PrefKeys.noLookCountKey, noLookCount);
                    if (noLookCount <= 0) {
                        my_msg_alltoread.setVisibility(View.GONE);
                        SessionManager.getInstance().notifyMessage(false, false);
                    }
                }
                // The explicit cast needs StuNotifyInfoVo to be Serializable; otherwise it throws
                // ClassCastException.
                intent.putExtra("msgDetail", (Serializable) adapter.getNotifications().get(value));
                adapter.getNotifications().get(value).setNotifyLookStatus(1);
                adapter.notifyItemChanged(value);
                startActivity(intent);
            }
        });
    }

    // position -1 marks every message as read
    private void markRead(final int position) {
        // type 0 marks the single message named by notifyId; type 1 marks all of the student's
        // messages. Any position other than -1 reads from the adapter.
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        if (position != -1) {
            params.put("notifyId", adapter.getNotifications().get(position).getNotifyId());
            params.put("type", 0);
        } else {
            params.put("type", 1);
        }
        ApiClient.getSignedParams(ApiUrls.LOOK_CHANGE_URL, params, new ApiCallback() {
            @Override public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "lookChange=" + response);
                hideLoading();
                // On success, every loaded row is set to read, the stored count goes to 0, the
                // no-unread state is broadcast and the mark-all button is hidden.
                if (position == -1) {
                    for (int i = 0; i < adapter.getNotifications().size(); i++) {
                        adapter.getNotifications().get(i).setNotifyLookStatus(1);
                    }
                    PreferenceHelper.putInt(MyApp.getContext(), PrefKeys.noLookCountKey, 0);
                    SessionManager.getInstance().notifyMessage(false, false);
                    adapter.notifyDataSetChanged();
                    my_msg_alltoread.setVisibility(View.GONE);
                } else {
                    adapter.getNotifications().get(position).setNotifyLookStatus(1);
                    adapter.notifyItemChanged(position);
                }
            }

            @Override public void onFail(String errorMsg) {
                hideLoading();
                ToastUtils.showShortToast(MyApp.getContext(), errorMsg);
            }

            @Override public void onError(Request request, Exception errorMsg) {
                hideLoading();
                LogUtils.log("v3deleteSiteMailOnError=" + errorMsg.getMessage());
            }
        });
    }

    /**
     * Pull-down restarts from page 1 in refresh mode. Pull-up requests the next page while pageNum
     * is below pageCount.
     */
    private class RefreshListener extends MaterialRefreshListener {
        @Override public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            loadMode = STATE_REFRESH;
            pageNum = 1;
            loadNotifyList(pageNum);
        }

        @Override public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            // Example: pageNum 2 and pageCount 3 request page 3. pageNum 3 and pageCount 3 show
            // the no-more toast and stop the spinner.
            if (pageNum < pageCount) {
                pageNum++;
                loadMode = STATE_LOAD_MORE;
                loadNotifyList(pageNum);
            } else {
                ToastUtils.showShortToast(MyApp.getContext(), "没有更多数据了");
                my_msg_mrl.finishRefreshLoadMore();
            }
        }
    }

    /**
     * The network-error image works as a retry button that reloads page 1 in normal mode. The
     * mark-all text sends the all-messages read request.
     */
    @OnClick({ R.id.iv_back, R.id.iv_net, R.id.my_msg_alltoread }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_net:
                loadMode = STATE_NORMAL;
                pageNum = 1;
                loadNotifyList(1);
                break;
            case R.id.my_msg_alltoread:
                MobclickAgent.onEvent(ActMyMsg.this, "haveread");
                markRead(-1);
                break;
            default:
                break;
        }
    }
}
