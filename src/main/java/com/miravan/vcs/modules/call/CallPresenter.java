/*
 * Connects a call screen's view to the appointment, address-book and user network services. Each
 * public method starts one request, subscribes to it with a MyObserver built from the view cast to
 * BaseActivity, and passes the result back to the view. A reply with code 200 goes to a callback
 * specific to that method. For most methods, any other code goes to loadError with the server
 * message and a null throwable, and a transport failure goes to loadError with the throwable. The
 * only shared state is the view and three service references set in the constructor, so calls need
 * no particular order.
 */
package com.miravan.vcs.modules.call;

import android.content.Context;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.AddConllectionRequest;
import com.miravan.vcs.data.bean.requestmodel.InviteConferenceRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointParticipantResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentCidResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.GroupChatLogResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_User.SipNameResponse;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.network.MyObserver;
import com.miravan.vcs.network.service.AddressApiService;
import com.miravan.vcs.network.service.AppointmentApiService;
import com.miravan.vcs.network.service.UserApiService;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.Utils;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

/**
 * The view passed in must also be a BaseActivity (and a Context for the whiteboard call), because
 * every observer casts it. Otherwise a ClassCastException is thrown when a request method runs,
 * not when the presenter is constructed.
 */
public class CallPresenter implements CallContract.CallPresenter {
    private static final String TAG = "CallPresenter";
    /**
     * Receives every callback; it is set once in the constructor and is never replaced or cleared
     * here.
     */
    private CallContract.CallView mView;
    /**
     * Appointment and conference endpoints, used by the participant, invite, kick, mute, exit,
     * room and status calls.
     */
    private AppointmentApiService service;
    /**
     * Used only by the two favourites calls.
     */
    private AddressApiService serviceAddress;
    /**
     * Used only to look up a name for a number.
     */
    private UserApiService userApiService;

