/*
 * Describes one order: amount, times, ids and status as strings, a list of ProductBean items and a
 * RefundBean that may be null. ProductBean mixes string counts such as chapters_num and q_num with
 * an int new_package and a string is_package. Callers read status and refund.status as separate
 * strings.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class OrderBean {
    private String amount;
    private String create_time;
    private String id;
    private String orderid;
    private String pay_time;
    /**
     * The list reference is returned directly by getProduct.
     */
    private List<ProductBean> product;
    /**
     * May be null, so calling refund.getStatus() needs a null check on refund first.
     */
    private RefundBean refund;
    private String status;

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPay_time() {
        return pay_time;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public RefundBean getRefund() {
        return refund;
    }

    public String getStatus() {
        return status;
    }

    public static class ProductBean {
        private String chapters_num;
        private String img;
        /**
         * is_package here is a String while new_package is an int; OrderInfoBean's nested types
         * hold is_package as an int instead.
         */
        private String is_package;
        private int new_package;
        private String p_id;
        private String q_num;
        private String subject;
        private String title;
        private String videos;

        public String getChapters_num() {
            return chapters_num;
        }

        public String getImg() {
            return img;
        }

        public String getIs_package() {
            return is_package;
        }

        public int getNew_package() {
            return new_package;
        }

        public String getP_id() {
            return p_id;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getSubject() {
            return subject;
        }

        public String getTitle() {
            return title;
        }

        public String getVideos() {
            return videos;
        }
    }

    public static class RefundBean {
        private String id;
        private String status;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }
}
