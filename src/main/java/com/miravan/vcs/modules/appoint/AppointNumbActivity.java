/*
 * Lets a user join a meeting by number and password, either as a logged-in user or as a guest with
 * a display name. joinMeeting validates the fields, disables the join button and sends one of two
 * presenter requests. The matching success callback then places the outgoing call: the logged-in
 * path also saves the room in a recent list of at most ten, and the guest path stores the issued
 * credentials and starts XMPP. Every success or error callback re-enables the join button, and so
 * does onResume. A meetingNumber extra makes onCreate join at once.
 */
package com.miravan.vcs.modules.appoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseSocketResponse;
import com.miravan.vcs.data.bean.requestmodel.AppointJoinRequest;
import com.miravan.vcs.data.bean.requestmodel.ConferenceJoinAnonymousRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointHistoryDatas;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomData;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.ConferenceJoinAnonymousResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Login.UserLoginInfo;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.AppointInviteData;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.AppointInviteResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.PrivateChatResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserInfo;
import com.miravan.vcs.data.event.ChatMessage;
import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.appoint.service.AppointHistoryAdapter;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.login.LoginActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.GsonTools;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SVOCRallavexUtils;
import com.miravan.vcs.util.SharedPreferencesTools;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.StringUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.webrtcdemo.util.RtcUtils;
import com.miravan.vcs.xmpp.xmppUtils.XmppUtil;
import com.miravan.vcs.xmpp.xmppUtils.listener.MsgListener;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AppointNumbActivity extends BaseActivity implements AppointNumbContract.View, AppointHistoryAdapter.OnItemClickListener {
	private static final String TAG = AppointNumbActivity.class.getSimpleName();
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity, so
	 * destroying an older instance does not clear a newer one.
	 */
	public static AppointNumbActivity instance;
	@BindView(R.id.et_appoint_number)
    EditText et_number;
    @BindView(R.id.et_appoint_password)
    EditText et_password;
    @BindView(R.id.et_appoint_name)
    EditText et_name;
    @BindView(R.id.btn_join_appoint)
    Button bt_join;
    @BindView(R.id.tv_history)
    TextView tv_history;
    @BindView(R.id.lv_appoint_history)
    RecyclerView recyclerView;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;

    public AppointHistoryDatas appointHistoryDatas;
    private AppointNumbContract.Presenter presenter;

    /**
     * Recent rooms shown in the history list. They are loaded from shared preferences in onCreate,
     * or replaced by an empty list when nothing usable is stored, so this is never null after
     * onCreate.
     */
    private AppointRoomData historyData;
    private AppointHistoryAdapter adapter;
    @BindView(R.id.tv_login_now)
    TextView tv_login_now;
    private static final String HISTORY = "appointmentHistory";
    private boolean isLogined;
    private String mCid;

	@BindView(R.id.switch_camera)
	Switch switchCamera;
	@BindView(R.id.ll_switch_camera_call_ac)
	LinearLayout llSwitchCameraCallAc;


    /**
     * The argument is ignored; the presenter field is created in onCreate instead.
     */
    @Override
    public void setPresenter(AppointNumbContract.Presenter presenter) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_numb);
        ButterKnife.bind(this);
	    instance=this;
        // Chooses between the logged-in and guest flows for the rest of the activity. It is read
        // before initView, which lays out the screen from it.
        isLogined = getIntent().getBooleanExtra("isLogined", false);

        String meetingNumber = getIntent().getStringExtra("meetingNumber");
        String meetingPassword = getIntent().getStringExtra("meetingPassword");
        et_number.setText(meetingNumber);
        et_password.setText(meetingPassword);

        initView();

        initTitleBar("加入会议", 0, true, 4);

	    RtcUtils.requestPermissions(mContext);

        // The stored JSON may be missing or may fail to parse; either case falls through to the
        // empty list below.
        String str = SharedPreferencesTools.getSPInstance(mContext).getSharedPreferences("historyRoomName", "historyRoomKey");
        if (str != null) {
            historyData = GsonTools.jsonToBean(str, AppointRoomData.class);
        }
        if (historyData == null) {
            historyData = new AppointRoomData();
            historyData.setList(new ArrayList<>());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AppointHistoryAdapter(mContext);
        adapter.setDatas(historyData.getList());
        adapter.setmOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
	    // Created before the auto-join below, because joinMeeting sends its request through this
	    // presenter.
	    presenter = new AppointNumbPresenter(this);

        AppointHistoryDatas localData = GsonTools.jsonToBean(Utils.getStrFromShared(mContext, HISTORY, HISTORY), AppointHistoryDatas.class);

	    // Keeps the join button enabled only while a meeting number is present.
	    et_number.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {

		    }

		    @Override
		    public void afterTextChanged(Editable s) {
			    if (TextUtils.isEmpty(s)) {
				    bt_join.setEnabled(false);
			    } else {
				    bt_join.setEnabled(true);
			    }
		    }
	    });


	    // A meeting number passed in the intent joins immediately, without waiting for a tap.
	    if (!TextUtils.isEmpty(meetingNumber)) {
		    bt_join.setEnabled(true);
		    joinMeeting();
	    } else {
		    bt_join.setEnabled(false);
	    }

    }

	private void initView() {

        switchCamera.setChecked(true);

		recyclerView.setVisibility(View.GONE);
		tv_history.setVisibility(View.GONE);

		// Logged-in users need no display name, login link or camera switch, so those rows are
		// hidden. Guests get a default name instead.
		if (isLogined) {
			et_name.setVisibility(View.GONE);
			ll_login.setVisibility(View.GONE);
			llSwitchCameraCallAc.setVisibility(View.GONE);

			bt_join.setText("加入会议");
		} else {
			et_name.setText("访客" + genRandomNumber());
			bt_join.setText("入会");
		}
	}

	/**
	 * Returns a value from 1000 to 1999 built from the last three digits of the clock; for
	 * example, a time ending in 437 gives "1437".
	 */
	private static String genRandomNumber() {
		return String.valueOf(1000 + System.currentTimeMillis() % 1000);
	}

	/**
	 * Each validation failure shows a toast and returns before the button is disabled, so the user
	 * can correct the fields and retry.
	 */
	private void joinMeeting() {
		String number = et_number.getText().toString();
		String password = et_password.getText().toString();
		String realname = et_name.getText().toString();
		if (TextUtils.isEmpty(number)) {
			Utils.showToast("会议号不能为空");
			return;
		}

		if (!StringUtil.isAllDigit(number)) {
			Utils.showToast("会议号应该为数字");
			return;
		}

		if (!isLogined) {
			if (TextUtils.isEmpty(realname)) {
				Utils.showToast("名称不能为空");
				return;
			}
		}

		// Disabled to block a second submission while the request is in flight. The success and
		// error callbacks turn it back on.
		bt_join.setEnabled(false);
		if (!isLogined) {//anonymous
			LogUtil.e(TAG, "joinMeeting(): SVOCRallavexUtils.isRallavexRegist() = " + false);

			// 1.登出上一次登陆的用户
			AppApplication.exitXmpp();

			// 2. 设置访客名称
			if (!realname.startsWith("访客")) {
				// A name that does not already start with the default guest prefix gets a guest
				// suffix. For example, "Wang" becomes "Wang（访客）", while the default "访客1437" is
				// left as is.
				realname += "（访客）";
			}

			// 3. 请求API
			ConferenceJoinAnonymousRequest anonymousRequest = new ConferenceJoinAnonymousRequest();
			// The digit check above runs before this parse.
			anonymousRequest.setRoomNumber(Long.parseLong(number));
			anonymousRequest.setPassword(password);
			anonymousRequest.setRealName(realname);
			// The stored device token is sent when present; otherwise the value from Utils.getSSID
			// is used as the device id.
			if (!TextUtils.isEmpty(SharedPreferencesUtil.getAppDeviceToken())) {
				anonymousRequest.setDeviceId(SharedPreferencesUtil.getAppDeviceToken());
			} else {
				anonymousRequest.setDeviceId(Utils.getSSID(getApplicationContext()));
			}

			presenter.joinAnonymous(anonymousRequest);
			// Returns so that the logged-in branch below is not also run.
			return;
		}
		if (isLogined) {//logined
			// Takes the enterprise id from login info saved by an earlier login.
			UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
			AppointJoinRequest appointJoinRequest = new AppointJoinRequest();
			appointJoinRequest.setEntId(userLoginInfo.getEntId());
			appointJoinRequest.setRoomNumber(Long.parseLong(number));
			appointJoinRequest.setPassword(password);
			presenter.addToMeeting(appointJoinRequest);
			// Invite and QR state is cleared right after the request is sent, before its response
			// arrives.
			Globals.setInviteResponse(null);
			Globals.setTypeQR(null);
			return;
		}
	}

	/**
	 * Adds the current number at the front of the recent list and keeps at most ten entries. With
	 * ten stored, the new room goes in at index 0 and the old tenth entry, now at index 10, is
	 * dropped. A number already in the list returns early, so neither the adapter nor the stored
	 * JSON is touched.
	 */
	private void saveInHistory() {
        String num = et_number.getText().toString();
        String pass = et_password.getText().toString();
        for (AppointRoomData.AppointRoomBean appointRoombean : historyData.getList()) {//防止重复添加
            if (appointRoombean.getRoomNumber().equals(num)) {
                return;
            }
        }
        if (num != null) {
            AppointRoomData.AppointRoomBean appointRoombean = new AppointRoomData.AppointRoomBean();
            appointRoombean.setRoomNumber(num);
            appointRoombean.setHostPwd(pass);
            historyData.getList().add(0, appointRoombean);
            if (historyData.getList().size() > 10) {
                historyData.getList().remove(10);
            }
        }
        adapter.setDatas(historyData.getList());
        adapter.notifyDataSetChanged();
        // Persists the whole list as JSON under the same keys that onCreate reads.
        SharedPreferencesTools.getSPInstance(mContext).setSharedPreferences(
                "historyRoomName", "historyRoomKey", GsonTools.objectToJson(historyData));
    }

    @Override
    protected void onResume() {
        // Re-enables joining whenever the activity returns to the foreground, in case a request
        // left the button disabled.
        bt_join.setEnabled(true);
        super.onResume();
    }

    @Override
    protected void onPause() {
	    super.onPause();
    }

	/**
	 * Created by getUserStatusBySocket, which only the guest path reaches; null until then.
	 */
	private BroadcastReceiver socketReceiver;
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Unregistered only if one was registered, since unregistering a receiver that was never
		// registered throws.
		if(null != socketReceiver) {
			unregisterReceiver(socketReceiver);
		}
		if (instance == this) {
			instance = null;
		}

		// Resets the shared camera flag to on, so a switch turned off here does not carry over.
		Globals.setIsCameraOpen(true);
	}

	@Override
	public void loadSuccess(@NonNull AppointmentCidResponse value) {
		bt_join.setEnabled(true);

		// When a QR type is set and the home screen's SIP status is not online, only a waiting
		// toast is shown. The method then returns without saving history or placing the call. This
		// branch reads HomeActivity.instance, so that activity must exist whenever a QR type is
		// set.
		if (!TextUtils.isEmpty(Globals.getTypeQR()) && HomeActivity.instance.getSipStatus() != AppApplication.STATES_ONLINE) {
			AppointInviteResponse response = new AppointInviteResponse();
			response.msgData = new AppointInviteData();
			response.msgData.setCid(value.data.getCid());
			response.msgData.setRoomNumber(Long.parseLong(et_number.getText().toString()));
			response.msgData.setPassword(et_password.getText().toString());

			Globals.setTypeQR(null);
			Utils.showToast("入会中，请稍等...");
			return;
		}
		String number = et_number.getText().toString();
		String password = et_password.getText().toString();

		// Keeps the conference id and publishes it, with the number and password, through Globals
		// before the call starts.
		mCid = value.data.cid;

		Globals.setAppointCidName(value.data.getCid(), number, password);
		Globals.setIsCanCollect(value.data.isCanCollect);

		// Only the logged-in path records the room in history.
		saveInHistory();

		UserLoginInfo userLoginInfo = SharedPreferencesUtil.getUserLoginInfo();
		// Places the call with the saved login's user id and client config, plus the join URL from
		// the response.
		SVOCRallavexUtils.callOutGoingAppointment(mContext, userLoginInfo.getApiUserId(), et_number.getText().toString(), et_password.getText().toString(), userLoginInfo.getClientConfig().getTurnurl(), userLoginInfo.getClientConfig().getName(), userLoginInfo.getClientConfig().getPwd(), value.data.joinUrl, value.data.getTryPrompt());
	}

	@Override
	public void loadSuccessAnonymous(@NonNull ConferenceJoinAnonymousResponse value) {
		// The response can arrive after the activity is gone; in that case it is dropped.
		if (mContext == null || Utils.isActivityDestroyed(this)) {
			return;
		}

		bt_join.setEnabled(true);

		Toast toast = Toast.makeText(getApplicationContext(), "入会中，请稍候 ...", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

		AppointInviteResponse response = new AppointInviteResponse();
		response.msgData = new AppointInviteData();
		response.msgData.setCid(value.data.getCid());
		response.msgData.setRoomNumber(Long.parseLong(et_number.getText().toString()));
		response.msgData.setPassword(et_password.getText().toString());

		// The guest identity comes entirely from the response. Its user id and its XMPP, token and
		// client settings are saved as the current login info, and the typed name as the user
		// info, before XMPP starts.
		Globals.setUserId(value.data.getUserId());

		// Guests get 0 for the collect flag instead of a value from the server.
		Globals.setIsCanCollect(0);

		UserLoginInfo userLoginInfo = new UserLoginInfo();
		userLoginInfo.setXmppPassword(value.data.getXmppPassword());
		userLoginInfo.setXmppServer(value.data.getXmppServer());
		userLoginInfo.setXmppUsername(value.data.getXmppUsername());
		userLoginInfo.setXmppPort(value.data.getXmppPort());
		userLoginInfo.setXmppConnectTime(value.data.getXmppConnectTime());
		userLoginInfo.setAccessToken(value.data.getAccess_token());
		userLoginInfo.setRefreshToken(value.data.getRefresh_token());
		userLoginInfo.setExpire(value.data.getExpires_in());
		userLoginInfo.setTokenType(value.data.getToken_type());
		userLoginInfo.setClientConfig(value.data.getClientConfig());
		userLoginInfo.setApiUserId(value.data.getApiUserId());

		SharedPreferencesUtil.setUserLoginInfo(userLoginInfo);

		UserInfo info = new UserInfo();
		info.setName(et_name.getText().toString());
		SharedPreferencesUtil.setUserInfo(info);
		AppUtils.refreshToken(value.data.getAccess_token());
		initXMPP();

		// The guest call passes an empty join URL, where the logged-in path passes the one from
		// its response.
		SVOCRallavexUtils.callOutGoingAppointment(mContext,
				value.data.getApiUserId(), et_number.getText().toString(), et_password.getText().toString(),
				value.data.getClientConfig().getTurnurl(), value.data.getClientConfig().getName(), value.data.getClientConfig().getPwd(), "", value.data.getTryPrompt());
	}

	/**
	 * Logs in to XMPP and then starts listening for its message broadcasts.
	 */
	void initXMPP() {
		XmppUtil.loginXMPP(mContext);
		getUserStatusBySocket();
	}

	/**
	 * Any earlier receiver is unregistered first, so calling this twice leaves a single receiver
	 * and chat messages are not posted twice.
	 */
	private void getUserStatusBySocket() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.miravan.xmpp.msg");
		if (null != socketReceiver) {
			unregisterReceiver(socketReceiver);
		}
		// Parses each broadcast's JSON as a BaseSocketResponse. Only type 6000 is handled: it is
		// reposted on EventBus as a ChatMessage whose sender is "userId-name", so user 42 named Li
		// gives "42-Li". Other types are ignored, and text that does not parse is logged.
		socketReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String xmpp_message = intent.getStringExtra("xmpp_message");
				if (TextUtils.isEmpty(xmpp_message)) {
					return;
				}

				BaseSocketResponse response = GsonTools.jsonToBean(xmpp_message, BaseSocketResponse.class);
				if (response != null) {
					switch (response.msgType) {
						case 6000: // private chat message
							PrivateChatResponse privateChatResponse = GsonTools.jsonToBean(xmpp_message, PrivateChatResponse.class);
							String msgData = privateChatResponse.getMsgData();
							String name = new StringBuffer().append(privateChatResponse.getFromUserId()).append("-").append(privateChatResponse.getFromName()).toString();
							ChatMessage chatMessage = new ChatMessage(msgData, name, "", "6000");
							EventBus.getDefault().post(chatMessage);
							break;
					}
				} else {
					LogUtil.e("aaa", "无效的 xmpp 消息，不符合解析规则");
				}
			}
		};
		// Only senders holding MsgListener.RECEIVE_PERMISSION can deliver to this receiver.
		registerReceiver(socketReceiver, intentFilter, MsgListener.RECEIVE_PERMISSION, null);
	}

	/**
	 * Shared error path for the logged-in request: it logs the message, re-enables joining and
	 * shows the error.
	 */
	@Override
	public void loadError(@NonNull Throwable e, @NonNull String s) {
		LogUtil.i("aaa", e.getMessage() + "====" + s);
		bt_join.setEnabled(true);
		Utils.showError(mContext, e);
	}

	@Override
	public void loadErrorAnonymous(@NonNull Throwable e, @NonNull String s) {
		bt_join.setEnabled(true);
		Utils.showError(mContext, e);
	}

    @OnClick({R.id.btn_join_appoint, R.id.tv_login_now})
    public void onClick(View view) {
	    switch (view.getId()) {
		    case R.id.btn_join_appoint:
			    joinMeeting();
			    break;
		    // The login link replaces this screen with LoginActivity.
		    case R.id.tv_login_now:
			    startActivity(new Intent(mContext, LoginActivity.class));
			    finish();
			    break;
	    }
    }

    /**
     * Fills in only the room number from the history entry; the saved password is not copied into
     * the field.
     */
    @Override
    public void onItemClick(View view, int position) {
        AppointRoomData.AppointRoomBean roomBean = historyData.getList().get(position);
        et_number.setText(roomBean.getRoomNumber());
    }

	/**
	 * Mirrors the switch into the camera-open flag in Globals, which onDestroy resets to true.
	 */
	@OnCheckedChanged(R.id.switch_camera)
	public void OnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case R.id.switch_camera:
				LogUtil.i(TAG, "OnCheckedChanged(): " + "isChecked = " + isChecked);
				if (isChecked) {
					Globals.setIsCameraOpen(true);
				} else {
					Globals.setIsCameraOpen(false);
                }
				break;
		}
	}

}
