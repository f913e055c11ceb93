package com.valrira.MiddleAllSubStudy.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valrira.MiddleAllSubStudy.fragment.MyCourseFragment;

/**
 * Bottom-tab switching: the n-th clickable view shows the n-th fragment class in the container.
 * Each fragment is made on its first showing and then hidden and shown; the selected tab view is
 * marked selected. A bundle set for a slot is given to the fragment as its arguments, and a
 * fragment already made is made anew with it at the next switch to that slot.
 */
public class FragmentSwitchTool implements View.OnClickListener {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private View[] clickableViews = new View[0];
    private Class<? extends Fragment>[] fragmentClasses;
    private Fragment[] fragments;
    private Bundle[] bundles;

    public FragmentSwitchTool(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setClickableViews(View... views) {
        this.clickableViews = views;
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    @SafeVarargs
    public final void setFragments(Class<? extends Fragment>... classes) {
        this.fragmentClasses = classes;
        this.fragments = new Fragment[classes.length];
        this.bundles = new Bundle[classes.length];
        for (int i = 0; i < classes.length; i++) {
            fragments[i] = fragmentManager.findFragmentByTag(classes[i].getName());
        }
    }

    /** Arguments per slot, in the order of setFragments; null leaves a slot as it is. */
    public void setBundles(Bundle... slotBundles) {
        for (int i = 0; i < slotBundles.length && i < bundles.length; i++) {
            if (slotBundles[i] != null) {
                bundles[i] = slotBundles[i];
            }
        }
    }

    @Override
    public void onClick(View v) {
        changeTag(v);
    }

    /** Shows the fragment of the given tab view. */
    public void changeTag(View view) {
        int index = indexOf(view);
        if (index < 0 || fragmentClasses == null || index >= fragmentClasses.length) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragments[index] != null && bundles[index] != null) {
            ft.remove(fragments[index]);
            fragments[index] = null;
        }
        for (Fragment f : fragments) {
            if (f != null) {
                ft.hide(f);
            }
        }
        Fragment target = fragments[index];
        if (target == null) {
            try {
                target = fragmentClasses[index].newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + fragmentClasses[index].getName(), e);
            }
            if (bundles[index] != null) {
                target.setArguments(bundles[index]);
                bundles[index] = null;
            }
            fragments[index] = target;
            ft.add(containerId, target, fragmentClasses[index].getName());
        } else {
            ft.show(target);
        }
        ft.commitAllowingStateLoss();
        for (View v : clickableViews) {
            v.setSelected(v == view);
        }
    }

    /** The MyCourseFragment among the tabs' fragments, or null when none has been made. */
    public Fragment getMyCourseFragment() {
        if (fragments == null) {
            return null;
        }
        for (Fragment f : fragments) {
            if (f instanceof MyCourseFragment) {
                return f;
            }
        }
        return null;
    }

    private int indexOf(View view) {
        for (int i = 0; i < clickableViews.length; i++) {
            if (clickableViews[i] == view) {
                return i;
            }
        }
        return -1;
    }
}
