/*
 * Groups four lists (ads, frees, hots and temais) plus a single bookable_chapter object. Each list
 * item is a static nested entity with private string fields and getters only, so values stay null
 * unless reflection fills them. HotsEntity and TemaisEntity share id, pic_url, price, title and
 * yprice but are unrelated types, so code handling both needs separate paths.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class MobileHomeBean {
    private List<AdsEntity> ads;
    /**
     * Bookable_chapterEntity declares no fields, so this object carries no data beyond whether it
     * is null.
     */
    private Bookable_chapterEntity bookable_chapter;
    private List<FreesEntity> frees;
    private List<HotsEntity> hots;
    private List<TemaisEntity> temais;

    public List<AdsEntity> getAds() {
        return ads;
    }

    public Bookable_chapterEntity getBookable_chapter() {
        return bookable_chapter;
    }

    public List<FreesEntity> getFrees() {
        return frees;
    }

    public List<HotsEntity> getHots() {
        return hots;
    }

    public List<TemaisEntity> getTemais() {
        return temais;
    }

    public static class AdsEntity {
        private String id;
        private String img;
        private String linkurl;
        private String title;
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

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Has no fields or methods; an instance only marks presence.
     */
    public static class Bookable_chapterEntity {
    }

    public static class FreesEntity {
        private String favourable;
        private String id;
        private String img;
        /**
         * Held as a String rather than a boolean, so testing it takes a string comparison with
         * equals rather than a boolean test.
         */
        private String islearning;
        private String pl_id;
        private String title;

        public String getFavourable() {
            return favourable;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getIslearning() {
            return islearning;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class HotsEntity {
        private String buyers;
        private String id;
        private String pic_url;
        private String price;
        /**
         * q_num and total_videos are strings, so counting with them needs Integer.parseInt. For
         * example "12" parses to 12, while a blank or null value throws.
         */
        private String q_num;
        private String sid;
        private String title;
        private String total_videos;
        private String yprice;

        public String getBuyers() {
            return buyers;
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

        public String getQ_num() {
            return q_num;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal_videos() {
            return total_videos;
        }

        public String getYprice() {
            return yprice;
        }
    }

    public static class TemaisEntity {
        private String id;
        private String pic_url;
        /**
         * price and yprice are strings kept separately; comparing them numerically needs parsing,
         * for example "9.9" and "19.9" become 9.9 and 19.9.
         */
        private String price;
        private String title;
        private String yprice;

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
