/*
 * Read-only account summary whose amounts (balance, already and total money) and invite count are
 * all Strings, so arithmetic on them needs parsing first; no code here assigns any field.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class CashBackInfoBean {
    private String alipay_account;
    private String already_money;
    private String balance;
    private String invite_num;
    private String phone;
    private String total_money;

    public String getAlipay_account() {
        return alipay_account;
    }

    public String getAlready_money() {
        return already_money;
    }

    public String getBalance() {
        return balance;
    }

    public String getInvite_num() {
        return invite_num;
    }

    public String getPhone() {
        return phone;
    }

    public String getTotal_money() {
        return total_money;
    }
}
