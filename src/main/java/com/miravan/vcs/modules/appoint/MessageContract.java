/*
 * Pairs the view and presenter interfaces for the message screen: the presenter starts the list,
 * delete and read requests, and the view receives their results or errors.
 */
package com.miravan.vcs.modules.appoint;

import android.support.annotation.NonNull;

import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.MessageIdsRequest;
import com.miravan.vcs.data.bean.requestmodel.MessageReadRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.MessageDataResponse;
import com.miravan.vcs.modules.base.BasePresenter;
import com.miravan.vcs.modules.base.BaseView;

public class MessageContract {

    /**
     * Display the data to the screen
     */
    interface MessageView extends BaseView<MessagePresenter> {
        void loadSuccess(@NonNull MessageDataResponse listResponse);

        void loadError(@NonNull Throwable throwable, @NonNull String msg);

        void loadDeleteSuccess(@NonNull BaseResponse baseResponse);

        /**
         * isShowHint comes back unchanged from readMessage, so the view can decide whether to show
         * a toast.
         */
        void loadReadSuccess(@NonNull BaseResponse baseResponse,boolean isShowHint);
    }

    /**
     * Load data, update the ui
     */
    interface MessagePresenter extends BasePresenter {
        /**
         * indexPage is the page number requested; pageSize is the number of items per page.
         */
        void getMessageList(int indexPage, int pageSize);

        void deleteMessage(MessageIdsRequest body);

        void readMessage(MessageReadRequest messageReadRequest,boolean isShowHint);
    }
}
