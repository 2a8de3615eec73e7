/*
 * Binds the views of the question-bank main screen to fields of an ActTKMain and sends taps on
 * seven views to its onClick, then undoes all of it in unbind. The constructor looks up each view
 * under the source root by id. A missing view, or one of the wrong class, makes the lookup throw,
 * and the error message includes the quoted field and method names. Views that get a click
 * listener are also kept in private fields so unbind can detach those listeners later. unbind may
 * run only once.
 */
package tiku.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusRecycleView;

import tiku.tikuutils.PageIndicatorView;

public class ActTKMain_ViewBinding<T extends ActTKMain> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the six View fields below follow the same
   * pattern.
   */
  private View ivNetView;

  private View ivBackView;

  private View rankingListView;

  private View notebookView;

  private View collectFolderView;

  private View fallibleQuesView;

  private View selectCourseView;

  public ActTKMain_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is fetched once as a plain View and then cast for
    // the field, so the same object fills the field and receives the listener.
    View view;
    target.tk_main_nologin = Utils.findRequiredViewAsType(source, R.id.tk_main_nologin, "field 'tk_main_nologin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_net, "field 'iv_net' and method 'onClick'");
    target.iv_net = Utils.castView(view, R.id.iv_net, "field 'iv_net'", ImageView.class);
    ivNetView = view;
    // DebouncingOnClickListener passes the click on to doClick. It then drops any further click,
    // on this or any other debounced view, until a re-enable task it posts has run on the main
    // thread, so a double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the one onClick, which must tell them apart by the view it is
        // given.
        target.onClick(v);
      }
    });
    target.tk_main_sc = Utils.findRequiredViewAsType(source, R.id.tk_main_sc, "field 'tk_main_sc'", NestedScrollView.class);
    target.tk_main_mrl = Utils.findRequiredViewAsType(source, R.id.tk_main_mrl, "field 'tk_main_mrl'", MaterialRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tk_main_allanswer = Utils.findRequiredViewAsType(source, R.id.tk_main_allanswer, "field 'tk_main_allanswer'", TextView.class);
    target.tk_main_forecase = Utils.findRequiredViewAsType(source, R.id.tk_main_forecase, "field 'tk_main_forecase'", TextView.class);
    target.tk_main_right = Utils.findRequiredViewAsType(source, R.id.tk_main_right, "field 'tk_main_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tk_main_rangkinglist, "field 'tk_main_rangkinglist' and method 'onClick'");
    target.tk_main_rangkinglist = Utils.castView(view, R.id.tk_main_rangkinglist, "field 'tk_main_rangkinglist'", ImageView.class);
    rankingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_main_notebook, "field 'tk_main_notebook' and method 'onClick'");
    target.tk_main_notebook = Utils.castView(view, R.id.tk_main_notebook, "field 'tk_main_notebook'", TextView.class);
    notebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_main_collectfolder, "field 'tk_main_collectfolder' and method 'onClick'");
    target.tk_main_collectfolder = Utils.castView(view, R.id.tk_main_collectfolder, "field 'tk_main_collectfolder'", TextView.class);
    collectFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_main_falliableques, "field 'tk_main_falliableques' and method 'onClick'");
    target.tk_main_falliableques = Utils.castView(view, R.id.tk_main_falliableques, "field 'tk_main_falliableques'", TextView.class);
    fallibleQuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tk_rcy_banner = Utils.findRequiredViewAsType(source, R.id.tk_rcy_banner, "field 'tk_rcy_banner'", RecyclerView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.tk_rcy_record = Utils.findRequiredViewAsType(source, R.id.tk_rcy_record, "field 'tk_rcy_record'", CusRecycleView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
    // ll_selectcourse has no field on the activity. It is looked up only to attach the click
    // listener, which is why its description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_selectcourse, "method 'onClick'");
    selectCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and the clearing below work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field means the activity no longer points into the layout after
    // unbinding.
    target.tk_main_nologin = null;
    target.iv_net = null;
    target.tk_main_sc = null;
    target.tk_main_mrl = null;
    target.iv_back = null;
    target.tv_course_name = null;
    target.tk_main_allanswer = null;
    target.tk_main_forecase = null;
    target.tk_main_right = null;
    target.tk_main_rangkinglist = null;
    target.tk_main_notebook = null;
    target.tk_main_collectfolder = null;
    target.tk_main_falliableques = null;
    target.tk_rcy_banner = null;
    target.ll_title = null;
    target.tk_rcy_record = null;
    target.indicator = null;

    // Detaching the listeners frees the anonymous listener objects, which each hold target, from
    // the views that still reference them.
    ivNetView.setOnClickListener(null);
    ivNetView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rankingListView.setOnClickListener(null);
    rankingListView = null;
    notebookView.setOnClickListener(null);
    notebookView = null;
    collectFolderView.setOnClickListener(null);
    collectFolderView = null;
    fallibleQuesView.setOnClickListener(null);
    fallibleQuesView = null;
    selectCourseView.setOnClickListener(null);
    selectCourseView = null;

    // Cleared last; any later unbind then fails the null check above with "Bindings already
    // cleared."
    this.target = null;
  }
}
