/*
 * Builds two OkHttp interceptors: one points requests at the configured server and attaches
 * session query parameters, and the other logs JSON response bodies. The token interceptor reads
 * the token and csrf value from the TokenStore singleton for each request it rewrites, so
 * TokenStore.init must have run before the first such request. In debug builds the logged text
 * passes through decodeUnicode, which turns backslash-u escapes back into readable characters.
 */
package com.belrovio.loginlib.net;

import android.text.TextUtils;
import android.util.Log;

import com.belrovio.loginlib.api.UserSettingOption;
import com.belrovio.loginlib.utils.APPUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorHelper {

    public static Interceptor getTokenInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The rewritten request, not chain.request(), is both sent and logged, so the log
                // shows the final URL with the appended parameters.
                Request request = wrapRequest(chain);
                Response response = chain.proceed(request);
                Log.e("TAG", "BuildConfig.DEBUG" +APPUtils.isDebug() );
                if (APPUtils.isDebug()) {
                    Log.i("RetrofitRequest 发送请求url", String.format("%s on %s%n%s",
                            request.url(), chain.connection(), request.headers()));

                    // Only POST bodies of type FormBody have their fields printed; other body
                    // types are not logged.
                    if ("POST".equals(request.method())) {
                        StringBuilder stringBuilder = new StringBuilder();
                        if (request.body() instanceof FormBody) {
                            FormBody params = (FormBody) request.body();
                            for (int i = 0; i < params.size(); i++) {
                                // Fields are written as name=value, each followed by a comma;
                                // values stay URL-encoded, so decodeUnicode undoes only
                                // backslash-u escapes, not percent-encoding.
                                String failureResult = params.encodedName(i) + "=" + params.encodedValue(i)+",";
                                stringBuilder.append(failureResult);
                            }
                            // The builder is empty for a form with no fields; otherwise the last
                            // comma is cut, e.g. a=1,b=2, becomes a=1,b=2.
                            if(!TextUtils.isEmpty(stringBuilder)){
                                stringBuilder.delete(stringBuilder.length() - 1,stringBuilder.length());
                                Log.i("RetrofitRequest 发送请求参数","post-->" + "{"+decodeUnicode(stringBuilder.toString())+"}");
                            }
                        }
                    }
                }
                return response;
            }


            // 对请求的接口的url 进行封装
            private Request wrapRequest(Chain chain) {
                Request originRequest = chain.request();
                // 非微信的请求才替换地址并添加 token
                if(!originRequest.url().host().equals("api.weixin.qq.com")){
                    // The configured address must be a full http or https URL, because
                    // HttpUrl.parse yields null for anything else and its scheme, host and port
                    // are read below.
                    HttpUrl httpsUrl = null;
                    if (APPUtils.isDebugUrl()) {
                        httpsUrl = HttpUrl.parse(UserSettingOption.MAIN_ADDRESS_DEBUG);
                    } else {
                        httpsUrl = HttpUrl.parse(UserSettingOption.MAIN_ADDRESS);
                    }
                    // Only scheme, host and port are replaced, so the path and query built by
                    // Retrofit are kept and any path in the configured address is not used.
                    HttpUrl url = originRequest.url().newBuilder()
                            .scheme(httpsUrl.scheme())
                            .host(httpsUrl.host())
                            .port(httpsUrl.port())
                            .build();
                    // Session values travel in the query string even for POST, leaving the form
                    // body as built; a null token or csrf value is sent as a bare name with no
                    // value.
                    url = url.newBuilder()
                            .addQueryParameter("token",TokenStore.getTokenStore().getToken())
                            .addQueryParameter("csrf_token", TokenStore.getTokenStore().getCsrfToken())
                            .addQueryParameter("user_device", String.valueOf(APIService.APP_USE_DEVICE_ID))
                            .build();
                    originRequest = originRequest.newBuilder().url(url).build();
                }
                // Requests to the excluded host reach here unchanged, with no parameters added.
                return originRequest;
            }
        };
    }

    public static Interceptor getLogInterceptor(){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                //解析response content
                if (!TextUtils.isEmpty(message)){
                    // HttpLoggingInterceptor also emits request lines, headers and status lines;
                    // keeping only lines that start with { or [ leaves the JSON bodies.
                    String substring = message.substring(0, 1);
                    if ("{".equals(substring) || "[".equals(substring)) {
                        Log.i("RetrofitRequest 收到响应",decodeUnicode(message));
                    }
                }
            }
        });
        // BODY is the level at which bodies reach the logger at all.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }


    /**
     * unicode 转字符串
     * @param unicode 含 unicode 转义的字符串
     * @return 转换之后的结果
     */
    private static String decodeUnicode(String unicode) {
        int len = unicode.length();
        StringBuffer string = new StringBuffer(len);
        char aChar;
        int i1 = 0;
        // Scans once: a backslash consumes the next char, and a u after it consumes exactly four
        // hex digits, e.g. 0041 gives ((0*16+0)*16+4)*16+1 = 65, the char A.
        while (i1 < len) {
            aChar = unicode.charAt(i1++);
            // A trailing backslash, or fewer than four chars after u, makes charAt throw
            // StringIndexOutOfBoundsException.
            if (aChar == '\\') {
                aChar = unicode.charAt(i1++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int j = 0; j < 4; j++) {
                        aChar = unicode.charAt(i1++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar
                                        - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar
                                        - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    string.append((char) value);
                } else {
                    // Only t, r, n and f map to control chars; any other escaped char, such as a
                    // quote or a backslash, is kept and the backslash is dropped.
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    string.append(aChar);
                }
            } else {
                string.append(aChar);
            }
        }
        return string.toString();
    }

}
