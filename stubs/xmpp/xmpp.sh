#!/bin/bash
# Starts or stops the stand-in XMPP server: Debian's prosody (/usr/bin/prosody) with
# stubs/xmpp/prosody.cfg.lua, listening on 127.0.0.1:${STUB_XMPP_PORT:-5222}, data and log under
# target/xmpp of the project. Usage: stubs/xmpp/xmpp.sh start|stop|status
# "start" does nothing when the pid file names a live prosody; it waits until the port answers.
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
export STUB_XMPP_DATA="${STUB_XMPP_DATA:-$ROOT/target/xmpp}"
export STUB_XMPP_PORT="${STUB_XMPP_PORT:-5222}"
PIDFILE="$STUB_XMPP_DATA/prosody.pid"

running() { [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; }
port_open() { (exec 3<>/dev/tcp/127.0.0.1/"$STUB_XMPP_PORT") 2>/dev/null; }

case "$1" in
start)
    if running; then echo "prosody already running (pid $(cat "$PIDFILE"))"; exit 0; fi
    mkdir -p "$STUB_XMPP_DATA"
    nohup prosody --config "$ROOT/stubs/xmpp/prosody.cfg.lua" >"$STUB_XMPP_DATA/stdout.log" 2>&1 &
    i=0
    while ! port_open; do
        i=$((i + 1))
        if [ $i -gt 100 ]; then echo "prosody did not open port $STUB_XMPP_PORT; see $STUB_XMPP_DATA" >&2; exit 1; fi
        sleep 0.1
    done
    echo "prosody started on 127.0.0.1:$STUB_XMPP_PORT (pid $(cat "$PIDFILE" 2>/dev/null))"
    ;;
stop)
    if running; then kill "$(cat "$PIDFILE")"; echo "prosody stopped"; else echo "prosody not running"; fi
    ;;
status)
    if running; then echo "running (pid $(cat "$PIDFILE"))"; else echo "stopped"; exit 1; fi
    ;;
*)
    echo "usage: $0 start|stop|status" >&2; exit 2
    ;;
esac
