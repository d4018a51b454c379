/*
 * Stand-in XMPP server for chat: starts Debian's prosody (installed by `apt-get install prosody`)
 * with the small config in stubs/prosody, after giving each IM user of the seed an account
 * (user = IM userId, password = MD5 of the IM password, as the app's CoreService logs in).
 * Tests and the start command call start(); it leaves a running prosody alone.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Prosody {
    public static final String HOST = "app.campus.example";
    static final String CONFIG = new File("stubs/prosody/prosody.cfg.lua").getAbsolutePath();
    static final String DIR = "/tmp/itfer-prosody";

    public static synchronized void start() throws Exception {
        new File(DIR, "data").mkdirs();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(StandInServer.SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("im_users")) {
            JsonObject user = e.getAsJsonObject();
            register(user.get("userId").getAsString(), LoginApi.md5(user.get("password").getAsString()));
        }
        if (running()) {
            return;
        }
        new ProcessBuilder("prosody", "-F", "--config", CONFIG).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File(DIR, "out.log"))).start();
        for (int i = 0; i < 100 && !running(); i++) {
            Thread.sleep(100);
        }
        if (!running()) {
            throw new IOException("prosody did not start, see " + DIR + "/out.log");
        }
    }

    /** Gives an IM user an XMPP account (no-op when the account exists). */
    public static void register(String userId, String password) throws Exception {
        if (!new File(DIR + "/data/app%2ecampus%2eexample/accounts/" + userId + ".dat").exists()) {
            new ProcessBuilder("prosodyctl", "--config", CONFIG, "register", userId, HOST, password)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(new File(DIR, "out.log"))).start().waitFor();
        }
    }

    /** Stops the prosody started from this config (tests of a send to a stopped server). */
    public static synchronized void stop() throws Exception {
        long pid = Long.parseLong(new String(Files.readAllBytes(Paths.get(DIR, "prosody.pid"))).trim());
        ProcessHandle.of(pid).ifPresent(ProcessHandle::destroy);
        for (int i = 0; i < 100 && running(); i++) {
            Thread.sleep(100);
        }
    }

    static boolean running() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 5222), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("prosody on 127.0.0.1:5222");
    }
}
