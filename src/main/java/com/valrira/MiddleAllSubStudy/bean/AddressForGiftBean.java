/*
 * Read-only address model whose province, city and area objects carry a name only. Only reflection
 * fills the fields; absent keys leave the objects null.
 */
package com.valrira.MiddleAllSubStudy.bean;

import com.google.gson.annotations.SerializedName;

public class AddressForGiftBean {
    private String address;
    private AreaBean area;
    private CityBean city;
    /**
     * Here "default" is read as an int, unlike the String in AddressBean, so a JSON value that is
     * not a number cannot be parsed into it.
     */
    @SerializedName("default")
    private int defaultX;
    private String id;
    private String mobile;
    private ProvinceBean province;
    private String realname;

    public String getAddress() {
        return address;
    }

    public AreaBean getArea() {
        return area;
    }

    public CityBean getCity() {
        return city;
    }

    public int getDefaultX() {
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

    /**
     * The nested types keep only a name; Gson skips any id key.
     */
    public static class AreaBean {
        private String name;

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
}
