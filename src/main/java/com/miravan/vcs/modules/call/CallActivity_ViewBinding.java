/*
 * Wires the call screen's layout into a CallActivity. The constructor looks up each required view
 * by resource ID and stores it in a field on the activity. For views that take clicks, it also
 * attaches a debounced listener that passes the tapped view to either onClickButton or
 * onClickLayout. Those clickable views are also kept in the private Clickable fields so unbind can
 * detach their listeners later. The base class binds its views first in the constructor and
 * releases them last in unbind. Construction must happen after the activity's layout is in place,
 * and unbind may run only once per instance.
 */
package com.miravan.vcs.modules.call;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;

public class CallActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. It is set in the constructor and cleared by unbind, which uses its
   * null state to detect a second unbind call.
   */
  private CallActivity target;

  /**
   * Each view below that forwards clicks is kept here because unbind must remove its listener
   * after the activity's own field has been nulled. ll_media_statistics_call_ac has no activity
   * field at all, so its entry is the only reference to it.
   */
  private View ivParticipateListCallAcClickable;
  private View tvMeetingTitleCallAcClickable;
  private View tvMeetingPasdCallAcClickable;
  private View ivExitCallAcClickable;
  private View ivVoiceCallAcClickable;
  private View ivCameraCallAcClickable;
  private View ivLoudspearkerCallAcClickable;
  private View ivSwitchCameraCallAcClickable;
  private View ivAddCallAcClickable;
  private View llParticipateListCallAcClickable;
  private View llExitCallAcClickable;
  private View llVoiceCallAcClickable;
  private View llCameraCallAcClickable;
  private View llLoudspearkerCallAcClickable;
  private View llSwitchCameraCallAcClickable;
  private View llAddCallAcClickable;
  private View ivSignalCallAcClickable;
  private View chronometerCallAcClickable;
  private View tvPersonNameTitleCallAcClickable;
  private View ivSendContentCallAcClickable;
  private View llSendContentCallAcClickable;
  private View llCloseCallAcClickable;
  private View llMediaStatisticsCallAcClickable;

  /**
   * Binds against the whole window by using the decor view as the search root. The content view
   * must already be set, otherwise the first required lookup throws.
   */
  @UiThread
  public CallActivity_ViewBinding(CallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so these bindings work for any hierarchy that contains these IDs.
   * Every lookup is required: a missing ID or a view of the wrong class throws
   * IllegalStateException naming the field from its description string, and no lookups after the
   * failing one run.
   */
  @UiThread
  public CallActivity_ViewBinding(final CallActivity target, View source) {
    // Base bindings run first, so fields the base class sets are ready before any listener from
    // this class exists.
    super(target, source);

    // Stored so that unbind can reach the activity without its caller passing it again.
    this.target = target;

    target.rootViewCallAc = Utils.findRequiredViewAsType(source, R.id.root_call_ac, "field 'rootViewCallAc'", RelativeLayout.class);
    // The same local is reused for every clickable lookup, so each value is copied into its
    // Clickable field before the next lookup overwrites it.
    View view;
    // Binding one clickable view takes three steps: find it, cast it into the activity field, then
    // keep the untyped reference for unbind. The cast repeats the ID so that a type mismatch
    // reports which view failed.
    view = Utils.findRequiredView(source, R.id.iv_participate_list_call_ac, "field 'ivParticipateListCallAc' and method 'onClickButton'");
    target.ivParticipateListCallAc = Utils.castView(view, R.id.iv_participate_list_call_ac, "field 'ivParticipateListCallAc'", ImageView.class);
    ivParticipateListCallAcClickable = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable posted by the previous accepted click. The gate is shared by all instances, so a
    // quick tap on a second control here can be swallowed too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final target parameter, so it keeps a reference to the
        // activity until unbind removes the listener.
        target.onClickButton(v);
      }
    });
    // The meeting title, the view after it and the person name title go to onClickLayout; every
    // other clickable view here goes to onClickButton.
    view = Utils.findRequiredView(source, R.id.tv_meeting_title_call_ac, "field 'tvMeetingTitleCallAc' and method 'onClickLayout'");
    target.tvMeetingTitleCallAc = Utils.castView(view, R.id.tv_meeting_title_call_ac, "field 'tvMeetingTitleCallAc'", TextView.class);
    tvMeetingTitleCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meeting_pasd_call_ac, "field 'tvMeetingPasdCallAc' and method 'onClickLayout'");
    target.tvMeetingPasdCallAc = Utils.castView(view, R.id.tv_meeting_pasd_call_ac, "field 'tvMeetingPasdCallAc'", TextView.class);
    tvMeetingPasdCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exit_call_ac, "field 'ivExitCallAc' and method 'onClickButton'");
    target.ivExitCallAc = Utils.castView(view, R.id.iv_exit_call_ac, "field 'ivExitCallAc'", ImageView.class);
    ivExitCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    // Views bound with findRequiredViewAsType get a field but no listener, so they have no
    // Clickable entry and unbind only nulls their activity field.
    target.llTopCallAc = Utils.findRequiredViewAsType(source, R.id.ll_top_call_ac, "field 'llTopCallAc'", LinearLayout.class);
    // An icon and its row are bound separately, for example iv_voice_call_ac here and
    // ll_voice_call_ac further down. Both call onClickButton, which receives the tapped view as v
    // and so sees either ID.
    view = Utils.findRequiredView(source, R.id.iv_voice_call_ac, "field 'ivVoiceCallAc' and method 'onClickButton'");
    target.ivVoiceCallAc = Utils.castView(view, R.id.iv_voice_call_ac, "field 'ivVoiceCallAc'", ImageView.class);
    ivVoiceCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_call_ac, "field 'ivCameraCallAc' and method 'onClickButton'");
    target.ivCameraCallAc = Utils.castView(view, R.id.iv_camera_call_ac, "field 'ivCameraCallAc'", ImageView.class);
    ivCameraCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_loudspearker_call_ac, "field 'ivLoudspearkerCallAc' and method 'onClickButton'");
    target.ivLoudspearkerCallAc = Utils.castView(view, R.id.iv_loudspearker_call_ac, "field 'ivLoudspearkerCallAc'", ImageView.class);
    ivLoudspearkerCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera_call_ac, "field 'ivSwitchCameraCallAc' and method 'onClickButton'");
    target.ivSwitchCameraCallAc = Utils.castView(view, R.id.iv_switch_camera_call_ac, "field 'ivSwitchCameraCallAc'", ImageView.class);
    ivSwitchCameraCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    target.llBottomCallAc = Utils.findRequiredViewAsType(source, R.id.ll_bottom_call_ac, "field 'llBottomCallAc'", LinearLayout.class);
    target.tvTitleListCallAc = Utils.findRequiredViewAsType(source, R.id.tv_title_list_call_ac, "field 'tvTitleListCallAc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_call_ac, "field 'ivAddCallAc' and method 'onClickButton'");
    target.ivAddCallAc = Utils.castView(view, R.id.iv_add_call_ac, "field 'ivAddCallAc'", ImageView.class);
    ivAddCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    target.rcvCallAc = Utils.findRequiredViewAsType(source, R.id.rcv_call_ac, "field 'rcvCallAc'", RecyclerView.class);
    target.swipeRefreshCallAc = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_call_ac, "field 'swipeRefreshCallAc'", SwipeRefreshLayout.class);
    // ll_participant_list_call_ac and the ll_participate_list_call_ac on the next binding are two
    // different IDs; only the latter takes clicks.
    target.llParticipantList = Utils.findRequiredViewAsType(source, R.id.ll_participant_list_call_ac, "field 'llParticipantList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_participate_list_call_ac, "field 'llParticipateListCallAc' and method 'onClickButton'");
    target.llParticipateListCallAc = Utils.castView(view, R.id.ll_participate_list_call_ac, "field 'llParticipateListCallAc'", LinearLayout.class);
    llParticipateListCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit_call_ac, "field 'llExitCallAc' and method 'onClickButton'");
    target.llExitCallAc = Utils.castView(view, R.id.ll_exit_call_ac, "field 'llExitCallAc'", LinearLayout.class);
    llExitCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_call_ac, "field 'llVoiceCallAc' and method 'onClickButton'");
    target.llVoiceCallAc = Utils.castView(view, R.id.ll_voice_call_ac, "field 'llVoiceCallAc'", LinearLayout.class);
    llVoiceCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera_call_ac, "field 'llCameraCallAc' and method 'onClickButton'");
    target.llCameraCallAc = Utils.castView(view, R.id.ll_camera_call_ac, "field 'llCameraCallAc'", LinearLayout.class);
    llCameraCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loudspearker_call_ac, "field 'llLoudspearkerCallAc' and method 'onClickButton'");
    target.llLoudspearkerCallAc = Utils.castView(view, R.id.ll_loudspearker_call_ac, "field 'llLoudspearkerCallAc'", LinearLayout.class);
    llLoudspearkerCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_switch_camera_call_ac, "field 'llSwitchCameraCallAc' and method 'onClickButton'");
    target.llSwitchCameraCallAc = Utils.castView(view, R.id.ll_switch_camera_call_ac, "field 'llSwitchCameraCallAc'", LinearLayout.class);
    llSwitchCameraCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_call_ac, "field 'llAddCallAc' and method 'onClickButton'");
    target.llAddCallAc = Utils.castView(view, R.id.ll_add_call_ac, "field 'llAddCallAc'", LinearLayout.class);
    llAddCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_signal_call_ac, "field 'ivSignalCallAc' and method 'onClickButton'");
    target.ivSignalCallAc = Utils.castView(view, R.id.iv_signal_call_ac, "field 'ivSignalCallAc'", ImageView.class);
    ivSignalCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    // The Chronometer is also routed to onClickButton, so a tap on the elapsed-time display
    // reaches the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.chronometer_call_ac, "field 'chronometerCallAc' and method 'onClickButton'");
    target.chronometerCallAc = Utils.castView(view, R.id.chronometer_call_ac, "field 'chronometerCallAc'", Chronometer.class);
    chronometerCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_name_title_call_ac, "field 'tvPersonNameTitleCallAc' and method 'onClickLayout'");
    target.tvPersonNameTitleCallAc = Utils.castView(view, R.id.tv_person_name_title_call_ac, "field 'tvPersonNameTitleCallAc'", TextView.class);
    tvPersonNameTitleCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayout(v);
      }
    });
    // Bound without a class check, so the field receives a plain View.
    target.vMeetingTitleMiddle = Utils.findRequiredView(source, R.id.v_meeting_title_middle, "field 'vMeetingTitleMiddle'");
    target.rcvMediaCallAc = Utils.findRequiredViewAsType(source, R.id.rcv_media_call_ac, "field 'rcvMediaCallAc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_send_content_call_ac, "field 'ivSendContentCallAc' and method 'onClickButton'");
    target.ivSendContentCallAc = Utils.castView(view, R.id.iv_send_content_call_ac, "field 'ivSendContentCallAc'", ImageView.class);
    ivSendContentCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_content_call_ac, "field 'llSendContentCallAc' and method 'onClickButton'");
    target.llSendContentCallAc = Utils.castView(view, R.id.ll_send_content_call_ac, "field 'llSendContentCallAc'", LinearLayout.class);
    llSendContentCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    target.tvChatAtMeCallAc = Utils.findRequiredViewAsType(source, R.id.tv_chat_at_me_call_ac, "field 'tvChatAtMeCallAc'", TextView.class);
    target.flContainerCallAc1 = Utils.findRequiredViewAsType(source, R.id.fl_container_call_ac_1, "field 'flContainerCallAc1'", FrameLayout.class);
    target.flContainerCallAc2 = Utils.findRequiredViewAsType(source, R.id.fl_container_call_ac_2, "field 'flContainerCallAc2'", FrameLayout.class);
    // The close icon gets no listener of its own; only ll_close_call_ac below forwards clicks.
    target.ivCloseCallAc = Utils.findRequiredViewAsType(source, R.id.iv_close_call_ac, "field 'ivCloseCallAc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_close_call_ac, "field 'llCloseCallAc' and method 'onClickButton'");
    target.llCloseCallAc = Utils.castView(view, R.id.ll_close_call_ac, "field 'llCloseCallAc'", LinearLayout.class);
    llCloseCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    // Only a click handler is bound here. The activity gets no field for this view, so the
    // description string names just the method.
    view = Utils.findRequiredView(source, R.id.ll_media_statistics_call_ac, "method 'onClickButton'");
    llMediaStatisticsCallAcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work. A second
    // call then hits the null check and throws instead of repeating the cleanup.
    CallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views so the hierarchy can be
    // collected once the screen is gone.
    target.rootViewCallAc = null;
    target.ivParticipateListCallAc = null;
    target.tvMeetingTitleCallAc = null;
    target.tvMeetingPasdCallAc = null;
    target.ivExitCallAc = null;
    target.llTopCallAc = null;
    target.ivVoiceCallAc = null;
    target.ivCameraCallAc = null;
    target.ivLoudspearkerCallAc = null;
    target.ivSwitchCameraCallAc = null;
    target.llBottomCallAc = null;
    target.tvTitleListCallAc = null;
    target.ivAddCallAc = null;
    target.rcvCallAc = null;
    target.swipeRefreshCallAc = null;
    target.llParticipantList = null;
    target.llParticipateListCallAc = null;
    target.llExitCallAc = null;
    target.llVoiceCallAc = null;
    target.llCameraCallAc = null;
    target.llLoudspearkerCallAc = null;
    target.llSwitchCameraCallAc = null;
    target.llAddCallAc = null;
    target.ivSignalCallAc = null;
    target.chronometerCallAc = null;
    target.tvPersonNameTitleCallAc = null;
    target.vMeetingTitleMiddle = null;
    target.rcvMediaCallAc = null;
    target.ivSendContentCallAc = null;
    target.llSendContentCallAc = null;
    target.tvChatAtMeCallAc = null;
    target.flContainerCallAc1 = null;
    target.flContainerCallAc2 = null;
    target.ivCloseCallAc = null;
    target.llCloseCallAc = null;

    // Each listener is removed before the view reference is dropped, since the anonymous listeners
    // hold the activity. The order among views does not matter.
    ivParticipateListCallAcClickable.setOnClickListener(null);
    ivParticipateListCallAcClickable = null;
    tvMeetingTitleCallAcClickable.setOnClickListener(null);
    tvMeetingTitleCallAcClickable = null;
    tvMeetingPasdCallAcClickable.setOnClickListener(null);
    tvMeetingPasdCallAcClickable = null;
    ivExitCallAcClickable.setOnClickListener(null);
    ivExitCallAcClickable = null;
    ivVoiceCallAcClickable.setOnClickListener(null);
    ivVoiceCallAcClickable = null;
    ivCameraCallAcClickable.setOnClickListener(null);
    ivCameraCallAcClickable = null;
    ivLoudspearkerCallAcClickable.setOnClickListener(null);
    ivLoudspearkerCallAcClickable = null;
    ivSwitchCameraCallAcClickable.setOnClickListener(null);
    ivSwitchCameraCallAcClickable = null;
    ivAddCallAcClickable.setOnClickListener(null);
    ivAddCallAcClickable = null;
    llParticipateListCallAcClickable.setOnClickListener(null);
    llParticipateListCallAcClickable = null;
    llExitCallAcClickable.setOnClickListener(null);
    llExitCallAcClickable = null;
    llVoiceCallAcClickable.setOnClickListener(null);
    llVoiceCallAcClickable = null;
    llCameraCallAcClickable.setOnClickListener(null);
    llCameraCallAcClickable = null;
    llLoudspearkerCallAcClickable.setOnClickListener(null);
    llLoudspearkerCallAcClickable = null;
    llSwitchCameraCallAcClickable.setOnClickListener(null);
    llSwitchCameraCallAcClickable = null;
    llAddCallAcClickable.setOnClickListener(null);
    llAddCallAcClickable = null;
    ivSignalCallAcClickable.setOnClickListener(null);
    ivSignalCallAcClickable = null;
    chronometerCallAcClickable.setOnClickListener(null);
    chronometerCallAcClickable = null;
    tvPersonNameTitleCallAcClickable.setOnClickListener(null);
    tvPersonNameTitleCallAcClickable = null;
    ivSendContentCallAcClickable.setOnClickListener(null);
    ivSendContentCallAcClickable = null;
    llSendContentCallAcClickable.setOnClickListener(null);
    llSendContentCallAcClickable = null;
    llCloseCallAcClickable.setOnClickListener(null);
    llCloseCallAcClickable = null;
    llMediaStatisticsCallAcClickable.setOnClickListener(null);
    llMediaStatisticsCallAcClickable = null;

    // Base bindings are released last, the reverse of the constructor, once this class no longer
    // touches the activity.
    super.unbind();
  }
}
