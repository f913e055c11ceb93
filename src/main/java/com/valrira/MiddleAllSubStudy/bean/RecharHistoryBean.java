/*
 * Read-only wrapper around a list of LogsBean records, each holding four String values: amount,
 * pay_time, payport and price.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class RecharHistoryBean {
    private List<LogsBean> logs;

    public List<LogsBean> getLogs() {
        return logs;
    }

    /**
     * All four fields are Strings, including pay_time and price, so sorting or summing needs
     * parsing first.
     */
    public static class LogsBean {
        private String amount;
        private String pay_time;
        private String payport;
        private String price;

        public String getAmount() {
            return amount;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPayport() {
            return payport;
        }

        public String getPrice() {
            return price;
        }
    }
}
