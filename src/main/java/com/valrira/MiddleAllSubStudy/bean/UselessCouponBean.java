/*
 * Wraps a list of coupons held under the key expired, each one an ExpiredEntity made only of
 * string fields.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class UselessCouponBean {
    /**
     * Null, not empty, when the payload carries no expired key, so check it before iterating.
     */
    private List<ExpiredEntity> expired;

    public List<ExpiredEntity> getExpired() {
        return expired;
    }

    /**
     * status and expire_time stay as raw strings, and no parsing or date handling happens here.
     */
    public static class ExpiredEntity {
        private String expire_time;
        private String id;
        private String name;
        private String status;
        private String type_name;

        public String getExpire_time() {
            return expire_time;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
