/*
 * Connects SettingDomainActivity to its layout. The constructor finds the title bar, domain field
 * and confirm button under source, stores them in the activity's fields and sends confirm clicks,
 * debounced, to onClick. unbind clears those fields and the click listener, then the base binding;
 * a second call throws.
 */
package com.miravan.vcs.modules.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;
import com.miravan.vcs.widget.TitleBar;

public class SettingDomainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingDomainActivity target;

  /**
   * The confirm button, kept so unbind can remove its listener.
   */
  private View view2131296361;

  @UiThread
  public SettingDomainActivity_ViewBinding(SettingDomainActivity target) {
    // Looks views up from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingDomainActivity_ViewBinding(final SettingDomainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etSetDomainAc = Utils.findRequiredViewAsType(source, R.id.et_set_domain_ac, "field 'etSetDomainAc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_ensure_set_domain, "field 'btEnsureSetDomain' and method 'onClick'");
    target.btEnsureSetDomain = Utils.castView(view, R.id.bt_ensure_set_domain, "field 'btEnsureSetDomain'", Button.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingDomainActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSetDomainAc = null;
    target.btEnsureSetDomain = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;

    super.unbind();
  }
}
