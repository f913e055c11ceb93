/*
 * Holds the detail of one course as parsed with Gson: course-wide figures and flags, an
 * ExerciseBean, a Try_videoBean and the list of VideosBean lessons. Counts come in mixed types,
 * some int and some String, so check each getter's type before doing arithmetic. Only the lesson
 * fields dateline, like and liked can change after parsing.
 */
package com.valrira.MiddleAllSubStudy.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VideoDetailBean {
    private String author;
    private String buyer_num;
    private int complete_question;
    private int complete_video;
    private String desc;
    private ExerciseBean exercise;
    private int in_cart;
    /**
     * int and boolean fields default to 0 and false when their key is absent, so a missing value
     * cannot be told apart from a real 0 or false.
     */
    private int is_buy;
    /**
     * Read through is_vip(), which keeps the field name instead of the usual isX getter form.
     */
    private boolean is_vip;
    private int last_study;
    private String pic_url;
    private String price;
    private String question_num;
    private String star;
    private String title;
    private String total_video_num;
    /**
     * Null when the response has no try_video key, so check it before calling getPl_id() through
     * it.
     */
    private Try_videoBean try_video;
    private int user_star;
    private String video_num;
    private List<VideosBean> videos;
    private String yprice;

    public String getAuthor() {
        return author;
    }

    public String getBuyer_num() {
        return buyer_num;
    }

    public int getComplete_question() {
        return complete_question;
    }

    public int getComplete_video() {
        return complete_video;
    }

    public String getDesc() {
        return desc;
    }

    public ExerciseBean getExercise() {
        return exercise;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public boolean is_vip() {
        return is_vip;
    }

    public int getLast_study() {
        return last_study;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getPrice() {
        return price;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public String getStar() {
        return star;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_video_num() {
        return total_video_num;
    }

    public Try_videoBean getTry_video() {
        return try_video;
    }

    public int getUser_star() {
        return user_star;
    }

    public String getVideo_num() {
        return video_num;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public String getYprice() {
        return yprice;
    }

    public static class ExerciseBean {
        /**
         * do is a Java keyword, so the field is named doX and this annotation maps the JSON key do
         * onto it.
         */
        @SerializedName("do")
        private String doX;
        private String id;
        private String q_num;

        public String getDoX() {
            return doX;
        }

        public String getId() {
            return id;
        }

        public String getQ_num() {
            return q_num;
        }
    }

    public static class Try_videoBean {
        private String pl_id;

        public String getPl_id() {
            return pl_id;
        }
    }

    public static class VideosBean {
        /**
         * complete_question is an int while question_num beside it is a String, so comparing the
         * two needs a parse.
         */
        private int complete_question;
        private String dateline;
        private String desc;
        private String img;
        private String is_complete;
        private String isfree;
        private String last_position;
        private String like;
        private int liked;
        private String pl_id;
        private String question_num;
        private String rate_rate;
        private String title;
        /**
         * Gson matches field names to keys exactly, so this name must stay spelled as it is, or
         * the value stays null.
         */
        private String total_cridits;
        private String user_credits;
        private String vid;

        public int getComplete_question() {
            return complete_question;
        }

        public String getDateline() {
            return dateline;
        }

        /**
         * dateline, like and liked are the only lesson fields with setters, so code can update a
         * lesson in the loaded list without parsing again.
         */
        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public String getIsfree() {
            return isfree;
        }

        public String getLast_position() {
            return last_position;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public int getLiked() {
            return liked;
        }

        /**
         * liked is an int while like is a String, so a toggle that changes both must keep the two
         * consistent by hand.
         */
        public void setLiked(int liked) {
            this.liked = liked;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getQuestion_num() {
            return question_num;
        }

        public String getRate_rate() {
            return rate_rate;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal_cridits() {
            return total_cridits;
        }

        public String getUser_credits() {
            return user_credits;
        }

        public String getVid() {
            return vid;
        }
    }
}
