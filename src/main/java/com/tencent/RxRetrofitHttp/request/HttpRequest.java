/*
 * Builds one HTTP call in chained steps and sends it. execute picks the body from the method and
 * fields: GET puts the parameters in the query string, POST with a file sends multipart, and any
 * other POST sends a URL-encoded form. The OkHttp reply is passed to the caller's SimpleCallBack
 * through a main-thread Handler. Both success and failure arrive on the main thread.
 */
package com.tencent.RxRetrofitHttp.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.body.ProgressRequestBody;
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** One GET or POST: query, form or multipart parameters, the login token and the time when asked for. */
public class HttpRequest {

    /**
     * One main-thread handler is shared by every request for posting results.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String method;
    private final String url;
    private final HttpParams params = new HttpParams();
    private boolean accessToken;
    private String fileKey;
    private File file;
    /**
     * Holds the varargs given with the file. A null entry, such as an unset progress listener, is
     * skipped by ProgressRequestBody.
     */
    private UIProgressResponseCallBack[] progress;

    public HttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public HttpRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HttpRequest params(HttpParams httpParams) {
        params.putAll(httpParams);
        return this;
    }

    /** Uploads the file (multipart, with the other parameters); the callbacks follow its bytes. */
    public HttpRequest params(String key, File file, UIProgressResponseCallBack... progress) {
        this.fileKey = key;
        this.file = file;
        this.progress = progress;
        return this;
    }

    /** Sends the token the login saved ("token" header). */
    public HttpRequest accessToken(boolean accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /** Sends the current time in milliseconds as "timestamp". */
    public HttpRequest timeStamp(boolean timeStamp) {
        // The time is read when this method is called, not when execute sends the request.
        if (timeStamp) params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return this;
    }

    /** Sends the request; the callback gets the body text, or the failure, on the main thread. */
    public <T> void execute(SimpleCallBack<T> callBack) {
        // The endpoint is resolved against the base URL set by EasyHttp.init. That must already
        // have been called.
        HttpUrl.Builder httpUrl = HttpUrl.get(EasyHttp.getBaseUrl()).resolve(url).newBuilder();
        Request.Builder request = new Request.Builder();
        if ("GET".equals(method)) {
            // For GET, a file set with params(key, file) is not sent.
            for (Map.Entry<String, String> e : params.entries()) httpUrl.addQueryParameter(e.getKey(), e.getValue());
        } else if (file != null) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entries()) form.addFormDataPart(e.getKey(), e.getValue());
            // fileKey becomes the part name and the local file's name the file name. The bytes are
            // sent as a generic binary type.
            form.addFormDataPart(fileKey, file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
            request.post(new ProgressRequestBody(form.build(), progress));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entries()) form.add(e.getKey(), e.getValue());
            request.post(form.build());
        }
        if (accessToken) {
            // The token is read from saved settings on every execute. If none has been saved, the
            // header is sent empty.
            request.header("token", SharedPreferencesUtils.getString(EasyHttp.getContext(), "token", ""));
        }
        EasyHttp.getClient().newCall(request.url(httpUrl.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                MAIN.post(() -> callBack.onError(new ApiException(String.valueOf(e.getMessage()), ApiException.NETWORK_ERROR)));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String body;
                // try-with-resources closes the response once its body has been read.
                try (Response r = response) {
                    body = r.body().string();
                } catch (IOException e) {
                    // An error while reading the body is reported like a connection failure, with
                    // code NETWORK_ERROR.
                    onFailure(call, e);
                    return;
                }
                if (response.isSuccessful()) {
                    MAIN.post(() -> callBack.deliver(body));
                } else {
                    // A status outside 2xx carries the HTTP code and reason, and the body is
                    // dropped. For example, a 404 reply gives getCode() == 404.
                    MAIN.post(() -> callBack.onError(new ApiException(response.message(), response.code())));
                }
            }
        });
    }
}
