/*
 * Read-only two-level tree: a list of subjects, each with an id, a name and a list of ModulesBean
 * entries.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class SubjectAndModuleBean {
    private List<SubjectsBean> subjects;

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public static class SubjectsBean {
        private String id;
        private List<ModulesBean> modules;
        private String name;

        public String getId() {
            return id;
        }

        public List<ModulesBean> getModules() {
            return modules;
        }

        public String getName() {
            return name;
        }

        /**
         * Each module holds only an id and a name, both Strings.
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
    }
}
