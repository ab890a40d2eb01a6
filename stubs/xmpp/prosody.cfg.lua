-- Stand-in XMPP server for the app's chat, whiteboard, votes and server pushes: a config for
-- Debian's prosody (not a replacement for it). Virtual host 127.0.0.1 on 127.0.0.1:5222, MUC
-- component conference.127.0.0.1, unencrypted PLAIN auth on loopback, in-band registration (the
-- stub server registers its data file's users with it), all data under target/xmpp.
-- stubs/xmpp/xmpp.sh sets STUB_XMPP_DATA and STUB_XMPP_PORT and starts/stops prosody with it.

run_as_root = true  -- no switch to the prosody user: the data dir belongs to whoever runs the build
data_path = ENV_STUB_XMPP_DATA
pidfile = ENV_STUB_XMPP_DATA .. "/prosody.pid"
log = { info = ENV_STUB_XMPP_DATA .. "/prosody.log"; error = ENV_STUB_XMPP_DATA .. "/prosody.err" }

interfaces = { "127.0.0.1" }
local_interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_STUB_XMPP_PORT or "5222") }
c2s_interfaces = { "127.0.0.1" }
s2s_ports = {}
http_ports = {}
https_ports = {}
component_ports = {}

modules_enabled = { "roster", "saslauth", "disco", "ping", "register", "posix", "presence", "message", "iq" }
modules_disabled = { "s2s", "tls", "offline", "c2s_csi" }

authentication = "internal_plain"
storage = "internal"
certificates = ENV_STUB_XMPP_DATA
c2s_require_encryption = false
s2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = true
min_seconds_between_registrations = 0

VirtualHost "127.0.0.1"

Component "conference.127.0.0.1" "muc"
    restrict_room_creation = false
    max_history_messages = 50
    muc_room_locking = false
