/*
 * Connects the confirm and cancel buttons of the QR login screen to
 * QRCodeLoginConfirmActivity.onClick, and removes those listeners in unbind. Neither button has a
 * field in the activity, so the two View fields are the only references kept for detaching them.
 * unbind throws if it is called twice.
 */
package com.miravan.vcs.modules.login;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

public class QRCodeLoginConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QRCodeLoginConfirmActivity target;

  private View view2131296391;

  private View view2131296384;

  @UiThread
  public QRCodeLoginConfirmActivity_ViewBinding(QRCodeLoginConfirmActivity target) {
    // With no explicit source, both buttons are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeLoginConfirmActivity_ViewBinding(final QRCodeLoginConfirmActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm_login, "method 'onClick'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_login, "method 'onClick'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run; clearing it before detaching the listeners makes
    // a repeated call fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;

    super.unbind();
  }
}
