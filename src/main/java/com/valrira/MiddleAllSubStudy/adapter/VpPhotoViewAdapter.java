package com.valrira.MiddleAllSubStudy.adapter;

import com.valrira.MiddleAllSubStudy.view.PhotoView;

import java.util.List;

/**
 * Pager of the full-screen picture preview: one PhotoView per picture. The list is shared with
 * the caller, which removes pictures from it and then calls notifyDataSetChanged.
 */
public class VpPhotoViewAdapter extends VpBaseAdapter {

    public VpPhotoViewAdapter(List<PhotoView> photoViews) {
        super(photoViews);
    }
}
