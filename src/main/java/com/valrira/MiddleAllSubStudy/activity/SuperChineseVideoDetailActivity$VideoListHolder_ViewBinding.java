/*
 * Binds the video list header views and the ListView of
 * SuperChineseVideoDetailActivity.VideoListHolder by id under a given root, and nulls them on
 * unbind.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class SuperChineseVideoDetailActivity$VideoListHolder_ViewBinding implements Unbinder {
  private SuperChineseVideoDetailActivity.VideoListHolder target;

  public SuperChineseVideoDetailActivity$VideoListHolder_ViewBinding(SuperChineseVideoDetailActivity.VideoListHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent under source or the view
    // has another type; the same holds for each lookup.
    target.tvEp = Utils.findRequiredViewAsType(source, R.id.tv_ep, "field 'tvEp'", TextView.class);
    target.tvUpdateStatus = Utils.findRequiredViewAsType(source, R.id.tv_update_status, "field 'tvUpdateStatus'", TextView.class);
    target.ivDownloadAll = Utils.findRequiredViewAsType(source, R.id.iv_download_all, "field 'ivDownloadAll'", ImageView.class);
    target.tvVideoShare = Utils.findRequiredViewAsType(source, R.id.tv_video_share, "field 'tvVideoShare'", IconTextView.class);
    target.lvVideo = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'lvVideo'", ListView.class);
  }

  @Override
  public void unbind() {
    SuperChineseVideoDetailActivity.VideoListHolder target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEp = null;
    target.tvUpdateStatus = null;
    target.ivDownloadAll = null;
    target.tvVideoShare = null;
    // After unbind, lvVideo and the holder's other four fields are null.
    target.lvVideo = null;
  }
}
