-- Stand-in XMPP server for chat: Debian's prosody with this small config (started by server.Prosody).
-- The app reaches it as app.campus.example:5222 through the JVM's hosts file; each IM user of the
-- stand-in has an account here (user = IM userId, password = MD5 of the IM password).
run_as_root = true
pidfile = "/tmp/itfer-prosody/prosody.pid"
data_path = "/tmp/itfer-prosody/data"
certificates = "/tmp/itfer-prosody"
log = { info = "/tmp/itfer-prosody/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_hashed"
storage = "internal"
modules_enabled = { "roster", "saslauth", "disco", "ping", "offline", "carbons", "posix" }
modules_disabled = { "s2s", "tls" }

VirtualHost "app.campus.example"
