/*
 * Binds the user settings screen's views into UserSettingActivity fields and routes taps on
 * fifteen of them to target.onViewClicked. The constructor finds each view under the given root
 * and casts it to the field's type. For each clickable view it also keeps the view in its own
 * field and installs a debouncing listener. unbind then clears the activity's fields and removes
 * those listeners. A second call to unbind throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.PersonalItemView;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where setting it to null marks the bindings as
   * cleared.
   */
  private UserSettingActivity target;

  /**
   * This and the other View fields keep each clickable view so unbind can still remove its
   * listener after the activity's field has been nulled.
   */
  private View view2131296327;

  private View view2131296329;

  private View view2131296811;

  private View view2131296864;

  private View view2131296328;

  private View view2131297120;

  private View view2131297113;

  private View view2131296850;

  private View view2131297125;

  private View view2131296866;

  private View view2131297118;

  private View view2131297123;

  private View view2131297126;

  private View view2131297122;

  private View view2131297127;

  /**
   * Searches from the window's decor view, so the activity's content must already be in place or
   * the required lookups fail.
   */
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it. Each listener therefore
   * holds the activity until unbind detaches it.
   */
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the target field, saved in
    // its own field and given a listener.
    View view;
    // Throws, quoting the description string, when source has no view with this id or the view is
    // not an ImageView.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.iconAvatarSet = Utils.findRequiredViewAsType(source, R.id.icon_avatar_set, "field 'iconAvatarSet'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_avatar, "field 'layoutAvatar' and method 'onViewClicked'");
    target.layoutAvatar = Utils.castView(view, R.id.layout_avatar, "field 'layoutAvatar'", RelativeLayout.class);
    view2131296811 = view;
    // Every listener calls the same onViewClicked with the tapped view, so the activity must tell
    // the fifteen views apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // pivEmail through pivSchool repeat the avatar pattern, so every one of these rows gets its
    // own listener.
    view = Utils.findRequiredView(source, R.id.piv_email, "field 'pivEmail' and method 'onViewClicked'");
    target.pivEmail = Utils.castView(view, R.id.piv_email, "field 'pivEmail'", PersonalItemView.class);
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_name, "field 'pivName' and method 'onViewClicked'");
    target.pivName = Utils.castView(view, R.id.piv_name, "field 'pivName'", PersonalItemView.class);
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_nick, "field 'pivNick' and method 'onViewClicked'");
    target.pivNick = Utils.castView(view, R.id.piv_nick, "field 'pivNick'", PersonalItemView.class);
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_sex, "field 'pivSex' and method 'onViewClicked'");
    target.pivSex = Utils.castView(view, R.id.piv_sex, "field 'pivSex'", PersonalItemView.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_birthday, "field 'pivBirthday' and method 'onViewClicked'");
    target.pivBirthday = Utils.castView(view, R.id.piv_birthday, "field 'pivBirthday'", PersonalItemView.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_grades, "field 'pivGrades' and method 'onViewClicked'");
    target.pivGrades = Utils.castView(view, R.id.piv_grades, "field 'pivGrades'", PersonalItemView.class);
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_place, "field 'pivPlace' and method 'onViewClicked'");
    target.pivPlace = Utils.castView(view, R.id.piv_place, "field 'pivPlace'", PersonalItemView.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.piv_school, "field 'pivSchool' and method 'onViewClicked'");
    target.pivSchool = Utils.castView(view, R.id.piv_school, "field 'pivSchool'", PersonalItemView.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Icon and label views of the QQ, Weibo and WeChat sections get no listener. Only btnBindQq
    // and layoutQq, and their Weibo and WeChat counterparts, respond to taps.
    target.iconQq = Utils.findRequiredViewAsType(source, R.id.icon_qq, "field 'iconQq'", IconTextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    // The description names both the field and onViewClicked, so a failed lookup reports both uses
    // of this view.
    view = Utils.findRequiredView(source, R.id.btn_bind_qq, "field 'btnBindQq' and method 'onViewClicked'");
    target.btnBindQq = Utils.castView(view, R.id.btn_bind_qq, "field 'btnBindQq'", Button.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qq, "field 'layoutQq' and method 'onViewClicked'");
    target.layoutQq = Utils.castView(view, R.id.layout_qq, "field 'layoutQq'", RelativeLayout.class);
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iconWeibo = Utils.findRequiredViewAsType(source, R.id.icon_weibo, "field 'iconWeibo'", IconTextView.class);
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_weibo, "field 'btnBindWeibo' and method 'onViewClicked'");
    target.btnBindWeibo = Utils.castView(view, R.id.btn_bind_weibo, "field 'btnBindWeibo'", Button.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weibo, "field 'layoutWeibo' and method 'onViewClicked'");
    target.layoutWeibo = Utils.castView(view, R.id.layout_weibo, "field 'layoutWeibo'", RelativeLayout.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iconWechat = Utils.findRequiredViewAsType(source, R.id.icon_wechat, "field 'iconWechat'", IconTextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_wechat, "field 'btnBindWechat' and method 'onViewClicked'");
    target.btnBindWechat = Utils.castView(view, R.id.btn_bind_wechat, "field 'btnBindWechat'", Button.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat' and method 'onViewClicked'");
    target.layoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'layoutWechat'", RelativeLayout.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two lookups install no listener and are only assigned to the activity.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // The check runs before any field is touched, so a repeated call throws without changing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binder stops referring to the activity even though the nulling below
    // works through a local copy.
    this.target = null;

    // Nulls all twenty-five fields set in the constructor, so the activity keeps no views of the
    // old layout.
    target.imageAvatar = null;
    target.iconAvatarSet = null;
    target.layoutAvatar = null;
    target.pivEmail = null;
    target.pivName = null;
    target.pivNick = null;
    target.pivSex = null;
    target.pivBirthday = null;
    target.pivGrades = null;
    target.pivPlace = null;
    target.pivSchool = null;
    target.iconQq = null;
    target.tvQq = null;
    target.btnBindQq = null;
    target.layoutQq = null;
    target.iconWeibo = null;
    target.tvWeibo = null;
    target.btnBindWeibo = null;
    target.layoutWeibo = null;
    target.iconWechat = null;
    target.tvWechat = null;
    target.btnBindWechat = null;
    target.layoutWechat = null;
    target.scrollview = null;
    target.layoutAll = null;

    // Removing each listener breaks the view-to-listener-to-activity chain before the saved view
    // is dropped. All fifteen saved fields are non-null here, because the constructor assigned
    // every one.
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
  }
}
