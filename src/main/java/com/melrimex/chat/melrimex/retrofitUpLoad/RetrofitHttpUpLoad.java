/* Written for this project from how its own code uses it: posts files (pictures, videos, voice) to the upload endpoints through IHttpService and reports progress and the answer to the screen. */
package com.melrimex.chat.melrimex.retrofitUpLoad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melrimex.chat.melrimex.global.QlApplication;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One shared uploader (getInstance(), or the field instance). The request carries the signed-in
 * user's uuid and token as headers, like the app's other requests. While a body built by
 * fileToAuthBody is sent, text such as "已上传 45%" is posted to handler (when set); the answer
 * reaches the RetrofitCallBack on the main thread with the tag given to addToEnqueue.
 */
public class RetrofitHttpUpLoad {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public static final RetrofitHttpUpLoad instance = new RetrofitHttpUpLoad();

    public final IHttpService mHttpService;
    private Handler handler;

    private RetrofitHttpUpLoad() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        Context context = QlApplication.getContext();
                        if (context != null) {
                            request.header("user_uuid", preference(context, "userUuid"))
                                    .header("token", preference(context, "token"));
                        }
                        return chain.proceed(request.build());
                    }
                })
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        mHttpService = new Retrofit.Builder()
                .baseUrl(QlApplication.fetchUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IHttpService.class);
    }

    public static RetrofitHttpUpLoad getInstance() {
        return instance;
    }

    private static String preference(Context context, String key) {
        String value = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, "");
        return value == null ? "" : value;
    }

    public Handler getHandler() {
        return handler;
    }

    /** Where upload progress text goes (Message.obj is a String); null for none. */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * A multipart form: each of params as a text field, and file as the part "file" (named after
     * the file). index numbers the file among those sent one after another; it is sent as the
     * field "index".
     */
    public MultipartBody fileToAuthBody(File file, int index, Map<String, String> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        builder.addFormDataPart("index", String.valueOf(index));
        RequestBody fileBody = new ProgressBody(RequestBody.create(OCTET_STREAM, file));
        builder.addFormDataPart("file", file.getName(), fileBody);
        return builder.build();
    }

    /** params as text parts, for a form without a file. */
    public Map<String, RequestBody> fileToAuth(Map<String, String> params) {
        Map<String, RequestBody> parts = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                parts.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"),
                        entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        return parts;
    }

    /**
     * Sends call; a 2xx answer with a body goes to callBack.onResponse, anything else (including a
     * failed connection, with a null response) to callBack.onFailure, both with reqTag.
     */
    public <T> void addToEnqueue(Call<T> call, final RetrofitCallBack<T> callBack, final int reqTag) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (callBack == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    callBack.onResponse(response, reqTag);
                } else {
                    callBack.onFailure(response, reqTag);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                postProgress("上传失败");
                if (callBack != null) {
                    callBack.onFailure(null, reqTag);
                }
            }
        });
    }

    private void postProgress(String text) {
        Handler target = handler;
        if (target != null) {
            Message message = Message.obtain(target);
            message.obj = text;
            target.sendMessage(message);
        }
    }

    /** Reports how much of the wrapped body has been written. */
    private final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final UploadProgressListener listener = new UploadProgressListener() {
            private int lastPercent = -1;

            @Override
            public void onProgress(long totalLoad, long loadedSize) {
                int percent = totalLoad <= 0 ? 100 : (int) (loadedSize * 100 / totalLoad);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    postProgress("已上传 " + percent + "%");
                }
            }
        };

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    listener.onProgress(total, written);
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            buffered.flush();
        }
    }
}
