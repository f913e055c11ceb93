/* Stand-in for the China Telecom gateway auth SDK (not served): init only keeps the timeouts and
 * the callback it is given. The gateway's token work is done by the dorsarix DorsarixAuthHelper
 * stand-in (see its top comment for the token format). */
package cn.com.chinatelecom.gateway.lib;

public class CtAuth {
    private static int connectTimeout;
    private static int readTimeout;
    private static int totalTimeout;
    private static o callback;

    public static void init(int connectTimeoutMs, int readTimeoutMs, int totalTimeoutMs, o cb) {
        connectTimeout = connectTimeoutMs;
        readTimeout = readTimeoutMs;
        totalTimeout = totalTimeoutMs;
        callback = cb;
    }
}
