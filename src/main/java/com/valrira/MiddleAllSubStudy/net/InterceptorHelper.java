/*
 * Builds OkHttp interceptors: one points each outgoing request at the configured server and adds
 * credential query parameters, and two wrap request or response bodies so a listener hears of
 * every chunk of bytes moved. The progress wrappers count inside okio forwarding streams. Their
 * callbacks therefore fire while OkHttp writes the upload or while the caller reads the download,
 * not when intercept returns. Counting starts from zero for each writeTo call and for each wrapped
 * response.
 */
package com.valrira.MiddleAllSubStudy.net;

import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.net.progress.ProgressRequestListener;
import com.valrira.MiddleAllSubStudy.net.progress.ProgressResponseListener;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * OkHttp interceptors of the app: the token interceptor (server address and credentials) and the
 * two progress interceptors ProgressServiceFactory asks for.
 */
public class InterceptorHelper {

    /**
     * For every host except api.weixin.qq.com: replaces scheme, host and port by those of
     * ConstantData.MAIN_ADDRESS as it is at send time, and appends the token, csrf_token and
     * user_device query parameters from TokenStore.
     */
    public static Interceptor getTokenInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (!request.url().host().equals("api.weixin.qq.com")) {
                    HttpUrl.Builder builder = request.url().newBuilder();
                    // MAIN_ADDRESS is parsed on every request, so a change to it takes effect from
                    // the next call. When it does not parse, the original scheme, host and port
                    // stay, but the query parameters are still added.
                    HttpUrl server = HttpUrl.parse(ConstantData.MAIN_ADDRESS);
                    if (server != null) {
                        // Path and existing query are kept and only the origin changes.
                        // HttpUrl.port gives the scheme's default (80 or 443) when the address
                        // names none, so the port is always set explicitly.
                        builder.scheme(server.scheme()).host(server.host()).port(server.port());
                    }
                    // addQueryParameter appends, so a request that already carries token gets a
                    // second token parameter rather than a replaced one.
                    HttpUrl url = builder
                            .addQueryParameter("token", TokenStore.getTokenStore().getToken())
                            .addQueryParameter("csrf_token", TokenStore.getTokenStore().getCsrfToken())
                            .addQueryParameter("user_device", String.valueOf(APIService.APP_USE_DEVICE_ID))
                            .build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            }
        };
    }

    /**
     * Reports the bytes of the request body written so far.
     */
    public static Interceptor getRequestProgressInterceptor(final ProgressRequestListener listener) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Requests without a body, such as GET, go through untouched, since there is
                // nothing to count.
                if (request.body() == null) {
                    return chain.proceed(request);
                }
                Request progressRequest = request.newBuilder()
                        .method(request.method(), new ProgressRequestBody(request.body(), listener))
                        .build();
                return chain.proceed(progressRequest);
            }
        };
    }

    /**
     * Reports the bytes of the response body read so far.
     */
    public static Interceptor getResponseProgressInterceptor(final ProgressResponseListener listener) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The body is wrapped after the response arrives, so progress is reported later,
                // as the caller consumes the body, and only if it does.
                Response response = chain.proceed(chain.request());
                if (response.body() == null) {
                    return response;
                }
                return response.newBuilder()
                        .body(new ProgressResponseBody(response.body(), listener))
                        .build();
            }
        };
    }

    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final ProgressRequestListener listener;

        ProgressRequestBody(RequestBody body, ProgressRequestListener listener) {
            this.body = body;
            this.listener = listener;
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
            // contentLength may be -1 when the size is unknown; then the done flag passed to the
            // listener never becomes true.
            final long contentLength = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long bytesWritten = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    bytesWritten += byteCount;
                    // One callback per chunk OkHttp hands down: 20000 bytes written as 8192, 8192
                    // and 3616 report 8192, 16384 and 20000, the last with done true.
                    listener.onRequestProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            };
            BufferedSink bufferedSink = Okio.buffer(counting);
            body.writeTo(bufferedSink);
            // The buffered sink holds the tail of the body until flushed; without this the last
            // bytes and their progress call would not reach the real sink.
            bufferedSink.flush();
        }
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressResponseListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody body, ProgressResponseListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Made once and cached, since the wrapped body's stream can be read only once and
            // every caller must share the one counter.
            if (bufferedSource == null) {
                Source counting = new ForwardingSource(body.source()) {
                    long bytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // -1 marks the end of the stream, so it adds nothing to the total and sets
                        // the done flag of the last callback instead.
                        bytesRead += read != -1 ? read : 0;
                        listener.onResponseProgress(bytesRead, body.contentLength(), read == -1);
                        return read;
                    }
                };
                bufferedSource = Okio.buffer(counting);
            }
            return bufferedSource;
        }
    }
}
