/*
 * Binds the views of AppointmentDetailActivity's layout into the activity's fields and sends
 * clicks on seven of them to its OnClickJoin method, using ButterKnife's Utils lookups. The
 * constructor looks up each id under the source view, casts it to the field's type and stores it
 * on the target. Views with a click handler are also kept in this class so their listeners can be
 * detached later. Call the constructor once after the layout is inflated and unbind once
 * afterwards; the base class is bound first and unbound last.
 */
package com.miravan.vcs.modules.appoint;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

public class AppointmentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Stays set until unbind runs; null means the bindings are already cleared and makes a second
   * unbind throw.
   */
  private AppointmentDetailActivity target;

  /**
   * These seven views are kept here, apart from the target's fields, because unbind nulls those
   * fields before it removes the listeners.
   */
  private View tvTimeAppointDetailView;
  private View btJoinAppointDetailView;
  private View tvNameAppointDetailView;
  private View tvVoteAppointDetailView;
  private View ivCodeAppointDetailView;
  private View tvParticipantMoreAppointDetailView;
  private View tvContentMoreAppointDetailView;

  @UiThread
  public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target) {
    // Uses the window's decor view as the root, so the whole window is searched; the content view
    // must already be set, or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDetailActivity_ViewBinding(final AppointmentDetailActivity target, View source) {
    // The base binding runs first so that its fields are in place before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // The description text only appears in the exception that ButterKnife throws when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_time_appoint_detail, "field 'tvTimeAppointDetail' and method 'OnClickJoin'");
    target.tvTimeAppointDetail = Utils.castView(view, R.id.tv_time_appoint_detail, "field 'tvTimeAppointDetail'", TextView.class);
    tvTimeAppointDetailView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled, which stops double taps from running OnClickJoin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call this same method, so OnClickJoin must tell them apart
        // from the view it is passed, for example by its id.
        target.OnClickJoin(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept in this class,
    // because they have no listener to detach.
    target.tvNumbAppointDetail = Utils.findRequiredViewAsType(source, R.id.tv_numb_appoint_detail, "field 'tvNumbAppointDetail'", TextView.class);
    target.tvPasswordAppointDetail = Utils.findRequiredViewAsType(source, R.id.tv_password_appoint_detail, "field 'tvPasswordAppointDetail'", TextView.class);
    target.tvAppointuserAppointDetail = Utils.findRequiredViewAsType(source, R.id.tv_appointuser_appoint_detail, "field 'tvAppointuserAppointDetail'", TextView.class);
    target.tvParticipantAppointDetail = Utils.findRequiredViewAsType(source, R.id.tv_participant_appoint_detail, "field 'tvParticipantAppointDetail'", TextView.class);
    target.tvContentAppointDetail = Utils.findRequiredViewAsType(source, R.id.tv_content_appoint_detail, "field 'tvContentAppointDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_join_appoint_detail, "field 'btJoinAppointDetail' and method 'OnClickJoin'");
    target.btJoinAppointDetail = Utils.castView(view, R.id.bt_join_appoint_detail, "field 'btJoinAppointDetail'", Button.class);
    btJoinAppointDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickJoin(p0);
      }
    });
    target.activityAppointmentDetail = Utils.findRequiredViewAsType(source, R.id.activity_appointment_detail, "field 'activityAppointmentDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name_appoint_detail, "field 'tvNameAppointDetail' and method 'OnClickJoin'");
    target.tvNameAppointDetail = Utils.castView(view, R.id.tv_name_appoint_detail, "field 'tvNameAppointDetail'", TextView.class);
    tvNameAppointDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickJoin(p0);
      }
    });
    target.tvLiveflowAppointDetail = Utils.findRequiredViewAsType(source, R.id.tv_liveflow_appoint_detail, "field 'tvLiveflowAppointDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vote_appoint_detail, "field 'tvVoteAppointDetail' and method 'OnClickJoin'");
    target.tvVoteAppointDetail = Utils.castView(view, R.id.tv_vote_appoint_detail, "field 'tvVoteAppointDetail'", TextView.class);
    tvVoteAppointDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickJoin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code_appoint_detail, "field 'ivCodeAppointDetail' and method 'OnClickJoin'");
    target.ivCodeAppointDetail = Utils.castView(view, R.id.iv_code_appoint_detail, "field 'ivCodeAppointDetail'", ImageView.class);
    ivCodeAppointDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickJoin(p0);
      }
    });
    // The fields with a v prefix are bound as plain View with no cast, so any widget type in the
    // layout is accepted.
    target.vPasswordAppointDetail = Utils.findRequiredView(source, R.id.v_password_appoint_detail, "field 'vPasswordAppointDetail'");
    target.llPasswordAppointDetail = Utils.findRequiredViewAsType(source, R.id.ll_password_appoint_detail, "field 'llPasswordAppointDetail'", LinearLayout.class);
    target.vParticipantCountAppointDetail = Utils.findRequiredView(source, R.id.v_participant_count_appoint_detail, "field 'vParticipantCountAppointDetail'");
    target.tvParticipantCountAppointDetail = Utils.findRequiredViewAsType(source, R.id.tv_participant_count_appoint_detail, "field 'tvParticipantCountAppointDetail'", TextView.class);
    target.llParticipantCountAppointDetail = Utils.findRequiredViewAsType(source, R.id.ll_participant_count_appoint_detail, "field 'llParticipantCountAppointDetail'", LinearLayout.class);
    target.vLiveflowAppointDetail = Utils.findRequiredView(source, R.id.v_liveflow_appoint_detail, "field 'vLiveflowAppointDetail'");
    target.llLiveflowAppointDetail = Utils.findRequiredViewAsType(source, R.id.ll_liveflow_appoint_detail, "field 'llLiveflowAppointDetail'", LinearLayout.class);
    target.vVoteAppointDetail = Utils.findRequiredView(source, R.id.v_vote_appoint_detail, "field 'vVoteAppointDetail'");
    target.llVoteAppointDetail = Utils.findRequiredViewAsType(source, R.id.ll_vote_appoint_detail, "field 'llVoteAppointDetail'", LinearLayout.class);
    target.tvZhuAppointDetail = Utils.findRequiredViewAsType(source, R.id.tv_zhu_appoint_detail, "field 'tvZhuAppointDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_participant_more_appoint_detail, "field 'tvParticipantMoreAppointDetail' and method 'OnClickJoin'");
    target.tvParticipantMoreAppointDetail = Utils.castView(view, R.id.tv_participant_more_appoint_detail, "field 'tvParticipantMoreAppointDetail'", TextView.class);
    tvParticipantMoreAppointDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickJoin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content_more_appoint_detail, "field 'tvContentMoreAppointDetail' and method 'OnClickJoin'");
    target.tvContentMoreAppointDetail = Utils.castView(view, R.id.tv_content_more_appoint_detail, "field 'tvContentMoreAppointDetail'", TextView.class);
    tvContentMoreAppointDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickJoin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentDetailActivity target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other step, so a later call is caught by the check above
    // even if a step below throws.
    this.target = null;

    // Nulling the target's fields means the activity keeps no view references after unbinding.
    target.tvTimeAppointDetail = null;
    target.tvNumbAppointDetail = null;
    target.tvPasswordAppointDetail = null;
    target.tvAppointuserAppointDetail = null;
    target.tvParticipantAppointDetail = null;
    target.tvContentAppointDetail = null;
    target.btJoinAppointDetail = null;
    target.activityAppointmentDetail = null;
    target.tvNameAppointDetail = null;
    target.tvLiveflowAppointDetail = null;
    target.tvVoteAppointDetail = null;
    target.ivCodeAppointDetail = null;
    target.vPasswordAppointDetail = null;
    target.llPasswordAppointDetail = null;
    target.vParticipantCountAppointDetail = null;
    target.tvParticipantCountAppointDetail = null;
    target.llParticipantCountAppointDetail = null;
    target.vLiveflowAppointDetail = null;
    target.llLiveflowAppointDetail = null;
    target.vVoteAppointDetail = null;
    target.llVoteAppointDetail = null;
    target.tvZhuAppointDetail = null;
    target.tvParticipantMoreAppointDetail = null;
    target.tvContentMoreAppointDetail = null;

    // The anonymous listeners capture target, so each one is detached before its view reference is
    // dropped; otherwise the views would still reach the activity.
    tvTimeAppointDetailView.setOnClickListener(null);
    tvTimeAppointDetailView = null;
    btJoinAppointDetailView.setOnClickListener(null);
    btJoinAppointDetailView = null;
    tvNameAppointDetailView.setOnClickListener(null);
    tvNameAppointDetailView = null;
    tvVoteAppointDetailView.setOnClickListener(null);
    tvVoteAppointDetailView = null;
    ivCodeAppointDetailView.setOnClickListener(null);
    ivCodeAppointDetailView = null;
    tvParticipantMoreAppointDetailView.setOnClickListener(null);
    tvParticipantMoreAppointDetailView = null;
    tvContentMoreAppointDetailView.setOnClickListener(null);
    tvContentMoreAppointDetailView = null;

    // The base class is unbound last, in reverse order to the constructor, so its own
    // already-cleared check runs after this class is done.
    super.unbind();
  }
}
