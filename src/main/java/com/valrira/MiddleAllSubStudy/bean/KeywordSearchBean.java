/*
 * Holds three lists: chapter hits, suggestions and videos, each item an id with a title.
 * VideosBean adds cid beside its own id. The three nested classes are separate types even where
 * their fields match, so a ChaptersBean cannot be passed where a SuggestBean is expected.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class KeywordSearchBean {
    private List<ChaptersBean> chapters;
    private List<SuggestBean> suggest;
    private List<VideosBean> videos;

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public List<SuggestBean> getSuggest() {
        return suggest;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public static class ChaptersBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class SuggestBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * This is the only item type with two identifiers, cid and id.
     */
    public static class VideosBean {
        private String cid;
        private String id;
        private String title;

        public String getCid() {
            return cid;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
