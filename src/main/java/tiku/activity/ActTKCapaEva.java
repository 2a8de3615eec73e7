/*
 * Hosts a two-tab ViewPager screen whose pages are the forecast-score fragment and the test-centre
 * fragment. Both pages receive the subjectId from the launching Intent, and the back button simply
 * finishes.
 */
package tiku.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import tiku.fragment.TKForecaseScoreFragment;
import tiku.fragment.TKTestCenterFragment;

import app.adapter2.TabPagerAdapter;

public class ActTKCapaEva extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.tk_capa_tab)
    XTabLayout tk_capa_tab;
    @BindView(R.id.tk_capa_vp)
    ViewPager tk_capa_vp;

    /**
     * fragments and titles are index-aligned: entry i of titles labels page i of fragments.
     */
    List<Fragment> fragments;
    List<String> titles;
    private TabPagerAdapter pagerAdapter;
    private String subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_tkcapa_eva);
        ButterKnife.bind(this);
        titlename.setText("能力评估");
        subjectId = getIntent().getStringExtra("subjectId");
        setupPages();
    }

    private void setupPages() {
        fragments = new ArrayList<>();
        TKForecaseScoreFragment forecaseScoreFragment = new TKForecaseScoreFragment();
        TKTestCenterFragment testCenterFragment = new TKTestCenterFragment();
        // The same Bundle instance is given to both fragments, so each reads "subjectId" from
        // identical arguments.
        Bundle args = new Bundle();
        args.putString("subjectId", subjectId);
        forecaseScoreFragment.setArguments(args);
        testCenterFragment.setArguments(args);
        fragments.add(forecaseScoreFragment);
        fragments.add(testCenterFragment);
        titles = new ArrayList<>();
        // This order must match fragments above: "预测分" labels the forecast fragment and "考点概览"
        // labels the test-centre fragment.
        titles.add("预测分");
        titles.add("考点概览");
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        tk_capa_vp.setAdapter(pagerAdapter);
        // Called after the adapter is set, so the tabs are built from a pager that already has its
        // pages and titles.
        tk_capa_tab.setupWithViewPager(tk_capa_vp);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
