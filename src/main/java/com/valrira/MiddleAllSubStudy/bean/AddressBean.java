/*
 * Read-only model of a saved address. Province, city and area arrive as nested objects, each with
 * an id and a name; the other parts are Strings. Only reflection fills the fields.
 */
package com.valrira.MiddleAllSubStudy.bean;

import com.google.gson.annotations.SerializedName;

public class AddressBean {
    private String address;
    private AreaBean area;
    private CityBean city;
    @SerializedName("default")
    private String defaultX;
    private String id;
    private String mobile;
    private ProvinceBean province;
    private String realname;
    private String street;
    private String zipcode;

    public String getAddress() {
        return address;
    }

    public AreaBean getArea() {
        return area;
    }

    public CityBean getCity() {
        return city;
    }

    public String getDefaultX() {
        return defaultX;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public ProvinceBean getProvince() {
        return province;
    }

    public String getRealname() {
        return realname;
    }

    public String getStreet() {
        return street;
    }

    public String getZipcode() {
        return zipcode;
    }

    /**
     * AreaBean, CityBean and ProvinceBean share one shape but are separate types, so they cannot
     * be swapped for each other.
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
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ProvinceBean {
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
