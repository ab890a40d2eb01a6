/*
 * Binds the views of a LiveAndVideoActivity layout to the activity's fields and wires five of them
 * to the activity's OnClickButton method, after the base class has done the same for its own
 * views. The constructor looks up each view by id in the source view, checks its type and assigns
 * it; the views that take clicks are also kept in fields here. unbind undoes this: it nulls the
 * activity's fields, detaches the five listeners and then lets the base class clear its part.
 * unbind may run only once, because a second call throws.
 */
package com.miravan.vcs.modules.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseVideoActivity_ViewBinding;
import com.miravan.vcs.widget.MyListGSYVideoPlayer;

public class LiveAndVideoActivity_ViewBinding extends BaseVideoActivity_ViewBinding {
  /**
   * Non-null from the constructor until unbind; null marks the bindings as already cleared.
   */
  private LiveAndVideoActivity target;

  /**
   * The five clickable views are held only so unbind can remove their listeners, which capture
   * target.
   */
  private View passwordGoClickView;
  private View videoAcTitleClickView;
  private View chatTitleClickView;
  private View detailTitleClickView;
  private View wifiClickView;

  @UiThread
  public LiveAndVideoActivity_ViewBinding(LiveAndVideoActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveAndVideoActivity_ViewBinding(final LiveAndVideoActivity target, View source) {
    // The base binding runs first, so its fields on the activity are set before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted description names the field in that error.
    target.liveVideoPlayer = Utils.findRequiredViewAsType(source, R.id.live_video_player, "field 'liveVideoPlayer'", MyListGSYVideoPlayer.class);
    target.etLivePassword = Utils.findRequiredViewAsType(source, R.id.et_live_password, "field 'etLivePassword'", EditText.class);
    // For clickable views the plain View is looked up first, because the listener is set on it;
    // the description names both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.iv_live_password_go, "field 'ivLivePasswordGo' and method 'OnClickButton'");
    // castView then checks the same view's type and narrows it for the typed field.
    target.ivLivePasswordGo = Utils.castView(view, R.id.iv_live_password_go, "field 'ivLivePasswordGo'", ImageView.class);
    passwordGoClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches OnClickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share this handler, which receives the clicked view and can
        // tell the five apart by its id.
        target.OnClickButton(v);
      }
    });
    target.llLiveInputPassword = Utils.findRequiredViewAsType(source, R.id.ll_live_input_password, "field 'llLiveInputPassword'", RelativeLayout.class);
    target.tvCountdownDay = Utils.findRequiredViewAsType(source, R.id.tv_countdown_day, "field 'tvCountdownDay'", TextView.class);
    target.tvCountdownHour = Utils.findRequiredViewAsType(source, R.id.tv_countdown_hour, "field 'tvCountdownHour'", TextView.class);
    target.tvCountdownMin = Utils.findRequiredViewAsType(source, R.id.tv_countdown_min, "field 'tvCountdownMin'", TextView.class);
    target.tvCountdownSec = Utils.findRequiredViewAsType(source, R.id.tv_countdown_sec, "field 'tvCountdownSec'", TextView.class);
    target.llCountdownTimeLive = Utils.findRequiredViewAsType(source, R.id.ll_countdown_time_live, "field 'llCountdownTimeLive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name_live_video_ac, "field 'tvNameLiveVideoAc' and method 'OnClickButton'");
    target.tvNameLiveVideoAc = Utils.castView(view, R.id.tv_name_live_video_ac, "field 'tvNameLiveVideoAc'", TextView.class);
    videoAcTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickButton(v);
      }
    });
    target.tvTimeLiveVideoAc = Utils.findRequiredViewAsType(source, R.id.tv_time_live_video_ac, "field 'tvTimeLiveVideoAc'", TextView.class);
    target.tvPersonLiveVideoAc = Utils.findRequiredViewAsType(source, R.id.tv_person_live_video_ac, "field 'tvPersonLiveVideoAc'", TextView.class);
    target.tvCountLiveVideoAc = Utils.findRequiredViewAsType(source, R.id.tv_count_live_video_ac, "field 'tvCountLiveVideoAc'", TextView.class);
    target.tvContentLiveVideoAc = Utils.findRequiredViewAsType(source, R.id.tv_content_live_video_ac, "field 'tvContentLiveVideoAc'", TextView.class);
    target.activityDetailPlayer = Utils.findRequiredViewAsType(source, R.id.activity_detail_player, "field 'activityDetailPlayer'", LinearLayout.class);
    target.tvChatVideoAc = Utils.findRequiredViewAsType(source, R.id.tv_chat_video_ac, "field 'tvChatVideoAc'", TextView.class);
    // Bound as a plain View: only its presence is required, not a particular type.
    target.vChatVideoAc = Utils.findRequiredView(source, R.id.v_chat_video_ac, "field 'vChatVideoAc'");
    view = Utils.findRequiredView(source, R.id.ll_chat_title_video_ac, "field 'llChatTitleVideoAc' and method 'OnClickButton'");
    target.llChatTitleVideoAc = Utils.castView(view, R.id.ll_chat_title_video_ac, "field 'llChatTitleVideoAc'", LinearLayout.class);
    chatTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickButton(v);
      }
    });
    target.tvDetailVideoAc = Utils.findRequiredViewAsType(source, R.id.tv_detail_video_ac, "field 'tvDetailVideoAc'", TextView.class);
    target.vDetailVideoAc = Utils.findRequiredView(source, R.id.v_detail_video_ac, "field 'vDetailVideoAc'");
    view = Utils.findRequiredView(source, R.id.ll_detail_title_video_ac, "field 'llDetailTitleVideoAc' and method 'OnClickButton'");
    target.llDetailTitleVideoAc = Utils.castView(view, R.id.ll_detail_title_video_ac, "field 'llDetailTitleVideoAc'", LinearLayout.class);
    detailTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickButton(v);
      }
    });
    target.llTitleVideoAc = Utils.findRequiredViewAsType(source, R.id.ll_title_video_ac, "field 'llTitleVideoAc'", LinearLayout.class);
    target.llDetailVideoAc = Utils.findRequiredViewAsType(source, R.id.ll_detail_video_ac, "field 'llDetailVideoAc'", LinearLayout.class);
    target.llChatContainVideoAc = Utils.findRequiredViewAsType(source, R.id.ll_chat_container_video_ac, "field 'llChatContainVideoAc'", FrameLayout.class);
    target.tvSizeVideoAc = Utils.findRequiredViewAsType(source, R.id.tv_size_video_ac, "field 'tvSizeVideoAc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wifi_video_ac, "field 'llWifiVideoAc' and method 'OnClickButton'");
    target.llWifiVideoAc = Utils.castView(view, R.id.ll_wifi_video_ac, "field 'llWifiVideoAc'", LinearLayout.class);
    wifiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickButton(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    LiveAndVideoActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be collected even if the activity object is still
    // referenced.
    target.liveVideoPlayer = null;
    target.etLivePassword = null;
    target.ivLivePasswordGo = null;
    target.llLiveInputPassword = null;
    target.tvCountdownDay = null;
    target.tvCountdownHour = null;
    target.tvCountdownMin = null;
    target.tvCountdownSec = null;
    target.llCountdownTimeLive = null;
    target.tvNameLiveVideoAc = null;
    target.tvTimeLiveVideoAc = null;
    target.tvPersonLiveVideoAc = null;
    target.tvCountLiveVideoAc = null;
    target.tvContentLiveVideoAc = null;
    target.activityDetailPlayer = null;
    target.tvChatVideoAc = null;
    target.vChatVideoAc = null;
    target.llChatTitleVideoAc = null;
    target.tvDetailVideoAc = null;
    target.vDetailVideoAc = null;
    target.llDetailTitleVideoAc = null;
    target.llTitleVideoAc = null;
    target.llDetailVideoAc = null;
    target.llChatContainVideoAc = null;
    target.tvSizeVideoAc = null;
    target.llWifiVideoAc = null;

    // Removing each listener drops the anonymous class that holds target; the held view is then
    // nulled as well.
    passwordGoClickView.setOnClickListener(null);
    passwordGoClickView = null;
    videoAcTitleClickView.setOnClickListener(null);
    videoAcTitleClickView = null;
    chatTitleClickView.setOnClickListener(null);
    chatTitleClickView = null;
    detailTitleClickView.setOnClickListener(null);
    detailTitleClickView = null;
    wifiClickView.setOnClickListener(null);
    wifiClickView = null;

    // The base class clears its own fields last, the reverse of the constructor, which bound them
    // first.
    super.unbind();
  }
}
