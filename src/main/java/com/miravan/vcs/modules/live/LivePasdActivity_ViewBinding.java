/*
 * Connects LivePasdActivity's @BindView fields to views under a root view and routes clicks on
 * four of them to OnClickButton. ButterKnife.bind(activity) finds this class by the target's name
 * and uses the one-argument constructor, which takes the window's decor view as the root. Every
 * lookup is required, so a missing ID or a wrong view type fails at bind time with a message
 * naming the field. unbind clears the activity's fields and the four listeners, and it may only
 * run once per binding.
 */
package com.miravan.vcs.modules.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;
import com.miravan.vcs.widget.TitleBar;

public class LivePasdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Acts as the bound-or-cleared flag: unbind sets it to null and throws if it finds it already
   * null.
   */
  private LivePasdActivity target;

  /**
   * This field and the three below keep the clickable views so unbind can remove their listeners
   * after the activity's fields are gone.
   */
  private View passwordGoView;

  private View detailTitleView;

  private View chatTitleView;

  private View nameView;

  @UiThread
  public LivePasdActivity_ViewBinding(LivePasdActivity activity) {
    // Uses the decor view as the root, so any view in the activity's window can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LivePasdActivity_ViewBinding(final LivePasdActivity target, View source) {
    // The base binding runs first, so fields declared on BaseActivity are bound before this
    // class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException containing the given description if
    // the ID is absent or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etLivePassword = Utils.findRequiredViewAsType(source, R.id.et_live_password, "field 'etLivePassword'", EditText.class);
    // A view that both fills a field and takes a click is looked up untyped first, then cast, so
    // the same View can be stored in passwordGoView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_live_password_go, "field 'ivLivePasswordGo' and method 'OnClickButton'");
    target.ivLivePasswordGo = Utils.castView(view, R.id.iv_live_password_go, "field 'ivLivePasswordGo'", ImageView.class);
    passwordGoView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post has run, so a
    // quick double tap sends only one password check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.llLiveInputPassword = Utils.findRequiredViewAsType(source, R.id.ll_live_input_password, "field 'llLiveInputPassword'", RelativeLayout.class);
    target.tvChatVideoPasdAc = Utils.findRequiredViewAsType(source, R.id.tv_chat_video_pasd_ac, "field 'tvChatVideoPasdAc'", TextView.class);
    // Bound as a plain View, so no cast and no type check is done.
    target.vChatVideoPasdAc = Utils.findRequiredView(source, R.id.v_chat_video_pasd_ac, "field 'vChatVideoPasdAc'");
    view = Utils.findRequiredView(source, R.id.ll_chat_title_video_pasd_ac, "field 'llChatTitleVideoPasdAc' and method 'OnClickButton'");
    target.llChatTitleVideoPasdAc = Utils.castView(view, R.id.ll_chat_title_video_pasd_ac, "field 'llChatTitleVideoPasdAc'", LinearLayout.class);
    chatTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.tvDetailVideoPasdAc = Utils.findRequiredViewAsType(source, R.id.tv_detail_video_pasd_ac, "field 'tvDetailVideoPasdAc'", TextView.class);
    target.vDetailVideoPasdAc = Utils.findRequiredView(source, R.id.v_detail_video_pasd_ac, "field 'vDetailVideoPasdAc'");
    view = Utils.findRequiredView(source, R.id.ll_detail_title_video_pasd_ac, "field 'llDetailTitleVideoPasdAc' and method 'OnClickButton'");
    target.llDetailTitleVideoPasdAc = Utils.castView(view, R.id.ll_detail_title_video_pasd_ac, "field 'llDetailTitleVideoPasdAc'", LinearLayout.class);
    detailTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.llTitleVideoPasdAc = Utils.findRequiredViewAsType(source, R.id.ll_title_video_pasd_ac, "field 'llTitleVideoPasdAc'", LinearLayout.class);
    // The name text also routes to OnClickButton, which has no case for it.
    view = Utils.findRequiredView(source, R.id.tv_name_live_video_pasd_ac, "field 'tvNameLiveVideoPasdAc' and method 'OnClickButton'");
    target.tvNameLiveVideoPasdAc = Utils.castView(view, R.id.tv_name_live_video_pasd_ac, "field 'tvNameLiveVideoPasdAc'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.tvTimeLiveVideoPasdAc = Utils.findRequiredViewAsType(source, R.id.tv_time_live_video_pasd_ac, "field 'tvTimeLiveVideoPasdAc'", TextView.class);
    target.tvPersonLiveVideoPasdAc = Utils.findRequiredViewAsType(source, R.id.tv_person_live_video_pasd_ac, "field 'tvPersonLiveVideoPasdAc'", TextView.class);
    target.tvCountLiveVideoPasdAc = Utils.findRequiredViewAsType(source, R.id.tv_count_live_video_pasd_ac, "field 'tvCountLiveVideoPasdAc'", TextView.class);
    target.tvContentLiveVideoPasdAc = Utils.findRequiredViewAsType(source, R.id.tv_content_live_video_pasd_ac, "field 'tvContentLiveVideoPasdAc'", TextView.class);
    target.llDetailVideoPasdAc = Utils.findRequiredViewAsType(source, R.id.ll_detail_video_pasd_ac, "field 'llDetailVideoPasdAc'", LinearLayout.class);
    // This is the last field bound; fields that have no view in this class stay as the activity
    // left them.
    target.llChatContainerVideoPasdAc = Utils.findRequiredViewAsType(source, R.id.ll_chat_container_video_pasd_ac, "field 'llChatContainerVideoPasdAc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LivePasdActivity target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etLivePassword = null;
    target.ivLivePasswordGo = null;
    target.llLiveInputPassword = null;
    target.tvChatVideoPasdAc = null;
    target.vChatVideoPasdAc = null;
    target.llChatTitleVideoPasdAc = null;
    target.tvDetailVideoPasdAc = null;
    target.vDetailVideoPasdAc = null;
    target.llDetailTitleVideoPasdAc = null;
    target.llTitleVideoPasdAc = null;
    target.tvNameLiveVideoPasdAc = null;
    target.tvTimeLiveVideoPasdAc = null;
    target.tvPersonLiveVideoPasdAc = null;
    target.tvCountLiveVideoPasdAc = null;
    target.tvContentLiveVideoPasdAc = null;
    target.llDetailVideoPasdAc = null;
    target.llChatContainerVideoPasdAc = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    passwordGoView.setOnClickListener(null);
    passwordGoView = null;
    chatTitleView.setOnClickListener(null);
    chatTitleView = null;
    detailTitleView.setOnClickListener(null);
    detailTitleView = null;
    nameView.setOnClickListener(null);
    nameView = null;

    super.unbind();
  }
}
