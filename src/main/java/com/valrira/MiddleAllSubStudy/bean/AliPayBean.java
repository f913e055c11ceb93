package com.valrira.MiddleAllSubStudy.bean;

/**
 * The Alipay order string answer of a recharge; the same fields as AliPayInfoBean.
 */
public class AliPayBean extends AliPayInfoBean {
}
