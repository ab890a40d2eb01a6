/*
 * Runs the home screen: four entry buttons, a ViewPager of the user's appointments with a sliding
 * dot indicator, a title bar with message and QR-scan actions, and pull-to-refresh. User info is
 * fetched directly through UserApiService; every other request goes through HomeFrPresenter, which
 * answers through the HomeFrContract.View callbacks below. Starting a meeting is a chain: onClick
 * checks enterprise membership and registration, presenter.checkRoom leads to
 * loadSuccessCheckRoom, which opens an address-book picker, and onActivityResult turns the chosen
 * people into a request for presenter.startMeeting. Each list load rebuilds appointmentList,
 * mViews, the dot views and pointSpacing, which the page-scroll listener and item clicks then
 * read.
 */
package com.miravan.vcs.modules.fragment_home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gym.zxingdemo.zxing.app.CaptureActivity;
import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.AppointStartItem;
import com.miravan.vcs.data.bean.requestmodel.AppointStartRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointLeisureRoomResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentList;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentListResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfoResponse;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.addressbook.AddressBookFragment;
import com.miravan.vcs.modules.appoint.AppointListActivity;
import com.miravan.vcs.modules.appoint.AppointNumbActivity;
import com.miravan.vcs.modules.appoint.AppointmentDetailActivity;
import com.miravan.vcs.modules.appoint.AppointmentRoomActivity;
import com.miravan.vcs.modules.appoint.MessageActivity;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.modules.fragment_home.service.HomePagerAdapter;
import com.miravan.vcs.modules.other.CreateEnterpriseActivity;
import com.miravan.vcs.modules.other.FragmentHostActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.DialogUtil;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SVOCRallavexUtils;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.TitleBar;
import com.miravan.vcs.widget.VpSwipeRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the refresh listener of the swipe layout and the click listener of
 * the pager adapter, so all three route their events into this one object.
 */
