/*
 * Pairs a list of title-only ad entries with a list of order message entries. The ads are
 * read-only, but the order message list can be replaced through its setter. Each order message
 * entry also has a mutable checked flag and status, so entries can be marked and updated in place
 * without rebuilding them.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class MessageBean {
    private List<AdsBean> ads;
    private List<OrderMessageBean> order_message;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<OrderMessageBean> getOrder_message() {
        return order_message;
    }

    /**
     * Stores the given list reference as it is, so a later change to that list shows through
     * getOrder_message.
     */
    public void setOrder_message(List<OrderMessageBean> order_message) {
        this.order_message = order_message;
    }

    public static class AdsBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class OrderMessageBean {
        /**
         * Defaults to false; only setChecked changes it.
         */
        private boolean checked;
        private String dateline;
        private String id;
        private String message;
        private String status;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getDateline() {
            return dateline;
        }

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
