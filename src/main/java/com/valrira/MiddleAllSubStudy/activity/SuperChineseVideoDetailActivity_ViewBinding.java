/*
 * Connects the fields of SuperChineseVideoDetailActivity to the views of its layout, and later
 * disconnects them. The constructor looks up 41 views by resource id inside a source view tree and
 * writes each one into the matching activity field, so once it returns the activity can use every
 * field without checking for null. unbind reverses this: it sets all of those fields to null and
 * drops the reference to the activity, and it may be called only once per binding object. The
 * lookups happen at once in the constructor, so the activity's layout must already be in place.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.utils.MediaController;
import com.valrira.MiddleAllSubStudy.view.TabLayout.TabLayout;
import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * Implements ButterKnife's Unbinder so that callers can release the bindings through that
 * interface alone.
 */
public class SuperChineseVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set in the constructor and cleared to null by
   * unbind, which uses that null to detect a second call.
   */
  private SuperChineseVideoDetailActivity target;

  /**
   * Binds against the window's decor view, which holds the activity's content view, so each id
   * below is searched for across the whole window; if the layout has not been set yet, the first
   * lookup fails.
   */
  public SuperChineseVideoDetailActivity_ViewBinding(SuperChineseVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view to search; the lookups run top to bottom and stop at the first failure,
   * so the fields after a missing view are left unset.
   */
  public SuperChineseVideoDetailActivity_ViewBinding(SuperChineseVideoDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; if the id is
    // absent or the view is of another type, ButterKnife throws an IllegalStateException whose
    // message includes the quoted field description.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'rootView'", LinearLayout.class);
    // The player is bound as PolyvVideoView, so the layout element with R.id.videoview must be
    // that class or a subclass of it, or the cast check throws.
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", PolyvVideoView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.layoutChange = Utils.findRequiredViewAsType(source, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llReplay = Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llDoExercise = Utils.findRequiredViewAsType(source, R.id.ll_do_exercise, "field 'llDoExercise'", LinearLayout.class);
    target.llVideoContainer = Utils.findRequiredViewAsType(source, R.id.ll_video_container, "field 'llVideoContainer'", LinearLayout.class);
    target.tvWaiteTime = Utils.findRequiredViewAsType(source, R.id.tv_waite_time, "field 'tvWaiteTime'", TextView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.rlNextVideo = Utils.findRequiredViewAsType(source, R.id.rl_next_video, "field 'rlNextVideo'", RelativeLayout.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", RelativeLayout.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.btnAddcart = Utils.findRequiredViewAsType(source, R.id.btn_addcart, "field 'btnAddcart'", Button.class);
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // Bound as the app's own MediaController from the utils package, so the layout element with
    // this id must be that class.
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'mediaController'", MediaController.class);
    target.flToBuyContainer = Utils.findRequiredViewAsType(source, R.id.fl_to_buy_container, "field 'flToBuyContainer'", FrameLayout.class);
    target.flDanmu = Utils.findRequiredViewAsType(source, R.id.fl_danmu, "field 'flDanmu'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.ivReplay = Utils.findRequiredViewAsType(source, R.id.iv_replay, "field 'ivReplay'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvVideoShare = Utils.findRequiredViewAsType(source, R.id.tv_video_share, "field 'tvVideoShare'", TextView.class);
    target.tvDoVideoExercise = Utils.findRequiredViewAsType(source, R.id.tv_do_video_exercise, "field 'tvDoVideoExercise'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.llYpriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_yprice_container, "field 'llYpriceContainer'", LinearLayout.class);
    target.tvOldPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
    target.llPriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_price_container, "field 'llPriceContainer'", LinearLayout.class);
    target.llToBuy = Utils.findRequiredViewAsType(source, R.id.ll_to_buy, "field 'llToBuy'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btnGetFreeCode = Utils.findRequiredViewAsType(source, R.id.btn_get_free_code, "field 'btnGetFreeCode'", Button.class);
    target.llInputCode = Utils.findRequiredViewAsType(source, R.id.ll_sinput_code, "field 'llInputCode'", LinearLayout.class);
    target.etGerFreeCode = Utils.findRequiredViewAsType(source, R.id.et_get_free_code, "field 'etGerFreeCode'", EditText.class);
    target.btnConfrim = Utils.findRequiredViewAsType(source, R.id.btn_comfirm, "field 'btnConfrim'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable first so that the field can be cleared before the
    // views are released through the local.
    SuperChineseVideoDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding object supports exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference means the binding object no longer keeps the activity reachable.
    this.target = null;

    // Every field set in the constructor is cleared here, so after unbind any of these views reads
    // as null in the activity.
    target.rootView = null;
    target.videoview = null;
    target.layoutProgress = null;
    target.tvType = null;
    target.tvValue = null;
    target.layoutChange = null;
    target.ivBack = null;
    target.llReplay = null;
    target.llShare = null;
    target.llDoExercise = null;
    target.llVideoContainer = null;
    target.tvWaiteTime = null;
    target.tvVideoName = null;
    target.tvPlay = null;
    target.rlNextVideo = null;
    target.layoutVideo = null;
    target.tlTab = null;
    target.vpContainer = null;
    target.btnAddcart = null;
    target.layoutBtn = null;
    target.llContainer = null;
    target.mediaController = null;
    target.flToBuyContainer = null;
    target.flDanmu = null;
    target.progressBar = null;
    target.imageLogo = null;
    target.ivReplay = null;
    target.ivShare = null;
    target.tvVideoShare = null;
    target.tvDoVideoExercise = null;
    target.tvNowPrice = null;
    target.tvOldPrice = null;
    target.llYpriceContainer = null;
    target.tvOldPriceLine = null;
    target.llPriceContainer = null;
    target.llToBuy = null;
    target.tvPrice = null;
    target.btnGetFreeCode = null;
    target.llInputCode = null;
    target.etGerFreeCode = null;
    target.btnConfrim = null;
  }
}
