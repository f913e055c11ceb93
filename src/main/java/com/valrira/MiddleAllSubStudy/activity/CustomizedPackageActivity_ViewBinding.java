/*
 * Connects each view field of CustomizedPackageActivity to the view with the matching id, and sets
 * those fields back to null on unbind. The single-argument constructor uses the activity window's
 * decor view as the search root. The two-argument constructor looks up each view with
 * findRequiredViewAsType, which fails when an id is missing or the view has the wrong type. unbind
 * works once; calling it again throws.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

/**
 * 定制套餐
 */
public class CustomizedPackageActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. null marks bindings that are already cleared.
     */
    private CustomizedPackageActivity target;

    public CustomizedPackageActivity_ViewBinding(CustomizedPackageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomizedPackageActivity_ViewBinding(CustomizedPackageActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error message when a lookup fails. Each id here has
        // to match the layout returned by getLayoutId.
        target.vpCustomized = Utils.findRequiredViewAsType(source, R.id.vp_customized, "field 'vpCustomized'", ViewPager.class);
        target.llGuideCircle = Utils.findRequiredViewAsType(source, R.id.ll_guide_circle, "field 'llGuideCircle'", LinearLayout.class);
        target.tvCustomized = Utils.findRequiredViewAsType(source, R.id.tv_customized, "field 'tvCustomized'", TextView.class);
        target.tvChooseItem = Utils.findRequiredViewAsType(source,R.id.tv_choose_item,"field 'tvChooseItem'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source,R.id.iv_back,"field 'ivBack'", ImageView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.tvChoosedClass = Utils.findRequiredViewAsType(source,R.id.tv_choosed_class,"field 'tvChoosedClass'",TextView.class);
        target.tvChoosedTextbook = Utils.findRequiredViewAsType(source,R.id.tv_choosed_textbook,"field 'tvChoosedTextbook'",TextView.class);
        target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset,"field 'tvReset'",TextView.class);
        target.lvCustomized = Utils.findRequiredViewAsType(source, R.id.lv_customized, "field 'lvCustomized'", ListView.class);
        target.rlCustomizedContainer = Utils.findRequiredViewAsType(source, R.id.rl_customized_container, "field 'rlCustomizedContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CustomizedPackageActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets all eleven view fields to null so the activity no longer refers to its views after
        // unbind.
        target.vpCustomized = null;
        target.llGuideCircle = null;
        target.tvCustomized = null;
        target.tvChooseItem = null;
        target.ivBack = null;
        target.llContainer = null;
        target.tvChoosedClass = null;
        target.tvChoosedTextbook = null;
        target.tvReset = null;
        target.lvCustomized = null;
        target.rlCustomizedContainer = null;
    }
}
