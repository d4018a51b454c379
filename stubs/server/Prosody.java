/*
 * Stand-in XMPP server for chat: starts Debian's prosody (installed by `apt-get install prosody`)
 * with the small config in stubs/prosody, after giving each IM user of the seed an account (and no one else)
 * (user = IM userId, password = MD5 of the IM password, as the app's CoreService logs in).
 * Tests and the start command call start(); it starts no second prosody while one runs.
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
    /** One prosody per address that the hosts file gives HOST, with its own config and data under DIR. */
    static final String IP = ip();
    static final String DIR = "/tmp/itfer-prosody-" + IP;
    static final String CONFIG = DIR + "/prosody.cfg.lua";
    static final String ACCOUNTS = DIR + "/data/app%2ecampus%2eexample/accounts";

    static String ip() {
        try {
            return java.net.InetAddress.getByName(HOST).getHostAddress();
        } catch (IOException e) {
            return "127.0.0.1";
        }
    }

    public static synchronized void start() throws Exception {
        new File(DIR, "data").mkdirs();
        String config = new String(Files.readAllBytes(Paths.get("stubs/prosody/prosody.cfg.lua")), StandardCharsets.UTF_8);
        Files.write(Paths.get(CONFIG), config.replace("/tmp/itfer-prosody", DIR).replace("\"127.0.0.1\"", "\"" + IP + "\"")
                .getBytes(StandardCharsets.UTF_8));
        // Only the seed's accounts, as the stand-in's data starts from its seed for each test class.
        File[] accounts = new File(ACCOUNTS).listFiles();
        if (accounts != null) {
            for (File account : accounts) {
                account.delete();
            }
        }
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
        if (!new File(ACCOUNTS, userId + ".dat").exists()) {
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
            socket.connect(new InetSocketAddress(IP, 5222), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("prosody on " + IP + ":5222");
    }
}
