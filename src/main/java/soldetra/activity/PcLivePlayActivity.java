/*
 * Ties the DWLive room, its IjkMediaPlayer, the document view and the chat and Q&A panels to one
 * screen across the activity lifecycle. onViewCreated builds the panels first, then hands the
 * listener, doc view and player to DWLive. Playback starts once the TextureView surface exists and
 * restarts from onResume after a pause. DWLive callbacks are moved to the UI thread before they
 * update the adapters and both orientation managers. Choices made in the line and quality dialogs
 * go back to DWLive through the listeners set in initDialogs. Rotation only switches which layouts
 * are visible.
 */
package soldetra.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.LiveCourseHelper;
import com.example.feng.xuehuiwang.model.SensitiveWordData;
import com.example.feng.xuehuiwang.myview.DragView;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.chat.ChatMessage;
import live.popup.AnnouncementDialog;
import live.popup.ConfirmDialog;
import live.popup.DefinitionDialog;
import live.popup.LandscapeSourceDialog;
import live.popup.PcSourceDialog;
import network.ApiCallback;
import network.ApiClient;
import okhttp3.Request;
import soldetra.adapter.LivePublicChatAdapter;
import soldetra.adapter.LiveQaAdapter;
import soldetra.base.BaseActivity;
import soldetra.manage.PcLiveLandscapeViewManager;
import soldetra.manage.PcLivePortraitViewManager;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 直播间，DWLive 登录成功后由 LiveCourseHelper 打开，extras：timetableId、courseId、liveRoomId、
 * timeTableName。文档在上方，视频在可拖动的小窗里（可互换）；下方按模板显示聊天、问答。
 * 聊天发送前过敏感词（禁发的词不发，屏蔽的词替换），公告、线路和清晰度由弹窗选择。
 */
public class PcLivePlayActivity extends BaseActivity implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener {
    /**
     * The template field value that enables a panel. Any other value, or a null template, leaves
     * that panel out.
     */
    private static final String VIEW_VISIBLE_TAG = "1";

    private TextureView mPlayerContainer;
    private ProgressBar progressBar;
    private RelativeLayout rlLiveTopLayout;
    private RelativeLayout rlLiveInfosLayout;
    private RelativeLayout rlLandscapeLayout;
    private RadioGroup tagRadioGroup;
    private ViewPager infoLayoutContainer;
    private DragView rl_drag;
    private View mRoot;

    private PcLivePortraitViewManager portraitViewManager;
    private PcLiveLandscapeViewManager landscapeViewManager;
    private ConfirmDialog mExitPopup;
    private AnnouncementDialog announcementDialog;
    private PcSourceDialog pcSourceDialog;
    private LandscapeSourceDialog landscapeSourceDialog;
    private DefinitionDialog definitionDialog;

    private final DWLive dwLive = DWLive.getInstance();
    private IjkMediaPlayer player;
    private Surface surface;
    private DocView docView;
    private RelativeLayout rl_docview;
    /**
     * True while the small drag window holds the video and the top area holds the document.
     * changeVideoOrPPt flips it.
     */
    private boolean minIsVideo = true;
    /**
     * Lets onResume tell a return from pause apart from the first resume. The first playback start
     * comes from onSurfaceTextureAvailable instead.
     */
    private boolean isOnPause;

    private String timeTableName;
    private SensitiveWordData sensitiveWordData;
    /**
     * The last chosen line and quality, both starting at 0. They mark the current entry when a
     * dialog reopens.
     */
    private int sourceIndex;
    private int qualityIndex;

