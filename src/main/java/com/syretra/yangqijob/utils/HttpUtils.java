/*
 * Sends HTTP requests to the app's API host through one shared OkHttp client and hands results
 * back on the Android main thread. Callers get the single instance from obtain(), which builds the
 * client, a main-looper Handler and the base URL that get, post and the file-upload methods prefix
 * to every relative path. Each request is enqueued asynchronously; responses are routed through
 * sendSuccessCallback or sendFailCallback, which post to the Handler so OnCallBack methods run on
 * the UI thread. POST bodies are form-encoded by appendBody, which also adds app identity, token
 * and cached location fields to every request. The static downFile reads the static client, so
 * obtain() must have run at least once before it is called.
 */
package com.syretra.yangqijob.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.bean.Record;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Lazily created singleton; its constructor is private, so every caller shares one client, one
 * Handler and one base URL.
 */
public class HttpUtils {
    public static final String TAG = HttpUtils.class.getSimpleName();

    private static HttpUtils mInstance;
    /**
     * Static so that the static downFile can use the client built by the first obtain() call; it
     * stays null until then.
     */
    private static OkHttpClient client;
    private Handler mHandler;
    /**
     * Read once at construction, so a later change to the API host in MyApp is not seen by get,
     * post or file, whereas downFile re-reads the host on each call.
     */
    private String baseUrl;

    /**
     * Both methods are invoked on the main thread through mHandler, never on OkHttp's worker
     * threads.
     */
    public interface OnCallBack {
        void onSuccess(Record rc);

        void onError(String res);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building their own client.
     */
    public static HttpUtils obtain() {
        if (mInstance == null) {
            synchronized (HttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new HttpUtils();
                }
            }
        }
        return mInstance;
    }

    private HttpUtils() {
        // Connect and write time out after 20 seconds and reads after 60, so a call that stalls
        // reaches onFailure instead of hanging indefinitely.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
        client = builder.build();
        mHandler = new Handler(Looper.getMainLooper());
        baseUrl = MyApp.getInstance().getApiHost();
    }

    public void get(String url, final OnCallBack callBack) {
        get(url, null, callBack);
    }

    public void get(String url, Record params, final OnCallBack callBack) {
        get(url, null, params, callBack);
    }

