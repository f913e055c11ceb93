package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;

import java.util.List;

/**
 * Pager of the emoji panel: one page (a grid of faces) per view.
 */
public class FaceVPAdapter extends VpBaseAdapter {

    public FaceVPAdapter(List<View> views) {
        super(views);
    }
}
