/* Stand-in for the Alipay payment SDK (not served). This is a billing service, so it always
 * answers unpaid: pay() returns Alipay's result format with resultStatus 6001 (the payment was not
 * made), never 9000. The only way to get another answer is the package-private field testResult,
 * meant for tests placed in package com.alipay.sdk.app; no production code sets it. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    static final String UNPAID = "resultStatus={6001};memo={Alipay is not available, the payment was not made};result={}";

    /** Tests only (same package): when not null, pay() returns this instead of UNPAID. */
    static volatile String testResult;

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call; run it off the main thread. */
    public String pay(String orderInfo, boolean showPayLoading) {
        String answer = testResult;
        return answer != null ? answer : UNPAID;
    }
}
