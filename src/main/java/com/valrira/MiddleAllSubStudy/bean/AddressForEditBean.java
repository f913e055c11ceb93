/*
 * Flat read-only address model: province, city and area ids and names sit side by side instead of
 * in nested objects. Only reflection fills the fields.
 */
package com.valrira.MiddleAllSubStudy.bean;

import com.google.gson.annotations.SerializedName;

public class AddressForEditBean {
    private String address;
    private String area_id;
    private String area_name;
    private String city_id;
    private String city_name;
    /**
     * The "default" key is a Java keyword, so it is mapped onto defaultX and read as a String.
     */
    @SerializedName("default")
    private String defaultX;
    private String mobile;
    private String province_id;
    private String province_name;
    private String realname;

    public String getAddress() {
        return address;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDefaultX() {
        return defaultX;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getRealname() {
        return realname;
    }
}
