// Stand-in for jh.app.android.basiclibrary (a private library that no registry serves): the members the app calls.
package jh.app.android.basiclibrary.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jh.app.android.basiclibrary.entity.BasicResponseBody;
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

/** Sends the app's requests with OkHttp and hands the body (or the failure) to the callback on the main thread. */
public class RequestManager {

    private static RequestManager instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /** type 0: GET with the params in the query; 2 (any other): POST with the params as a form. */
    public void requestAsyn(String url, int type, Map<String, Object> params, HashMap<String, Object> headers, ReqCallBack<String> callBack) {
        Request.Builder request = new Request.Builder();
        if (type == 0) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            request.url(query.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            request.url(url).post(form.build());
        }
        send(request, headers, callBack);
    }

    /** A multipart POST: File values as file parts, the rest as fields. */
    public void upLoadFile(String url, HashMap<String, Object> params, HashMap<String, Object> headers, ReqCallBack<String> callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                body.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        send(new Request.Builder().url(url).post(body.build()), headers, callBack);
    }

    private void send(Request.Builder request, HashMap<String, Object> headers, ReqCallBack<String> callBack) {
        for (Map.Entry<String, Object> e : headers.entrySet()) {
            request.addHeader(e.getKey(), String.valueOf(e.getValue()));
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(callBack, "-1", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (response.isSuccessful()) {
                    new Handler(Looper.getMainLooper()).post(() -> callBack.onReqSuccess(body));
                } else {
                    failed(callBack, String.valueOf(response.code()), response.message());
                }
            }
        });
    }

    private static void failed(ReqCallBack<String> callBack, String code, String reason) {
        BasicResponseBody<Object> body = new BasicResponseBody<>();
        body.setError_code(code);
        body.setReason(reason);
        new Handler(Looper.getMainLooper()).post(() -> callBack.onReqFailed(body));
    }
}
