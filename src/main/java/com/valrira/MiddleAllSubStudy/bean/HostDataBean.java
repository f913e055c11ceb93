/*
 * Groups three lists of nested records: ad entries, free entries and hot entries. Each is a static
 * nested class with private fields and getters only. No constructor or setter assigns anything, so
 * every list reads null and every int reads 0 unless reflection fills them. Callers walk each list
 * and read fields per item, and a null list has to be checked before iterating.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class HostDataBean {
    private List<AdsBean> ads;
    private List<FreesBean> frees;
    private List<HotsBean> hots;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<FreesBean> getFrees() {
        return frees;
    }

    public List<HotsBean> getHots() {
        return hots;
    }

    public static class AdsBean {
        private String id;
        private String img;
        private String linkurl;
        /**
         * Unlike the other AdsBean fields this is an int, so an absent value reads 0 rather than
         * null.
         */
        private int resId;
        private String type;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public int getResId() {
            return resId;
        }

        public String getType() {
            return type;
        }
    }

    public static class FreesBean {
        private String id;
        private String img;
        private String pl_id;
        private String title;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class HotsBean {
        private String buyers;
        /**
         * have_buy is the only int in HotsBean. Price, yprice and buyers are strings, so
         * arithmetic needs parsing first; for example Double.parseDouble("9.9") gives 9.9.
         */
        private int have_buy;
        private String id;
        private String pic_url;
        private String price;
        private String title;
        private String yprice;

        public String getBuyers() {
            return buyers;
        }

        public int getHave_buy() {
            return have_buy;
        }

        public String getId() {
            return id;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getYprice() {
            return yprice;
        }
    }
}
