/*
 * Wraps an int status and a two-level nested structure. ModuleBeanX holds a ModuleBean and a
 * SubjectBean, each a pair of id and name strings. Reading a subject name takes
 * getModule().getSubject().getName(), and any step may return null.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class IsChooseSubjectGradeBean {
    private ModuleBeanX module;
    /**
     * Defaults to 0 when not populated, so a 0 cannot be told apart from an absent status.
     */
    private int status;

    public ModuleBeanX getModule() {
        return module;
    }

    public int getStatus() {
        return status;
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
}
