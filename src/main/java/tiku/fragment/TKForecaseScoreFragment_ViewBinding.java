/*
 * Generated ButterKnife binding for TKForecaseScoreFragment. ButterKnife.bind creates it with the
 * inflated layout; the constructor copies each view found by id into the fragment's
 * package-visible fields, and unbind nulls them again. The fragment keeps these fields only
 * between bind and unbind.
 */
package tiku.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Generic over T so that subclasses of the fragment can reuse this binding.
 */
public class TKForecaseScoreFragment_ViewBinding<T extends TKForecaseScoreFragment> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    protected T target;

    /**
     * findRequiredViewAsType fails at bind time if an id is missing from the layout or is the
     * wrong view type, and the quoted field name goes into that error. This way, a missing view is
     * reported here instead of later in setData.
     */
    public TKForecaseScoreFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tk_forecase_un = Utils.findRequiredViewAsType(source, R.id.tk_forecase_un, "field 'tk_forecase_un'", TextView.class);
        target.tk_forecase_score = Utils.findRequiredViewAsType(source, R.id.tk_forecase_score, "field 'tk_forecase_score'", TextView.class);
        target.tk_forecase_highestscore = Utils.findRequiredViewAsType(source, R.id.tk_forecase_highestscore, "field 'tk_forecase_highestscore'", TextView.class);
        target.tk_forecase_allhighestscore = Utils.findRequiredViewAsType(source, R.id.tk_forecase_allhighestscore, "field 'tk_forecase_allhighestscore'", TextView.class);
        target.tk_forecase_allhighestmy = Utils.findRequiredViewAsType(source, R.id.tk_forecase_allhighestmy, "field 'tk_forecase_allhighestmy'", TextView.class);
        target.tk_forecase_allhighest = Utils.findRequiredViewAsType(source, R.id.tk_forecase_allhighest, "field 'tk_forecase_allhighest'", TextView.class);
        target.tk_forecase_answers = Utils.findRequiredViewAsType(source, R.id.tk_forecase_answers, "field 'tk_forecase_answers'", TextView.class);
        target.tk_forecase_rights = Utils.findRequiredViewAsType(source, R.id.tk_forecase_rights, "field 'tk_forecase_rights'", TextView.class);
        target.tk_forecase_allanswerscount = Utils.findRequiredViewAsType(source, R.id.tk_forecase_allanswerscount, "field 'tk_forecase_allanswerscount'", TextView.class);
        target.tk_forecase_allanswersmy = Utils.findRequiredViewAsType(source, R.id.tk_forecase_allanswersmy, "field 'tk_forecase_allanswersmy'", TextView.class);
        target.tk_forecase_allanswers = Utils.findRequiredViewAsType(source, R.id.tk_forecase_allanswers, "field 'tk_forecase_allanswers'", TextView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
        target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
        target.tk_forecase_time = Utils.findRequiredViewAsType(source, R.id.tk_forecase_time, "field 'tk_forecase_time'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind lands here, because the first one nulls target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field stops the fragment from holding views after their layout is
        // discarded.
        target.tk_forecase_un = null;
        target.tk_forecase_score = null;
        target.tk_forecase_highestscore = null;
        target.tk_forecase_allhighestscore = null;
        target.tk_forecase_allhighestmy = null;
        target.tk_forecase_allhighest = null;
        target.tk_forecase_answers = null;
        target.tk_forecase_rights = null;
        target.tk_forecase_allanswerscount = null;
        target.tk_forecase_allanswersmy = null;
        target.tk_forecase_allanswers = null;
        target.lineChart = null;
        target.barChart = null;
        target.tk_forecase_time = null;

        this.target = null;
    }
}
