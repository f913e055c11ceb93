/*
 * Groups four lists that arrive together: courses, modules, packages and versions, where each
 * version nests its own list of grades. No field is assigned inside the class, so any list can be
 * null when left unset, and callers should check before iterating.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class ChapterData {
    private List<CourseBean> course;
    private List<ModulesBean> modules;
    private List<PagckageBean> packages;
    private List<VersionsBean> versions;

    public List<CourseBean> getCourse() {
        return course;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }

    public List<PagckageBean> getPackages() {
        return packages;
    }

    public List<VersionsBean> getVersions() {
        return versions;
    }

    /**
     * One course entry. Counts and prices (buyers, price, yprice, q_num, total_videos, videos) are
     * Strings, so sorting or summing them needs parsing, and a non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static class CourseBean {
        private String buyers;
        private String cid;
        private String description;
        /**
         * have_buy is the only int in this type, so an unset value reads 0 rather than null.
         */
        private int have_buy;
        private String id;
        private String mid;
        private String pic_url;
        private String price;
        private String q_num;
        private String sid;
        private String title;
        private String total_videos;
        private String version;
        private String videos;
        private String yprice;

        public String getBuyers() {
            return buyers;
        }

        public String getCid() {
            return cid;
        }

        public String getDescription() {
            return description;
        }

        public int getHave_buy() {
            return have_buy;
        }

        public String getId() {
            return id;
        }

        public String getMid() {
            return mid;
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

        public String getVersion() {
            return version;
        }

        public String getVideos() {
            return videos;
        }

        public String getYprice() {
            return yprice;
        }
    }

    /**
     * Module ids are Strings, while VersionsBean and GradesBean ids are ints, so comparing ids
     * across these types needs conversion.
     */
    public static class ModulesBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Package entry. The class name is used as declared by getPackages, so renaming it touches
     * both. Besides prices and counts stored as Strings, it holds two image fields and an expiry
     * date String.
     */
    public static class PagckageBean {
        private String buyer_num;
        private String course_num;
        private String expiry_date;
        private String id;
        private String img;
        private String img2;
        private String price;
        private String question_num;
        private String title;
        private String video_num;
        private String yprice;

        public String getBuyer_num() {
            return buyer_num;
        }

        public String getCourse_num() {
            return course_num;
        }

        public String getExpiry_date() {
            return expiry_date;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getImg2() {
            return img2;
        }

        public String getPrice() {
            return price;
        }

        public String getQuestion_num() {
            return question_num;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo_num() {
            return video_num;
        }

        public String getYprice() {
            return yprice;
        }
    }

    /**
     * A version owns its grades list, which gives a two-level tree: pick a version, then one of
     * its grades. Ids at both levels are ints that default to 0.
     */
    public static class VersionsBean {
        private List<GradesBean> grades;
        private int id;
        private String name;

        public List<GradesBean> getGrades() {
            return grades;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Declared inside VersionsBean, so code outside refers to it as
         * ChapterData.VersionsBean.GradesBean.
         */
        public static class GradesBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
