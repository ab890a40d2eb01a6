// Stand-in for the tylerjroach eventsource library, which no registry serves: the stream callbacks
// (called on the stream's thread).
package com.tylerjroach.eventsource;

public interface EventSourceHandler {
    void onConnect();

    void onMessage(String event, MessageEvent message);

    void onComment(String comment);

    void onError(Throwable t);

    void onClosed(boolean willReconnect);
}
