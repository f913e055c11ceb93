/*
 * Wraps one TicketBean whose expire_day, filter and value are all Strings. An unset ticket reads
 * null, so getTicket() needs a check before its getters are called.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class GetReductionCouponBean {
    private TicketBean ticket;

    public TicketBean getTicket() {
        return ticket;
    }

    public static class TicketBean {
        private String expire_day;
        private String filter;
        private String value;

        public String getExpire_day() {
            return expire_day;
        }

        public String getFilter() {
            return filter;
        }

        public String getValue() {
            return value;
        }
    }
}
