package com.valrira.MiddleAllSubStudy.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over a list of ready-made views, one page per view in list order.
 */
public class VpBaseAdapter extends PagerAdapter {

    protected List<? extends View> viewList;

    public VpBaseAdapter(List<? extends View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // A view can have one parent only; it may still sit in the pager from an earlier round.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged a page keeps its place if its view is still in the list, and
        // is dropped otherwise.
        int index = viewList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
