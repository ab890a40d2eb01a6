/*
 * Binds AppointListActivity's views by id and routes taps on the two tab rows, the search row and
 * the back button to its OnClickView through debouncing listeners. The clickable views are also
 * kept in this binding's own fields, because unbind must later detach their listeners. unbind then
 * clears the activity's fields and finally lets the base binding release its part.
 */
package com.miravan.vcs.modules.appoint;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;
import com.ufo.dwrefresh.view.DWRefreshLayout;

public class AppointListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppointListActivity target;

  private View view2131296722;

  private View view2131296691;

  private View view2131296733;

  private View view2131296560;

  @UiThread
  public AppointListActivity_ViewBinding(AppointListActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointListActivity_ViewBinding(final AppointListActivity target, View source) {
    // The base class binding runs first with the same source.
    super(target, source);

    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_appoint_list, "field 'swipeRefreshLayout'", DWRefreshLayout.class);
    target.rcvAppointList = Utils.findRequiredViewAsType(source, R.id.rcv_appoint_list, "field 'rcvAppointList'", RecyclerView.class);
    target.tvNotJoinFg = Utils.findRequiredViewAsType(source, R.id.tv_not_join_fg, "field 'tvNotJoinFg'", TextView.class);
    target.vNotJoinFg = Utils.findRequiredView(source, R.id.v_not_join_fg, "field 'vNotJoinFg'");
    // The row is fetched untyped first and then cast, because the same view serves as both the
    // field and the click target.
    view = Utils.findRequiredView(source, R.id.ll_not_join_fg, "field 'llNotJoinFg' and method 'OnClickView'");
    target.llNotJoinFg = Utils.castView(view, R.id.ll_not_join_fg, "field 'llNotJoinFg'", LinearLayout.class);
    view2131296722 = view;
    // Debouncing listeners drop taps that come right after an accepted one, so a quick double tap
    // calls OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tvEndFg = Utils.findRequiredViewAsType(source, R.id.tv_end_fg, "field 'tvEndFg'", TextView.class);
    target.vEndFg = Utils.findRequiredView(source, R.id.v_end_fg, "field 'vEndFg'");
    view = Utils.findRequiredView(source, R.id.ll_end_fg, "field 'llEndFg' and method 'OnClickView'");
    target.llEndFg = Utils.castView(view, R.id.ll_end_fg, "field 'llEndFg'", LinearLayout.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.llTitleAppointListFg = Utils.findRequiredViewAsType(source, R.id.ll_title_appoint_list_fg, "field 'llTitleAppointListFg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search_appoint_list_ac, "field 'llSearchAppointListAc' and method 'OnClickView'");
    target.llSearchAppointListAc = Utils.castView(view, R.id.ll_search_appoint_list_ac, "field 'llSearchAppointListAc'", LinearLayout.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The back button has no field, so it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClickView'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rcvAppointList = null;
    target.tvNotJoinFg = null;
    target.vNotJoinFg = null;
    target.llNotJoinFg = null;
    target.tvEndFg = null;
    target.vEndFg = null;
    target.llEndFg = null;
    target.llTitleAppointListFg = null;
    target.llSearchAppointListAc = null;

    // Listeners are removed through the stored views; the back button has no activity field, so
    // this is the only reference to it.
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
