/*
 * Read-only model of the signed Alipay order parameters: trade number, partner, seller, subject,
 * body, notify URL, total fee and signature. Every value is a String, including total_fee.
 * AliPayBean reuses these fields unchanged.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class AliPayInfoBean {
    private String body;
    private String notify_url;
    private String out_trade_no;
    private String partner;
    private String seller_id;
    private String sign;
    private String subject;
    private String total_fee;

    public String getBody() {
        return body;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPartner() {
        return partner;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getSign() {
        return sign;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotal_fee() {
        return total_fee;
    }
}
