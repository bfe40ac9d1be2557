/*
 * Stand-in for Tencent IM SDK's V2TIMManager (com.tencent.imsdk.v2): the IM service here is the
 * backend stand-in server, reached over HTTP at the app's api_host setting (the string resource
 * "api_host" of the context given to initSDK). Its im/* endpoints keep every conversation:
 * login checks the user sig the app got from tim/usersig, and every later call carries the id
 * and sig again. While logged in, a background thread pulls new messages and the unread count
 * once a second; messages from others and unread-count changes reach the listeners on the main
 * thread, as do all callbacks. As with the real SDK, whose state lives in the app's process,
 * initSDK with a new application context (a new process of the app) starts clean: logged out,
 * no listeners, no pull of the old session.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class V2TIMManager {
    // error codes as the real SDK numbers them
    static final int ERR_FAILED = 6017;
    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_NETWORK = 9520;

    private static final long POLL_SECONDS = 1;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();

    private final ExecutorService calls = Executors.newCachedThreadPool(daemon("im-call"));
    private final ScheduledExecutorService poller = Executors.newSingleThreadScheduledExecutor(daemon("im-poll"));
    private volatile String baseUrl;
    private volatile Session session;
    private volatile Context appContext;

    /** One login: who, with which sig, how far the pull has read, and the last unread count told. */
    static final class Session {
        final String userID;
        final String userSig;
        volatile long lastId;
        long unread;
        ScheduledFuture<?> poll;

        Session(String userID, String userSig) {
            this.userID = userID;
            this.userSig = userSig;
        }
    }

    /** A refusal from the IM service or a failed request. */
    static final class ImException extends Exception {
        final int code;

        ImException(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    interface Work<T> {
        T run(Session s) throws ImException;
    }

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    /** Reads the service address from the context's "api_host" string; false when there is none. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (this) {
            if (app != appContext) {
                appContext = app;
                end(session);
                session = null;
                CONVERSATIONS.clear();
                MESSAGES.clear();
            }
        }
        int id = app.getResources().getIdentifier("api_host", "string", app.getPackageName());
        if (id == 0) return false;
        String host = app.getString(id).trim();
        if (host.isEmpty()) return false;
        baseUrl = host.endsWith("/") ? host : host + "/";
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (baseUrl == null) {
            onMain(() -> callback.onError(ERR_NOT_INITIALIZED, "IM SDK not initialized"));
            return;
        }
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            onMain(() -> callback.onError(ERR_FAILED, "userID or userSig is empty"));
            return;
        }
        Context app = appContext;
        calls.execute(() -> {
            Session s = new Session(userID, userSig);
            long unread;
            try {
                JsonObject data = post("im/login", s, new LinkedHashMap<>()).getAsJsonObject();
                s.lastId = data.get("last_id").getAsLong();
                unread = data.get("unread").getAsLong();
            } catch (ImException e) {
                onMain(() -> callback.onError(e.code, e.getMessage()));
                return;
            }
            synchronized (this) {
                if (app != appContext) return; // the app that asked is gone
                end(session);
                session = s;
                s.poll = poller.scheduleWithFixedDelay(() -> poll(s), POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS);
            }
            onMain(callback::onSuccess);
            unreadIs(s, unread);
        });
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            end(session);
            session = null;
        }
        if (callback != null) onMain(callback::onSuccess);
    }

    /** The logged-in user's id, or null. */
    public String getLoginUser() {
        Session s = session;
        return s == null ? null : s.userID;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        run(s -> {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("userids", String.join(",", userIDList));
            List<V2TIMUserFullInfo> list = new ArrayList<>();
            for (JsonElement e : post("im/userinfo", s, params).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                list.add(new V2TIMUserFullInfo(o.get("userid").getAsString(), o.get("nickname").getAsString()));
            }
            return list;
        }, callback);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        run(s -> {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("nickname", info.getNickName());
            post("im/setinfo", s, params);
            return null;
        }, callback);
    }

    // ---- what the conversation and message managers share ----

    /** Runs the work for the logged-in user on a background thread; the result goes to the main thread. */
    <T> void run(Work<T> work, V2TIMValueCallback<T> callback) {
        Session s = session;
        if (s == null) {
            onMain(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        calls.execute(() -> {
            try {
                T value = work.run(s);
                onMain(() -> callback.onSuccess(value));
            } catch (ImException e) {
                onMain(() -> callback.onError(e.code, e.getMessage()));
            }
        });
    }

    <T> void run(Work<T> work, V2TIMCallback callback) {
        run(work, new V2TIMValueCallback<T>() {
            @Override
            public void onSuccess(T t) {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    /** Keeps the unread count the service reported and tells the listeners when it changed. */
    void unreadIs(Session s, long unread) {
        synchronized (this) {
            if (s != session || s.unread == unread) return;
            s.unread = unread;
        }
        onMain(() -> {
            if (s == session) CONVERSATIONS.notifyUnread(unread);
        });
    }

    /** POSTs the form (with the session's id and sig) and returns the reply's data (JsonNull when none). */
    JsonElement post(String path, Session s, Map<String, String> params) throws ImException {
        String base = baseUrl;
        if (base == null) throw new ImException(ERR_NOT_INITIALIZED, "IM SDK not initialized");
        params.put("userid", s.userID);
        params.put("usersig", s.userSig);
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
        }
        String body;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
            conn.setConnectTimeout(10_000);
            conn.setReadTimeout(20_000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            if (code != 200) throw new ImException(ERR_NETWORK, "HTTP " + code + " from " + path);
            try (InputStream in = conn.getInputStream()) {
                body = readAll(in);
            }
        } catch (IOException e) {
            throw new ImException(ERR_NETWORK, String.valueOf(e));
        }
        JsonObject reply;
        try {
            reply = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ImException(ERR_FAILED, "bad reply from " + path);
        }
        int status = reply.has("status") ? reply.get("status").getAsInt() : 0;
        String msg = reply.has("msg") && !reply.get("msg").isJsonNull() ? reply.get("msg").getAsString() : "";
        if (status != 1) throw new ImException(ERR_FAILED, msg);
        return reply.has("data") ? reply.get("data") : com.google.gson.JsonNull.INSTANCE;
    }

    static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    // ---- the pull ----

    private void poll(Session s) {
        if (s != session) return;
        List<V2TIMMessage> received = new ArrayList<>();
        long unread;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("since", String.valueOf(s.lastId));
            JsonObject data = post("im/sync", s, params).getAsJsonObject();
            if (data.get("last_id").getAsLong() < s.lastId) {
                // the service's store went back (it was reset): pull everything on the next tick
                s.lastId = 0;
                return;
            }
            JsonArray messages = data.getAsJsonArray("messages");
            for (JsonElement e : messages) {
                V2TIMMessage m = V2TIMMessage.fromJson(e.getAsJsonObject(), s.userID);
                s.lastId = Math.max(s.lastId, m.getSeq());
                if (!m.isSelf()) received.add(m);
            }
            unread = data.get("unread").getAsLong();
        } catch (ImException e) {
            return; // try again on the next tick
        }
        if (!received.isEmpty()) {
            onMain(() -> {
                if (s != session) return;
                for (V2TIMMessage m : received) MESSAGES.notifyReceived(m);
            });
        }
        unreadIs(s, unread);
    }

    private static void end(Session s) {
        if (s != null && s.poll != null) s.poll.cancel(false);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }
}
