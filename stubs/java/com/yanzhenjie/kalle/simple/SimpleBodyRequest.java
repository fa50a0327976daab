// Stand-in for the Kalle HTTP client: a POST request with a body, sent on a background thread.
package com.yanzhenjie.kalle.simple;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.kalle.Canceller;
import com.yanzhenjie.kalle.Headers;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.RequestBody;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Sends POST requests with HttpURLConnection and delivers the results on the main thread.
 */
public final class SimpleBodyRequest {

    private static final int TIMEOUT_MS = 10_000;

    /** Sent when no body was set. */
    private static final RequestBody EMPTY_BODY = new RequestBody() {
        @Override
        public String contentType() {
            return "application/x-www-form-urlencoded";
        }

        @Override
        public void writeTo(OutputStream writer) {
        }
    };

    private static final Executor EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "kalle");
        thread.setDaemon(true);
        return thread;
    });

    private SimpleBodyRequest() {
    }

    /** One request being built. */
    public static class Api {

        private final String mUrl;
        private RequestBody mBody = EMPTY_BODY;

        public Api(String url) {
            mUrl = url;
        }

        public Api body(RequestBody body) {
            mBody = body;
            return this;
        }

        /**
         * Sends the request in the background, converts the response with the config's converter
         * and calls onStart, then onResponse or onException, then onEnd on the main thread.
         */
        public <S, F> Canceller perform(final Callback<S, F> callback) {
            final KalleConfig config = Kalle.getConfig();
            final Map<String, List<String>> headers = config.getHeaders().toMap();
            final Converter converter = config.getConverter();
            final RequestBody body = mBody;
            final Handler handler = new Handler(Looper.getMainLooper());
            final Task task = new Task();
            handler.post(callback::onStart);
            EXECUTOR.execute(() -> {
                SimpleResponse<S, F> result = null;
                Exception error = null;
                try {
                    Response response = execute(mUrl, headers, body);
                    result = converter.convert(callback.getSucceed(), callback.getFailed(), response);
                } catch (Exception e) {
                    error = e;
                }
                final SimpleResponse<S, F> finalResult = result;
                final Exception finalError = error;
                handler.post(() -> {
                    // Cancelling only sets this flag, so in this stub the request is still sent
                    // and read in full and only the choice of callback changes; in Kalle,
                    // cancelling also stops the running work.
                    if (task.isCancelled()) {
                        callback.onCancel();
                    } else if (finalError != null) {
                        callback.onException(finalError);
                    } else {
                        callback.onResponse(finalResult);
                    }
                    callback.onEnd();
                });
            });
            return task;
        }
    }

    /** Sends one POST and reads the whole response. */
    static Response execute(String url, Map<String, List<String>> headers, RequestBody body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both timeouts are fixed at 10 seconds here, whereas Kalle takes the connect and read
            // timeouts from its KalleConfig.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                for (String value : entry.getValue()) {
                    connection.addRequestProperty(entry.getKey(), value);
                }
            }
            connection.setRequestProperty("Content-Type", body.contentType());
            try (OutputStream out = connection.getOutputStream()) {
                body.writeTo(out);
            }

            int code = connection.getResponseCode();
            Headers responseHeaders = new Headers();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() != null) { // the status line has no name
                    for (String value : entry.getValue()) {
                        responseHeaders.add(entry.getKey(), value);
                    }
                }
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : readText(in);
            return new Response(code, responseHeaders, new ResponseBody(text));
        } finally {
            connection.disconnect();
        }
    }

    private static String readText(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Cancel flag of one performed request. */
    private static final class Task implements Canceller {

        private volatile boolean mCancelled;

        @Override
        public void cancel() {
            mCancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return mCancelled;
        }
    }
}
