/*
 * Holds one page of video comments as parsed from a response: a list of DataBean top-level
 * comments, each with its own list of ReplysBean replies, and a PageBean with the total count.
 * Nearly everything is read-only. Only the is_like and like values of a comment or a reply can
 * change after parsing, so a like action can be written into the already loaded item.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class VideoCommentBeanNew {
    /**
     * Null, not empty, when the data key is absent.
     */
    private List<DataBean> data;
    private PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataBean {
        private String avatar;
        private String content;
        private String create_time;
        private String id;
        private String is_like;
        private String isdel;
        /**
         * Qualified to DataBean.LevelBean. ReplysBean has a separate LevelBean with the same
         * fields, and neither type can be assigned to the other.
         */
        private VideoCommentBeanNew.DataBean.LevelBean level;
        private String like;
        private String nick;
        /**
         * reply and the replys list are separate values, and nothing here keeps them consistent
         * with each other.
         */
        private String reply;
        private List<ReplysBean> replys;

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
         * is_like and like are both strings, so any arithmetic on like must parse it and store the
         * result back as text.
         */
        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getIsdel() {
            return isdel;
        }

        public VideoCommentBeanNew.DataBean.LevelBean getLevel() {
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

        public String getReply() {
            return reply;
        }

        public List<ReplysBean> getReplys() {
            return replys;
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

        public static class ReplysBean {
            private String content;
            private String create_time;
            private String id;
            private String is_like;
            private String isdel;
            /**
             * Resolves to ReplysBean.LevelBean, not DataBean.LevelBean, even though both are named
             * LevelBean.
             */
            private VideoCommentBeanNew.DataBean.ReplysBean.LevelBean level;
            private String like;
            private String nick;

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

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public String getIsdel() {
                return isdel;
            }

            public VideoCommentBeanNew.DataBean.ReplysBean.LevelBean getLevel() {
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
    }

    public static class PageBean {
        /**
         * An int, so a response without a total reads as 0 rather than null.
         */
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