    private LivePublicChatAdapter chatAdapter;
    private LiveQaAdapter qaAdapter;
    /**
     * Parallel lists: index i in each refers to the same tab, in the order addTab was called
     * (chat, then Q&A).
     */
    private final List<View> infoList = new ArrayList<>();
    private final List<Integer> tagIdList = new ArrayList<>();
    private final List<RadioButton> tagRBList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_live;
    }

    @Override
    protected void onViewCreated() {
        // Keeps the screen on while watching.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The content root, used as the anchor view for every dialog.
        mRoot = getWindow().getDecorView().findViewById(android.R.id.content);
        timeTableName = getIntent().getStringExtra("timeTableName");

        mPlayerContainer = (TextureView) findViewById(R.id.textureview_pc_live_play);
        progressBar = (ProgressBar) findViewById(R.id.pc_portrait_progressBar);
        rlLiveTopLayout = (RelativeLayout) findViewById(R.id.rl_pc_live_top_layout);
        rlLiveInfosLayout = (RelativeLayout) findViewById(R.id.pc_live_infos_layout);
        rlLandscapeLayout = (RelativeLayout) findViewById(R.id.rl_pc_landscape_layout);
        tagRadioGroup = (RadioGroup) findViewById(R.id.rg_infos_tag);
        infoLayoutContainer = (ViewPager) findViewById(R.id.live_portrait_container_viewpager);
        rl_drag = (DragView) findViewById(R.id.rl_drag);
        findViewById(R.id.iv_delete_min).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the small window brings back the buttons that reopen it. showMin does the
                // reverse.
                rl_drag.setVisibility(View.INVISIBLE);
                portraitViewManager.setMinButtonVisibility(View.VISIBLE);
                landscapeViewManager.setMinButtonVisibility(View.VISIBLE);
            }
        });

        portraitViewManager = new PcLivePortraitViewManager(this, findViewById(R.id.rl_pc_portrait_layout));
        landscapeViewManager = new PcLiveLandscapeViewManager(this, rlLandscapeLayout);
        portraitViewManager.setTitle(timeTableName);
        landscapeViewManager.setTitle(timeTableName);
        initDialogs();
        // initInfoLayout creates docView, so it must run before setDWLivePlayParams. Without a
        // document panel in the template, docView is still null when it is passed.
        initInfoLayout();

        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        dwLive.setDWLivePlayParams(liveListener, MyApp.getContext(), docView, player);
        // Playback waits for this listener's onSurfaceTextureAvailable.
        mPlayerContainer.setSurfaceTextureListener(this);
        // 1 is the portrait margin mode. onConfigurationChanged switches to 2 for landscape.
        rl_drag.reSetMargin(1);
        // Loaded asynchronously. Until a response arrives, or if it fails, chat is filtered with
        // null word data.
        loadSensitiveWords();
    }

    private void initDialogs() {
        mExitPopup = new ConfirmDialog(this);
        mExitPopup.setCancelEnabled(true);
        mExitPopup.setOutsideCancelable(true);
        mExitPopup.setTip("您确认结束观看吗?");
        mExitPopup.setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onClick() {
                finish();
            }
        });
        announcementDialog = new AnnouncementDialog(this);
        announcementDialog.setCancelEnabled(true);
        announcementDialog.setOutsideCancelable(true);
        // One listener is shared by both line dialogs. Both are dismissed because the listener
        // cannot tell which one is showing.
        AdapterView.OnItemClickListener lineListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sourceIndex = position;
                // The position is the 0-based index of the line list built in showLineDialog.
                dwLive.changePlaySource(position);
                pcSourceDialog.dismiss();
                landscapeSourceDialog.dismiss();
            }
        };
        pcSourceDialog = new PcSourceDialog(this);
        pcSourceDialog.setOutsideCancelable(true);
        pcSourceDialog.setCancelEnabled(true);
        pcSourceDialog.setOnItemClickListener(lineListener);
        landscapeSourceDialog = new LandscapeSourceDialog(this);
        landscapeSourceDialog.setOutsideCancelable(true);
        landscapeSourceDialog.setCancelEnabled(true);
        landscapeSourceDialog.setOnItemClickListener(lineListener);
        definitionDialog = new DefinitionDialog(this);
        definitionDialog.setOutsideCancelable(true);
        definitionDialog.setCancelEnabled(true);
        definitionDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                qualityIndex = position;
                dwLive.changeQuality(position);
                definitionDialog.dismiss();
            }
        });
    }

    // 按模板加上文档、聊天、问答
    private void initInfoLayout() {
        LayoutInflater inflater = LayoutInflater.from(this);
        TemplateInfo templateInfo = dwLive.getTemplateInfo();
        // The document panel is inserted at index 0 of the top area. Without it, rl_docview stays
        // null and changeVideoOrPPt does nothing.
        if (templateInfo != null && VIEW_VISIBLE_TAG.equals(templateInfo.getPdfView())) {
            rl_docview = (RelativeLayout) inflater.inflate(R.layout.live_portrait_doc_layout, null);
            docView = (DocView) rl_docview.findViewById(R.id.live_doc);
            rlLiveTopLayout.addView(rl_docview, 0);
        }
        if (templateInfo != null && VIEW_VISIBLE_TAG.equals(templateInfo.getChatView())) {
            View chatLayout = inflater.inflate(R.layout.live_portrait_chat_layout, null);
            RecyclerView chatList = (RecyclerView) chatLayout.findViewById(R.id.chat_container);
            chatList.setLayoutManager(new WrapContentLinearLayoutManager(this));
            chatAdapter = new LivePublicChatAdapter(this);
            chatList.setAdapter(chatAdapter);
            final EditText chatInput = (EditText) chatLayout.findViewById(R.id.id_push_chat_input);
            chatLayout.findViewById(R.id.id_push_chat_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendChat(chatInput);
                }
            });
            // The chat input and send button are wired before the tab is added. Sending goes
            // through sendChat.
            addTab(R.id.live_portrait_info_chat, chatLayout);
        }
        if (templateInfo != null && VIEW_VISIBLE_TAG.equals(templateInfo.getQaView())) {
            View qaLayout = inflater.inflate(R.layout.live_portrait_qa_layout, null);
            RecyclerView qaList = (RecyclerView) qaLayout.findViewById(R.id.rv_qa_container);
            qaList.setLayoutManager(new WrapContentLinearLayoutManager(this));
            qaAdapter = new LiveQaAdapter(this);
            qaList.setAdapter(qaAdapter);
            final EditText qaInput = (EditText) qaLayout.findViewById(R.id.id_qa_input);
            qaLayout.findViewById(R.id.id_qa_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendQuestion(qaInput);
                }
            });
            addTab(R.id.live_portrait_info_qa, qaLayout);
        }
        // Pages are created and removed on demand from infoList. Because each view is added to the
        // container as-is, a page is only ever attached once.
        infoLayoutContainer.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return infoList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(infoList.get(position));
                return infoList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(infoList.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        infoLayoutContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Keeps the tab buttons in step with swiping. The resulting check change calls
                // setCurrentItem for the page already showing.
                tagRBList.get(i).setChecked(true);
            }
        });
        tagRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked button id is turned into a page index through tagIdList.
                infoLayoutContainer.setCurrentItem(tagIdList.indexOf(i), true);
            }
        });
        if (tagRBList.size() > 0) {
            // Clicking the first tab button checks it and shows page 0. With no enabled panels,
            // nothing is selected.
            tagRBList.get(0).performClick();
        }
    }

    private void addTab(int tagId, View page) {
        RadioButton tag = (RadioButton) findViewById(tagId);
        // The tab buttons are in the layout from the start and become visible only for panels the
        // template enables.
        tag.setVisibility(View.VISIBLE);
        tagIdList.add(tagId);
        tagRBList.add(tag);
        infoList.add(page);
    }

    // 进入直播间时取敏感词，之后的聊天按它过滤
    private void loadSensitiveWords() {
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        // The request is signed and carries the user id as stuId.
        ApiClient.getSignedParams(ApiUrls.SENSI_WORDS_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                // Replaces the word data used by every later sendChat.
                sensitiveWordData = JsonUtils.fromJson(response, SensitiveWordData.class);
            }

            @Override
            public void onFail(String msg) {
                // On failure the word data stays as it was, null if nothing has loaded yet.
                LogUtils.logWithTag("TAG", "sensiWordsFail" + msg);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "sensiWordsError" + e.getMessage());
            }
        });
    }

    public void sendChat(EditText input) {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShortToast(MyApp.getContext(), "聊天内容不能为空");
            return;
        }
        // Trimmed text goes through the filter. A null return means the text holds a banned word
        // and must not be sent.
        String filtered = LiveCourseHelper.getInstance().filterSensitiveWords(text, sensitiveWordData);
        if (filtered == null) {
            ToastUtils.showShortToast(MyApp.getContext(), "您发送的内容含有违禁词，无法发送");
            return;
        }
        dwLive.sendPublicChatMsg(filtered);
        // The input is cleared only after a message was actually sent. Refused text stays so it
        // can be edited.
        input.setText("");
    }

    private void sendQuestion(EditText input) {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShortToast(MyApp.getContext(), "问题内容不能为空");
            return;
        }
        // Questions go out trimmed. Empty input is refused with a toast.
        dwLive.sendQuestionMsg(text);
        input.setText("");
    }

    /**
     * DWLive calls these methods. Each one moves its work to the UI thread before touching views
     * or adapters.
     */
    private final DWLiveListener liveListener = new DWLiveListener() {
        @Override
        public void onPublicChatMessage(String userId, String userName, String msg, String time) {
            final ChatMessage message = new ChatMessage();
            message.setUserId(userId);
            message.setUserName(userName);
            message.setPrivate(false);
            message.setMsg(msg);
            message.setTime(time);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter is null when the template has no chat panel, and then messages
                    // are dropped.
                    if (chatAdapter != null) {
                        // Wraps the single message in a list because addChatEntities takes a list.
                        ArrayList<ChatMessage> messages = new ArrayList<>();
                        messages.add(message);
                        chatAdapter.addChatEntities(messages);
                    }
                }
            });
        }

        @Override
        public void onQuestion(final Question question) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (qaAdapter != null) {
                        qaAdapter.addQuestion(question);
                    }
                }
            });
        }

        @Override
        public void onUserCountMessage(final int count) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both managers are updated so the count is already correct after a rotation.
                    portraitViewManager.setUserCount(count);
                    landscapeViewManager.setUserCount(count);
                }
            });
        }
    };

    public void showAnnouncement() {
        // The announcement is read from DWLive each time the dialog opens, so it is always
        // current.
        announcementDialog.setAnnouncement(dwLive.getAnnouncement());
        announcementDialog.show(mRoot);
    }

    public void showLineDialog() {
        List<String> sources = new ArrayList<>();
        // Line names are 1-based. With 3 sources the list is 线路1, 线路2, 线路3, and picking 线路1 passes
        // position 0.
        for (int i = 0; i < dwLive.getRoomSourceCount(); i++) {
            sources.add("线路" + (i + 1));
        }
        // The dialog matches the current orientation. Both share the same selection index.
        if (isPortrait()) {
            pcSourceDialog.setSources(sources).setSelectedIndex(sourceIndex);
            pcSourceDialog.show(mRoot);
        } else {
            landscapeSourceDialog.setSources(sources).setSelectedIndex(sourceIndex);
            landscapeSourceDialog.show(mRoot);
        }
    }

    public void showDefinitionDialog() {
        // Quality positions map directly to the entries returned by getQualityInfos.
        definitionDialog.setQualities(dwLive.getQualityInfos()).setSelectedIndex(qualityIndex);
        definitionDialog.show(mRoot);
    }

    // 切换小窗里的视频和文档
    public void changeVideoOrPPt() {
        // With no document panel there is nothing to swap with.
        if (rl_docview == null) {
            return;
        }
        minIsVideo = !minIsVideo;
        if (minIsVideo) {
            // Both views are removed before either is re-added, because a view can have only one
            // parent. Index 0 places each one beneath its new parent's other children.
            rlLiveTopLayout.removeView(mPlayerContainer);
            rl_drag.removeView(rl_docview);
            rl_drag.addView(mPlayerContainer, 0);
            rlLiveTopLayout.addView(rl_docview, 0);
        } else {
            rl_drag.removeView(mPlayerContainer);
            rlLiveTopLayout.removeView(rl_docview);
            rlLiveTopLayout.addView(mPlayerContainer, 0);
            rl_drag.addView(rl_docview, 0);
        }
    }

    public void showMin() {
        rl_drag.setVisibility(View.VISIBLE);
        portraitViewManager.setMinButtonVisibility(View.GONE);
        landscapeViewManager.setMinButtonVisibility(View.GONE);
    }

    public boolean isPortrait() {
        // Any orientation other than landscape, including an undefined one, counts as portrait.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean portrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
        if (portrait) {
            // Full screen only in landscape. Leaving landscape restores the status bar.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        portraitViewManager.setVisibility(portrait ? View.VISIBLE : View.GONE);
        rlLandscapeLayout.setVisibility(portrait ? View.GONE : View.VISIBLE);
        rlLiveInfosLayout.setVisibility(portrait ? View.VISIBLE : View.GONE);
        // The orientation managers, the info panel and the drag-window margin all follow the new
        // orientation. The views themselves are kept, not rebuilt.
        rl_drag.reSetMargin(portrait ? 1 : 2);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait. Only in portrait does it offer to leave.
        if (!isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mExitPopup.show(mRoot);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Playback starts as soon as the texture exists. This happens on first layout and again
        // whenever the texture is recreated.
        surface = new Surface(surfaceTexture);
        dwLive.start(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surface = null;
        // Returning true lets the TextureView release its SurfaceTexture. A null surface also
        // stops onResume from restarting playback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // The spinner hides once the stream is ready and playing.
        player.start();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts only after a real pause with a surface still alive. The spinner stays
        // up until onPrepared.
        if (isOnPause && surface != null) {
            progressBar.setVisibility(View.VISIBLE);
            dwLive.start(surface);
        }
        isOnPause = false;
    }

    @Override
    protected void onPause() {
        isOnPause = true;
        // Playback stops on every pause, including when the screen is only covered.
        dwLive.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // DWLive is torn down before the player it was given is released.
        dwLive.onDestroy();
        player.release();
        super.onDestroy();
    }
}
