/*
 * Read-only holder for a detailed profile response: a String-keyed map of GradeBean, a list of
 * SubjectsBean and one UserBean. UserBean in turn nests AreaBean, CityBean, ProvinceBean and
 * SchoolBean. Every class exposes getters only, and none implements Serializable or Parcelable.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;
import java.util.Map;

public class PersonalDetailBean {
    /**
     * Keyed by String. Iteration order depends on the Map implementation that fills the field, not
     * on this class.
     */
    private Map<String,GradeBean> grades;
    private List<SubjectsBean> subjects;
    private UserBean user;

    public Map<String,GradeBean> getGrades() {
        return grades;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public UserBean getUser() {
        return user;
    }

    public static class GradeBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class SubjectsBean {
        /**
         * chose is an int, so it reads 0 when absent. Its meaning is set by whatever reads it.
         */
        private int chose;
        private String name;

        public int getChose() {
            return chose;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds the account fields as mostly Strings, with location and school as nested objects.
     */
    public static class UserBean {
        /**
         * AreaBean is the only location object that carries an id as well as a name. CityBean,
         * ProvinceBean and SchoolBean carry only a name.
         */
        private AreaBean area;
        private String avatar;
        /**
         * The birthday is split into three separate Strings, so building a date means combining
         * and parsing all three.
         */
        private String birthday_day;
        private String birthday_month;
        private String birthday_year;
        private CityBean city;
        private String classes;
        private String email;
        private String grade;
        private String nick;
        /**
         * The three openid_ fields are ints and read 0 when never filled.
         */
        private int openid_qq;
        private int openid_weibo;
        private int openid_weixin;
        private ProvinceBean province;
        private SchoolBean school;
        private String sex;
        private String username;

        public AreaBean getArea() {
            return area;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday_day() {
            return birthday_day;
        }

        public String getBirthday_month() {
            return birthday_month;
        }

        public String getBirthday_year() {
            return birthday_year;
        }

        public CityBean getCity() {
            return city;
        }

        public String getClasses() {
            return classes;
        }

        public String getEmail() {
            return email;
        }

        public String getGrade() {
            return grade;
        }

        public String getNick() {
            return nick;
        }

        public int getOpenid_qq() {
            return openid_qq;
        }

        public int getOpenid_weibo() {
            return openid_weibo;
        }

        public int getOpenid_weixin() {
            return openid_weixin;
        }

        public ProvinceBean getProvince() {
            return province;
        }

        public SchoolBean getSchool() {
            return school;
        }

        public String getSex() {
            return sex;
        }

        public String getUsername() {
            return username;
        }

        /**
         * id and name pair for the area. Compare CityBean below, which has a name only.
         */
        public static class AreaBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class CityBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ProvinceBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * This nested SchoolBean is distinct from the top-level bean.SchoolBean, which also has an
         * int id.
         */
        public static class SchoolBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
