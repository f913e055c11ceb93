/*
 * Wraps a list of entries, each with a creation time, description, money String, int status and
 * type; no field has a setter, so values come only from outside the class.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class CashBackListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String create_time;
        private String desc;
        private String money;
        private int status;
        private String type;

        public String getCreate_time() {
            return create_time;
        }

        public String getDesc() {
            return desc;
        }

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }
    }
}
