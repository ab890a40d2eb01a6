/*
 * Stand-in for the tylerjroach eventsource library, which no registry serves. It hands on to
 * okhttp-sse (okhttp3.sse.EventSources): connect() opens the stream, each event reaches the
 * handler's onMessage (event name "message" when the server names none). A failure gives onError;
 * the stream's end (by the server, a failure or close()) gives onClosed(false) once. There is no
 * automatic reconnect.
 */
package com.tylerjroach.eventsource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

public class EventSource {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS).build();

    private final String url;
    private final EventSourceHandler handler;
    private okhttp3.sse.EventSource stream;
    private final AtomicBoolean closed = new AtomicBoolean();

    private EventSource(String url, EventSourceHandler handler) {
        this.url = url;
        this.handler = handler;
    }

    public void connect() {
        closed.set(false);
        Request request = new Request.Builder().url(url).header("Accept", "text/event-stream").build();
        stream = EventSources.createFactory(CLIENT).newEventSource(request, new EventSourceListener() {
            @Override
            public void onOpen(okhttp3.sse.EventSource source, Response response) {
                handler.onConnect();
            }

            @Override
            public void onEvent(okhttp3.sse.EventSource source, String id, String type, String data) {
                handler.onMessage(type == null ? "message" : type, new MessageEvent(data, id));
            }

            @Override
            public void onClosed(okhttp3.sse.EventSource source) {
                if (closed.compareAndSet(false, true)) handler.onClosed(false);
            }

            @Override
            public void onFailure(okhttp3.sse.EventSource source, Throwable t, Response response) {
                if (!closed.compareAndSet(false, true)) return;
                handler.onError(t != null ? t : new IOException("HTTP " + (response == null ? "?" : response.code())));
                handler.onClosed(false);
            }
        });
    }

    public void close() {
        if (!closed.compareAndSet(false, true)) return;
        if (stream != null) stream.cancel();
        handler.onClosed(false);
    }

    public static class Builder {
        private final String url;
        private EventSourceHandler handler;

        public Builder(String url) {
            this.url = url;
        }

        public Builder eventHandler(EventSourceHandler handler) {
            this.handler = handler;
            return this;
        }

        public EventSource build() {
            return new EventSource(url, handler);
        }
    }
}
