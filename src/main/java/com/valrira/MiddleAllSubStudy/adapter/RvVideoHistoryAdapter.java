/*
 * Lists video watch history, one row per entry, from the list, inflater and image loader kept by
 * BaseRvAdapter. Each bind loads the cover image, sets the title, shows the position against the
 * total length, and prints the end time as a date with hours and minutes.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.VideoHistoryData;

import java.text.SimpleDateFormat;
import java.util.List;

public class RvVideoHistoryAdapter extends BaseRvAdapter<VideoHistoryData, RvVideoHistoryAdapter.ViewHolder> {

    public RvVideoHistoryAdapter(Context context, List<VideoHistoryData> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_rv_video_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoHistoryData data = mList.get(position);
        mImageManager.loadUrlImage(data.getPic_url(), holder.iv);
        holder.tvTitle.setText(data.getTitle());
        // Position and timelen are in seconds and are shown as a duration. For example, 125
        // prints "02:05". Durations of an hour or more include hours, so 3725 s prints "1:02:05".
        holder.tvPosition.setText(formatDuration(data.getPosition()) + "/" + formatDuration(data.getTimelen()));
        // A new formatter is built on each bind, using the device's default time zone and locale.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // end_time is in seconds since the epoch. Multiplying by 1000L gives the milliseconds that
        // SimpleDateFormat expects and keeps the product in long arithmetic.
        holder.tvTime.setText(simpleDateFormat1.format(data.getEnd_time() * 1000L));
    }

    /**
     * Hours are not padded and appear only when nonzero, while minutes and seconds always take two
     * digits. For example, 59 gives 00:59 and 3600 gives 1:00:00.
     */
    private static String formatDuration(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
