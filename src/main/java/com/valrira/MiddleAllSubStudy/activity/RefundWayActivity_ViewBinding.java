/*
 * Binds the refund timeline views of RefundWayActivity to its fields by id and clears them on
 * unbind. The fields follow the timeline's steps 1 to 4, each with a number, icon, status, time
 * and container. The connector lines between steps and the cancel button are bound as well. Every
 * lookup is required: a missing id or a wrong view type fails at bind time, with the quoted field
 * name in the message. The layout and the fields must therefore change together.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class RefundWayActivity_ViewBinding implements Unbinder {
    private RefundWayActivity target;

    /**
     * Uses the window decor view, so it must be constructed after the activity's content has been
     * inflated.
     */
    public RefundWayActivity_ViewBinding(RefundWayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RefundWayActivity_ViewBinding(RefundWayActivity target, View source) {
        this.target = target;

        // Assigns the activity's fields directly, which relies on those fields being non-private,
        // as they are in RefundWayActivity.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
        target.imageT1 = Utils.findRequiredViewAsType(source, R.id.image_t1, "field 'imageT1'", ImageView.class);
        target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
        target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
        target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
        target.layoutTalk1 = Utils.findRequiredViewAsType(source, R.id.layout_talk1, "field 'layoutTalk1'", RelativeLayout.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
        // line1, line2 and line3 are plain View fields, so they use the untyped lookup. Each
        // connects one step to the next.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.imageT2 = Utils.findRequiredViewAsType(source, R.id.image_t2, "field 'imageT2'", ImageView.class);
        target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
        target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
        target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
        target.layoutTalk2 = Utils.findRequiredViewAsType(source, R.id.layout_talk2, "field 'layoutTalk2'", RelativeLayout.class);
        // Step 3 has no description view; only steps 1, 2 and 4 bind a tv_desc.
        target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.imageT3 = Utils.findRequiredViewAsType(source, R.id.image_t3, "field 'imageT3'", ImageView.class);
        target.tvStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_status3, "field 'tvStatus3'", TextView.class);
        target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
        target.layoutTalk3 = Utils.findRequiredViewAsType(source, R.id.layout_talk3, "field 'layoutTalk3'", RelativeLayout.class);
        target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tvNum4'", TextView.class);
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.imageT4 = Utils.findRequiredViewAsType(source, R.id.image_t4, "field 'imageT4'", ImageView.class);
        target.tvStatus4 = Utils.findRequiredViewAsType(source, R.id.tv_status4, "field 'tvStatus4'", TextView.class);
        target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTime4'", TextView.class);
        target.tvDesc4 = Utils.findRequiredViewAsType(source, R.id.tv_desc4, "field 'tvDesc4'", TextView.class);
        target.layoutTalk4 = Utils.findRequiredViewAsType(source, R.id.layout_talk4, "field 'layoutTalk4'", RelativeLayout.class);
        // bindListener attaches the cancel handler to this button, so binding must happen before
        // it runs.
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be nulled after this.target is cleared. Because target is
        // cleared first, a second unbind throws.
        RefundWayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every view field of the activity is null, so code that touches them must run
        // before unbinding.
        target.topbar = null;
        target.tvNum1 = null;
        target.imageT1 = null;
        target.tvStatus1 = null;
        target.tvTime1 = null;
        target.tvDesc1 = null;
        target.layoutTalk1 = null;
        target.tvNum2 = null;
        target.line1 = null;
        target.imageT2 = null;
        target.tvStatus2 = null;
        target.tvTime2 = null;
        target.tvDesc2 = null;
        target.layoutTalk2 = null;
        target.tvNum3 = null;
        target.line2 = null;
        target.imageT3 = null;
        target.tvStatus3 = null;
        target.tvTime3 = null;
        target.layoutTalk3 = null;
        target.tvNum4 = null;
        target.line3 = null;
        target.imageT4 = null;
        target.tvStatus4 = null;
        target.tvTime4 = null;
        target.tvDesc4 = null;
        target.layoutTalk4 = null;
        target.btnCancel = null;
    }
}
