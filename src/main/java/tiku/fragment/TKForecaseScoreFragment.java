/*
 * Shows one student's predicted-score report for one subject. createContentView binds the views
 * and reads subjectId from the fragment arguments; initData then calls loadScoreData, which
 * requests the report for MyApp.userId and that subject. On a successful reply the callback parses
 * it into the shared scoreData field and calls setData. setData fills the text views and then
 * builds a line chart of the scores in order and a bar chart of the score distribution, both
 * reading scoreData. Failures only log, plus a toast from onFail, and leave the views as they
 * were.
 */
package tiku.fragment;

import network.ApiCallback;
import network.ApiClient;

import com.github.mikephil.charting.animation.Easing;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseFragment;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import tiku.model.ForecaseScoreData;
import tiku.tikuutils.ApiUrls;

public class TKForecaseScoreFragment extends BaseFragment {

    @BindView(R.id.tk_forecase_un)
    TextView tk_forecase_un;
    @BindView(R.id.tk_forecase_score)
    TextView tk_forecase_score;
    @BindView(R.id.tk_forecase_highestscore)
    TextView tk_forecase_highestscore;
    @BindView(R.id.tk_forecase_allhighestscore)
    TextView tk_forecase_allhighestscore;
    @BindView(R.id.tk_forecase_allhighestmy)
    TextView tk_forecase_allhighestmy;
    @BindView(R.id.tk_forecase_allhighest)
    TextView tk_forecase_allhighest;
    @BindView(R.id.tk_forecase_answers)
    TextView tk_forecase_answers;
    @BindView(R.id.tk_forecase_rights)
    TextView tk_forecase_rights;
    @BindView(R.id.tk_forecase_allanswerscount)
    TextView tk_forecase_allanswerscount;
    @BindView(R.id.tk_forecase_allanswersmy)
    TextView tk_forecase_allanswersmy;
    @BindView(R.id.tk_forecase_allanswers)
    TextView tk_forecase_allanswers;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.barChart)
    BarChart barChart;
    @BindView(R.id.tk_forecase_time)
    TextView tk_forecase_time;

    /**
     * Null until the first successful reply arrives; setData, setupLineChart and setupBarChart all
     * read it and expect it and its getData() to be set.
     */
    private ForecaseScoreData scoreData;
    private String subjectId;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.tk_fragment_forecasescore, null, false);
        ButterKnife.bind(this, view);
        // The fragment must be created with an arguments Bundle, because getArguments() returns
        // null without one and this line would then throw; a Bundle with no "subjectId" key leaves
        // subjectId null.
        subjectId = getArguments().getString("subjectId");
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // loadScoreData sends subjectId, so it relies on createContentView having already run and
        // set it.
        loadScoreData();
    }

    private void loadScoreData() {
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("subjectId", subjectId);
        // The three callback methods are the only way results come back; only onResponse changes
        // any state.
        ApiClient.getSignedParams(ApiUrls.reportListUrl, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "reportListonResponse=" + response);
                // Each successful reply replaces the previous scoreData, and all text and charts
                // are then rebuilt from it.
                scoreData = JsonUtils.fromJson(response, ForecaseScoreData.class);
                setData();
            }

            @Override
            public void onFail(String error) {
                LogUtils.logWithTag("TAG", "reportListonFail=" + error);
                showToast(MyApp.getContext(), error);
            }

            @Override
            public void onError(Request request, Exception e) {
                // Unlike onFail, no toast is shown here; the error is only logged.
                LogUtils.logWithTag("TAG", "reportListonError=" + e.getMessage());
            }
        });
    }

    private void setData() {
        tk_forecase_score.setText(String.valueOf(scoreData.getData().getAvgScore()));//预测成绩
        // Built by string concatenation, so the value prints in Java's default form for its type,
        // wrapped as "/" + value + "分".
        tk_forecase_highestscore.setText("/" + scoreData.getData().getAvgAllScore() + "分");//全站平均分
        tk_forecase_allhighestscore.setText(String.valueOf(scoreData.getData().getMaxScore()));//最高成绩
        tk_forecase_allhighestmy.setText(String.valueOf(scoreData.getData().getMyRanking()));//我的排名
        // Pairs with the ranking view above, so the two views read together as my ranking over the
        // total.
        tk_forecase_allhighest.setText("/" + scoreData.getData().getMaxRanking());
        tk_forecase_answers.setText(String.valueOf(scoreData.getData().getAnswerCount()));//做题总数
        tk_forecase_rights.setText(String.valueOf(scoreData.getData().getRights()));
        tk_forecase_allanswerscount.setText(String.valueOf(scoreData.getData().getMaxNum()));//全站最高做题总数
        tk_forecase_allanswersmy.setText(String.valueOf(scoreData.getData().getMyNum()));//我的做题排名
        // Same pattern as the ranking pair: my count-ranking, then "/" and the total.
        tk_forecase_allanswers.setText("/" + scoreData.getData().getMaxNumRanking());

        // The charts are built only after all text fields, and both read the same scoreData.
        setupLineChart();
        setupBarChart();
    }

    /**
     * Applies fixed chart settings, then plots each entry of getScore() as a point. If the list is
     * empty, no data is set and the chart shows its no-data text.
     */
    private void setupLineChart() {
        //初始化(全局设置)

        /******** 折线图 ************/
        // 设置显示的描述
        lineChart.setDescription(null);
        // 没有数据时显示的文字
        lineChart.setNoDataText("没有数据");
        // 没有数据时显示的文字的颜色
        lineChart.setNoDataTextColor(Color.parseColor("#ffa800"));
        // 启用填充背景
        lineChart.setDrawGridBackground(false);
        // 启用背景的边框
        lineChart.setDrawBorders(false);
        // A colour value of 0 is fully transparent, so the x-axis grid lines are drawn invisibly.
        lineChart.getXAxis().setGridColor(0);
        //不显示右边的纵坐标
        lineChart.getAxisRight().setEnabled(false);
        // 启用触摸
        lineChart.setTouchEnabled(true);
        // 禁止点击图标下地图标的显示
        lineChart.setClickable(false);
        // 设置手指离开滑动时的速度(减速度)
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        // 启用拖动
        lineChart.setDragEnabled(true);
        // 禁止缩放
        lineChart.setScaleEnabled(false);

        // 设置数据
        if (scoreData.getData().getScore().size() > 0) {
            ArrayList<Entry> yVals = new ArrayList<Entry>();
            for (int i = 0; i < scoreData.getData().getScore().size(); i++) {
                // X positions start at 1, so three scores sit at x = 1, 2 and 3.
                yVals.add(new Entry(i + 1, scoreData.getData().getScore().get(i).floatValue()));
            }
            // The label is null because the legend is disabled further down.
            LineDataSet set1 = new LineDataSet(yVals, null);
            // 设置线条的颜色
            set1.setColor(Color.parseColor("#ffa800"));
            // 设置圆的颜色
            set1.setCircleColor(Color.parseColor("#ffa800"));
            // 设置圆圈为空心
            set1.setDrawCircleHole(false);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            // 设置值的大小字体
            set1.setValueTextSize(9f);
            // 隐藏边框
            set1.setDrawFilled(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            // 添加数据
            dataSets.add(set1);

            // 设置数据
            LineData data = new LineData(dataSets);
            //设置值的字体大小
            data.setValueTextSize(10f);
            data.setValueTextColor(ColorTemplate.rgb("#f86563"));
            lineChart.setData(data);
            // 刷新
            lineChart.invalidate();

            // The "###" pattern prints no fraction digits, so a point value of 86.6 shows as
            // "87分". The formatter is set after invalidate(), which only schedules a redraw, so
            // the next draw uses it.
            final DecimalFormat integerFormat  = new DecimalFormat("###");
            lineChart.getData().setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return integerFormat.format(value) + "分";
                }
            });

            //样式调节
            lineChart.getXAxis().setEnabled(false);
            //不显示右边的纵坐标
            lineChart.getAxisRight().setEnabled(false);
            // The left axis is the only y axis shown. It starts at 0, so low scores are not cut
            // off.
            YAxis leftAxis = lineChart.getAxisLeft();
            //设置 Y 轴上的 label 上下 留出多少空间
            leftAxis.enableGridDashedLine(10f, 10f, 0f);
            //是否启用 轴
            leftAxis.setDrawAxisLine(false);
            //设置最小值
            leftAxis.setAxisMinimum(0);
            leftAxis.setTextSize(12f);
            leftAxis.setTextColor(ColorTemplate.rgb("ababa6"));
            leftAxis.setLabelCount(4);
            // 隐藏图例
            lineChart.getLegend().setEnabled(false);

            // With more than five points, the chart zooms horizontally by count / 5, anchored at
            // (0,0), so about five points fill the width. The rest is reached by dragging, since
            // drag is on and user scaling is off. For example, 12 scores give xs = 2.4. The
            // animation runs only in this branch.
            if (yVals.size() > 5) {
                float xs = scoreData.getData().getScore().size() / 5.0f;
                lineChart.zoom(xs, 1, 0, 0);
                // 动画
                lineChart.animateXY(1500, 1500, Easing.EasingOption.EaseInSine, Easing.EasingOption.EaseInSine);
            }
        }
    }

    /**
     * Holds the x-axis labels for the bar chart, one per bar. setupBarChart appends to it, and the
     * axis formatter below reads it by index.
     */
    ArrayList<String> bucketLabels = new ArrayList<>();

    /* 每个柱的颜色*/
    private int[] barColors = new int[]{
            ColorTemplate.rgb("#ffeecc"), ColorTemplate.rgb("#ffeecc"), ColorTemplate.rgb("#ffeecc"), ColorTemplate.rgb("#ffeecc"), ColorTemplate.rgb("#ffeecc"), ColorTemplate.rgb("#ffeecc")};

    /**
     * Draws getScoreDistList() as a histogram: bar i sits at x = i + 1 and its height is that list
     * entry. The chart takes no touch, drag or zoom. If the chart already holds a data set, that
     * set is refilled; otherwise a new one is built.
     */
    private void setupBarChart() {
        //不设置的话默认有个描述
        barChart.setDescription(null);
        // 没有数据时显示的文字
        barChart.setNoDataText("暂时没有数据");
        barChart.setPinchZoom(false);
        barChart.setScaleEnabled(false);

        barChart.setTouchEnabled(false);


        barChart.setDragEnabled(false);
        //是否在绘图区域背后画一个矩形
        barChart.setDrawGridBackground(false);


        //不显示图例
        barChart.getLegend().setEnabled(false);

        // Bars rise from 0 even though the left axis itself is hidden below.
        barChart.getAxisLeft().setAxisMinValue(0f);


        barChart.getAxisRight().setEnabled(false);
        barChart.getAxisLeft().setEnabled(false);

        //获得X轴对象
        XAxis xAxis = barChart.getXAxis();
        //设置X轴的位置(默认在上方)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);

        xAxis.setDrawGridLines(true);

        // A granularity of 1 keeps axis steps on whole x values, matching the bars' integer
        // positions.
        xAxis.setGranularity(1);
        xAxis.setGranularityEnabled(true);

        // 标签数量比柱数多1
        xAxis.setLabelCount(scoreData.getData().getScoreDistList().size() + 1, true);


        xAxis.setTextSize(12f);

        xAxis.setTextColor(ColorTemplate.rgb("#ababa6"));//设置X轴上数值的颜色


        xAxis.enableGridDashedLine(10f, 10f, 0f);

        //填充数据

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < scoreData.getData().getScoreDistList().size(); i++) {
            LogUtils.logWithTag("TAG", "i=" + i + "score=" + String.valueOf(scoreData.getData().getScoreDistList().get(i)));
            // Each value is logged before it is added, so the received distribution can be checked
            // in the log.
            yVals1.add(new BarEntry(i + 1, scoreData.getData().getScoreDistList().get(i)));
        }


        // 设置X轴显示
        for (int i = 0; i < yVals1.size(); i++) {
            // The labels depend only on how many buckets there are, not on their values. Six
            // buckets give "0-20", "20-40", "40-60", "60-80", "80-100", "100+"; three give "0-20",
            // "20-40", "100+".
            if (i == yVals1.size() - 1) {
                bucketLabels.add("100+");
            } else {
                bucketLabels.add((i*20) + "-" + ((i + 1)*20));
            }
        }
        // 比例图
        barChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                // The cast truncates toward zero, so 2.7 reads as 2. Values below 0 clamp to the
                // first label and values at or past the end clamp to the last. This relies on
                // bucketLabels holding at least one label.
                int safeIndex = (int) v;
                if (safeIndex < 0) {
                    safeIndex = 0;
                }
                if (safeIndex >= bucketLabels.size()) {
                    safeIndex = bucketLabels.size() - 1;
                }
                return bucketLabels.get(safeIndex);
            }
        });

        BarDataSet set1;
        // Reuse path: the existing set gets the new entries, and both the data and the chart are
        // told of the change so their bounds are recomputed.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            // First-time path: one set with a single colour for all bars.
            set1 = new BarDataSet(yVals1, null);
            //给柱图设置颜色
            set1.setColors(ColorTemplate.rgb("#ffeecc"));

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            //设置值的字体大小
            data.setValueTextSize(10f);
            //设置值的颜色
            data.setValueTextColor(ColorTemplate.rgb("#f86563"));
            //比较宽，可以设置1填满无空隙
            data.setBarWidth(1);
            // A bar width of 1 equals the 1-unit spacing of the x positions, so neighbouring bars
            // touch.
            barChart.setData(data);
            barChart.invalidate();
        }

        // Set after either branch, so both paths get it. Values print as whole numbers of people,
        // for example 12.0 as "12人".
        final DecimalFormat integerFormat  = new DecimalFormat("###");
        barChart.getData().setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return integerFormat.format(value) + "人";
            }
        });

    }


}