    /**
     * Headers and params are optional; null or empty Records add nothing, and params are encoded
     * into the query string rather than a body.
     */
    public void get(final String url, final Record heads, final Record params, final OnCallBack callBack) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty url returns without any callback, so the caller is never told that
                // nothing was sent.
                if (TextUtils.isEmpty(url)) return;
                Headers mHeaders = appendHeaders(heads);
                Request request = new Request.Builder()
                        .headers(mHeaders)
                        .url(appendParams(baseUrl + url, params))
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // Unlike post, there is no null check on callBack here, so get expects a
                        // non-null listener.
                        sendFailCallback(callBack, e.toString());
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        boolean isSuccess = response.isSuccessful();
                        sendSuccessCallback(callBack, isSuccess, response);
                    }
                });
            }
        }).start();
    }

    public void post(String url, Record params) {
        post(url, params, null);
    }

    public void post(String url, final OnCallBack callBack) {
        post(url, null, callBack);
    }

    /**
     * Passing a null callBack is allowed here and in post(url, params); the response is then
     * discarded.
     */
    public void post(String url, Record params, final OnCallBack callBack) {
        post(url, null, params, callBack);
    }

    public void post(final String url, final Record heads, final Record params, final OnCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) return;
                Headers mHeaders = appendHeaders(heads);
                // appendBody always adds the shared app fields, so even a null params Record
                // produces a non-empty form body.
                RequestBody body = appendBody(params);
                Request request = new Request.Builder()
                        .headers(mHeaders)
                        .post(body)
                        .url(baseUrl + url)
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        if (callBack != null) sendFailCallback(callBack, e.toString());
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        boolean isSuccess = response.isSuccessful();
                        if (callBack != null) sendSuccessCallback(callBack, isSuccess, response);
                    }
                });
            }
        }).start();
    }

    /**
     * Uploads the file at path filename as a single multipart part; the part's name is the major
     * MIME type (for example "image" for "image/png") and fileBody is used as the part's filename.
     */
    public void file(String url, String filename, final String fileBody, final OnCallBack callBack) {
        if (TextUtils.isEmpty(url)) return;
        // judgeType falls back to application/octet-stream, so MediaType.parse always receives a
        // well-formed type here.
        final MediaType MEDIA_TYPE = MediaType.parse(judgeType(filename));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(MEDIA_TYPE.type(), fileBody,
                        RequestBody.create(MEDIA_TYPE, new File(filename)));
        Request request = new Request.Builder()
                .header("Authorization", "Client-IDYOUR_CLIENT_ID")
                .url(baseUrl + url)
                .post(builder.build())
                .build();
        // Unlike get and post, no extra Thread is started; the request is built and enqueued on
        // the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sendFailCallback(callBack, e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                boolean isSuccess = response.isSuccessful();
                sendSuccessCallback(callBack, isSuccess, response);
            }
        });
    }

    /**
     * Uploads an already-open File under the part name "file", with fileName as the reported
     * filename and the source of the MIME type guess.
     */
    public void file(String url, File file, String fileName, final OnCallBack callBack) {
        if (TextUtils.isEmpty(url)) return;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName,
                        RequestBody.create(MediaType.parse(guessMimeType(fileName)), file));
        Request request = new Request.Builder()
                .header("Content-type", "multipart/form-data")
                .url(baseUrl + url).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sendFailCallback(callBack, e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                boolean isSuccess = response.isSuccessful();
                sendSuccessCallback(callBack, isSuccess, response);
            }
        });
    }

    /**
     * The name is URL-encoded before the lookup; if no type is found for it, the result is
     * application/octet-stream.
     */
    private static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = null;
        try {
            contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    private static String judgeType(String filename) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(filename);
        if (type == null) {
            type = "application/octet-stream";
        }
        return type;
    }

    /**
     * Static, and it reads the static client, so it depends on obtain() having been called first.
     * It reports nothing back: a failure is ignored and the file at destFileDir/destFileName is
     * created or overwritten only when the response is successful.
     */
    public static void downFile(String url, final String destFileDir, final String destFileName) {
        Request request = new Request.Builder()
                .url(MyApp.getInstance().getApiHost() + url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed without writing, so an error page never replaces
                // the destination file's content.
                if (!response.isSuccessful()) {//错误页不写入文件
                    response.close();
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    File file = new File(destFileDir, destFileName);
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed in finally, so they are released even when the copy
                    // throws partway.
                    if (is != null) is.close();
                    if (fos != null) fos.close();
                }
            }
        });
    }

    /**
     * The body string is read here on OkHttp's callback thread, before posting, so the main thread
     * only parses it. If reading throws an IOException, the trace is printed and no callback is
     * delivered at all.
     */
    private void sendSuccessCallback(final OnCallBack callback, final boolean isSuccess, final Response response) {
        try {
            if (isSuccess) {
                final String responseString = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A successful HTTP status whose body FuncUtils.getRecord cannot turn into
                        // a Record is reported through onError with the raw body text.
                        Record rc = FuncUtils.getRecord(responseString);
                        if (rc != null) {
                            callback.onSuccess(rc);
                        } else {
                            callback.onError(responseString);
                        }
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For a non-2xx status, the listener receives only the HTTP reason phrase,
                        // not the body.
                        callback.onError(response.message());
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void sendFailCallback(final OnCallBack callback, final String throwable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(throwable);
            }
        });
    }

    /**
     * Entries with null values are skipped. A null Record rebuilds the URL unchanged, and a Record
     * with null or empty data returns the original string as it was.
     */
    protected String appendParams(String url, Record mparams) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Map<String, Object> params = null;
        if (mparams != null) {
            params = mparams.getData();
            if (url == null || params == null || params.isEmpty()) {
                return url;
            }
            Set<String> keys = params.keySet();
            for (String key : keys) {
                if (params.get(key) != null) {
                    builder.appendQueryParameter(key, params.get(key).toString());
                }
            }
        }
        return builder.build().toString();
    }

    /**
     * Builds OkHttp Headers from the Record's map, skipping null values; a null or empty Record
     * yields an empty header set.
     */
    private Headers appendHeaders(Record mheaders) {
        Map<String, Object> headers = null;
        Headers.Builder builder = new Headers.Builder();
        if (mheaders != null) {
            headers = mheaders.getData();
            if (headers == null || headers.isEmpty()) {
                return builder.build();
            }
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                if (headers.get(key) != null) {
                    builder.add(key, headers.get(key).toString());
                }
            }
        }
        return builder.build();
    }

    /**
     * Adds app_id, channel, userToken, api_city and api_ip_city to every request, plus oaid and ip
     * only when they are present in MMKV. When a Record is passed, these set calls go to the
     * caller's own object.
     */
    private RequestBody appendBody(Record mparams) {
        Map<String, Object> params = null;
        FormBody.Builder builder = new FormBody.Builder();
        if (mparams == null) mparams = new Record();
        mparams.set("app_id", MyApp.getInstance().getAppId());
        mparams.set("channel", MyApp.getInstance().getChannelId());
        mparams.set("userToken", TokenUtils.getToken());
        if (MMKVUtils.containsKey("CACHE_OAID")) {
            mparams.set("oaid", MMKVUtils.getString("CACHE_OAID", ""));
        }
        if (MMKVUtils.containsKey("ip")) {
            mparams.set("ip", MMKVUtils.getString("ip", ""));
        }
        mparams.set("api_city", MMKVUtils.getString("LOCAL_CITY", ""));
        mparams.set("api_ip_city", MMKVUtils.getString("IP_CITY", ""));
        params = mparams.getData();
        if (params == null || params.isEmpty()) {
            return builder.build();
        }
        // Any entry whose value is null, such as a missing token, is left out of the form rather
        // than sent as an empty field.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue().toString());
            }
        }
        return builder.build();
    }
}
