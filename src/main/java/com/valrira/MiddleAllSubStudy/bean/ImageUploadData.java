/*
 * Holds one image string with a getter only; the field stays null until populated.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class ImageUploadData {
    private String image;

    public String getImage() {
        return image;
    }
}
