/*
 * Read-only holder for cart contents. ContentsBean holds two lists, chapters and packages, and
 * both lists use the same ChaptersBean row type. Code that reads a row works the same for either
 * list.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class ShoppingCartBean {
    private ContentsBean contents;

    public ContentsBean getContents() {
        return contents;
    }

    public static class ContentsBean {
        private List<ChaptersBean> chapters;
        /**
         * packages is typed as List<ChaptersBean>, the same element type as chapters.
         */
        private List<ChaptersBean> packages;

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public List<ChaptersBean> getPackages() {
            return packages;
        }

        public static class ChaptersBean {
            private String count;
            private String id;
            private String img;
            /**
             * is_package is the only int field in the row; the other eight, including price and
             * count, are Strings.
             */
            private int is_package;
            private String name;
            private String price;
            private String q_num;
            private String videos;
            private String yprice;

            public String getCount() {
                return count;
            }

            public String getId() {
                return id;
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

            public String getVideos() {
                return videos;
            }

            public String getYprice() {
                return yprice;
            }
        }
    }
}
