/*
 * Container for three nested types, FreeBean, HotsBean and ModulesBean; the outer class itself
 * holds no fields. ModulesBean also declares no fields and only encloses ChaptersBean. All nested
 * classes are read-only, with getters and no setters.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class SubjectData {
    /**
     * Holds id, img, pl_id, title and islearning as Strings, and have_buy as an int.
     */
    public static class FreeBean {
        private int have_buy;
        private String id;
        private String img;
        private String islearning;
        private String pl_id;
        private String title;

        public int getHave_buy() {
            return have_buy;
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

    /**
     * The widest of the three types. It adds buyers, price, yprice, video counts, sid and pic_url
     * to the FreeBean fields, plus a boolean free.
     */
    public static class HotsBean {
        private String buyers;
        /**
         * free is the only boolean here and reads false when never filled.
         */
        private boolean free;
        /**
         * have_buy is an int and reads 0 when never filled; islearning is a String.
         */
        private int have_buy;
        private String id;
        private String img;
        private String islearning;
        private String pic_url;
        private String pl_id;
        private String price;
        private String sid;
        private String title;
        private String total_videos;
        private String videos;
        private String yprice;

        public String getBuyers() {
            return buyers;
        }

        public boolean isFree() {
            return free;
        }

        public int getHave_buy() {
            return have_buy;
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

        public String getPic_url() {
            return pic_url;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getPrice() {
            return price;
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

        public String getVideos() {
            return videos;
        }

        public String getYprice() {
            return yprice;
        }
    }

    public static class ModulesBean {
        /**
         * Shares the buyers, have_buy, id, pic_url, price, sid, title, total_videos, videos and
         * yprice fields with HotsBean. It lacks img, islearning, pl_id and free.
         */
        public static class ChaptersBean {
            private String buyers;
            private int have_buy;
            private String id;
            private String pic_url;
            private String price;
            private String sid;
            private String title;
            private String total_videos;
            private String videos;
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

            public String getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }

            public String getTotal_videos() {
                return total_videos;
            }

            public String getVideos() {
                return videos;
            }

            public String getYprice() {
                return yprice;
            }
        }
    }
}
