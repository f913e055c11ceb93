/*
 * Shows answer-result choices as selectable text chips in a RecyclerView, with one highlighted
 * choice tracked by position. Each item is a map: its "resultchoose" value is displayed and its
 * "_id" value serves as the item id. The caller owns the list, which the edit methods change in
 * place before sending the matching notify call. Clicks and long clicks are turned into positions
 * through the RecyclerView passed in, then forwarded to an optional listener.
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

public class MyRecyclerViewQueResultAdapter extends RecyclerView.Adapter {
    private Context mContext = null;
    /**
     * This reference is kept so the row holders can ask it for the position of a clicked child
     * view.
     */
    private RecyclerView recyclerView = null;
    private List<Map<String, String>> list = null;

    /**
     * Index of the highlighted row. -1 means no row is highlighted, since no position is negative.
     */
    private int checkid = -1;

    // 声明一个条目监听
    private OnRecyclerViewQueResultListener onRecyclerViewQueResultListener;

    public MyRecyclerViewQueResultAdapter(Context context,
                                          List<Map<String, String>> list, RecyclerView recyclerView) {
        this.mContext = context;
        this.list = list;
        this.recyclerView = recyclerView;
    }

    // 定义一个设置监听的方法
    public void setOnRecyclerViewListener(OnRecyclerViewQueResultListener onRecyclerViewQueResultListener) {
        this.onRecyclerViewQueResultListener = onRecyclerViewQueResultListener;
    }

    /**
     * 选中项改变时刷新背景颜色
     * 避免重复设置选中的相同的item
     *
     * @param checkid
     */
    public void changeSelected(int checkid) {
        // Passing the position already selected does nothing and causes no redraw. Any change
        // redraws every row, because both the old and the new row must switch colors.
        if (checkid != this.checkid) {
            this.checkid = checkid;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout params are set by hand to wrap content
        // in both directions.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview, null);
        LinearLayout.LayoutParams parames_view = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(parames_view);
        // 重点！view依附在CourseViewHolder上，然后再传递出来
        CourseViewHolder holder = new CourseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder courseHolder = (CourseViewHolder) holder;
        Map<String, String> item = list.get(position);
        courseHolder.textView_myCourse_version.setText(item.get("resultchoose"));
        // Each branch sets both the background and the text color, because a reused holder may
        // still show the other state.
        if (checkid == position) {// 判断是否是之前点击的位置，设置选中背景
            courseHolder.textView_myCourse_version
                    .setBackgroundResource(R.drawable.chose_shape_a);
            courseHolder.textView_myCourse_version
                    .setTextColor(ContextCompat.getColor(mContext,R.color.theme_coor_color));
        } else {// 未选中
            courseHolder.textView_myCourse_version
                    .setBackgroundResource(R.color.white);
            courseHolder.textView_myCourse_version
                    .setTextColor(Color.rgb(93, 93, 93));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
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
            if (onRecyclerViewQueResultListener != null) {
                // 位置返回
                int position = recyclerView.getChildPosition(view);
                onRecyclerViewQueResultListener.onItemClick(view, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerViewQueResultListener != null) {
                int position = recyclerView.getChildPosition(v);
                // The listener's return value decides whether the long press is consumed. With no
                // listener it is not consumed.
                return onRecyclerViewQueResultListener.onItemLongClick(v, position);
            }
            return false;
        }
    }

    /*
    刷新全部
     */
    public void reloadAll(List<Map<String, String>> list) {
        // The stored list is emptied and refilled in place, and then every row is redrawn.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(int position, Map<String, String> item) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(Collection<? extends Map<String, String>> collection) {
        // The inserted range starts at the old size and covers the number of items added. For
        // example, adding 3 items to a list of 5 reports positions 5 to 7.
        int positionStart = list.size();
        list.addAll(collection);
        notifyItemRangeInserted(positionStart, list.size() - positionStart);
    }

    public void removeItem(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void updateItem(int position, Map<String, String> item) {
        // Replacing by remove followed by add at the same index keeps the size unchanged, so a
        // single change is reported at that position.
        list.remove(position);
        list.add(position, item);
        notifyItemChanged(position);
    }

    @Override
    public long getItemId(int position) {
        // Every map must hold an "_id" value that parses as a long; otherwise this call throws.
        return Long.parseLong(list.get(position).get("_id").toString());
    }

    /**
     * Both callbacks receive the position that the RecyclerView reports for the row view.
     */
    public interface OnRecyclerViewQueResultListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }
}
