/*
 * Receives server-sent-event callbacks from the eventsource library and logs each one. Only
 * message events go further: they are forwarded unchanged to the IEventMessage listener given to
 * the constructor. Connect, comment, error and close events are only logged.
 */
package com.miravan.vcs.webrtcdemo.sse;

import android.util.Log;

import com.tylerjroach.eventsource.EventSourceHandler;
import com.tylerjroach.eventsource.MessageEvent;

public class SSEHandler implements EventSourceHandler {
    
    private static final String TAG = "aaa-SSEHandler";

    private IEventMessage eventMessage;
    public SSEHandler(IEventMessage eventMessage) {
        this.eventMessage = eventMessage;
    }
    @Override
    public void onConnect() {
        Log.i("SSE Connected", "True");
    }

    @Override
    public void onMessage(String event, MessageEvent message) {
        Log.i(TAG, "SSE Message event:  "+event);
        Log.i(TAG, "SSE Message lastEventId = "+message.lastEventId);
        Log.i(TAG, "SSE Message data: "+message.data);
        // A null listener passed to the constructor makes this call throw a NullPointerException
        // on the first message.
        eventMessage.onMessage(event,message);
    }

    @Override
    public void onComment(String comment) {
        Log.i(TAG, "SSE Comment"+comment);

    }
    @Override
    public void onError(Throwable t) {
        Log.e(TAG, "SSE onError: ", t);

    }

    @Override
    public void onClosed(boolean willReconnect) {
        Log.i(TAG, "SSE Closed reconnect ? "+willReconnect);


    }

    /**
     * The listener that receives the event name and the full MessageEvent, including its data and
     * lastEventId.
     */
    public interface IEventMessage{
        void onMessage(String event, MessageEvent message);
    }
}
