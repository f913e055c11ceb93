/*
 * Flat, mutable entry with expire_time, id, name, type, type_name and value strings plus an int
 * usable, each set through its own setter. It has the same fields as MyCouponBean.ReductionEntity
 * but is a separate class, so converting between them means copying field by field.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class MyCouponNoDisBean {
    private String expire_time;
    private String id;
    private String name;
    private String type;
    private String type_name;
    /**
     * Set through setUsable; defaults to 0 when never set.
     */
    private int usable;
    private String value;

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
