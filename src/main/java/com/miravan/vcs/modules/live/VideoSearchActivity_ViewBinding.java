/*
 * Wires the video search screen's views into a VideoSearchActivity, routes taps on four of them to
 * its OnClickButton method, and later undoes all of it in unbind. The constructor first lets the
 * base binding do its part, then finds each required view under the given root, casts it and
 * assigns it to the activity's field. For each clickable view it also keeps the view in a private
 * field and attaches a debouncing click listener. unbind may run only once per binding: it clears
 * the activity's fields, detaches the listeners through the saved views, then hands off to the
 * base binding.
 */
package com.miravan.vcs.modules.live;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;
import com.miravan.vcs.widget.ClearEditText;
import com.miravan.vcs.widget.FlowLayout;
import com.ufo.dwrefresh.view.DWRefreshLayout;

public class VideoSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VideoSearchActivity target;

  /**
   * The four view fields exist only so unbind can remove the click listeners attached in the
   * constructor.
   */
  private View view2131297017;

  private View view2131297045;

  private View view2131296729;

  private View view2131296696;

  @UiThread
  public VideoSearchActivity_ViewBinding(VideoSearchActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSearchActivity_ViewBinding(final VideoSearchActivity target, View source) {
    // The base binding runs first, so its views are bound before this class's views.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is not found or the view has the wrong type; the quoted
    // text names the field in that error.
    target.etVideoSearch = Utils.findRequiredViewAsType(source, R.id.et_video_search_ac, "field 'etVideoSearch'", ClearEditText.class);
    // The description names both the field and the method, because this one lookup serves the
    // field assignment and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_cancel_add_search, "field 'tvCancelVideoSearch' and method 'OnClickButton'");
    target.tvCancelVideoSearch = Utils.castView(view, R.id.tv_cancel_add_search, "field 'tvCancelVideoSearch'", TextView.class);
    view2131297017 = view;
    // The debouncing listener drops a tap that arrives right after another one, so a quick double
    // tap calls OnClickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share OnClickButton, which must tell them apart by the view
        // passed in.
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_history_video_ac, "field 'tvDeleteHistoryVideoAc' and method 'OnClickButton'");
    target.tvDeleteHistoryVideoAc = Utils.castView(view, R.id.tv_delete_history_video_ac, "field 'tvDeleteHistoryVideoAc'", TextView.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.flowHistoryVideoAc = Utils.findRequiredViewAsType(source, R.id.flow_history_video_ac, "field 'flowHistoryVideoAc'", FlowLayout.class);
    target.llSearchHistoryVideoAc = Utils.findRequiredViewAsType(source, R.id.ll_search_history_video_ac, "field 'llSearchHistoryVideoAc'", LinearLayout.class);
    target.tvPersonVideoSearchAc = Utils.findRequiredViewAsType(source, R.id.tv_person_video_search_ac, "field 'tvPersonVideoSearchAc'", TextView.class);
    // Bound as a plain View, so no cast or type check happens for this field.
    target.vPersonVideoSearchAc = Utils.findRequiredView(source, R.id.v_person_video_search_ac, "field 'vPersonVideoSearchAc'");
    view = Utils.findRequiredView(source, R.id.ll_person_search_ac, "field 'llPersonSearchAc' and method 'OnClickButton'");
    target.llPersonSearchAc = Utils.castView(view, R.id.ll_person_search_ac, "field 'llPersonSearchAc'", LinearLayout.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.tvEntVideoSearchAc = Utils.findRequiredViewAsType(source, R.id.tv_ent_video_search_ac, "field 'tvEntVideoSearchAc'", TextView.class);
    target.vEntVideoSearchAc = Utils.findRequiredView(source, R.id.v_ent_video_search_ac, "field 'vEntVideoSearchAc'");
    view = Utils.findRequiredView(source, R.id.ll_ent_search_ac, "field 'llEntSearchAc' and method 'OnClickButton'");
    target.llEntSearchAc = Utils.castView(view, R.id.ll_ent_search_ac, "field 'llEntSearchAc'", LinearLayout.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.llVideoBarSearchAc = Utils.findRequiredViewAsType(source, R.id.ll_video_bar_search_ac, "field 'llVideoBarSearchAc'", LinearLayout.class);
    target.rcvVideoSearchAc = Utils.findRequiredViewAsType(source, R.id.rcv_video_search_ac, "field 'rcvVideoSearchAc'", RecyclerView.class);
    target.swipeRefreshVideoSearchAc = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_video_search_ac, "field 'swipeRefreshVideoSearchAc'", DWRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVideoSearch = null;
    target.tvCancelVideoSearch = null;
    target.tvDeleteHistoryVideoAc = null;
    target.flowHistoryVideoAc = null;
    target.llSearchHistoryVideoAc = null;
    target.tvPersonVideoSearchAc = null;
    target.vPersonVideoSearchAc = null;
    target.llPersonSearchAc = null;
    target.tvEntVideoSearchAc = null;
    target.vEntVideoSearchAc = null;
    target.llEntSearchAc = null;
    target.llVideoBarSearchAc = null;
    target.rcvVideoSearchAc = null;
    target.swipeRefreshVideoSearchAc = null;

    // Each listener holds the captured activity, so removing it keeps the views from pointing back
    // at the activity after unbind.
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;

    // The base cleanup runs last, mirroring the constructor, where the base binding ran first.
    super.unbind();
  }
}
