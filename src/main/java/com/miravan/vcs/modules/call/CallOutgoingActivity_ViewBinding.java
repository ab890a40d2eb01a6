/*
 * Binds the outgoing-call screen's views to the activity's fields and sends taps on the hang-up
 * image and the voice-reversal layout to OnClickImage and OnClickLayout. The name and content
 * labels are only assigned. The two clickable views are also stored so unbind can detach their
 * listeners. Unbind nulls target first, so it may run only once.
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

public class CallOutgoingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CallOutgoingActivity target;

  private View view2131296572;

  private View view2131296766;

  @UiThread
  public CallOutgoingActivity_ViewBinding(CallOutgoingActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallOutgoingActivity_ViewBinding(final CallOutgoingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvNameCallOutcomingAc = Utils.findRequiredViewAsType(source, R.id.tv_name_call_outcoming_ac, "field 'tvNameCallOutcomingAc'", TextView.class);
    target.tvContentCallOutcomingAc = Utils.findRequiredViewAsType(source, R.id.tv_content_call_outcoming_ac, "field 'tvContentCallOutcomingAc'", TextView.class);
    // The description string is used in the exception when the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.iv_hang_call_outcoming_ac, "field 'ivHangCallOutcomingAc' and method 'OnClickImage'");
    target.ivHangCallOutcomingAc = Utils.castView(view, R.id.iv_hang_call_outcoming_ac, "field 'ivHangCallOutcomingAc'", ImageView.class);
    view2131296572 = view;
    // Debouncing drops rapid repeat taps, so a double tap on hang-up calls OnClickImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_reversal_out, "field 'llVoiceReversal' and method 'OnClickLayout'");
    target.llVoiceReversal = Utils.castView(view, R.id.ll_voice_reversal_out, "field 'llVoiceReversal'", LinearLayout.class);
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLayout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallOutgoingActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameCallOutcomingAc = null;
    target.tvContentCallOutcomingAc = null;
    target.ivHangCallOutcomingAc = null;
    target.llVoiceReversal = null;

    // Clearing the listener releases the anonymous class's reference to the activity.
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;

    // The base binding is undone last, after this class's fields are cleared.
    super.unbind();
  }
}
