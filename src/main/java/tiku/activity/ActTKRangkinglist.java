/*
 * Shows a ranking for one subject, with two filters: a radio group choosing today or all time
 * (type 0 or 1) and tabs choosing the diligence or top-scorer ranking (status "a" or "b").
 * onCreate loads the default today/diligence list, then initData attaches the listeners. Every
 * filter change reloads through loadRankList, whose response goes to showRankData. showRankData
 * keeps one RankingAdapter and one sticky header decoration for the screen's lifetime and replaces
 * only their data on later responses.
 */
package tiku.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import decoration.StickyHeaderDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

import network.ApiCallback;
import network.ApiClient;

import okhttp3.Request;

import tiku.adapter.RankingAdapter;
import tiku.model.RangKingData;
import tiku.tikuutils.ApiUrls;

public class ActTKRangkinglist extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView iv_back;
  @BindView(R.id.tk_rangking_rbtoday)
  RadioButton tk_rangking_rbtoday;
  @BindView(R.id.tk_rangking_rball)
  RadioButton tk_rangking_rball;
  @BindView(R.id.tk_rangking_rg)
  RadioGroup tk_rangking_rg;


  @BindView(R.id.tk_rangking_xtab)
  XTabLayout tk_rangking_xtab;

  @BindView(R.id.tk_rangking_rcy)
  RecyclerView tk_rangking_rcy;
  @BindView(R.id.iv_nodata)
  ImageView iv_nodata;

  private String subjectId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tk_act_tkrangkinglist);
    ButterKnife.bind(this);
    subjectId = getIntent().getStringExtra("subjectId");
    // type and status already hold 0 and "a" here, because field initializers run before onCreate.
    loadRankList(type, status);
    initData();

  }


  private void initData() {
    // The checked state is set before the listener is attached, so it does not start a second
    // load. The tabs below are likewise added before their listener is set.
    tk_rangking_rbtoday.setChecked(true);
    tk_rangking_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
          case R.id.tk_rangking_rbtoday:
            type = 0;
            break;
          case R.id.tk_rangking_rball:
            type = 1;
            break;
        }
        loadRankList(type, status);
      }
    });

    tk_rangking_xtab.addTab(tk_rangking_xtab.newTab().setText("勤奋榜"));
    tk_rangking_xtab.addTab(tk_rangking_xtab.newTab().setText("学霸榜"));
    tk_rangking_xtab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(XTabLayout.Tab tab) {

        // The first tab selects the diligence ranking ("a") and any other tab the top-scorer
        // ranking ("b"). Reselecting a tab does nothing because onTabReselected is empty.
        if (tab.getPosition() == 0) {
          status = "a";
        } else {
          status = "b";
        }
        loadRankList(type, status);

      }

      @Override
      public void onTabUnselected(XTabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(XTabLayout.Tab tab) {

      }
    });
  }

  private RankingAdapter rankAdapter;
  private StickyHeaderDecoration stickyDecoration;
  private int type = 0;  //今日
  private String status = "a";//type+a  勤奋   type_b 学霸
  private boolean firstLoad = true;

  @OnClick(R.id.iv_back)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;

    }
  }

  /**
   * 加载排名时调用
   *
   */
  public void loadRankList(int type, String status) {
    // The loading indicator is hidden in each of the three callbacks, so it clears on success,
    // failure and error alike. The whole response body is parsed as RangKingData.
    showLoading();
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("stuId", MyApp.userId);
    params.put("subjectId", subjectId);
    params.put("type", type);
    params.put("status", status);
    ApiClient.getSignedParams(ApiUrls.rankListUrl, params, new ApiCallback() {

      @Override
      public void onResponse(String response) {
        LogUtils.logWithTag("TAG", "rankListResponse=" + response);
        hideLoading();
        RangKingData rankData = JsonUtils.fromJson(response, RangKingData.class);
        showRankData(rankData);
      }

      @Override
      public void onFail(String response) {
        LogUtils.logWithTag("TAG", "rankListonFail=" + response);

        hideLoading();
      }

      @Override
      public void onError(Request request, Exception e) {
        LogUtils.logWithTag("TAG", "rankListonError=" + e.getMessage());

        hideLoading();
      }
    });

  }


  /**
   * 添加或者更新排名数据
   *
   * @param rankData
   */
  public void showRankData(RangKingData rankData) {
    iv_nodata.setVisibility(View.GONE);
    // An empty list shows the no-data image and empties any existing adapter. If the first
    // response is empty, no adapter or decoration exists yet; both are then created by the first
    // non-empty response.
    if (rankData.getData().getList().size() == 0) {
      iv_nodata.setVisibility(View.VISIBLE);
      if (rankAdapter != null) {
        rankAdapter.clearRanking();
      }
      return;
    }

    tk_rangking_rcy.setLayoutManager(new WrapContentLinearLayoutManager(this));
    // The adapter is attached only once. Later responses update its status, clear it and give it
    // the new data, so the RecyclerView keeps the same adapter.
    if (rankAdapter == null) {
      rankAdapter = new RankingAdapter(this, rankData.getData());
      rankAdapter.setStatus(status);
      tk_rangking_rcy.setAdapter(rankAdapter);   //只设置一次
    } else {
      rankAdapter.setStatus(status);
      rankAdapter.clearRanking();
      rankAdapter.setRankData(rankData.getData());
    }
    // The decoration is tied to this single adapter, and the observer invalidates its cached
    // headers whenever the adapter reports a full change.
    if (stickyDecoration == null) {
      stickyDecoration = new StickyHeaderDecoration(rankAdapter);
      rankAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
          stickyDecoration.invalidateHeaders();
        }
      });
    }

    // firstLoad ensures the decoration is added only once, so repeated responses do not stack
    // copies of it on the RecyclerView.
    if (firstLoad) {
      tk_rangking_rcy.addItemDecoration(stickyDecoration);
      firstLoad = false;
    }
    stickyDecoration.invalidateHeaders();
  }


}
