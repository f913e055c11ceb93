/* Stand-in for the China Telecom gateway auth SDK (not served): the (obfuscated) callback type
 * that CtAuth.init takes. No member of it is called from Java code in this project. */
package cn.com.chinatelecom.gateway.lib;

public interface o {
}
