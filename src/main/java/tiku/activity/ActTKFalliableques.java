/*
 * Shows a student's error-prone question statistics for one subject and lets them practise, redo
 * or clear those questions. Each resume posts stuId and subjectId to the fallible endpoint, parses
 * the reply into FalliableData, writes the total and right counts, and builds an expandable
 * chapter list. A practice tap on a chapter or part opens ActTKFillter in error-prone mode.
 * Clearing needs loaded, non-empty data and a confirmation, then calls the clear endpoint and
 * resets the right counts on screen without reloading. The loaded data, the adapter and subjectId
 * are shared by these steps.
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
import com.example.feng.xuehuiwang.myview.AllAlertDialog;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import tiku.adapter.ChapterExpandableAdapter;
import tiku.model.FalliableData;
import tiku.tikuutils.ApiUrls;

public class ActTKFalliableques extends BaseActivity
{
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.titlename)
    TextView titlename;

    @BindView(R.id.tk_falliable_finish)
    TextView tk_falliable_finish;

    @BindView(R.id.tk_falliable_totalcount)
    TextView tk_falliable_totalcount;

    @BindView(R.id.tk_falliable_elv)
    ExpandableListView tk_falliable_elv;

    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;

    /**
     * Built only when the loaded chapter list is non-empty, and rebuilt on every such load.
     * clear() relies on it existing.
     */
    private ChapterExpandableAdapter falliableAdapter;
    /**
     * Null until the first successful load. showClearDialog checks it before reading it.
     */
    private FalliableData falliableData;
    /**
     * Sent with every request and forwarded to each screen launched from here.
     */
    private String subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_tkfalliableques);
        ButterKnife.bind(this);
        titlename.setText("易错题");
        subjectId = getIntent().getStringExtra("subjectId");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every return to the screen, including after coming back from the filter or redo
        // screens, so the counts and list are fetched again each time.
        loadFallibleData();
    }

    private void loadFallibleData()
    {
        Map<String,Object> map = new HashMap<>();
        // Each of the three callbacks hides the loading indicator again, so it never stays up
        // after a reply.
        showLoading();
        map.put("stuId", MyApp.userId);
        map.put("subjectId",subjectId);
        ApiClient.getSignedParams(ApiUrls.loadFallibleUrl, map, new ApiCallback()
        {
            @Override
            public void onResponse(String response)
            {
                LogUtils.logWithTag("TAG","loadFallibleResponse="+response);
                hideLoading();
                // The whole response is parsed, and setData and showChapterList both read through
                // getData() of this object.
                falliableData = JsonUtils.fromJson(response, FalliableData.class);
                setData();
                showChapterList();
            }

            @Override
            public void onFail(String msg)
            {
                hideLoading();
                LogUtils.logWithTag("TAG","loadFallibleonFail="+msg);
            }

            @Override
            public void onError(Request request, Exception e)
            {
                hideLoading();
                LogUtils.logWithTag("TAG","loadFallibleonError="+e.getMessage());
            }
        });
    }

    private void setData()
    {
        // The total comes from getAllNumber and the finished count from getAllRightNumber, each
        // shown as plain digits.
        tk_falliable_totalcount.setText(String.valueOf(falliableData.getData().getAllNumber()));
        tk_falliable_finish.setText(String.valueOf(falliableData.getData().getAllRightNumber()));
    }

    private void showChapterList()
    {
        // The no-data image is hidden first and shown again only when the chapter list is null or
        // empty.
        iv_nodata.setVisibility(View.GONE);
        if(falliableData.getData().getChapterAppList()!=null&&falliableData.getData().getChapterAppList().size()!=0)
        {
            falliableAdapter=new ChapterExpandableAdapter(this,falliableData.getData().getChapterAppList(),2);
            tk_falliable_elv.setAdapter(falliableAdapter);
            falliableAdapter.setListener(new ChapterExpandableAdapter.OnPracticeClickListener()
            {
                @Override
                public void onPracticeClick(String chapterId, String partId, int totalNum, int doNum)
                {
                    LogUtils.logWithTag("TAG",chapterId+partId);
                    Intent intent =new Intent(ActTKFalliableques.this,ActTKFillter.class);
                    intent.putExtra("subjectId",subjectId);
                    intent.putExtra("chapterId",chapterId);
                    // partId is added only when non-null, so ActTKFillter reads null for a
                    // chapter-level tap and leaves partId out of its query.
                    if(partId!=null)
                    {
                        intent.putExtra("partId",partId);
                    }
                    intent.putExtra("totalNum",totalNum);
                    intent.putExtra("doNum",doNum);
                    // Any value other than 1 makes ActTKFillter use the error-prone endpoints and
                    // paper type 4.
                    intent.putExtra("fillterType",2);
                    startActivity(intent);
                }
            });
        }
        else
        {
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tk_falliable_redo, R.id.tk_falliable_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tk_falliable_redo:
                //错题重做
                Intent intent = new Intent(this, ActTKRedoError.class);
                intent.putExtra("subjectId",subjectId);
                startActivity(intent);
                break;
            case R.id.tk_falliable_clear:
                //清除记录
                showClearDialog();
                break;
        }
    }

    //清除错题
    private void showClearDialog()
    {
        // The dialog is offered only when data has loaded with at least one chapter. Otherwise a
        // toast says there are no wrong questions.
        if(falliableData!=null&&falliableData.getData().getChapterAppList()!=null&&falliableData.getData().getChapterAppList().size()!=0)
        {
            new AllAlertDialog(this).builder().setTitle("确定清除记录").
                    setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clear request is sent only on confirm. The cancel button has a
                            // null listener and just closes the dialog.
                            clear();
                        }
                    }).setNegativeButton("取消", null).show();
        }else
        {
            showToast(MyApp.getContext(),"暂无错题");
        }
    }

    private void clear()
    {
        Map<String,Object> map = new HashMap<>();
        map.put("stuId", MyApp.userId);
        map.put("subjectId",subjectId);
        ApiClient.getSignedParams(ApiUrls.clearFallibleUrl, map, new ApiCallback()
        {
            @Override
            public void onResponse(String response)
            {
                LogUtils.logWithTag("TAG","fallibleclearonResponse="+response);
                // The adapter is non-null here because the dialog only appears when the list was
                // non-empty, which is when the adapter was built. Only the finished count is
                // zeroed. The total count keeps its value until the next load.
                falliableAdapter.resetFallibleRightNumbers();
                tk_falliable_finish.setText("0");
                ToastUtils.showShortToast(MyApp.getContext(), "清除成功");
            }

            @Override
            public void onFail(String msg)
            {
                LogUtils.logWithTag("TAG","fallibleclearonFail="+msg);
                // The server's failure message is shown to the user as is.
                ToastUtils.showShortToast(MyApp.getContext(), msg);
            }

            @Override

            public void onError(Request request, Exception e)
            {
                ToastUtils.showShortToast(MyApp.getContext(), "清除失败,请重试");
                LogUtils.logWithTag("TAG","fallibleclearOnError="+e.getMessage());
            }
        });
    }
}
