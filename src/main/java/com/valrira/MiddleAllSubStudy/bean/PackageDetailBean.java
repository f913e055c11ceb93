/*
 * Read-only holder for one package's detail: text and image fields, two int fields and a list of
 * CoursesBean entries. Every field has a getter and none has a setter, so values arrive other than
 * through this class's own methods. Counts and prices are kept as String.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class PackageDetailBean {
    private String course_num;
    private List<CoursesBean> courses;
    private String desc;
    private String desc_img;
    private String img;
    /**
     * in_cart and is_buy are the only int fields, so they read 0 when never filled.
     */
    private int in_cart;
    private int is_buy;
    private String price;
    /**
     * Like course_num and video_num, this count is a String, so a caller must parse it before
     * doing arithmetic.
     */
    private String question_num;
    private String title;
    private String video_num;
    private String yprice;

    public String getCourse_num() {
        return course_num;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public String getDesc() {
        return desc;
    }

    public String getDesc_img() {
        return desc_img;
    }

    public String getImg() {
        return img;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public int getIs_buy() {
        return is_buy;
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

    /**
     * One entry of the courses list, holding only an id, image and title, all String.
     */
    public static class CoursesBean {
        private String id;
        private String img;
        private String title;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }
    }
}