    /**
     * Takes the three services from their getInstance() methods here, so requests made later reuse
     * these references.
     */
    public CallPresenter(CallContract.CallView view) {
        mView = view;
        service = AppointmentApiService.getInstance();
        serviceAddress = AddressApiService.getInstance();
        userApiService = UserApiService.getInstance();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    /**
     * Loads the participant list for an appointment and conference id. On a non-200 reply, the
     * view gets the literal prefix "code==" followed by the server message: code 500 with msg
     * "busy" yields loadError(null, "code==busy").
     */
    @Override
    public void getParticipant(String appoint, String cid) {
        service.getParticipant(appoint, cid).subscribe(new MyObserver<AppointParticipantResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull AppointParticipantResponse appointParticipantResponse) {
                // Only an exact 200 counts as success; every other code, including other 2xx
                // values, is reported as an error.
                if (appointParticipantResponse.code == 200) {
                    mView.loadSuccess(appointParticipantResponse);
                } else {
                    mView.loadError(null, "code==" + appointParticipantResponse.msg);
                }
            }

            // Covers failures before any response body is read; the message argument is null, so
            // the view must take its text from the throwable.
            @Override
            public void onError(@NonNull Throwable e) {
                mView.loadError(e, null);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sends an invite and reports success through the shared loadSuccessBase callback. The view
     * cannot tell from that callback alone which conference action succeeded.
     */
    @Override
    public void conferenceInvite(@NonNull InviteConferenceRequest requestM) {
        service.conferenceInvite(requestM).subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if (baseResponse.code == 200) {
                    mView.loadSuccessBase(baseResponse);
                } else {
                    mView.loadError(null, baseResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mView.loadError(e, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Removes participants described by the same request type used for invites, with identical
     * success and error routing.
     */
    @Override
    public void conferenceKickaway(@NonNull InviteConferenceRequest request) {
        service.conferenceKickaway(request).subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if (baseResponse.code == 200) {
                    mView.loadSuccessBase(baseResponse);
                } else {
                    mView.loadError(null, baseResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mView.loadError(e, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Mutes through the conference service; the outcome reaches the view through loadSuccessBase
     * or loadError exactly as for invites.
     */
    @Override
    public void conferenceMute(@NonNull InviteConferenceRequest request) {
        service.conferenceMute(request).subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if (baseResponse.code == 200) {
                    mView.loadSuccessBase(baseResponse);
                } else {
                    mView.loadError(null, baseResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mView.loadError(e, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reverses conferenceMute with the same request type and the same callbacks.
     */
    @Override
    public void conferenceUnMute(@NonNull InviteConferenceRequest requestM) {
        service.conferenceUnMute(requestM).subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if (baseResponse.code == 200) {
                    mView.loadSuccessBase(baseResponse);
                } else {
                    mView.loadError(null, baseResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mView.loadError(e, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Leaves the conference; as with the other actions, success is only signalled through
     * loadSuccessBase.
     */
    @Override
    public void conferenceExit(@NonNull InviteConferenceRequest requestM) {
        service.conferenceExit(requestM).subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if (baseResponse.code == 200) {
                    mView.loadSuccessBase(baseResponse);
                } else {
                    mView.loadError(null, baseResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mView.loadError(e, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Adds a favourite through the address service. The parameter is marked nullable and is handed
     * to addCollection unchanged, so how null is treated is up to that service.
     */
    @Override
    public void conferenceAddCollect(@Nullable AddConllectionRequest requestM) {
        serviceAddress.addCollection(requestM).subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if (baseResponse.code == 200) {
                    mView.loadSuccessBase(baseResponse);
                } else {
                    mView.loadError(null, baseResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mView.loadError(e, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Deletes a favourite by its integer id through the address service; results share
     * loadSuccessBase with the conference actions.
     */
    @Override
    public void conferenceDeleteCollect(@NonNull Integer ufId) {
        serviceAddress.deleteColletion(ufId).subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if (baseResponse.code == 200) {
                    mView.loadSuccessBase(baseResponse);
                } else {
                    mView.loadError(null, baseResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mView.loadError(e, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks for the running room of an appointment and hands the reply to loadSuccessCID, the only
     * caller of that callback here.
     */
    @Override
    public void getStartingRoom(long appointId) {
        service.getStartingRoom(appointId).subscribe(new MyObserver<AppointmentCidResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull AppointmentCidResponse appointmentCidResponse) {
                if (appointmentCidResponse.code == 200) {
                    mView.loadSuccessCID(appointmentCidResponse);
                } else {
                    mView.loadError(null, appointmentCidResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mView.loadError(e, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Checks a user's invite status. Unlike the methods above, a non-200 reply produces no
     * callback at all, so the view hears back only on success or on a transport failure.
     */
    @Override
    public void checkStatus(String userID) {
        service.checkInviteStatus(userID).subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if (baseResponse.code == 200) {
                    mView.loadSuccessCheck(baseResponse);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mView.loadError(e, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Resolves a number to a display name through the user service.
     */
    @Override
    public void getNameFromNumb(String num) {
        userApiService.getSipName(num).subscribe(new MyObserver<SipNameResponse>((BaseActivity) mView) {
            @Override
            public void onNext(@NonNull SipNameResponse sipNameResponse) {
                if (sipNameResponse.code == 200) {
                    mView.loadSuccessName(sipNameResponse);
                } else {
                    mView.loadError(null, sipNameResponse.msg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure this method passes an empty string instead of null as the message, so
                // a view that checks for null sees a non-null message here.
                mView.loadError(e, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Starts a share of the given type in a conference. It gets the appointment service through
     * getInstance() at call time rather than using the field. It keeps sharedType final so the
     * observer can hand it back, letting the view match the reply to the share it asked for.
     */
    @Override
    public void launchShared(String conferenceId, final int sharedType) {
        AppointmentApiService.getInstance()
                .launchShared(conferenceId, sharedType)
                .subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        // Logs the whole reply through its toString before checking the code.
                        LogUtil.i(TAG, "launchShared(): onNext() " + baseResponse);
                        // A non-200 reply is only logged above; the view receives no callback for
                        // it.
                        if (baseResponse.code == 200) {
                            mView.loadSuccessLaunchShared(sharedType, baseResponse);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors bypass the view's loadError; they are logged and then shown by
                        // Utils.showError with the view as the activity.
                        LogUtil.e(TAG, "launchShared(): onError() e = " + e);
                        Utils.showError((BaseActivity) mView, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Mirrors launchShared for ending a share: same logging, the same silent handling of non-200
     * codes, and the same error display through Utils.showError.
     */
    @Override
    public void finishShared(String conferenceId, final int sharedType) {
        AppointmentApiService.getInstance()
                .finishShared(conferenceId, sharedType)
                .subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {

                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        LogUtil.i(TAG, "finishShared(): onNext() " + baseResponse);
                        if (baseResponse.code == 200) {
                            mView.loadSuccessFinishShared(sharedType, baseResponse);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "finishShared(): onError() e = " + e);
                        Utils.showError((BaseActivity) mView, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the group chat log for a chat id and returns it with the caller's type and launcher
     * values unchanged. Both are final so the observer can pass them to loadSuccessWhiteboardData.
     */
    @Override
    public void getWhiteboardData(String chatId, final int type, final String wbLauncher) {
        // The second argument to getGroupChatLog is fixed at 0 for every whiteboard request.
        AppointmentApiService.getInstance()
                .getGroupChatLog(chatId, 0)
                .subscribe(new MyObserver<GroupChatLogResponse>((BaseActivity) mView) {
                    @Override
                    public void onNext(@NonNull GroupChatLogResponse baseResponse) {
                        LogUtil.i(TAG, "getWhiteboardData(): onNext() " + baseResponse);
                        // Non-200 replies are logged only; no view callback follows.
                        if (baseResponse.code == 200) {
                            mView.loadSuccessWhiteboardData(type, wbLauncher, baseResponse);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG, "getWhiteboardData(): onError() e = " + e);
                        // Here the view is cast to Context rather than BaseActivity for the error
                        // display, while the observer above still needs it to be a BaseActivity.
                        Utils.showError((Context) mView, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Raises a hand for a user in a conference. Success goes to loadSuccessHandUp, and any other
     * code or failure goes to loadError like the conference actions.
     */
    @Override
    public void handUp(String conferenceId, String userId) {
        AppointmentApiService.getInstance()
                .handUp(conferenceId, userId)
                .subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        if (baseResponse.code == 200) {
                            mView.loadSuccessHandUp(baseResponse);
                        } else {
                            mView.loadError(null, baseResponse.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.loadError(e, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Lowers a raised hand with the same arguments and routing as handUp, but reports success
     * through loadSuccessHandUpCancel.
     */
    @Override
    public void handUpCancel(String conferenceId, String userId) {
        AppointmentApiService.getInstance()
                .handUpCancel(conferenceId, userId)
                .subscribe(new MyObserver<BaseResponse>((BaseActivity) mView) {
                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        if (baseResponse.code == 200) {
                            mView.loadSuccessHandUpCancel(baseResponse);
                        } else {
                            mView.loadError(null, baseResponse.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.loadError(e, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
