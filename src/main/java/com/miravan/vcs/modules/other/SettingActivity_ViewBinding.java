/*
 * Connects SettingActivity to its layout. The constructor finds each required view under source,
 * casts it, stores it in the activity's field and attaches a listener that forwards to
 * OnCheckedChanged or OnClick. Each view that got a listener is also kept in a field here so
 * unbind can detach it. unbind must run once after construction: it clears the activity's fields,
 * detaches all six listeners, then lets the base class finish.
 */
package com.miravan.vcs.modules.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;
import com.miravan.vcs.widget.TitleBar;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private SettingActivity target;

  /**
   * Each of these view fields holds one view that got a listener, kept only so unbind can remove
   * it.
   */
  private View view2131296944;

  private View view2131296660;

  private View view2131296943;

  private View view2131296659;

  private View view2131297163;

  private View view2131296662;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The description text names the field and method and is used in ButterKnife's error if the
    // view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.switch_wireless_video, "field 'switchWirelessVideo' and method 'OnCheckedChanged'");
    target.switchWirelessVideo = Utils.castView(view, R.id.switch_wireless_video, "field 'switchWirelessVideo'", Switch.class);
    view2131296944 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    target.tvByteWireless = Utils.findRequiredViewAsType(source, R.id.tv_byte_wireless, "field 'tvByteWireless'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_byte_wireless, "field 'llByteWireless' and method 'OnClick'");
    target.llByteWireless = Utils.castView(view, R.id.ll_byte_wireless, "field 'llByteWireless'", LinearLayout.class);
    view2131296660 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_mobile_video, "field 'switchMobileVideo' and method 'OnCheckedChanged'");
    target.switchMobileVideo = Utils.castView(view, R.id.switch_mobile_video, "field 'switchMobileVideo'", Switch.class);
    view2131296943 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    target.tvByteMobile = Utils.findRequiredViewAsType(source, R.id.tv_byte_mobile, "field 'tvByteMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_byte_mobile, "field 'llByteMobile' and method 'OnClick'");
    target.llByteMobile = Utils.castView(view, R.id.ll_byte_mobile, "field 'llByteMobile'", LinearLayout.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transport_setting_ac, "field 'tvTransportSettingAc' and method 'OnClick'");
    target.tvTransportSettingAc = Utils.castView(view, R.id.tv_transport_setting_ac, "field 'tvTransportSettingAc'", TextView.class);
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This row only needs a click handler, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.ll_change_password, "method 'OnClick'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.switchWirelessVideo = null;
    target.tvByteWireless = null;
    target.llByteWireless = null;
    target.switchMobileVideo = null;
    target.tvByteMobile = null;
    target.llByteMobile = null;
    target.tvTransportSettingAc = null;

    ((CompoundButton) view2131296944).setOnCheckedChangeListener(null);
    view2131296944 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    ((CompoundButton) view2131296943).setOnCheckedChangeListener(null);
    view2131296943 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
