/*
 * Binds the incoming-call screen's views to the activity's fields and sends clicks on the hang-up
 * image, the accept image and the voice-reversal layout to the activity's handlers. The
 * constructor looks up each required view under the source view and assigns it. It also keeps the
 * three clickable views so that unbind can detach their listeners. Unbind must run once after
 * binding: it clears the fields and listeners, then hands off to the base binding.
 */
package com.miravan.vcs.modules.call;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

public class CallIncomingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind and checked there, so a second unbind fails instead of clearing twice.
   */
  private CallIncomingActivity target;

  /**
   * The three stored views are the clickable ones, kept only so unbind can remove their listeners.
   */
  private View view2131296553;

  private View view2131296571;

  private View view2131296765;

  @UiThread
  public CallIncomingActivity_ViewBinding(CallIncomingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallIncomingActivity_ViewBinding(final CallIncomingActivity target, View source) {
    // The base binding runs first, so the inherited fields are bound before this screen's own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.tvNameCallIncomingAc = Utils.findRequiredViewAsType(source, R.id.tv_name_call_incoming_ac, "field 'tvNameCallIncomingAc'", TextView.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_hang_call_incomming_ac, "field 'ivHangCallIncommingAc' and method 'OnClickImage'");
    target.ivHangCallIncommingAc = Utils.castView(view, R.id.iv_hang_call_incomming_ac, "field 'ivHangCallIncommingAc'", ImageView.class);
    view2131296571 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickImage(p0);
      }
    });
    target.tvContentCallIncommingAc = Utils.findRequiredViewAsType(source, R.id.tv_content_call_incomming_ac, "field 'tvContentCallIncommingAc'", TextView.class);
    // Accept and hang-up both call OnClickImage, so that handler must tell them apart by the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.iv_accept_call_incomming_ac, "field 'ivAcceptCallIncommingAc' and method 'OnClickImage'");
    target.ivAcceptCallIncommingAc = Utils.castView(view, R.id.iv_accept_call_incomming_ac, "field 'ivAcceptCallIncommingAc'", ImageView.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_reversal_in, "field 'llVoiceReversalIn' and method 'OnClickLayout'");
    target.llVoiceReversalIn = Utils.castView(view, R.id.ll_voice_reversal_in, "field 'llVoiceReversalIn'", LinearLayout.class);
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLayout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallIncomingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameCallIncomingAc = null;
    target.ivHangCallIncommingAc = null;
    target.tvContentCallIncommingAc = null;
    target.ivAcceptCallIncommingAc = null;
    target.llVoiceReversalIn = null;

    // Detaching each listener drops the anonymous class's hold on the activity after unbinding.
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
