/*
 * Models one discussion thread: the top comment, a list of reply entries and paging info. The top
 * CommentBean is read-only, while each DataBean reply exposes setters for is_like, like and isdel,
 * so list items can be changed in place after loading. Both comment types nest their own
 * LevelBean.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class DiscussReplyBean {
    private CommentBean comment;
    private List<DataBean> data;
    private PageBean page;

    public CommentBean getComment() {
        return comment;
    }

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class CommentBean {
        private String avatar;
        private String content;
        private String create_time;
        private String id;
        private String is_like;
        /**
         * Uses the fully qualified nested name because DataBean declares its own LevelBean. The
         * two have the same fields but are distinct types and cannot be assigned to each other.
         */
        private DiscussReplyBean.CommentBean.LevelBean level;
        private String like;
        private String nick;
        private String reply;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getIs_like() {
            return is_like;
        }

        public DiscussReplyBean.CommentBean.LevelBean getLevel() {
            return level;
        }

        public String getLike() {
            return like;
        }

        public String getNick() {
            return nick;
        }

        public String getReply() {
            return reply;
        }

        public static class LevelBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class DataBean {
        private String avatar;
        private String content;
        private String create_time;
        private String id;
        private String is_like;
        private String isdel;
        private DiscussReplyBean.DataBean.LevelBean level;
        private String like;
        private String nick;
        private To_infoBean to_info;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getIs_like() {
            return is_like;
        }

        /**
         * is_like and like are stored separately as Strings. Nothing here keeps the two
         * consistent, so a caller changing one must set the other itself.
         */
        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getIsdel() {
            return isdel;
        }

        /**
         * isdel is a String with a setter, so its value can change in place while the entry stays
         * in the data list.
         */
        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public DiscussReplyBean.DataBean.LevelBean getLevel() {
            return level;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getNick() {
            return nick;
        }

        public To_infoBean getTo_info() {
            return to_info;
        }

        public static class LevelBean {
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
         * Holds only a nick. to_info stays null when unset, so reading getTo_info().getNick()
         * needs a null check first.
         */
        public static class To_infoBean {
            private String nick;

            public String getNick() {
                return nick;
            }
        }
    }

    public static class PageBean {
        /**
         * total is a String, so paging arithmetic such as comparing it with data.size() requires
         * parsing it first.
         */
        private String total;

        public String getTotal() {
            return total;
        }
    }
}
