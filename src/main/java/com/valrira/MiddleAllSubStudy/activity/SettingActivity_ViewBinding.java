/*
 * Connects SettingActivity's view fields to the layout and routes row clicks. The constructor
 * looks up every field by id in the root view. Eight clickable rows are also kept in this class's
 * View fields and given a listener that forwards to onViewClicked, where the activity switches on
 * the view id. unbind reverses this: it nulls the activity's fields, then detaches and drops each
 * listener, and it can run only once.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.PersonalItemView;
import com.valrira.MiddleAllSubStudy.view.SwitchButton;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private SettingActivity target;

    /**
     * Clickable rows are kept here so that unbind can remove their listeners even after the
     * activity's matching fields have been nulled.
     */
    private View view2131297119;
    private View view2131297114;
    private View view2131296424;
    private View view2131297217;
    private View view2131297111;
    private View view2131297110;
    private View view2131297117;
    private View view2131297115;

    /**
     * Binds against the activity window's decor view, so the content view must already be set when
     * this runs.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Plain fields are looked up with findRequiredViewAsType, which throws if the id is absent
        // from the layout or the view has another type. A layout change therefore shows up at bind
        // time instead of as a null later on.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
        target.tvUnlogin = Utils.findRequiredViewAsType(source, R.id.tv_unlogin, "field 'tvUnlogin'", TextView.class);
        target.iconUserSet = Utils.findRequiredViewAsType(source, R.id.icon_user_set, "field 'iconUserSet'", IconTextView.class);
        // Clickable rows take two steps: findRequiredView fetches the view, with a description
        // naming both the field and the method for error messages, and then castView checks its
        // type.
        view = Utils.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onViewClicked'");
        target.rlUser = Utils.castView(view, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
        // The local view variable is reused for each clickable row, so it is copied into a field
        // before moving on.
        view2131297217 = view;
        // DebouncingOnClickListener collapses taps that arrive before the next frame into one, so
        // a double tap cannot open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The switches and their containers get no click listener here; the activity attaches its
        // own change listeners to the switches.
        target.sbNetSet = Utils.findRequiredViewAsType(source, R.id.sb_net_set, "field 'sbNetSet'", SwitchButton.class);
        target.rlNet = Utils.findRequiredViewAsType(source, R.id.rl_net, "field 'rlNet'", RelativeLayout.class);
        target.sbPush = Utils.findRequiredViewAsType(source, R.id.sb_push, "field 'sbPush'", SwitchButton.class);
        target.rlPush = Utils.findRequiredViewAsType(source, R.id.rl_push, "field 'rlPush'", RelativeLayout.class);
        // All eight listeners call the same onViewClicked, and the activity tells them apart by
        // id, so a new clickable row needs a matching case there.
        view = Utils.findRequiredView(source, R.id.piv_account_safe, "field 'pivAccountSafe' and method 'onViewClicked'");
        target.pivAccountSafe = Utils.castView(view, R.id.piv_account_safe, "field 'pivAccountSafe'", PersonalItemView.class);
        view2131297111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.piv_about, "field 'pivAbout' and method 'onViewClicked'");
        target.pivAbout = Utils.castView(view, R.id.piv_about, "field 'pivAbout'", PersonalItemView.class);
        view2131297110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.piv_dir_store, "field 'pivDirStore' and method 'onViewClicked'");
        target.pivDirStore = Utils.castView(view, R.id.piv_dir_store, "field 'pivDirStore'", PersonalItemView.class);
        view2131297117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.piv_clear_cache, "field 'pivClearCache' and method 'onViewClicked'");
        target.pivClearCache = Utils.castView(view, R.id.piv_clear_cache, "field 'pivClearCache'", PersonalItemView.class);
        view2131297115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.piv_evaluate, "field 'pivEvaluate' and method 'onViewClicked'");
        target.pivEvaluate = Utils.castView(view, R.id.piv_evaluate, "field 'pivEvaluate'", PersonalItemView.class);
        view2131297119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.piv_check_updata, "field 'pivCheckUpdata' and method 'onViewClicked'");
        target.pivCheckUpdata = Utils.castView(view, R.id.piv_check_updata, "field 'pivCheckUpdata'", PersonalItemView.class);
        view2131297114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The scroll view is bound between the rows and the logout card; lookup order has no
        // effect because each find is by id.
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.cv_logout, "field 'cvLogout' and method 'onViewClicked'");
        target.cvLogout = Utils.castView(view, R.id.cv_logout, "field 'cvLogout'", CardView.class);
        view2131296424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the bindings when the view is torn down; calling it twice throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first, so the guard above catches any later call.
        this.target = null;

        // Nulling the activity's fields releases its references to the views; any later use of
        // them in the activity finds null.
        target.tb = null;
        target.ivAvatar = null;
        target.tvNick = null;
        target.tvPhonenum = null;
        target.tvUnlogin = null;
        target.iconUserSet = null;
        target.rlUser = null;
        target.sbNetSet = null;
        target.rlNet = null;
        target.sbPush = null;
        target.rlPush = null;
        target.pivAccountSafe = null;
        target.pivAbout = null;
        target.pivDirStore = null;
        target.pivClearCache = null;
        target.pivEvaluate = null;
        target.pivCheckUpdata = null;
        target.sv = null;
        target.cvLogout = null;

        // Each stored row loses its listener, which would otherwise keep the activity reachable
        // through its captured target, and then the row reference itself is dropped.
        view2131297217.setOnClickListener(null);
        view2131297217 = null;
        view2131297111.setOnClickListener(null);
        view2131297111 = null;
        view2131297110.setOnClickListener(null);
        view2131297110 = null;
        view2131297117.setOnClickListener(null);
        view2131297117 = null;
        view2131297115.setOnClickListener(null);
        view2131297115 = null;
        view2131297119.setOnClickListener(null);
        view2131297119 = null;
        view2131297114.setOnClickListener(null);
        view2131297114 = null;
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
    }
}
