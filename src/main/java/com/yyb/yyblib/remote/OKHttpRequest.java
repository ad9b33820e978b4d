/*
 * Wraps one shared OkHttpClient for the whole app. Each request's URL is joined to the base URL
 * when the request is made, and the saved token is attached to it. requestAsyn builds a GET, form
 * POST or JSON POST through buildRequest and reports back on the main thread. upLoadFile sends
 * multipart data through a body that reports progress, and downLoadFile streams the reply into a
 * file, checking STOP_DOWNLOAD between chunks; both call back on OkHttp's worker threads. Bad
 * URLs, network failures, non-2xx replies and read errors each end in onReqFailed with a code and
 * a message for the user.
 */
package com.yyb.yyblib.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.yyb.yyblib.constant.HttpConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * The app's HTTP client (OkHttp).
 * <ul>
 * <li>Relative paths are joined to {@link HttpConstants#BASE_URL}, read when each request is made.</li>
 * <li>The saved login token (SPUtils "token_key") goes with every request as the header "token".</li>
 * <li>Parameters whose value is null are left out.</li>
 * </ul>
 */
public class OKHttpRequest {

    private static final String TAG = "OKHttpRequest";

    /**
     * Code given to onReqFailed when the request never got an answer (no network, refused, timed out).
     */
    public static final int ERROR_NETWORK = -1000;

    /**
     * requestAsyn modes.
     */
    public static final int TYPE_GET = 0;
    public static final int TYPE_POST_JSON = 1;
    public static final int TYPE_POST_FORM = 2;

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Fallback media type for uploaded files whose name suggests no type.
     */
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Set to true to stop a running download (it then ends with onReqFailed and the partial file is
     * removed). Set it back to false before starting the next one.
     */
    public static volatile boolean STOP_DOWNLOAD = false;

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    private static volatile OKHttpRequest mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler okHttpHandler;
    private final Context mContext;
    private final Gson gson = new Gson();

    private OKHttpRequest(Context context) {
        // Only the application context is kept, so the singleton never holds on to an Activity.
        mContext = context == null ? null : context.getApplicationContext();
        // The 60 s write timeout leaves time for slow uploads, and reads may stall for 30 s.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // Used only by requestAsyn's callbacks, to deliver them on the main thread.
        okHttpHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only the first call's context builds the client; the context passed to later calls is
     * ignored. A null context is accepted, and mContext then stays null.
     */
    public static OKHttpRequest getInstance(Context context) {
        if (mInstance == null) {
            synchronized (OKHttpRequest.class) {
                if (mInstance == null) {
                    mInstance = new OKHttpRequest(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Progress and result of a download. All methods are called on a worker thread.
     */
    public interface ReqProgressCallBack<T> extends ReqCallBack<T> {
        /**
         * @param max     size of the file (-1 when the server does not say)
         * @param current bytes received so far
         */
        void onProgress(long max, long current);
    }

    /**
     * Sends a request; the callback is called on the main thread.
     *
     * @param actionUrl path relative to HttpConstants.BASE_URL, or a full http(s) URL
     * @param requestType 0 GET with the parameters as query; 2 POST of a form; 1 POST of JSON: the
     *                  parameter holding a JSON value is the body, the other parameters go as query
     * @param paramsMap parameters (null values are left out)
     */
    public void requestAsyn(String actionUrl, int requestType, HashMap<String, String> paramsMap, ReqCallBack<String> callBack) {
        Request request;
        try {
            // buildRequest throws IllegalArgumentException when the joined URL isn't a valid http
            // or https URL. Nothing is then sent, and the failure is reported with code -1.
            request = buildRequest(actionUrl, requestType, paramsMap);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad request " + actionUrl, e);
            // The failure is posted through the handler, so it reaches the callback on the main
            // thread after requestAsyn has returned, as in every other case.
            failedCallBack(-1, "请求地址错误", callBack);
            return;
        }
        Log.d(TAG, request.method() + " " + request.url());
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "request failed " + call.request().url(), e);
                failedCallBack(ERROR_NETWORK, "网络连接失败，请检查网络", callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The whole reply is read into a String on the OkHttp thread. A read failure
                    // lands in the IOException branch.
                    String body = response.body() == null ? "" : response.body().string();
                    // Only 2xx replies count as success. The raw body is passed on even when it
                    // carries an error in the server's own format, and parsing it is left to the
                    // caller.
                    if (response.isSuccessful()) {
                        Log.d(TAG, "reply " + call.request().url().encodedPath() + " " + body);
                        successCallBack(body, callBack);
                    } else {
                        Log.e(TAG, "http " + response.code() + " " + call.request().url() + " " + body);
                        // The HTTP status itself is the error code. For example, 404 yields the
                        // message that the endpoint does not exist.
                        failedCallBack(response.code(), httpErrorMessage(response.code()), callBack);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "reading reply failed", e);
                    failedCallBack(ERROR_NETWORK, "网络连接失败，请检查网络", callBack);
                } finally {
                    // Closing the reply on every path releases its connection.
                    response.close();
                }
            }
        });
    }

    /**
     * Multipart upload: File values are sent as files, the others as text fields. The callback is
     * called on a worker thread.
     */
    @SuppressWarnings("unchecked")
    public <T> void upLoadFile(String actionUrl, HashMap<String, Object> paramsMap, ProgressCallBack<T> callBack) {
        Request request;
        try {
            // The FORM type makes the body multipart/form-data.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (paramsMap != null) {
                for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                    Object value = entry.getValue();
                    // Entries with a null key or a null value are skipped.
                    if (entry.getKey() == null || value == null) {
                        continue;
                    }
                    if (value instanceof File) {
                        File file = (File) value;
                        // The part's filename is the File's name, and its media type is guessed
                        // from the extension. For example, a name ending in .png gives image/png,
                        // and an unknown extension gives application/octet-stream.
                        builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(guessMediaType(file), file));
                    } else {
                        // Any other value is sent as its toString text.
                        builder.addFormDataPart(entry.getKey(), value.toString());
                    }
                }
            }
            MultipartBody body = builder.build();
            // HttpUrl.get throws IllegalArgumentException for an invalid URL, which the catch
            // below turns into a -1 failure. The multipart body is wrapped so that upload progress
            // reaches the callback.
            Request.Builder requestBuilder = new Request.Builder().url(HttpUrl.get(fullUrl(actionUrl)))
                    .post(new ProgressRequestBody(body, callBack));
            addToken(requestBuilder);
            request = requestBuilder.build();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad upload " + actionUrl, e);
            if (callBack != null) {
                callBack.onReqFailed(-1, "上传失败");
            }
            return;
        }
        // onCall runs before enqueue, so the callback holds the Call before any progress or result
        // can arrive.
        Call call = mOkHttpClient.newCall(request);
        if (callBack != null) {
            callBack.onCall(call);
        }
        Log.d(TAG, "upload " + request.url());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "upload failed " + call.request().url(), e);
                if (callBack != null) {
                    callBack.onReqFailed(ERROR_NETWORK, "网络连接失败，请检查网络");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    Log.d(TAG, "upload reply " + response.code() + " " + body);
                    if (callBack == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        // The cast is unchecked and erased at runtime. The value passed is always
                        // the reply String, whatever T is.
                        callBack.onReqSuccess((T) body);
                    } else {
                        callBack.onReqFailed(response.code(), "上传失败，" + httpErrorMessage(response.code()));
                    }
                } catch (IOException e) {
                    if (callBack != null) {
                        callBack.onReqFailed(ERROR_NETWORK, "网络连接失败，请检查网络");
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Downloads fileUrl into the folder destFileDir, named after the last part of the URL.
     */
    public void downLoadFile(String fileUrl, String destFileDir, ReqProgressCallBack<File> callBack) {
        downLoadFile(fileUrl, destFileDir, null, callBack);
    }

    /**
     * Downloads fileUrl into the folder destFileDir as fileName (the last part of the URL when
     * empty). Progress and result arrive on a worker thread; STOP_DOWNLOAD stops it.
     */
    public void downLoadFile(String fileUrl, String destFileDir, String fileName, ReqProgressCallBack<File> callBack) {
        // HttpUrl.parse returns null for a bad URL instead of throwing. This failure, unlike later
        // ones, is reported at once on the caller's thread.
        HttpUrl url = TextUtils.isEmpty(fileUrl) ? null : HttpUrl.parse(fullUrl(fileUrl));
        if (url == null) {
            if (callBack != null) {
                callBack.onReqFailed(-1, "下载地址错误");
            }
            return;
        }
        String name = fileName;
        if (TextUtils.isEmpty(name)) {
            // The name comes from the last path segment, so a URL ending in /files/app.apk saves
            // app.apk. A URL ending in a slash has an empty last segment, so the current time in
            // milliseconds is used instead.
            name = url.pathSegments().isEmpty() ? "" : url.pathSegments().get(url.pathSegments().size() - 1);
            if (TextUtils.isEmpty(name)) {
                name = String.valueOf(System.currentTimeMillis());
            }
        }
        final File file = new File(destFileDir, name);
        Request.Builder requestBuilder = new Request.Builder().url(url).get();
        addToken(requestBuilder);
        Request request = requestBuilder.build();
        Log.d(TAG, "download " + url + " -> " + file.getAbsolutePath());
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "download failed " + call.request().url(), e);
                if (callBack != null) {
                    callBack.onReqFailed(ERROR_NETWORK, "下载失败，请检查网络");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    // A non-2xx reply or a missing body fails with the HTTP code, and no file is
                    // created.
                    if (!response.isSuccessful() || body == null) {
                        if (callBack != null) {
                            callBack.onReqFailed(response.code(), "下载失败，" + httpErrorMessage(response.code()));
                        }
                        return;
                    }
                    File dir = file.getParentFile();
                    // A missing parent folder is created. If mkdirs returns false, the download
                    // fails with -1.
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        if (callBack != null) {
                            callBack.onReqFailed(-1, "下载失败，无法创建文件夹");
                        }
                        return;
                    }
                    // contentLength is -1 when the server sends no length, and that -1 reaches
                    // onProgress as max.
                    long total = body.contentLength();
                    long current = 0;
                    boolean stopped = false;
                    byte[] buf = new byte[8192];
                    // try-with-resources closes both streams before the stop or success branch, so
                    // the file is closed before it is deleted or handed over.
                    try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            // The flag is checked after each read and before the write, so the
                            // chunk just read is dropped. The flag is not reset here: it stays
                            // true until the caller clears it, and a later download would stop at
                            // its first chunk.
                            if (STOP_DOWNLOAD) {
                                stopped = true;
                                break;
                            }
                            os.write(buf, 0, len);
                            current += len;
                            if (callBack != null) {
                                // Called once per chunk of up to 8192 bytes. With a total of
                                // 1,000,000 and two full chunks read, current is 16384.
                                callBack.onProgress(total, current);
                            }
                        }
                        os.flush();
                    }
                    if (stopped) {
                        // Cancels the call, deletes the partial file, and reports the cancellation
                        // with -1.
                        call.cancel();
                        file.delete();
                        if (callBack != null) {
                            callBack.onReqFailed(-1, "下载已取消");
                        }
                        return;
                    }
                    if (callBack != null) {
                        callBack.onReqSuccess(file);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "download failed", e);
                    file.delete();
                    if (callBack != null) {
                        callBack.onReqFailed(ERROR_NETWORK, "下载失败，请检查网络");
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Any type other than the form or JSON POST, including an unknown number, produces a GET with
     * the parameters as query.
     */
    private Request buildRequest(String actionUrl, int requestType, HashMap<String, String> paramsMap) {
        HttpUrl url = HttpUrl.get(fullUrl(actionUrl));
        Request.Builder builder = new Request.Builder();
        if (requestType == TYPE_POST_FORM) {
            FormBody.Builder form = new FormBody.Builder();
            if (paramsMap != null) {
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        form.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            builder.url(url).post(form.build());
        } else if (requestType == TYPE_POST_JSON) {
            // The value that holds JSON (an object or array) is the body; the other keys go as query.
            String bodyKey = null;
            if (paramsMap != null) {
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    // Picks the first entry whose trimmed value starts with an opening brace or
                    // bracket. HashMap order is unspecified, so when several values look like
                    // JSON, which one becomes the body is not fixed.
                    String value = entry.getValue() == null ? "" : entry.getValue().trim();
                    if (value.startsWith("{") || value.startsWith("[")) {
                        bodyKey = entry.getKey();
                        break;
                    }
                }
                // A lone parameter becomes the body even if it isn't JSON text. A map holding only
                // data=abc sends the body abc as is.
                if (bodyKey == null && paramsMap.size() == 1) {
                    bodyKey = paramsMap.keySet().iterator().next();
                }
            }
            String json;
            HttpUrl.Builder urlBuilder = url.newBuilder();
            if (bodyKey != null) {
                // A null body value is sent as an empty JSON object. Every other non-null entry is
                // added as a query parameter.
                json = paramsMap.get(bodyKey) == null ? "{}" : paramsMap.get(bodyKey);
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    if (!bodyKey.equals(entry.getKey()) && entry.getKey() != null && entry.getValue() != null) {
                        urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
            } else {
                // No JSON value among several keys: they are sent as one JSON object.
                HashMap<String, String> values = new HashMap<>();
                if (paramsMap != null) {
                    for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            values.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                // Several plain values such as a=1 and b=2 become one JSON object of strings. A
                // null map also ends here and sends an empty object.
                json = gson.toJson(values);
            }
            builder.url(urlBuilder.build()).post(RequestBody.create(MEDIA_TYPE_JSON, json));
        } else {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            if (paramsMap != null) {
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
            }
            builder.url(urlBuilder.build()).get();
        }
        // The token is added in all three modes.
        addToken(builder);
        return builder.build();
    }

    private void addToken(Request.Builder builder) {
        String token;
        try {
            // A runtime failure while reading the preference is treated as having no token. An
            // empty value sends no header.
            token = SPUtils.getInstance().getString("token_key");
        } catch (RuntimeException e) {
            token = null;
        }
        if (!TextUtils.isEmpty(token)) {
            try {
                // header throws IllegalArgumentException for characters not allowed in a header
                // value. The request then goes out without the token.
                builder.header("token", token);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "token not sendable as a header", e);
            }
        }
    }

    /**
     * Joins a relative path to HttpConstants.BASE_URL; full http(s) URLs are kept.
     */
    private static String fullUrl(String actionUrl) {
        // Leading slashes are stripped and exactly one slash is ensured at the end of the base. A
        // base with no trailing slash and the path /user/info are therefore joined with a single
        // slash. A null path becomes the base alone.
        String path = actionUrl == null ? "" : actionUrl.trim();
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = HttpConstants.BASE_URL == null ? "" : HttpConstants.BASE_URL.trim();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + path;
    }

    private static MediaType guessMediaType(File file) {
        String type = null;
        try {
            // Looks the extension up in the platform's name-to-type table and may return null.
            type = URLConnection.guessContentTypeFromName(file.getName());
        } catch (RuntimeException ignored) {
        }
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType == null ? MEDIA_TYPE_STREAM : mediaType;
    }

    /**
     * 404 gets its own message, 500 and above a server-busy message, and any other code a generic
     * retry message that includes the code. For example, 401 ends in （401）.
     */
    private static String httpErrorMessage(int code) {
        if (code == 404) {
            return "请求的接口不存在（404）";
        }
        if (code >= 500) {
            return "服务器繁忙，请稍后重试（" + code + "）";
        }
        return "请求失败，请稍后重试（" + code + "）";
    }

    private void successCallBack(final String result, final ReqCallBack<String> callBack) {
        // The callback always runs on the main thread, after the posting method has returned. A
        // null callback is checked only there.
        okHttpHandler.post(() -> {
            if (callBack != null) {
                callBack.onReqSuccess(result);
            }
        });
    }

    private void failedCallBack(final int errorCode, final String errorMsg, final ReqCallBack<String> callBack) {
        okHttpHandler.post(() -> {
            if (callBack != null) {
                callBack.onReqFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Request body that reports upload progress (bytes remaining) to a ProgressCallBack.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressCallBack<?> callBack;

        ProgressRequestBody(RequestBody delegate, ProgressCallBack<?> callBack) {
            this.delegate = delegate;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            // Passing the multipart length through keeps the Content-Length header. It is -1 when
            // any part's length is unknown.
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // A new counting sink is made on each writeTo call, so the written count starts again
            // from zero if the body is written more than once.
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (callBack != null) {
                        // Reports bytes remaining, not bytes sent. With a total of 10000, after
                        // 4096 bytes remaining is 5904 and done is false; at 10000, remaining is 0
                        // and done is true. With an unknown total, remaining is 0 and done stays
                        // false.
                        long remaining = total < 0 ? 0 : Math.max(0, total - written);
                        callBack.onProgress(total, remaining, total >= 0 && written >= total);
                    }
                }
            };
            // The delegate writes into a buffer over the counting sink. The flush pushes the last
            // buffered bytes through it, so the final report with done set to true happens there.
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
