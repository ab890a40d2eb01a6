// Stand-in for the tylerjroach eventsource library, which no registry serves: one server-sent
// event's data and id.
package com.tylerjroach.eventsource;

public class MessageEvent {
    public final String data;
    public final String lastEventId;

    public MessageEvent(String data, String lastEventId) {
        this.data = data;
        this.lastEventId = lastEventId;
    }
}
