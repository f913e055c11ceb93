/*
 * Connects AboutCJKTActivity's eight view fields to views in its window by id and clears them
 * again in unbind. Each lookup uses Butter Knife's required-view helper, which fails when the id
 * is absent or the view has another type. The one-argument constructor searches the decor view,
 * while the two-argument one searches a given root. unbind can succeed only once per instance.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.PersonalItemView;

public class AboutCJKTActivity_ViewBinding implements Unbinder {
  private AboutCJKTActivity target;

  @UiThread
  public AboutCJKTActivity_ViewBinding(AboutCJKTActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set before
    // this constructor runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutCJKTActivity_ViewBinding(AboutCJKTActivity target,
      View source) {
    this.target = target;

    // The quoted field name is what the error message names when R.id.image_logo is missing or is
    // not an ImageView; each line below follows the same pattern.
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.pivAgreement = Utils.findRequiredViewAsType(source, R.id.piv_agreement, "field 'pivAgreement'", PersonalItemView.class);
    target.pivPhone = Utils.findRequiredViewAsType(source, R.id.piv_phone, "field 'pivPhone'", PersonalItemView.class);
    target.pivEmail = Utils.findRequiredViewAsType(source, R.id.piv_email, "field 'pivEmail'", PersonalItemView.class);
    target.pivQQqun = Utils.findRequiredViewAsType(source, R.id.piv_QQqun, "field 'pivQQqun'", PersonalItemView.class);
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tvWebsite'", TextView.class);
    target.pivUseraggrement = Utils.findRequiredViewAsType(source, R.id.piv_useraggrement, "field 'pivUseraggrement'", PersonalItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutCJKTActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLogo = null;
    target.tvVersion = null;
    target.pivAgreement = null;
    target.pivPhone = null;
    target.pivEmail = null;
    target.pivQQqun = null;
    target.tvWebsite = null;
    target.pivUseraggrement = null;
  }
}
