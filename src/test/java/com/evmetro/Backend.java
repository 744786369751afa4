package com.evmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evmetro.activity.LoginRegisterAc;
import com.evmetro.activity.R;
import com.lanlatix.genermethod.MD5;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The server stand-in for the tests: started once, on a free port of this machine, and handed to the
 * app through its one setting (the system property evmetro.server).
 */
public final class Backend {

    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(null);
                server.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("evmetro.server", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds: the app's requests answer from other threads. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** One request through the app's HttpContent.postHttp (digest), as the screens send them; the answer. */
    public static JSONObject call(android.content.Context context, String request) {
        final String[] answer = new String[1];
        new HttpContent(context, new HttpContent.HttpostResult() {
            @Override
            public void onFailure(String result) {
                answer[0] = "{\"errorCode\":-1,\"description\":\"" + result + "\"}";
            }

            @Override
            public void onSuccess(String result) {
                answer[0] = result;
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onStart() {
            }
        }).postHttp(request);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        try {
            return new JSONObject(answer[0]);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts a request the app's Parameters built to the server's open path and returns the answer. */
    public static JSONObject post(String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().url() + "http/serviceManager").openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(("jsonStr=" + URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
            out.close();
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a phone number with the SMS code the server sent, as the register screen does. */
    public static void signUp(String phone, String password) {
        try {
            assertEquals(0, post(Parameters.sendS_M_S(phone, "2")).getInt("errorCode"));
            JSONObject reply = post(Parameters.Register(phone, server().smsCode(phone), MD5.encryption(password)));
            assertEquals(reply.toString(), 0, reply.getInt("errorCode"));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers the phone and logs in through the login screen; returns the started main screen's intent. */
    public static Intent logIn(String phone, String password) {
        signUp(phone, password);
        final Activity login = Robolectric.buildActivity(LoginRegisterAc.class).setup().get();
        ((EditText) login.findViewById(R.id.frag_login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.frag_login_et_password)).setText(password);
        Screens.click(login.findViewById(R.id.frag_login_bt_login));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return shadowOf(login).getNextStartedActivity();
    }
}
