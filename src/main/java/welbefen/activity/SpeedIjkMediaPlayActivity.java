/*
 * Plays one video at a time through a single IjkMediaPlayer drawn on a TextureView, with seek,
 * speed, orientation and next-lesson controls. openVideo resets the player for the current videoId
 * and prepares it asynchronously; onPrepared then seeks to the resume point, starts playback and
 * starts two handler loops, one refreshing the seek bar every second and one reporting study
 * progress. Position is saved and progress reported whenever playback leaves a video: on pause, on
 * completion and before a lesson switch. For local files, onResume lifts the file protection
 * before opening and onPause restores it after pausing.
 */
package welbefen.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.CourseCatalog;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.FileXorGuard;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import network.ApiCallback;
import network.ApiClient;
import okhttp3.Request;
import startup.DownloadDatabase;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 点播播放（可倍速）。按 "type" 区分来源：99 课表录播（timeTableId、classUnitId），100 课程目录
 * （"datas" 为同一章的课节，"courseCatalog" 为所选课节，可播下一节），101 考勤记录里的课程视频
 * （catalogId），无 type 为课程详情的试看；"isLocalPlay" 为已下载的视频（先撤销异或保护，离开时再加上）。
 * "lastPlayerTime"（秒）为续播位置，试看和本地播放从本机记下的位置续播。
 * 学习进度（RECORD_STUDY_URL）首次 60 秒后上报，之后每 120 秒，暂停、换课节时也上报；
 * 播放位置存到 DownloadDatabase，供课表和目录的进度显示。
 */
public class SpeedIjkMediaPlayActivity extends BaseActivity implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, View.OnClickListener {
    /**
     * The speed button steps through these in order and wraps around; speedIndex 0 is normal
     * speed.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};
    /**
     * Both delays are in milliseconds, as Handler.postDelayed expects.
     */
    private static final long FIRST_REPORT = 60 * 1000;
    private static final long REPORT_PERIOD = 120 * 1000;

    private TextureView textureView;
    private ProgressBar loading;
    private TextView titleView;
    private TextView currentView;
    private TextView durationView;
    private SeekBar seekBar;
    private Button speedButton;
    private Button nextButton;
    private ImageView playButton;

    private IjkMediaPlayer player;
    private Surface surface;
    private final Handler handler = new Handler();

