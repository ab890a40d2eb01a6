/*
 * Connects MyFragment's fields and its onClick handler to the views of a layout. The constructor
 * looks up each required view by id and stores the cast view in the fragment's field where one
 * exists. It then attaches a debouncing click listener that forwards to target.onClick. Views that
 * only have a click handler are kept in this class's own fields instead. unbind reverses this: it
 * drops the fragment's view references, detaches every listener it set, then lets the base class
 * unbind. A binding can be unbound once; a second unbind throws.
 */
package com.miravan.vcs.modules.fragment_home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseFragment_ViewBinding;
import com.miravan.vcs.widget.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Held only until unbind and null afterward, which is how a repeated unbind is detected.
     */
    private MyFragment target;

    /**
     * References to each view that gets a click listener, kept so unbind can remove the listener;
     * the first three are also stored in fragment fields, the rest only here.
     */
    private View rlUserInfoView;
    private View llSettingView;
    private View llAboutView;
    private View llNetworkCheckView;
    private View llAccountBindView;
    private View llUserIdeaView;
    private View llManagementPlatformView;
    private View llCustomerServerView;
    private View tvServiceTermsView;
    private View tvPrivacyTermsView;

    @UiThread
    public MyFragment_ViewBinding(MyFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if the id is absent from source; the
        // quoted description names the field or method in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        // A view that is both a field and a click target is looked up once, cast into the field,
        // and then reused for the listener.
        View view = Utils.findRequiredView(source, R.id.rl_user_info_fg, "field 'rl_user_info' and method 'onClick'");
        target.rl_user_info = Utils.castView(view, R.id.rl_user_info_fg, "field 'rl_user_info'", RelativeLayout.class);
        rlUserInfoView = view;
        // The debouncing listener passes a tap to onClick, then drops taps on any debounced view
        // until the main thread runs its queued re-enable, so a fast double tap starts at most one
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo_fg, "field 'iv_photo'", CircleImageView.class);
        target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_user_photo_fg, "field 'tv_photo'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name_fg, "field 'tv_name'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_user_email_fg, "field 'tv_email'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_user_setting_fg, "field 'll_setting' and method 'onClick'");
        target.ll_setting = Utils.castView(view2, R.id.ll_user_setting_fg, "field 'll_setting'", LinearLayout.class);
        llSettingView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_user_about_fg, "field 'll_about' and method 'onClick'");
        target.ll_about = Utils.castView(view3, R.id.ll_user_about_fg, "field 'll_about'", LinearLayout.class);
        llAboutView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // From here on the views have no field in MyFragment; they are looked up only to attach
        // the shared onClick handler.
        View view4 = Utils.findRequiredView(source, R.id.ll_network_check, "method 'onClick'");
        llNetworkCheckView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.ll_account_bind, "method 'onClick'");
        llAccountBindView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view6 = Utils.findRequiredView(source, R.id.ll_user_idea_fg, "method 'onClick'");
        llUserIdeaView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view7 = Utils.findRequiredView(source, R.id.ll_management_platform, "method 'onClick'");
        llManagementPlatformView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Taps here reach the support-room path in onClick, so debouncing adds a second guard
        // beside roomData.
        View view8 = Utils.findRequiredView(source, R.id.ll_customer_server, "method 'onClick'");
        llCustomerServerView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view9 = Utils.findRequiredView(source, R.id.tv_svoc_serviceTerms, "method 'onClick'");
        tvServiceTermsView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view10 = Utils.findRequiredView(source, R.id.tv_svoc_privacyTerms, "method 'onClick'");
        tvPrivacyTermsView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        // The local copy lets this.target be nulled while the fragment's references are still
        // cleared through it.
        MyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.rl_user_info = null;
        target.iv_photo = null;
        target.tv_photo = null;
        target.tv_name = null;
        target.tv_email = null;
        target.ll_setting = null;
        target.ll_about = null;

        // Listeners are set to null so the views no longer hold handlers that reference the
        // fragment.
        rlUserInfoView.setOnClickListener(null);
        rlUserInfoView = null;
        llSettingView.setOnClickListener(null);
        llSettingView = null;
        llAboutView.setOnClickListener(null);
        llAboutView = null;
        llNetworkCheckView.setOnClickListener(null);
        llNetworkCheckView = null;
        llAccountBindView.setOnClickListener(null);
        llAccountBindView = null;
        llUserIdeaView.setOnClickListener(null);
        llUserIdeaView = null;
        llManagementPlatformView.setOnClickListener(null);
        llManagementPlatformView = null;
        llCustomerServerView.setOnClickListener(null);
        llCustomerServerView = null;
        tvServiceTermsView.setOnClickListener(null);
        tvServiceTermsView = null;
        tvPrivacyTermsView.setOnClickListener(null);
        tvPrivacyTermsView = null;

        // The base class is unbound last, after this class has released everything it bound.
        super.unbind();
    }
}
