package com.evmetro.znj.mine;

import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.TestServer;
import com.evmetro.znj.mine.wallet.Account;
import com.evmetro.znj.mine.wallet.Wallet;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The server stand-in with a logged-in user, the SMS codes it "sends", and view helpers. */
public class WalletTestSupport {
    public StubServer server;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    public void start(int uid) throws Exception {
        server = TestServer.start();
        stdout = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                stdout.write(b);
            }
        }, true));
        server.on("/gdmm/findById", "testLogin", null, r -> {
            r.login(uid);
            return new Object();
        });
        Wallet.service().getAccount(Wallet.params("testLogin", null)).blockingFirst();
    }

    public void stop() {
        System.setOut(stdout);
        server.stop();
    }

    /** The last SMS code the server printed. */
    public String lastCode() {
        Matcher m = Pattern.compile("SMS to \\S+: (\\d+)").matcher(out.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    public Account account() {
        return Wallet.service().getAccount(Wallet.params("gdmmAccount", null)).blockingFirst().getData();
    }

    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
