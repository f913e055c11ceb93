/*
 * Binds the activity's view fields by finding each id in a source view, checking its type and
 * assigning it, and unbind() sets the same fields back to null. The one-argument constructor uses
 * the activity's decor view as the source, so the layout must already be set when it runs. Binding
 * happens once per instance, and a second unbind throws.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.MyListView;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class APPShareActivity_ViewBinding implements Unbinder {
  private APPShareActivity target;

  public APPShareActivity_ViewBinding(APPShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public APPShareActivity_ViewBinding(APPShareActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field, so a layout mismatch fails at bind time.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    target.tvCodetext = Utils.findRequiredViewAsType(source, R.id.tv_codetext, "field 'tvCodetext'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.btnSms = Utils.findRequiredViewAsType(source, R.id.btn_sms, "field 'btnSms'", Button.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.layoutInviteTitle = Utils.findRequiredViewAsType(source, R.id.layout_invite_title, "field 'layoutInviteTitle'", RelativeLayout.class);
    target.mlvUser = Utils.findRequiredViewAsType(source, R.id.mlv_user, "field 'mlvUser'", MyListView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    APPShareActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared, so a
    // repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.topbar = null;
    target.imageBg = null;
    target.tvCodetext = null;
    target.tvCode = null;
    target.tvDesc = null;
    target.btnSms = null;
    target.btnShare = null;
    target.tvInviteNum = null;
    target.layoutInviteTitle = null;
    target.mlvUser = null;
    target.layoutContent = null;
    target.scrollView = null;
  }
}
