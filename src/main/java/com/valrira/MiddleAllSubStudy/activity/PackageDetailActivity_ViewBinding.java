/*
 * Wires the views of a PackageDetailActivity layout into that activity's fields and later releases
 * them. The constructor looks up each view by its resource id under a source view, casts it to the
 * field's type and stores it on the activity. unbind() first clears the binding's own reference
 * and then nulls every field, so it can run only once. The one-argument constructor uses the
 * activity's whole window as the search root.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.MyGridView;
import com.valrira.MiddleAllSubStudy.view.MyListView;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class PackageDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are filled in. It is null after unbind(), which is how a second
	 * unbind() call is detected.
	 */
	private PackageDetailActivity target;

	public PackageDetailActivity_ViewBinding(PackageDetailActivity target) {
		// Searches from the window's decor view, so the activity's content view must already be
		// set or the required lookups below fail.
		this(target, target.getWindow().getDecorView());
	}

	public PackageDetailActivity_ViewBinding(PackageDetailActivity target, View source) {
		this.target = target;

		// Each lookup is required: findRequiredViewAsType throws if the id is missing or the view
		// is not of the given class. The quoted field name is used in that error message.
		target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
		target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
		target.ivPreView = Utils.findRequiredViewAsType(source, R.id.iv_pre_view, "field 'ivPreView'", ImageView.class);
		target.mlvImgList = Utils.findRequiredViewAsType(source, R.id.mlv_img_list, "field 'mlvImgList'", MyListView.class);
		target.iconCourse = Utils.findRequiredViewAsType(source, R.id.icon_course, "field 'iconCourse'", IconTextView.class);
		target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
		target.iconVideo = Utils.findRequiredViewAsType(source, R.id.icon_video, "field 'iconVideo'", IconTextView.class);
		target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
		target.iconExercise = Utils.findRequiredViewAsType(source, R.id.icon_exercise, "field 'iconExercise'", IconTextView.class);
		target.tvExercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
		target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
		target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
		target.gvCourses = Utils.findRequiredViewAsType(source, R.id.gv_courses, "field 'gvCourses'", MyGridView.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
		target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
		target.btnAddcart = Utils.findRequiredViewAsType(source, R.id.btn_addcart, "field 'btnAddcart'", Button.class);
		target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
		target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
		target.llYpriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_yprice_container, "field 'llYpriceContainer'", LinearLayout.class);
		target.tvOldPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
		target.llPriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_price_container, "field 'llPriceContainer'", LinearLayout.class);
		target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		PackageDetailActivity target = this.target;
		// Rejects a repeated unbind. The target reference is dropped before the fields are
		// cleared, so the binding no longer holds the activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each field drops the activity's references into the view tree. The activity must
		// not use these views after unbind.
		target.topbar = null;
		target.tvDesc = null;
		target.ivPreView = null;
		target.mlvImgList = null;
		target.iconCourse = null;
		target.tvCourse = null;
		target.iconVideo = null;
		target.tvVideo = null;
		target.iconExercise = null;
		target.tvExercise = null;
		target.tvCourseCount = null;
		target.tvCourseNum = null;
		target.gvCourses = null;
		target.scrollView = null;
		target.btnBuy = null;
		target.btnAddcart = null;
		target.tvNowPrice = null;
		target.tvOldPrice = null;
		target.llYpriceContainer = null;
		target.tvOldPriceLine = null;
		target.llPriceContainer = null;
		target.layoutBtn = null;
	}
}
