/*
 * Starts the process and then holds state that screens and services share through static fields.
 * onCreate stores the context, gives the network and RTC clients the saved base URL, refreshes a
 * logged-in user's token, starts crash reporting, sharing and push, builds a main-thread handler,
 * starts the log service and opens the database last. setXmppStatus and setSipStatus feed
 * setCompoundStatus, which broadcasts the three states and, once online, posts message 256 so that
 * callAppointmentByNotify dials any pending invite from Globals two seconds later. Static methods
 * that use context, handler or xmppConnection must run after these are set.
 */
package com.miravan.vcs.main;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;

import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.DaoMaster;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.DaoSession;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.AppointInviteResponse;
import com.miravan.vcs.modules.call.CallIncomingActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.network.RetrofitApiManager;
import com.miravan.vcs.rallavex.LogService;
import com.miravan.vcs.rallavex.SampleAppEvent;
import com.miravan.vcs.util.AppUtils;
import com.miravan.vcs.util.GsonTools;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SVOCRallavexUtils;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.UserUtils;
import com.miravan.vcs.webrtcdemo.util.RtcUserInfo;
import com.miravan.vcs.webrtcdemo.util.RtcUtils;
import com.miravan.vcs.xmpp.xmppUtils.PreferencesUtils;
import com.miravan.vcs.xmpp.xmppUtils.XmppUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.jivesoftware.smack.XMPPConnection;

public class AppApplication extends Application {
	private static final String TAG = "aaa-AppApplication";
	/**
	 * Receives each SampleAppEvent passed to dispatchMfwEventListener once it is registered
	 * through addMfwEventListener.
	 */
	public interface OnMfwEventListener {
		void onMfwEvent(SampleAppEvent event);
	}
	private MediaPlayer player;

	/**
	 * Set at the end of onCreate by setupDatabase and returned by getDaoInstant; it is null before
	 * then.
	 */
	public static DaoSession daoSession;

	/**
	 * The application context, set first in onCreate; setCompoundStatus, exitXmpp and
	 * getContextObject read it, so they rely on onCreate having run.
	 */
	private static Context context;
	private static int sipStatus;
	private static int xmppStatus;
	/**
	 * Takes only STATES_OFFLINE or STATES_ONLINE: it starts at 0, and setCompoundStatus picks one
	 * of those two from xmppStatus.
	 */
	private static int compoundStatus;
	
	/**
	 * Built in onCreate on the main thread, so its messages run on the main looper;
	 * setCompoundStatus posts to it and so needs onCreate to have run.
	 */
	private static Handler handler;
	/**
	 * Presence levels; STATES_OFFLINE and STATES_ONLINE are the two that setCompoundStatus
	 * assigns.
	 */
	public static final int STATES_OFFLINE = 0;
	public static final int STATES_AWAY = 1;
	public static final int STATES_ONLINE = 2;
	public static final int STATES_BUSY = 3;

	//总视频源个数
	public static int videoInputNum;
	//当前摄像头handle
	private static int curCameraHandle;
	/**
	 * Starts as an empty string, so getActiveCallName returns a non-null value until a caller sets
	 * null.
	 */
	private static String activeCallName = "";
	private String curNetworkIpAddr = "";

	//xmpp全局链接
	public static XMPPConnection xmppConnection;

	//事件监听列表
	public static Set<OnMfwEventListener> mfwEvListenerSet = new HashSet<OnMfwEventListener>();

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.i("aaa","init time1 = " + System.currentTimeMillis());

		// Set before anything else because UserUtils takes it right away and every later status
		// broadcast is sent through it.
		context = getApplicationContext();
		UserUtils.getInstance().setContext(context);

		RtcUtils.initApplicationContext(this.getApplicationContext());
		// Both clients read the same base URL from preferences, so they address the same server.
		RetrofitApiManager.getInstance().setBaseUrl(SharedPreferencesUtil.getBaseUrl());
		RtcUserInfo.setRtcUserBaseUrl(SharedPreferencesUtil.getBaseUrl());

      	// Skipped when no user is logged in.
      	if (AppUtils.isLogined()){
        	AppUtils.refreshToken(AppUtils.getAccessToken());
        }

		Beta.autoInit = false;// true表示初始化时自动检查升级
		Beta.canShowUpgradeActs.add(HomeActivity.class);// 可以在指定的Activity显示弹出框
        //bugly初始化
		Bugly.init(getApplicationContext(),"YOUR_BUGLY_APP_ID", true);

