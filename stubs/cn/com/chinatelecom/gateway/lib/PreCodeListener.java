/* Stand-in for the China Telecom gateway auth SDK (not served): receives the gateway's answer
 * (a token, or empty when there is none). */
package cn.com.chinatelecom.gateway.lib;

public interface PreCodeListener {
    void onResult(String result);
}