    private int type;
    private boolean isLocalPlay;
    private String videoId;
    private String titleName;
    private String courseId;
    private String timeTableId;
    private String classUnitId;
    private String catalogId;
    private int lastPlayerTime;
    private List<CourseCatalog> catalogs;
    /**
     * -1 means there is no lesson list or the chosen lesson was not found in it, which also hides
     * the next button.
     */
    private int catalogIndex = -1;
    private File localFile;
    private int speedIndex;
    /**
     * False from openVideo until onPrepared; the play button, seeking, lesson switching and the
     * lifecycle methods check it before using the player.
     */
    private boolean prepared;
    /**
     * Set in onPause from the player's state, so onResume restarts only a video that was playing.
     */
    private boolean wasPlaying;
    /**
     * True while the user drags the seek bar, so the once-a-second refresh does not pull the thumb
     * back.
     */
    private boolean tracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_ijk_play);
        textureView = (TextureView) findViewById(R.id.ijk_texture);
        loading = (ProgressBar) findViewById(R.id.ijk_loading);
        titleView = (TextView) findViewById(R.id.ijk_title);
        currentView = (TextView) findViewById(R.id.ijk_current);
        durationView = (TextView) findViewById(R.id.ijk_duration);
        seekBar = (SeekBar) findViewById(R.id.ijk_seekbar);
        speedButton = (Button) findViewById(R.id.ijk_speed);
        nextButton = (Button) findViewById(R.id.ijk_next);
        playButton = (ImageView) findViewById(R.id.ijk_play);
        findViewById(R.id.ijk_back).setOnClickListener(this);
        findViewById(R.id.ijk_full).setOnClickListener(this);
        playButton.setOnClickListener(this);
        speedButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(seekListener);

        // Without a "type" extra, type is 0, the case treated as a trial view.
        type = getIntent().getIntExtra("type", 0);
        isLocalPlay = getIntent().getBooleanExtra("isLocalPlay", false);
        videoId = getIntent().getStringExtra("videoId");
        titleName = getIntent().getStringExtra("titleName");
        courseId = getIntent().getStringExtra("courseId");
        timeTableId = getIntent().getStringExtra("timeTableId");
        classUnitId = getIntent().getStringExtra("classUnitId");
        catalogId = getIntent().getStringExtra("catalogId");
        lastPlayerTime = getIntent().getIntExtra("lastPlayerTime", 0);
        if (type == 100) {
            // For type 100 the lesson's own lastPlayerTime replaces the intent's value; the loop
            // keeps the last index whose catalogId matches, e.g. the chosen lesson at position 2
            // of 5 gives catalogIndex 2, and no match leaves it at -1.
            catalogs = (List<CourseCatalog>) getIntent().getSerializableExtra("datas");
            CourseCatalog catalog = (CourseCatalog) getIntent().getSerializableExtra("courseCatalog");
            catalogId = catalog.getCatalogId();
            lastPlayerTime = catalog.getLastPlayerTime();
            for (int i = 0; i < catalogs.size(); i++) {
                if (catalogId != null && catalogId.equals(catalogs.get(i).getCatalogId())) {
                    catalogIndex = i;
                }
            }
        }
        if (isLocalPlay) {
            localFile = FileUtils.getCategoryFile(this, 1, videoId + ".mp4");
        }

        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        textureView.setSurfaceTextureListener(this);
        // Local files are opened later, from onResume, after the protection on the file has been
        // lifted.
        if (!isLocalPlay) {
            openVideo();
        }
    }

    // 打开当前视频；本地文件的异或保护在 onResume 撤销、onPause 加回
    private void openVideo() {
        prepared = false;
        // Old loops are cancelled so they cannot act on the player while it is reset for the new
        // source.
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(reportRunnable);
        loading.setVisibility(View.VISIBLE);
        titleView.setText(titleName);
        // Shown only when a later lesson in the list has a video.
        nextButton.setVisibility(nextCatalogIndex() >= 0 ? View.VISIBLE : View.GONE);
        player.reset();
        if (isLocalPlay) {
            if (!localFile.exists()) {
                ToastUtils.showShortToast(MyApp.getContext(), "文件已删除");
                // A deleted download closes the screen instead of being played.
                finish();
                return;
            }
            player.setDataSource(localFile.getAbsolutePath());
        } else {
            // 云视频按视频 id 播放
            player.setDataSource(videoId);
        }
        // surface is null until the texture is available; onSurfaceTextureAvailable then attaches
        // it itself, so either order works.
        player.setSurface(surface);
        // The chosen speed carries over to every video opened later.
        player.setSpeed(SPEEDS[speedIndex]);
        player.prepareAsync();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        prepared = true;
        loading.setVisibility(View.GONE);
        long duration = player.getDuration();
        // The bar counts milliseconds, the same unit as getCurrentPosition and seekTo.
        seekBar.setMax((int) duration);
        durationView.setText(formatTime(duration));
        // lastPlayerTime is in seconds, e.g. 90 becomes 90000 ms; trial and local playback use the
        // first value DownloadDatabase keeps for this video instead.
        long resume = lastPlayerTime * 1000L;
        if (type == 0 || isLocalPlay) {
            resume = DownloadDatabase.getInstance(MyApp.getContext()).getVideoPosition(videoId)[0];
        }
        // A resume point of 0, or at or past the end, starts from the beginning, so a finished
        // video replays from the start.
        if (resume > 0 && resume < duration) {
            player.seekTo(resume);
        }
        player.start();
        playButton.setSelected(true);
        handler.post(progressRunnable);
        if (canReport()) {
            // The first report comes after 60 s; reportRunnable then reposts itself every 120 s.
            handler.postDelayed(reportRunnable, FIRST_REPORT);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        playButton.setSelected(false);
        // Saved before any next lesson opens, while the player still holds the finished video.
        savePosition();
        if (canReport()) {
            recordStudy();
        }
        if (nextCatalogIndex() >= 0) {
            playNext();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ijk_back:
                finish();
                break;
            case R.id.ijk_play:
                if (!prepared) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                // The icon follows the player's actual state after the toggle.
                playButton.setSelected(player.isPlaying());
                break;
            case R.id.ijk_speed:
                // E.g. from 2.0 (index 3), (3 + 1) % 4 gives 0 and the speed returns to 1.0.
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                player.setSpeed(SPEEDS[speedIndex]);
                speedButton.setText(SPEEDS[speedIndex] + "X");
                break;
            case R.id.ijk_next:
                playNext();
                break;
            case R.id.ijk_full:
                // Flips between portrait and landscape, based on the current orientation.
                setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
    }

    // 本章下一个有视频的课节，没有时为 -1
    private int nextCatalogIndex() {
        if (catalogs == null || catalogIndex < 0) {
            return -1;
        }
        for (int i = catalogIndex + 1; i < catalogs.size(); i++) {
            // Lessons without a third-party video id are skipped.
            if (catalogs.get(i).getThirdVideoId() != null) {
                return i;
            }
        }
        return -1;
    }

    private void playNext() {
        int next = nextCatalogIndex();
        if (next < 0) {
            return;
        }
        // Only a prepared player has a position worth saving or reporting.
        if (prepared) {
            savePosition();
            if (canReport()) {
                recordStudy();
            }
        }
        // All fields change before openVideo, which reads videoId and titleName.
        catalogIndex = next;
        CourseCatalog catalog = catalogs.get(next);
        videoId = catalog.getThirdVideoId();
        catalogId = catalog.getCatalogId();
        titleName = catalog.getCatalogName();
        lastPlayerTime = catalog.getLastPlayerTime();
        openVideo();
    }

    // 试看和本地播放不上报
    private boolean canReport() {
        // A report needs a non-trial type, a streamed video and a courseId.
        return type != 0 && !isLocalPlay && courseId != null;
    }

    private void savePosition() {
        // Milliseconds; the lesson's lastPlayerTime is kept in seconds, e.g. 95500 ms becomes 95.
        int position = (int) player.getCurrentPosition();
        long duration = player.getDuration();
        DownloadDatabase.getInstance(MyApp.getContext()).saveVideoPosition(videoId, position, (int) duration);
        if (courseId != null) {
            DownloadDatabase.getInstance(MyApp.getContext()).saveCoursePosition(courseId, videoId, null, null, position, duration);
        }
        if (catalogIndex >= 0) {
            // Keeps the lesson list's resume second in step with the position just saved.
            catalogs.get(catalogIndex).setLastPlayerTime(position / 1000);
        }
    }

    // 上报学习进度（秒）
    private void recordStudy() {
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("courseId", courseId);
        params.put("videoId", videoId);
        // Timetable videos send timetableId and, when present, classUnitId; other types send
        // catalogId only when it is known.
        if (type == 99) {
            params.put("timetableId", timeTableId);
            if (classUnitId != null) {
                params.put("classUnitId", classUnitId);
            }
        } else if (catalogId != null) {
            params.put("catalogId", catalogId);
        }
        // Integer division, e.g. 95500 ms is sent as 95 s.
        params.put("lastPlayerTime", player.getCurrentPosition() / 1000);
        params.put("playerDuration", player.getDuration() / 1000);
        // The callbacks only log, so a failed report is neither retried nor shown to the user.
        ApiClient.getSignedParams(ApiUrls.RECORD_STUDY_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "vodRecordStudyResponse" + response);
            }

            @Override
            public void onFail(String msg) {
                LogUtils.logWithTag("TAG", "vodRecordStudyFail" + msg);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "vodRecordStudyError" + e.getMessage());
            }
        });
    }

    private final Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            recordStudy();
            // Runs until removeCallbacks in openVideo or onPause, or the clear-out in onDestroy.
            handler.postDelayed(this, REPORT_PERIOD);
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!tracking) {
                seekBar.setProgress((int) player.getCurrentPosition());
                currentView.setText(formatTime(player.getCurrentPosition()));
            }
            // Keeps running while paused; only openVideo and onDestroy stop it.
            handler.postDelayed(this, 1000);
        }
    };

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (fromUser) {
                currentView.setText(formatTime(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            tracking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            tracking = false;
            if (prepared) {
                // Seeking only on release keeps the player from jumping at every drag step.
                player.seekTo(bar.getProgress());
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (isLocalPlay) {
            // The same xorPath call lifts and restores the protection, so it must run exactly once
            // in onResume and once in onPause.
            FileXorGuard.getInstance().xorPath(localFile.getAbsolutePath());
            if (!prepared) {
                openVideo();
            }
        }
        if (prepared && wasPlaying) {
            player.start();
            playButton.setSelected(true);
            if (canReport()) {
                // After a pause the next report waits a full period, not the first 60 s.
                handler.postDelayed(reportRunnable, REPORT_PERIOD);
            }
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(reportRunnable);
        if (prepared) {
            // Read before pausing, since after pause() it would always be false.
            wasPlaying = player.isPlaying();
            player.pause();
            playButton.setSelected(false);
            savePosition();
            if (canReport()) {
                recordStudy();
            }
        }
        if (isLocalPlay) {
            // Restored only after the player is paused and the position saved.
            FileXorGuard.getInstance().xorPath(localFile.getAbsolutePath());
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A null token removes both loops and every other pending post.
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        player.setSurface(null);
        surface = null;
        // Returning true tells the TextureView to release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private static String formatTime(long ms) {
        // E.g. 3725000 ms gives 3725 s, shown as 1:02:05; 65000 ms gives 01:05.
        long s = ms / 1000;
        return s >= 3600 ? String.format(Locale.CHINA, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }
}