		Config.DEBUG = true;//友盟分享
		// Gets the share API bound to this application before the platform keys are registered.
		UMShareAPI.get(this);
		initUmengSocial();
		initUmengPush();

		// Message 256 comes from setCompoundStatus, two seconds after the combined state turns
		// online.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == 256) {
					LogUtil.i("aaa","handler timer = " + System.currentTimeMillis());
					callAppointmentByNotify();
				}
				if(msg.what == 0) {
				}
				if(msg.what == 1) {
				}
			}
		};

		// Starts the log service through its static helper, using the application context.
		LogService.startService(getApplicationContext());

		LogUtil.i("aaa","init time2 = " + System.currentTimeMillis());

		LogUtil.i("aaa","init time3 = " + System.currentTimeMillis());
		// Opened last, so getDaoInstant returns null for anything that runs earlier in onCreate.
		setupDatabase();

		LogUtil.i("aaa","init time4 = " + System.currentTimeMillis());
	}

	/**
	 * Registers the WeChat and QQ Zone app keys with the share library.
	 */
	private void initUmengSocial(){
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	}

	/**
	 * Initialises the push library, adds the Huawei and Xiaomi channels, registers this device and
	 * installs the handler for taps on push notifications.
	 */
	private void initUmengPush(){
		UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

		PushAgent mPushAgent = PushAgent.getInstance(this);
		HuaWeiRegister.register(this);
		MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
		//注册推送服务，每次调用register方法都会回调该接口
		mPushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
				LogUtil.i(TAG,"umeng onSuccess(): deviceToken = " + deviceToken);
				// Saves the device token in preferences; register can call back again, and each
				// success overwrites the saved token.
				SharedPreferencesUtil.setAppDeviceToken(deviceToken);
			}

			@Override
			public void onFailure(String s, String s1) {
				LogUtil.i(TAG,"umeng onFailure() " + s + " " + s1);
			}
		});

		//处理推送消息
		mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler(){
			@Override
			public void handleMessage(Context context, UMessage uMessage) {
				// The default handling runs first; then the invite JSON stored in the extra under
				// the key json is parsed into an AppointInviteResponse.
				super.handleMessage(context, uMessage);
				LogUtil.i(TAG,"umeng handleMessage() " + uMessage.extra.get("json"));
				AppointInviteResponse inviteResponse = GsonTools.jsonToBean(uMessage.extra.get("json"),AppointInviteResponse.class);
				// An invite without message data only opens the app, as super did.
				if (inviteResponse == null || inviteResponse.msgData == null) {
					return;
				}
				// The QR fields get type "3", the room number as a string, the password and the
				// push timestamp; setAppointCidName also stores the cid, sender name and password
				// and resets isCanCollect to 1.
				Globals.setTypeQR("3");
				Globals.setNumberQR(inviteResponse.msgData.getRoomNumber()+"");
				Globals.setPasswordQR(inviteResponse.msgData.getPassword());
				Globals.setPushTimes(inviteResponse.msgData.getTimestamp());
				Globals.setAppointCidName(inviteResponse.msgData.getCid(), inviteResponse.msgData.getUserName(),inviteResponse.msgData.getPassword());
				// With no HomeActivity instance no screen opens, the pending invite is cleared and
				// typeQR stays "3"; otherwise the incoming call screen opens at once.
				if(HomeActivity.instance == null) {
					Globals.setInviteResponse(null);
				} else {
					Intent timeOutIntent = new Intent();
					timeOutIntent.setClass(context, CallIncomingActivity.class);
					// Starting an activity from outside an activity needs FLAG_ACTIVITY_NEW_TASK.
					timeOutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The title is the sender name just stored by setAppointCidName, followed by a
					// Chinese phrase inviting the user to the meeting.
					timeOutIntent.putExtra("appointmentName",Globals.getAppointName() + "邀请您参加会议");
					timeOutIntent.putExtra("appointmentId",Globals.getNumberQR());
					timeOutIntent.putExtra("appointmentPassword",Globals.getPasswordQR());
					startActivity(timeOutIntent);

					// Cleared once the screen is launched, so only the path without HomeActivity
					// leaves typeQR set.
					Globals.setTypeQR(null);
				}

			}
		});

		//友盟程序启动次数统计
		PushAgent.getInstance(this).onAppStart();
	}

	/**
	 * Dials the room of the invite waiting in Globals with its password and then clears it, so
	 * each invite is dialled once; with no invite it does nothing.
	 */
	public void callAppointmentByNotify(){
		AppointInviteResponse mAppointInviteResponse = Globals.getInviteResponse();
		if(mAppointInviteResponse != null){
			LogUtil.i(TAG,"callAppointmentByNotify(): " + mAppointInviteResponse.toString());
			SVOCRallavexUtils.callOutGoingAppointment(getApplicationContext(),mAppointInviteResponse.msgData.getRoomNumber()+"",mAppointInviteResponse.msgData.getPassword());
			Globals.setInviteResponse(null);
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate, so classes in secondary dex files can be loaded by the time
		// onCreate starts.
		MultiDex.install(this);
	}

	public static int getSipStatus() {
		return sipStatus;
	}
	
	public static int getXmppStatus(){
		return xmppStatus;
	}
	
	public static int getCompoundStatus(){
		return compoundStatus;
	}
	
	/**
	 * Unlike the other setters this one is not static; it stores the SIP state and rebroadcasts
	 * the combined state.
	 */
	public void setSipStatus(int status) {
		sipStatus = status;
		setCompoundStatus(sipStatus,xmppStatus);
	}
	
	/**
	 * Example: status 1 gives STATES_ONLINE, a broadcast, a delayed call for any pending invite
	 * and a signature update, and then, if preferences hold no login info, the connection is
	 * closed.
	 */
	public static void setXmppStatus(int status) {
		xmppStatus = status;
		setCompoundStatus(sipStatus,xmppStatus);
		if(xmppStatus == 1){
			// 未保存登录信息时断开xmpp连接
			if(SharedPreferencesUtil.getUserLoginInfo() == null){
				xmppConnection.disconnect();
			}
		}
	}
	
	/**
	 * 发送广播  广播为 com.miravan.app.state  判断总的状态
	 * @param sipStatus
	 * @param xmppStatus
	 */
	private static void setCompoundStatus(int sipStatus,int xmppStatus){
		// This is the only place compoundStatus is assigned; any other xmpp status sets it
		// offline.
		if(xmppStatus == 1){
			compoundStatus = STATES_ONLINE;
		} else {
			compoundStatus = STATES_OFFLINE;
		}
		// The broadcast carries the SIP, XMPP and combined values as int extras.
		Intent intent = new Intent("com.miravan.app.state");
		intent.putExtra("com.miravan.app.state.sip", sipStatus);
		intent.putExtra("com.miravan.app.state.xmpp", xmppStatus);
		intent.putExtra("com.miravan.app.state.compound", compoundStatus);
		context.sendBroadcast(intent);
		// online_status from preferences becomes the first changeSign argument below, next to the
		// combined state as a string.
		int onlineStatus = PreferencesUtils.getSharePreInt(context, "online_status");
		LogUtil.i("aaa","compoundStatus = " + compoundStatus);
		// Each switch to online posts another 256 message; a second run finds the invite already
		// cleared and does nothing unless a new one has arrived.
		if(compoundStatus == STATES_ONLINE){
			Message msgCallAppointment = new Message();
			msgCallAppointment.what = 256;
			LogUtil.i("aaa","handler timer = " + System.currentTimeMillis());
			handler.sendMessageDelayed(msgCallAppointment,2000);
		}
		// The sign preference is written only after changeSign succeeds; a failure is logged and
		// the old value stays.
		if(xmppStatus == 1){
			try {
				XmppUtil.changeSign(xmppConnection, onlineStatus, compoundStatus+"");
				PreferencesUtils.putSharePre(context, "sign", compoundStatus+"");
			} catch (Exception e) {
				LogUtil.e("aaa", "设置签名失败：" + e.getMessage());
			}
		}
	}
	
	
	/**
	 * 退出账号
	 */
	public static void exitXmpp(){
		try {
			// Writes sign "0" here because setXmppStatus(0) leads to STATES_OFFLINE and skips the
			// changeSign branch; an error anywhere, including in disconnect, is only logged.
			PreferencesUtils.putSharePre(context, "sign", "0");
			setXmppStatus(0);
			xmppConnection.disconnect();
		} catch (Exception e) {
			LogUtil.e("aaa", "设置签名失败 = " + e.getMessage());
		}
	}
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
		private void setupDatabase() {
	        // Opens svoc.db through DevOpenHelper and builds one session over the writable
	        // database; this runs synchronously on the main thread during onCreate.
	        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "svoc.db", null);
	        SQLiteDatabase db = helper.getWritableDatabase();
			DaoMaster daoMaster=new DaoMaster(db);
			daoSession=daoMaster.newSession();
	    }
		   public static DaoSession getDaoInstant() {
		        return daoSession;
		    }

		/**
		 * Returns null when the asset cannot be opened, since the IOException is only printed;
		 * BitmapFactory also returns null for data it cannot decode.
		 */
		private Bitmap getImageFromAssetsFile(String fileName) {
			Bitmap image = null;
			AssetManager am = getResources().getAssets();
			try {
				InputStream is = am.open(fileName);
				image = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return image;
		}

		public void showNotification(int faceResId, String title) {

			NotificationManager mNotificationManager =
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		    CharSequence charTitle = title.subSequence(0, title.length());
			
		}

		/**
		 * dispatch on MediaFireWall event
		 *
		 * @param ev
		 */
		public static void dispatchMfwEventListener(SampleAppEvent ev) {

			// Iterates over a copy taken under the lock that add/remove take, so a listener may
			// add or remove listeners inside onMfwEvent.
			Iterator iterator;
			synchronized (mfwEvListenerSet) {
				iterator = new HashSet<OnMfwEventListener>(mfwEvListenerSet).iterator();
			}
			while (iterator.hasNext()) {
				OnMfwEventListener listener = (OnMfwEventListener) iterator.next();
				// Listeners run on the calling thread, outside the lock, in HashSet order, which
				// is not defined.
				listener.onMfwEvent(ev);
			}

		}

		/**
		 * add MediaFireWall event listener
		 *
		 * @param listener
		 */
		public static void addMfwEventListener(OnMfwEventListener listener) {
			synchronized (mfwEvListenerSet) {
				// A set, so adding the same listener twice keeps one entry and it is called once
				// per event.
				mfwEvListenerSet.add(listener);
			}
		}

		/**
		 * remove MediaFireWall event listener
		 *
		 * @param listener
		 */
		public static void removeMfwEventListener(OnMfwEventListener listener) {
			synchronized (mfwEvListenerSet) {
				// Removing a listener that was never added does nothing.
				mfwEvListenerSet.remove(listener);
			}
		}

	    /**
		* 获取视频源个数
		* @return
		*/
	    public static int getVideoInputNum() {
		// Only reads the public field, which nothing in this class assigns.
		return videoInputNum;
	}

	/**
	* 获取当前摄像头ID
	* @return
	*/
	public static int getCurCameraHandle() {
		return(curCameraHandle);
	}

	/**
	 *
	 *返回当前通话对端名字
	 * @return
	 */
	public static String getActiveCallName() {
		return activeCallName;
	}

	public static void setActiveCallName(String activeCallName) {
		AppApplication.activeCallName = activeCallName;
	}

	/**
	 * 设置摄像头ID
	 * @param curCameraHandle
	 */
	public static void setCurCameraHandle(int curCameraHandle) {
		AppApplication.curCameraHandle = curCameraHandle;
	}

		
	/**
	 * Loads audiofiles/incoming.wav from assets into one reused MediaPlayer and plays it in a loop
	 * until stopPlayAlert; reset lets a stopped player take a new source, and errors are printed
	 * and leave silence.
	 */
	public void startPlayAlert(int type,boolean looping,int seconds) {
		
		String alertMsg = "";
		if ( (alertMsg == null) || alertMsg.equals("") ) {
			switch(type) {
			default:

			     AssetManager assetManager = getResources().getAssets();
				if( player == null ) {
					player = new MediaPlayer();
				}
				try {
					AssetFileDescriptor fd = getAssets().openFd("audiofiles/incoming.wav");
					try {
						player.reset();
						// The descriptor is closed in finally right after setDataSource;
						// MediaPlayer keeps what it needs, so prepare still works.
						player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
					} finally {
						fd.close();
					}
					player.prepare();
			        player.setLooping(true);
					player.start();
				} catch(Exception e) {
					e.printStackTrace();
				}
			
			
			}
		}

		
	}

	public void stopPlayAlert() {
		
		// The player is kept, not released, so the next startPlayAlert reuses it; nothing happens
		// if no alert was ever started.
		if( player != null ) {
			player.pause();
			player.seekTo(0);
			player.stop();
		}

	}

	/**
	 * 获取上下文对象
	 *
	 * @return
	 */
	public static Context getContextObject() {
		// Null until onCreate runs.
		return context;
	}

}
