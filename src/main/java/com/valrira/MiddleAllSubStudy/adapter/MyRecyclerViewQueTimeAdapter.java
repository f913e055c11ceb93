/*
 * Shows time-range choices as selectable text chips in a RecyclerView, with one highlighted choice
 * tracked by position. Each item is a map: its "timechoose" value is the label and its "_id" value
 * is the item id. The caller's list is shared and edited in place by the reload, add, remove and
 * update methods, each of which sends the matching notify call. Clicks and long clicks are turned
 * into positions through the stored RecyclerView and forwarded to an optional listener.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class MyRecyclerViewQueTimeAdapter extends RecyclerView.Adapter {
    private Context mContext = null;
    /**
     * This reference is kept so the holders can turn a clicked view into its position.
     */
    private RecyclerView recyclerView = null;
    private List<Map<String, String>> list = null;

    /**
     * Position of the highlighted chip. The starting value of -1 matches no row.
     */
    private int checkid = -1;

    // 声明一个条目监听
    private OnRecyclerViewQueTimeListener onRecyclerViewQueTimeListener;

    public MyRecyclerViewQueTimeAdapter(Context context,
                                        List<Map<String, String>> list, RecyclerView recyclerView) {
        this.mContext = context;
        this.list = list;
        this.recyclerView = recyclerView;
    }

    // 定义一个设置监听的方法
    public void setOnRecyclerViewListener(OnRecyclerViewQueTimeListener onRecyclerViewQueTimeListener) {
        this.onRecyclerViewQueTimeListener = onRecyclerViewQueTimeListener;
    }

    /**
     * 选中项改变时刷新背景颜色
     * @param checkid
     */
    public void changeSelected(int checkid) {
        // The same position twice in a row causes no redraw. A new position redraws every row, so
        // the previously highlighted chip is reset.
        if (checkid != this.checkid) {
            this.checkid = checkid;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the wrap-content params set next are what size
        // each chip.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview, null);
        LinearLayout.LayoutParams parames_view = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(parames_view);

        CourseViewHolder holder = new CourseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder courseHolder = (CourseViewHolder) holder;
        Map<String, String> item = list.get(position);
        courseHolder.textView_myCourse_version.setText(item.get("timechoose"));

         //判断是否是之前点击的位置，设置选中背景
        if (checkid == position) {
            courseHolder.textView_myCourse_version
                    .setBackgroundResource(R.drawable.chose_shape_a);
            courseHolder.textView_myCourse_version
                    .setTextColor(ContextCompat.getColor(mContext,
                  R.color.theme_coor_color));
        } else {// 未选中
            courseHolder.textView_myCourse_version
                    .setBackgroundResource(R.color.white);
            courseHolder.textView_myCourse_version
                    .setTextColor(Color.rgb(93, 93, 93));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView textView_myCourse_version;

        public CourseViewHolder(View view) {
            super(view);
            textView_myCourse_version = (TextView) view.findViewById(R.id.textView_myCourse_version);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onRecyclerViewQueTimeListener != null) {
                // 位置返回
                int position = recyclerView.getChildPosition(view);
                onRecyclerViewQueTimeListener.onItemClick(view, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerViewQueTimeListener != null) {
                int position = recyclerView.getChildPosition(v);
                // The listener's return value tells the view whether the long press was consumed.
                // Without a listener the press is not consumed.
                return onRecyclerViewQueTimeListener.onItemLongClick(v, position);
            }
            return false;
        }
    }

    /*
    刷新全部
     */
    public void reloadAll(List<Map<String, String>> list) {
        // The caller's list object is cleared and refilled, and then all rows are redrawn.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(int position, Map<String, String> item) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(Collection<? extends Map<String, String>> collection) {
        // The old size marks where new items begin. For example, 4 items plus 2 added reports an
        // insert of 2 starting at position 4.
        int positionStart = list.size();
        list.addAll(collection);
        notifyItemRangeInserted(positionStart, list.size() - positionStart);
    }

    public void removeItem(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void updateItem(int position, Map<String, String> item) {
        // Removing and re-adding at the same index swaps in the new map without changing the size,
        // so only that position is reported as changed.
        list.remove(position);
        list.add(position, item);
        notifyItemChanged(position);
    }

    @Override
    public long getItemId(int position) {
        // The "_id" value must be present and parse as a long, or this call throws.
        return Long.parseLong(list.get(position).get("_id").toString());
    }

    /**
     * Both callbacks receive the view and the position that the RecyclerView reports for it.
     */
    public interface OnRecyclerViewQueTimeListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }
}
