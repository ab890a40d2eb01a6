/*
 * Holds in static fields the meeting state that screens share: QR join fields, the appointment
 * cid, name and password, a pending push invite, the current group chat, whiteboard start data,
 * camera and collect flags, and the user id. Accessors read and write the fields directly with no
 * locking; AppApplication's push handler fills the QR and appointment fields, and
 * callAppointmentByNotify consumes the invite.
 */
package com.miravan.vcs.main;

import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.GroupChatLogData;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.AppointInviteResponse;
import com.miravan.vcs.util.SharedPreferencesUtil;

import org.jivesoftware.smackx.muc.MultiUserChat;

public class Globals {
	private static String typeQR;
	private static String passwordQR;
	private static String numberQR;
	private static long pushTimes;
	private static int userId;
	private static boolean isCameraOpen = true; //摄像头开关状态 默认打开 true
	/**
	 * Each setAppointCidName sets it back to 1, whatever the last meeting had.
	 */
	private static int isCanCollect = 1;//1 代表能收藏  0代表不能收藏
	private static String liveId;
	private static String appointCid;
	private static String appointName;
	private static String appointPasd;
	/**
	 * An invite waiting to be dialled; callAppointmentByNotify dials and clears it, and the push
	 * handler clears it when no HomeActivity exists.
	 */
	private static AppointInviteResponse inviteResponse;
	
	private static MultiUserChat muc;//存放当前正在开会的muc实例
	private static GroupChatLogData whiteboardInitData;

	/**
	 * 设置预约cid，预约名称，预约密码
	 * @param appointCid
	 * @param appointName
	 * @param appointPasd
	 */
	public static void setAppointCidName(String appointCid,String appointName,String appointPasd){
		Globals.appointCid = appointCid;
		Globals.appointName = appointName;
		Globals.appointPasd = appointPasd;
		isCanCollect = 1;
	}

	public static String getAppointCid() {
		return appointCid;
	}

	public static String getAppointPasd() {
		return appointPasd;
	}

	public static String getAppointName() {
		return appointName;
	}

	/**
	 * 获取摄像头开关状态
	 * @return
	 */
	public static boolean isCameraOpen() {
		return isCameraOpen;
	}
	
	/**
	 * 设置摄像头开关状态
	 * @param isCameraOpen
	 */
	public static void setIsCameraOpen(boolean isCameraOpen) {
		Globals.isCameraOpen = isCameraOpen;
	}

	public static int getIsCanCollect() {
		return isCanCollect;
	}

	public static void setIsCanCollect(int canCollect) {
		isCanCollect = canCollect;
	}

	public static AppointInviteResponse getInviteResponse() {
		return inviteResponse;
	}

	public static void setInviteResponse(AppointInviteResponse inviteResponse) {
		Globals.inviteResponse = inviteResponse;
	}

	/**
	 * 获取当前登录的用户ID
	 * @return
	 */
	public static int getUserId() {
		// A nonzero id in the stored user info wins and is cached; otherwise the value from
		// setUserId is returned. Example: stored 0 after setUserId(5) gives 5, while stored 7
		// gives 7 and overwrites the 5.
		if (SharedPreferencesUtil.getUserInfo().getUserId() != 0){
			userId = SharedPreferencesUtil.getUserInfo().getUserId();
		}
		return userId;
	}

	/**
	 * 设置当前登录的用户ID
	 * @param userId
	 */
	public static void setUserId(int userId) {
		Globals.userId = userId;
	}

	public static String getTypeQR() {
		return typeQR;
	}

	public static void setTypeQR(String typeQR) {
		Globals.typeQR = typeQR;
	}

	public static String getPasswordQR() {
		return passwordQR;
	}

	public static void setPasswordQR(String passwordQR) {
		Globals.passwordQR = passwordQR;
	}

	public static String getNumberQR() {
		return numberQR;
	}

	public static void setNumberQR(String numberQR) {
		Globals.numberQR = numberQR;
	}

	public static long getPushTimes() {
		return pushTimes;
	}

	public static void setPushTimes(long pushTimes) {
		Globals.pushTimes = pushTimes;
	}

	public static String getLiveId() {
		return liveId;
	}

	public static void setLiveId(String liveId) {
		Globals.liveId = liveId;
	}

	public static MultiUserChat getMuc() {
		return muc;
	}

	public static void setMuc(MultiUserChat muc) {
		Globals.muc = muc;
	}

	public static GroupChatLogData getWhiteboardInitData() {
		return whiteboardInitData;
	}

	public static void setWhiteboardInitData(GroupChatLogData whiteboardInitData) {
		Globals.whiteboardInitData = whiteboardInitData;
	}

}
