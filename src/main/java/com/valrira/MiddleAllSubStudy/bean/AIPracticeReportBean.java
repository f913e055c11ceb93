/*
 * Read-only model of a practice report. It holds an assessment (author and text), the module and
 * subject it covers, and a list of named results, each with its own list of module entries. The
 * fields have no setters or constructor, so only reflection can fill them, as the app's Gson
 * converter does. Field names must therefore match the JSON keys. Keys that are absent leave
 * objects and lists null and ints 0.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class AIPracticeReportBean {
    private AssessBean assess;
    /**
     * The JSON nests a "module" object inside "module"; ModuleBeanX is the outer one and
     * ModuleBean the inner.
     */
    private ModuleBeanX module;
    private List<ResultBean> result;

    public AssessBean getAssess() {
        return assess;
    }

    public ModuleBeanX getModule() {
        return module;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class AssessBean {
        private String author;
        private String content;

        public String getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }
    }

    public static class ModuleBeanX {
        private ModuleBean module;
        private SubjectBean subject;

        public ModuleBean getModule() {
            return module;
        }

        public SubjectBean getSubject() {
            return subject;
        }

        public static class ModuleBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class SubjectBean {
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

    public static class ResultBean {
        /**
         * Null when the key is absent, so callers must check before looping.
         */
        private List<ModuleBeanXX> module;
        private String name;

        public List<ModuleBeanXX> getModule() {
            return module;
        }

        public String getName() {
            return name;
        }

        public static class ModuleBeanXX {
            private String name;
            private int number;
            /**
             * rate stays a String and number an int; the rate needs parsing before any arithmetic.
             */
            private String rate;

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }

            public String getRate() {
                return rate;
            }
        }
    }
}
