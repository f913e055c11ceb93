/*
 * Collects order details: chapter, package and video lists, a ticket list and one order summary.
 * Inside this class the name OrderBean means the nested OrderInfoBean.OrderBean, which shadows the
 * top-level OrderBean in the same package, so code here never reaches the outer class by its
 * simple name. OrderCommonBean is the one mutable type, with a setter for each field. It joins
 * fields seen in ChaptersBean and PackagesBean, such as chapters, mid, sid and validity, with the
 * order fields amount, coins and orderid.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class OrderInfoBean {
    private List<ChaptersBean> chapters;
    /**
     * Refers to the nested OrderBean below, not the top-level OrderBean class, because a member
     * type shadows a same-package type of the same name.
     */
    private OrderBean order;
    private List<PackagesBean> packages;
    private List<TicketsBean> tickets;
    private List<VideosBean> videos;

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public OrderBean getOrder() {
        return order;
    }

    public List<PackagesBean> getPackages() {
        return packages;
    }

    public List<TicketsBean> getTickets() {
        return tickets;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public static class ChaptersBean {
        private String img;
        /**
         * is_package is an int in every nested type here, so an absent value reads 0.
         */
        private int is_package;
        private String mid;
        private String name;
        /**
         * price and yprice are both strings; showing a saving as their difference needs parsing,
         * for example "59" and "39" give 59 - 39 = 20.
         */
        private String price;
        private String q_num;
        private String sid;
        /**
         * validity is a String, so any date or duration use needs parsing.
         */
        private String validity;
        private String videos;
        private String yprice;

        public String getImg() {
            return img;
        }

        public int getIs_package() {
            return is_package;
        }

        public String getMid() {
            return mid;
        }

        public String getName() {
            return name;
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

        public String getValidity() {
            return validity;
        }

        public String getVideos() {
            return videos;
        }

        public String getYprice() {
            return yprice;
        }
    }

    public static class OrderBean {
        private String amount;
        private String coins;
        private String id;

        public String getAmount() {
            return amount;
        }

        public String getCoins() {
            return coins;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Mutable type with a setter per field, so a caller can build one field by field after new;
     * unset fields read null, or 0 for is_package.
     */
    public static class OrderCommonBean {
        private String amount;
        /**
         * A list of string lists: chapters.get(0).get(1) reads the second string of the first
         * inner list, and either level may be null or empty.
         */
        private List<List<String>> chapters;
        private String coins;
        /**
         * count is a String, so it needs parsing before arithmetic; for example
         * Integer.parseInt("3") gives 3.
         */
        private String count;
        private String img;
        private int is_package;
        private String mid;
        private String name;
        private String orderid;
        private String price;
        private String q_num;
        private String sid;
        private String validity;
        private String videos;
        private String yprice;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<List<String>> getChapters() {
            return chapters;
        }

        /**
         * Stores the given reference without copying, so later changes to that list show through
         * getChapters.
         */
        public void setChapters(List<List<String>> chapters) {
            this.chapters = chapters;
        }

        public String getCoins() {
            return coins;
        }

        public void setCoins(String coins) {
            this.coins = coins;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getIs_package() {
            return is_package;
        }

        public void setIs_package(int is_package) {
            this.is_package = is_package;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQ_num() {
            return q_num;
        }

        public void setQ_num(String q_num) {
            this.q_num = q_num;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getValidity() {
            return validity;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public String getVideos() {
            return videos;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public String getYprice() {
            return yprice;
        }

        public void setYprice(String yprice) {
            this.yprice = yprice;
        }
    }

    /**
     * Shares most fields with ChaptersBean but adds chapters and count and drops mid and sid.
     */
    public static class PackagesBean {
        /**
         * Has the same nested-list type as OrderCommonBean.chapters, so values can be handed over
         * by setChapters(getChapters()) without conversion.
         */
        private List<List<String>> chapters;
        private String count;
        private String img;
        private int is_package;
        private String name;
        private String price;
        private String q_num;
        private String validity;
        private String videos;
        private String yprice;

        public List<List<String>> getChapters() {
            return chapters;
        }

        public String getCount() {
            return count;
        }

        public String getImg() {
            return img;
        }

        public int getIs_package() {
            return is_package;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getValidity() {
            return validity;
        }

        public String getVideos() {
            return videos;
        }

        public String getYprice() {
            return yprice;
        }
    }

    public static class TicketsBean {
        private String expire_time;
        private String filter;
        /**
         * type is an int that reads 0 when absent, unlike the String type fields in MyCouponBean.
         */
        private int type;
        private String ut_id;
        /**
         * val is a String, so applying it to a price needs both parsed; for example "30" less "5"
         * gives 30 - 5 = 25.
         */
        private String val;

        public String getExpire_time() {
            return expire_time;
        }

        public String getFilter() {
            return filter;
        }

        public int getType() {
            return type;
        }

        public String getUt_id() {
            return ut_id;
        }

        public String getVal() {
            return val;
        }
    }

    /**
     * Carries no mid, sid or validity, unlike ChaptersBean, so code treating both alike must
     * handle those as missing.
     */
    public static class VideosBean {
        private String img;
        private int is_package;
        private String name;
        private String price;
        private String q_num;
        private String yprice;

        public String getImg() {
            return img;
        }

        public int getIs_package() {
            return is_package;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getYprice() {
            return yprice;
        }
    }
}
