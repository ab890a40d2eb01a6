/*
 * Binds the feedback screen's views onto a FeedBackActivity and sends their clicks to it, in the
 * Butter Knife pattern. The constructor runs once, after the layout is set. It looks up each view
 * by id, writes it into a field on the activity and, for the four text rows and the confirm
 * button, attaches a debounced listener that calls target.OnClickView. The clickable views are
 * also kept here so that unbind can remove their listeners. unbind then nulls every activity field
 * before handing off to the base binding.
 */
package com.miravan.vcs.modules.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;
import com.miravan.vcs.widget.TitleBar;

public class FeedBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only while the views are bound. unbind checks it to detect a second call, and clears
   * it.
   */
  private FeedBackActivity target;

  /**
   * This and the other ...ClickView fields hold views that got a listener. unbind can then detach
   * the listener without looking the view up again.
   */
  private View tvFeedback01ClickView;

  private View tvFeedback02ClickView;

  private View tvFeedback03ClickView;

  private View tvFeedback04ClickView;

  private View btFeedbackEnsureClickView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the whole activity window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    // The base class binds its own fields first, so a view missing from the shared base layout
    // fails before this class does any work.
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    // Butter Knife's findRequiredView throws if the id is not in the layout, and puts this
    // description into the exception message.
    view = Utils.findRequiredView(source, R.id.tv_feedback_01, "field 'tvFeedback01' and method 'OnClickView'");
    target.tvFeedback01 = Utils.castView(view, R.id.tv_feedback_01, "field 'tvFeedback01'", TextView.class);
    tvFeedback01ClickView = view;
    // The listener passes the clicked view to target.OnClickView, so one handler on the activity
    // can serve all five clickable views. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_02, "field 'tvFeedback02' and method 'OnClickView'");
    target.tvFeedback02 = Utils.castView(view, R.id.tv_feedback_02, "field 'tvFeedback02'", TextView.class);
    tvFeedback02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_03, "field 'tvFeedback03' and method 'OnClickView'");
    target.tvFeedback03 = Utils.castView(view, R.id.tv_feedback_03, "field 'tvFeedback03'", TextView.class);
    tvFeedback03ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_04, "field 'tvFeedback04' and method 'OnClickView'");
    target.tvFeedback04 = Utils.castView(view, R.id.tv_feedback_04, "field 'tvFeedback04'", TextView.class);
    tvFeedback04ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The input field gets no listener, so no click view is kept for it.
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_feedback_ensure, "field 'btFeedbackEnsure' and method 'OnClickView'");
    target.btFeedbackEnsure = Utils.castView(view, R.id.bt_feedback_ensure, "field 'btFeedbackEnsure'", Button.class);
    btFeedbackEnsureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a re-entrant or repeated call fails at the check
    // above.
    this.target = null;

    target.titleBar = null;
    target.tvFeedback01 = null;
    target.tvFeedback02 = null;
    target.tvFeedback03 = null;
    target.tvFeedback04 = null;
    target.etFeedback = null;
    target.btFeedbackEnsure = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so the views
    // no longer keep it reachable.
    tvFeedback01ClickView.setOnClickListener(null);
    tvFeedback01ClickView = null;
    tvFeedback02ClickView.setOnClickListener(null);
    tvFeedback02ClickView = null;
    tvFeedback03ClickView.setOnClickListener(null);
    tvFeedback03ClickView = null;
    tvFeedback04ClickView.setOnClickListener(null);
    tvFeedback04ClickView = null;
    btFeedbackEnsureClickView.setOnClickListener(null);
    btFeedbackEnsureClickView = null;

    // Base fields are released last, reversing the constructor's order.
    super.unbind();
  }
}
