/*
 * Holds two mutable lists of entries, convert and reduction, each replaceable through a setter
 * that stores the given reference without copying. ReductionEntity repeats every ConvertEntity
 * field and adds a value string, but the two are unrelated types, so one list cannot hold both.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class MyCouponBean {
    private List<ConvertEntity> convert;
    private List<ReductionEntity> reduction;

    public List<ConvertEntity> getConvert() {
        return convert;
    }

    /**
     * Replaces the whole list; passing null makes getConvert return null.
     */
    public void setConvert(List<ConvertEntity> convert) {
        this.convert = convert;
    }

    public List<ReductionEntity> getReduction() {
        return reduction;
    }

    public void setReduction(List<ReductionEntity> reduction) {
        this.reduction = reduction;
    }

    public static class ConvertEntity {
        private String expire_time;
        private String id;
        private String name;
        private String type;
        private String type_name;
        /**
         * usable is an int that reads 0 when absent, while every other field here is a String.
         */
        private int usable;

        public String getExpire_time() {
            return expire_time;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public int getUsable() {
            return usable;
        }
    }

    public static class ReductionEntity {
        private String expire_time;
        private String id;
        private String name;
        private String type;
        private String type_name;
        private int usable;
        /**
         * This is the one field ReductionEntity has beyond ConvertEntity, and it is kept as a
         * String.
         */
        private String value;

        public String getExpire_time() {
            return expire_time;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public int getUsable() {
            return usable;
        }

        public String getValue() {
            return value;
        }
    }
}