public class HomeFragment extends BaseFragment implements HomeFrContract.View,
        SwipeRefreshLayout.OnRefreshListener, HomePagerAdapter.OnItemClick {
    private static final String TAG = "HomeFragment";
    /**
     * Request code shared by loadSuccessCheckRoom, which starts the invite picker with it, and
     * onActivityResult, which only acts on results carrying it.
     */
    public static final int INVITE_REQUEST_CODE = 1001;
    /**
     * Tag passed to the presenter with the list request and matched in loadError to tell which
     * call failed.
     */
    public static final int APPOINT_LIST_CODE = 1002;
    @BindView(R.id.ll_launch)
    LinearLayout ll_launch;
    @BindView(R.id.ll_join)
    LinearLayout ll_join;
    @BindView(R.id.ll_live)
    LinearLayout ll_live;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.vp_my_meetings)
    ViewPager vp_my_meetings;
    @BindView(R.id.tv_try_order_info)
    TextView tvTryOrderInfo;
    private HomePagerAdapter mPagerAdapter;
    /**
     * Filled with one page view per appointment, or a single placeholder, on each successful list
     * load.
     */
    private List<View> mViews;
    private Dialog dialog1;

    private List<ImageView> mPointViews;  //点点点 的集合
    /**
     * Measured in pixels after layout, from the left edges of the first two dots; it stays 0 until
     * that measurement runs, so the colored dot does not move on scroll before then.
     */
    private int pointSpacing; //相邻两个点之间的间距
    @BindView(R.id.ll_vp_point)
    LinearLayout ll_vp_point;
    @BindView(R.id.fr_vp_point)
    FrameLayout frVpPoint;
    /**
     * Filled dot laid over the hollow ones; it stays null until a load returns at least one
     * appointment, which is why the scroll listener checks it.
     */
    private ImageView iv_colorPoint;
    private HomeFrPresenter presenter;
    Unbinder unbinder;
    private Disposable userInfoDisposable;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initInjector() {

    }

    @BindView(R.id.swipeRefreshLayout_home_fg)
    VpSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Cleared by onHiddenChanged while the fragment is hidden, so onResume skips reloading the
     * list for a hidden home tab.
     */
    private boolean isShowing = true;

    @Override
    protected void initViews() {
        // Created first because the click handlers and refresh call into it.
        presenter = new HomeFrPresenter(this);

        initTitleBar();
        initViewPager();
        initDialog();
        swipeRefreshLayout.setColorSchemeColors(0xff0000ff, 0xff00ff00,
                0xffff0000, 0xffffff00);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Fetches the user's profile once per view creation; only a code of 200 stores the result
        // and updates the trial banner, while errors and other codes leave the banner as the
        // layout defines it.
        UserApiService.getInstance().getUserInfo().subscribe(new Observer<UserInfoResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Kept so onDestroyView can dispose it and a late response cannot reach views that
                // have already been unbound.
                userInfoDisposable = d;
            }

            @Override
            public void onNext(@NonNull UserInfoResponse response) {
                if (response.code == 200) {
                    AppUtils.onSucceed_getUserInfo(response);
                    initView(response);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    private void initView(UserInfoResponse response) {
        // Trial accounts see the server's prompt text; all others have the banner removed from
        // layout entirely.
        if (response.data.isTryOrder()) {
            tvTryOrderInfo.setText(response.data.getTryPrompt());
            tvTryOrderInfo.setVisibility(View.VISIBLE);
        } else {
            tvTryOrderInfo.setVisibility(View.GONE);
        }

    }

    private void initTitleBar() {
        titleBar.setImmersive(true);
        titleBar.setTitle(mContext.getResources().getString(R.string.home_fragment_title));
        titleBar.setTitleColor(ContextCompat.getColor(getContext(), R.color.white));
        titleBar.setLeftImageResource(R.drawable.ic_message);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MessageActivity.class);
                startActivity(intent);
                // Puts back the plain icon after the messages screen opens, replacing the unread
                // icon that changeMessageState may have set.
                titleBar.setLeftImageResource(R.drawable.ic_message);
            }
        });


        TitleBar.ImageAction imageAction = new TitleBar.ImageAction(R.drawable.home_rich_scan_icon) {
            @Override//手机扫码进入会议
            public void performAction(View view) {
                Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
                // Started through the activity, so the result with REQUEST_QRCODE goes to the
                // activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(openCameraIntent, HomeActivity.REQUEST_QRCODE);

            }
        };
        titleBar.addAction(imageAction);
    }

    private void initViewPager() {
        mPagerAdapter = new HomePagerAdapter(mContext, new ArrayList<AppointmentList.Appointment>());
        mViews = new ArrayList<>();
        mPointViews = new ArrayList<>();
        // Moves the filled dot along with the finger instead of jumping when a page is selected.
        vp_my_meetings.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (iv_colorPoint != null) {
                    // With no hollow dots, mPointViews.get(position) would throw, so the update is
                    // skipped.
                    if (mPointViews.size() == 0) {
                        return;
                    }
                    //当页面滑动的时候移动的点一直改变距离
                    FrameLayout.LayoutParams params =
                            (FrameLayout.LayoutParams) iv_colorPoint.getLayoutParams();
                    //移动的距离 = 第几页的距离 +　每一页移动的间距 * 滑动的百分比
                    params.leftMargin = (int) (mPointViews.get(position).getLeft() + pointSpacing * positionOffset);
                    //给移动的点重新设置layoutParams
                    iv_colorPoint.setLayoutParams(params);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initDialog() {
        // Built once and reused; shown when a user without an enterprise taps launch, live or
        // video, and its confirm button opens enterprise creation.
        dialog1 = DialogUtil.createCustomDialog(mContext, "", "要访问此功能，您需要加入/创建企业。", "创建", "取消",
                new DialogUtil.DialogCallback() {
                    @Override
                    public void onPositiveClicked() {
                        mContext.startActivity(new Intent(mContext, CreateEnterpriseActivity.class));
                    }

                    @Override
                    public void onNegativeClicked() {

                    }
                });
    }

    @OnClick({R.id.ll_launch, R.id.ll_join, R.id.ll_live, R.id.ll_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_launch://发起会议
                // Users outside an enterprise get the create-enterprise dialog instead of starting
                // a meeting.
                if (!AppUtils.isEntUser()) {
                    dialog1.show();
                    return;
                }
                // Returns without feedback here when the Rallavex registration check fails.
                if (!SVOCRallavexUtils.isRallavexRegist(mContext)) {
                    return;
                }
                // The stored login supplies the enterprise id for the room check; if it is
                // missing, only a toast is shown and no request is sent.
                UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
                if (userLoginInfo != null) {
                    // The answer arrives in loadSuccessCheckRoom on success, or loadNoLeisure and
                    // loadError otherwise.
                    presenter.checkRoom(userLoginInfo.getEntId());
                } else Utils.showToast("账号异常，请重试");
                break;
            case R.id.ll_join://加入会议
                Intent intent = new Intent(mContext, AppointNumbActivity.class);
                // Tells the join screen it was opened by a logged-in user.
                intent.putExtra("isLogined", true);
                startActivity(intent);
                break;
            case R.id.ll_live:
            case R.id.ll_video:
                // Live and video share the enterprise check and the host screen, differing only in
                // the type value passed along.
                if (!AppUtils.isEntUser()) {
                    dialog1.show();
                    return;
                }
                // The value 1 is both the default and the live case; video sends 2, read by the
                // hosted video fragment from the "type" argument.
                int type = 1;
                switch (view.getId()) {
                    case R.id.ll_live:
                        type = 1;
                        break;
                    case R.id.ll_video:
                        type = 2;
                        break;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                Intent intent2 = new Intent(mContext, FragmentHostActivity.class);
                intent2.putExtra(FragmentHostActivity.KEY_FRAGMENT_ID, FragmentHostActivity.FRAGMENT_ID_VIDEO);
                intent2.putExtra(FragmentHostActivity.KEY_FRAGMENT_ARG, bundle);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onRefresh() {//刷新数据
        // Reloads only the appointment list; the spinner is stopped in loadSuccess or loadError.
        getData();
    }

    private void getData() {
        presenter.getAppointmentList(APPOINT_LIST_CODE);
    }

    private AppointmentList appointmentList;
    /**
     * One hour in milliseconds (60 × 60 × 1000 = 3,600,000), with one tick per second, so the
     * adapter redraws up to 3,600 times per start.
     */
    private int countDownTime = 60 * 60 * 1000;
    private CountDownTimer timer =
            new CountDownTimer(countDownTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Forces the pager's pages to rebind each second so time-dependent content can
                    // update while the screen is visible.
                    mPagerAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                    LogUtil.i("Timer", "Timer  onFinish");
                }
            };

    /**
     * Inflates one pager page; a null appointment produces the "no appointment" placeholder with
     * every detail view hidden except the "more" link.
     */
    private View getAppointmentView(Context context, AppointmentList.Appointment appointment) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_vp_appointment, null);
        final AppointmentHolder holder = new AppointmentHolder(convertView);
        holder.tv_more.setVisibility(View.VISIBLE);
        holder.iv_more.setVisibility(View.VISIBLE);
        if (appointment != null) {
            holder.tv_no.setVisibility(View.GONE);
            holder.tv_name.setText(appointment.getAppointmentName());
            // The time text joins the formatted start–end range with the host password.
            holder.tv_time.setText(Utils.getTimeSection(appointment.getStartTime(), appointment.getEndTime()) + "  密码：" + appointment.getHostPwd());
            holder.tv_person.setText("发起人：" + appointment.getAppointUser());
            // Only a result of 1 from the date comparison recolors the state bar green; every
            // other result keeps the layout's default color.
            switch (Utils.compareDateNow(appointment.getStartTime())) {
                case 1:
                    holder.v_state.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green_alpha));
                    break;
            }
        } else {
            holder.tv_no.setVisibility(View.VISIBLE);
            holder.tv_name.setVisibility(View.GONE);
            holder.tv_state.setVisibility(View.GONE);
            holder.tv_time.setVisibility(View.GONE);
            holder.tv_person.setVisibility(View.GONE);
            holder.v_state.setVisibility(View.GONE);
        }
        LogUtil.i("aaa", "tv_more visible  = " + (holder.tv_more.getVisibility() == View.VISIBLE));
        // The "more" link opens the full appointment list from every page, placeholder included.
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AppointListActivity.class));

            }
        });
        return convertView;
    }

    /**
     * Rebuilds the page views and the dot indicator from a fresh list; a 200 code is required,
     * otherwise only the spinner is stopped.
     */
    @Override
    public void loadSuccess(@NonNull AppointmentListResponse response) {
        // A null frVpPoint means ButterKnife has already unbound the views, so a response arriving
        // after onDestroyView is dropped.
        if (frVpPoint == null) {
            return;
        }
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        LogUtil.i("aaa", response.toString());
        if (response.code == 200) {
            appointmentList = response.data;
            // Old pages, dots and the filled dot are all removed first so repeated refreshes do
            // not stack indicators.
            mViews.clear();
            mPointViews.clear();
            if (ll_vp_point != null)
                ll_vp_point.removeAllViews();
            if (iv_colorPoint != null) {
                frVpPoint.removeView(iv_colorPoint);
            }
            // An empty or missing list yields a single placeholder page and leaves the dot
            // containers empty.
            if (response.data.getList() == null || response.data.getList().size() == 0) {
                View appointmentView = getAppointmentView(mContext, null);
                mViews.add(appointmentView);
            } else {
                // A single appointment hides the indicator, since one dot would carry no position.
                if (response.data.getList().size() == 1) {
                    ll_vp_point.setVisibility(View.GONE);
                    frVpPoint.setVisibility(View.GONE);
                } else {
                    ll_vp_point.setVisibility(View.VISIBLE);
                    frVpPoint.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < response.data.getList().size(); i++) {
                    View appointmentView = getAppointmentView(mContext, response.data.getList().get(i));
                    mViews.add(appointmentView);

                    //每个会议对应一个点
                    ImageView pointImageView = new ImageView(mContext);
                    pointImageView.setBackgroundResource(R.drawable.ic_white_hollow);
                    //左右间距为3 不需要间距的话，可以不进行设置布局参数
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The 3-pixel left and right margins set the gap that pointSpacing later
                    // measures together with the dot width.
                    params.setMargins(3, 0, 3, 0);
                    pointImageView.setLayoutParams(params);
                    //将底部没有颜色的点存放到集合中,用于以后对位置的获取
                    mPointViews.add(pointImageView);
                    ll_vp_point.addView(pointImageView);
                }

                //把在底部移动的点 放到 FrameLayout中的原因在于   线性布局中是不能挪动它的位置的
                //不管我设置这个imageview的多少  marginLeft   它始终是紧跟着只没有颜色的点的
                //初始化在底部移动的点
                iv_colorPoint = new ImageView(mContext);
                iv_colorPoint.setBackgroundResource(R.drawable.ic_white_spot);
                // FrameLayout converts layout params it does not accept when the view is added,
                // which is why the later casts to FrameLayout.LayoutParams succeed.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                iv_colorPoint.setLayoutParams(params);
                frVpPoint.addView(iv_colorPoint);   //添加到view中
                //等待页面绘制完成之后，添加对应的距离
                frVpPoint.post(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_colorPoint.getLayoutParams();
                        params.leftMargin = mPointViews.get(0).getLeft();  //设置第一个点的marginLeft
                        iv_colorPoint.setLayoutParams(params);
                    }
                });

                //计算两个点之间的间距
                ll_vp_point.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ll_vp_point != null && ll_vp_point.getChildCount() >= 2) {
                            if (ll_vp_point.getChildAt(0) == null || ll_vp_point.getChildAt(1) == null) {
                                return;
                            }
                            pointSpacing = ll_vp_point.getChildAt(1).getLeft() -
                                    ll_vp_point.getChildAt(0).getLeft() ;
                        }
                    }
                });
            }
            // mViews always holds at least the placeholder at this point, so this branch starts or
            // restarts the redraw timer.
            if (mViews.size() == 0) {
                timer.cancel();
            } else {
                timer.start();
            }
            // The adapter receives the appointment list itself, and re-attaching it makes the
            // pager rebuild its pages from that list.
            mPagerAdapter.setmData(appointmentList.getList());
            mPagerAdapter.setListener(this);
            vp_my_meetings.setAdapter(mPagerAdapter);
        }
    }

    /**
     * Saves the room id, room number and password globally, then dials into the room with the
     * stored account and client configuration.
     */
    @Override
    public void loadSuccessCID(@NonNull AppointmentCidResponse response) {
        if (response != null) {
            Globals.setAppointCidName(response.data.getCid(), response.data.getRoomNumber() + "", response.data.getPassword());
            UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
            // Without a client configuration there is no relay address or credentials to dial
            // with, so the call stops after a toast.
            if (userLoginInfo.getClientConfig() == null) {
                Utils.showToast("登录参数不全，入会失败！请联系管理员升级服务系统！");
                return;
            }

            SVOCRallavexUtils.callOutGoingAppointment(mContext,
                    userLoginInfo.getApiUserId(),
                    response.data.getRoomNumber() + "",
                    response.data.getPassword()
                    , userLoginInfo.getClientConfig().getTurnurl(),
                    userLoginInfo.getClientConfig().getName(),
                    userLoginInfo.getClientConfig().getPwd(),
                    response.data.getJoinUrl());
        }
    }

    @Override
    public void loadSuccessLeisureRoom(@NonNull AppointLeisureRoomResponse response) {

    }

    /**
     * The room check succeeded, so the invite picker opens in choice mode, portrait, with a
     * confirm button; it is started from this fragment, so its result comes back to
     * onActivityResult below.
     */
    @Override
    public void loadSuccessCheckRoom(@NonNull BaseResponse response) {
        Intent intent = new Intent();
        intent.setClass(mContext, FragmentHostActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", AddressBookFragment.TYPE_MAIN_CHOICE);
        bundle.putString("rightName", "确定");
        bundle.putString("FragmentTitle", "邀请参会者");
        bundle.putBoolean("landscapeMode", false);
        intent.putExtra(FragmentHostActivity.KEY_FRAGMENT_ID, FragmentHostActivity.FRAGMENT_ID_ADRESS);
        intent.putExtra(FragmentHostActivity.KEY_FRAGMENT_ARG, bundle);
        startActivityForResult(intent, INVITE_REQUEST_CODE);
    }

    @Override
    public void loadNoLeisure(@NonNull String msg) {
        Utils.showToast(msg);
    }

    @Override
    public void loadSuccessRoomData(@NonNull AppointRoomResponse response) {
        // Opens the room screen without reading anything from the response.
        startActivity(new Intent(mContext, AppointmentRoomActivity.class));
    }

    /**
     * Every failure stops the spinner and shows the error the same way, whichever request tag it
     * carries.
     */
    @Override
    public void loadError(@NonNull Throwable e, @NonNull int type) {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        switch (type) {
            case APPOINT_LIST_CODE://注:会议预约获取数据失败
                Utils.showError(mContext, e);
                break;
            default:
                Utils.showError(mContext, e);
                break;
        }
    }

    @Override
    public void setPresenter(HomeFrContract.Presenter presenter) {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Turns the people chosen in the invite picker into a meeting-start request; a cancelled
     * picker returns null data and nothing is sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INVITE_REQUEST_CODE) {//注:召集参与会议

            if (data != null) {
                Bundle bu = data.getExtras();
                // The picker returns its selection as a serializable list under "inviteList".
                List<AddressBookBean> inviteList = (List<AddressBookBean>) bu.getSerializable("inviteList");
                LogUtil.i("aaa", inviteList.toString());
                List<AppointStartItem> list = new ArrayList<>();
                // Each selected contact becomes one start item holding only its name and user id.
                for (int i = 0; i < inviteList.size(); i++) {
                    AppointStartItem item = new AppointStartItem();
                    item.setRealName(inviteList.get(i).getName());
                    item.setUserId(inviteList.get(i).getUserId());
                    list.add(item);
                }

                AppointStartRequest request = new AppointStartRequest();
                // The request is marked with source 2 and tagged with the enterprise id from the
                // stored login.
                request.setSource(2);
                request.setEntId(SharedPreferencesUtil.getUserLoginInfo().getEntId());
                request.setList(list);
                presenter.startMeeting(request);
                LogUtil.i("aaa", "onActivityResult==" + request.toString
                        ());

            }
        }
    }

    /**
     * The position indexes appointmentList, so it stays valid only because the adapter is fed from
     * that same list; when it is empty there is nothing to open.
     */
    @Override
    public void setOnItemClick(int position) {
        if (appointmentList.getList() == null || appointmentList.getList().size() == 0) {
            return;
        }
        Intent intent = new Intent(mContext, AppointmentDetailActivity.class);
        intent.putExtra("appointmentId", appointmentList.getList().get(position).getAppointmentId());
        intent.putExtra("appointmentName", appointmentList.getList().get(position).getAppointmentName());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound only after the base class has created the root view; the unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed before unbinding so the user-info callback cannot touch released views.
        if (userInfoDisposable != null) {
            userInfoDisposable.dispose();
        }
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("aaa", "HomeFragment  onResume");
        timer.start();
        if (isShowing) {
            getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i("aaa", "HomeFragment  onPause");
        // Stops the once-per-second redraws while the screen is not in the foreground.
        timer.cancel();
    }

    /**
     * Only records visibility; showing the fragment again does not reload by itself, the next
     * onResume does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("aaa", "HomeFragment  onHiddenChanged" + hidden);
        isShowing = !hidden;
    }

    /**
     * Lets other code switch the message icon to the unread version; opening the messages screen
     * switches it back.
     */
    public void changeMessageState(boolean hasNew) {
        if (hasNew) {
            titleBar.setLeftImageResource(R.drawable.ic_message_new);
        } else {
            titleBar.setLeftImageResource(R.drawable.ic_message);
        }
    }

    /**
     * Looks up a page's child views once, right after inflation, so getAppointmentView can fill
     * them in.
     */
    private class AppointmentHolder {
        TextView tv_more;
        ImageView iv_more;
        TextView tv_name;
        TextView tv_time;
        TextView tv_state;
        View v_state;
        TextView tv_no;
        TextView tv_person;

        public AppointmentHolder(View view) {
            tv_more = (TextView) view.findViewById(R.id.tv_appointment_more);
            iv_more = (ImageView) view.findViewById(R.id.iv_appointment_more);
            tv_name = (TextView) view.findViewById(R.id.tv_appointment_name);
            tv_time = (TextView) view.findViewById(R.id.tv_appointment_time);
            tv_no = (TextView) view.findViewById(R.id.tv_appointment_no);
            tv_person = (TextView) view.findViewById(R.id.tv_appointment_person);
            tv_state = (TextView) view.findViewById(R.id.tv_appointment_state);

            v_state = view.findViewById(R.id.v_appointment_state);
        }
    }

}
