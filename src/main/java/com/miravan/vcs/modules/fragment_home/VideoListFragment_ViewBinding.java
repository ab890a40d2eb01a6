/*
 * Wires the views of the video list fragment's layout into the fields of VideoListFragment, and
 * makes five of its containers call the fragment's OnClickButton when tapped. The constructor
 * first lets the base binding fill the inherited fields, then looks up each view in source by id
 * and assigns it. It keeps the five clickable views in fields of its own so that unbind can take
 * their listeners off again. The constructor must run before unbind, and unbind may run only once:
 * a second call throws IllegalStateException. unbind nulls every field it filled, then hands over
 * to the base class, which reverses the constructor's order.
 */
package com.miravan.vcs.modules.fragment_home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseFragment_ViewBinding;
import com.miravan.vcs.widget.TitleBar;
import com.miravan.vcs.widget.VpSwipeRefreshLayout;
import com.ufo.dwrefresh.view.DWRefreshLayout;

public class VideoListFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound; it is set to null in unbind, and that null is what marks the
   * bindings as cleared.
   */
  private VideoListFragment target;

  /**
   * These five fields hold the views that got a click listener, so that unbind can reach each one
   * and detach it.
   */
  private View view2131231128;

  private View view2131231134;

  private View view2131231091;

  private View view2131231077;

  private View view2131231068;

  @UiThread
  public VideoListFragment_ViewBinding(final VideoListFragment target, View source) {
    // The base binding runs first, so the inherited fields are filled before this class fills its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view has another type; the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvLiveVideoFg = Utils.findRequiredViewAsType(source, R.id.tv_live_video_fg, "field 'tvLiveVideoFg'", TextView.class);
    target.vLiveVideoFg = Utils.findRequiredView(source, R.id.v_live_video_fg, "field 'vLiveVideoFg'");
    // The view is fetched as a plain View so the same reference can be cast into the field, kept
    // for unbind and given the listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.ll_live_video_fg, "field 'llLiveVideoFg' and method 'OnClickButton'");
    target.llLiveVideoFg = Utils.castView(view, R.id.ll_live_video_fg, "field 'llLiveVideoFg'", LinearLayout.class);
    view2131231128= view;
    // A DebouncingOnClickListener drops a click that comes too soon after the last one; all five
    // containers call the same OnClickButton, so the handler must tell them apart by clickedView's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickButton(clickedView);
      }
    });
    target.tvVideoVideoFg = Utils.findRequiredViewAsType(source, R.id.tv_video_video_fg, "field 'tvVideoVideoFg'", TextView.class);
    target.vVideoVideoFg = Utils.findRequiredView(source, R.id.v_video_video_fg, "field 'vVideoVideoFg'");
    view = Utils.findRequiredView(source, R.id.ll_video_video_fg, "field 'llVideoVideoFg' and method 'OnClickButton'");
    target.llVideoVideoFg = Utils.castView(view, R.id.ll_video_video_fg, "field 'llVideoVideoFg'", LinearLayout.class);
    view2131231134= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickButton(clickedView);
      }
    });
    // The title row is only bound, with no listener, so taps on it reach no handler here.
    target.llTitleVideoFg = Utils.findRequiredViewAsType(source, R.id.ll_title_video_fg, "field 'llTitleVideoFg'", LinearLayout.class);
    target.rcvVideoFg = Utils.findRequiredViewAsType(source, R.id.rcv_video_fg, "field 'rcvVideoFg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_video_fg, "field 'llSearchVideoFg' and method 'OnClickButton'");
    target.llSearchVideoFg = Utils.castView(view, R.id.ll_search_video_fg, "field 'llSearchVideoFg'", LinearLayout.class);
    view2131231091= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickButton(clickedView);
      }
    });
    target.tvTitleBarVideoFg = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_video_fg, "field 'tvTitleBarVideoFg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bar_video_fg, "field 'llBarVideoFg' and method 'OnClickButton'");
    target.llBarVideoFg = Utils.castView(view, R.id.ll_bar_video_fg, "field 'llBarVideoFg'", LinearLayout.class);
    view2131231077= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickButton(clickedView);
      }
    });
    target.tvEntTitleBarVideoFg = Utils.findRequiredViewAsType(source, R.id.tv_ent_title_bar_video_fg, "field 'tvEntTitleBarVideoFg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ent_bar_video_fg, "field 'llEntBarVideoFg' and method 'OnClickButton'");
    target.llEntBarVideoFg = Utils.castView(view, R.id.ll_ent_bar_video_fg, "field 'llEntBarVideoFg'", LinearLayout.class);
    view2131231068= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickButton(clickedView);
      }
    });
    target.rcvEntVideoFg = Utils.findRequiredViewAsType(source, R.id.rcv_ent_video_fg, "field 'rcvEntVideoFg'", RecyclerView.class);
    // Two different refresh layouts are bound: VpSwipeRefreshLayout here and DWRefreshLayout for
    // the live list below, so each field must be used through its own type.
    target.swipeRefreshVideoFg = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_video_fg, "field 'swipeRefreshVideoFg'", VpSwipeRefreshLayout.class);
    target.rcvLiveFg = Utils.findRequiredViewAsType(source, R.id.rcv_live_fg, "field 'rcvLiveFg'", RecyclerView.class);
    target.swipeRefreshLiveFg = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_live_fg, "field 'swipeRefreshLiveFg'", DWRefreshLayout.class);
    target.llNoJurisdictionVideoFg = Utils.findRequiredViewAsType(source, R.id.ll_no_jurisdiction_video_fg, "field 'llNoJurisdictionVideoFg'", LinearLayout.class);
    target.tvPersonMoreVideoFg = Utils.findRequiredViewAsType(source, R.id.tv_person_more_video_fg, "field 'tvPersonMoreVideoFg'", TextView.class);
    target.tvEntMoreVideoFg = Utils.findRequiredViewAsType(source, R.id.tv_ent_more_video_fg, "field 'tvEntMoreVideoFg'", TextView.class);
    target.ivPersonMoreVideoFg = Utils.findRequiredViewAsType(source, R.id.iv_person_more_video_fg, "field 'ivPersonMoreVideoFg'", ImageView.class);
    target.ivEntMoreVideoFg = Utils.findRequiredViewAsType(source, R.id.iv_ent_more_video_fg, "field 'ivEntMoreVideoFg'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoListFragment target = this.target;
    // This guard makes a second unbind fail fast instead of nulling an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is cleared before its fields, so a failure partway through still
    // leaves the binding marked as released.
    this.target = null;

    target.titleBar = null;
    target.tvLiveVideoFg = null;
    target.vLiveVideoFg = null;
    target.llLiveVideoFg = null;
    target.tvVideoVideoFg = null;
    target.vVideoVideoFg = null;
    target.llVideoVideoFg = null;
    target.llTitleVideoFg = null;
    target.rcvVideoFg = null;
    target.llSearchVideoFg = null;
    target.tvTitleBarVideoFg = null;
    target.llBarVideoFg = null;
    target.tvEntTitleBarVideoFg = null;
    target.llEntBarVideoFg = null;
    target.rcvEntVideoFg = null;
    target.swipeRefreshVideoFg = null;
    target.rcvLiveFg = null;
    target.swipeRefreshLiveFg = null;
    target.llNoJurisdictionVideoFg = null;
    target.tvPersonMoreVideoFg = null;
    target.tvEntMoreVideoFg = null;
    target.ivPersonMoreVideoFg = null;
    target.ivEntMoreVideoFg = null;

    // Removing each listener drops the anonymous class's hold on target, so the views no longer
    // keep the fragment alive after unbind.
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231068.setOnClickListener(null);
    view2131231068 = null;

    // The base binding is released last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
