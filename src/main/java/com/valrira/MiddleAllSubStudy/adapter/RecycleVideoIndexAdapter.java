/*
 * Shows a row of selectable video index labels, one for each VideoIndexData. Selection is tracked
 * in two places: the isSelected flag on each data item, which survives rebinding, and
 * lastSelectedView, the label last marked selected on screen. Binding a selected item and tapping
 * a label both go through choosedIndex. choosedIndex moves the flag to the holder's position and
 * unselects the previous label. It notifies OnItemClickListener only when the label differs from
 * the last one.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.belrovio.loginlib.utils.DensityUtil;

import java.util.List;

public class RecycleVideoIndexAdapter extends BaseRvAdapter<RecycleVideoIndexAdapter.VideoIndexData, RecycleVideoIndexAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * Compared by identity in choosedIndex, so a recycled holder that reuses this same label view
     * counts as the same selection.
     */
    private View lastSelectedView;

    public RecycleVideoIndexAdapter(Context context, List<VideoIndexData> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_index_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        VideoIndexData videoIndexData = mList.get(position);
        // The cast assumes llContainer's params came from the RecyclerView. The left margin is
        // written in place: 13.5dp for position 0 and 0 elsewhere, so reused holders do not keep
        // it.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.llContainer.getLayoutParams();
        if (position == 0) {
            layoutParams.leftMargin = DensityUtil.dip2px(mContext, 13.5f);
        } else {
            layoutParams.leftMargin = DensityUtil.dip2px(mContext, 0);
        }

        // Binding a selected item runs choosedIndex again, which can call the listener again when
        // its label differs from lastSelectedView.
        if (videoIndexData.isSelected()) {
            choosedIndex(holder);
        } else {
            holder.tvVideoIndex.setSelected(false);
        }
        holder.tvVideoIndex.setText(videoIndexData.getIndexStr());

        holder.tvVideoIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosedIndex(holder);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        public void onItemClick(ViewHolder holder);
    }

    /**
     * Example: with items A, B and C and B selected, tapping C clears all three flags, sets C's
     * flag, unselects B's label and notifies the listener. Tapping C again resets only C's flag,
     * with no callback.
     */
    private void choosedIndex(ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // NO_POSITION occurs for a holder not currently tied to a position. The data flags are
        // then left as they are, but the label is still marked selected below.
        if (position != RecyclerView.NO_POSITION) {
            for (VideoIndexData data : mList) {
                data.setSelected(false);
            }
            mList.get(position).setSelected(true);
        }
        if (lastSelectedView != holder.tvVideoIndex) {
            if (null != lastSelectedView) {
                lastSelectedView.setSelected(false);
            }

            holder.tvVideoIndex.setSelected(true);
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(holder);
            }
        }

        holder.tvVideoIndex.setSelected(true);
        lastSelectedView = holder.tvVideoIndex;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_video_index)
        TextView tvVideoIndex;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class VideoIndexData {
        private String indexStr;
        private boolean isSelected;

        public String getIndexStr() {
            return indexStr;
        }

        public void setIndexStr(String indexStr) {
            this.indexStr = indexStr;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
