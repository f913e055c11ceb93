/*
 * Read-only holder for a refund's status and refund_time plus a list of ReasonBean entries. Each
 * entry pairs a ctime with a reason text.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class RefundDetailBean {
    private List<ReasonBean> reason;
    private String refund_time;
    private String status;

    public List<ReasonBean> getReason() {
        return reason;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Both ctime and reason are Strings.
     */
    public static class ReasonBean {
        private String ctime;
        private String reason;

        public String getCtime() {
            return ctime;
        }

        public String getReason() {
            return reason;
        }
    }
}
