/*
 * Shows question-history categories as selectable text chips in a RecyclerView, each labeled with
 * its title and count, with one highlighted entry tracked by position. BaseRvAdapter holds the
 * item list and the context. This class adds the highlight index, the listener, and the
 * RecyclerView used to turn a clicked row back into a position. changeSelected moves the highlight
 * and redraws. Clicks and long clicks go to an optional listener.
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
import com.valrira.MiddleAllSubStudy.bean.QuestionHistoryCountBean;

import java.util.List;

public class MyRecyclerViewQueScopeAdapter extends BaseRvAdapter<QuestionHistoryCountBean, MyRecyclerViewQueScopeAdapter.CourseViewHolder> {

    /**
     * This reference is needed by the holders to find a clicked row's position.
     */
    private RecyclerView recyclerView = null;
    /**
     * -1 means no row is highlighted.
     */
    private int checkid = -1;

    // 声明一个条目监听
    private OnRecyclerViewQueScopeListener onRecyclerViewQueScopeListener;

    public MyRecyclerViewQueScopeAdapter(Context context,
                                         List<QuestionHistoryCountBean> list, RecyclerView recyclerView) {
        super(context, list);
        this.recyclerView = recyclerView;
    }

    // 定义一个设置监听的方法
    public void setOnRecyclerViewListener(OnRecyclerViewQueScopeListener onRecyclerViewQueScopeListener) {
        this.onRecyclerViewQueScopeListener = onRecyclerViewQueScopeListener;
    }

    /**
     * 选中项改变时刷新背景颜色
     * 避免重复设置选中的相同的item
     *
     * @param checkid
     */
    public void changeSelected(int checkid) {
        // Repeating the current selection skips the redraw. Any other value redraws the whole
        // list, so the old row loses its highlight and the new one gains it.
        if (checkid != this.checkid) {
            this.checkid = checkid;
            notifyDataSetChanged();
        }
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the adapter's context and no parent, then given wrap-content
        // params so each chip sizes itself to its text.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_textview, null);
        LinearLayout.LayoutParams parames_view = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(parames_view);
        // 重点！view依附在CourseViewHolder上，然后再传递出来
        CourseViewHolder holder = new CourseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        QuestionHistoryCountBean item = mList.get(position);
        // The label is the title followed by the count in parentheses. For example, title "Unit 1"
        // with count 12 shows "Unit 1(12)".
        holder.textView_myCourse_version.setText(item.getTitle() + "(" + item.getCount() + ")");
        //判断是否是之前点击的位置，设置选中背景,其他未选中
        if (checkid == position) {
            holder.textView_myCourse_version
                    .setBackgroundResource(R.drawable.chose_shape_a);
            holder.textView_myCourse_version
                    .setTextColor(ContextCompat.getColor(mContext,
                  R.color.theme_coor_color));
        } else {
            holder.textView_myCourse_version
                    .setBackgroundResource(R.color.white);
            holder.textView_myCourse_version
                    .setTextColor(Color.rgb(93, 93, 93));
        }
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
            if (onRecyclerViewQueScopeListener != null) {
                // 位置返回
                int position = recyclerView.getChildPosition(view);
                onRecyclerViewQueScopeListener.onItemClick(view, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerViewQueScopeListener != null) {
                int position = recyclerView.getChildPosition(v);
                // Returns the listener's answer on whether the long press was handled, and false
                // when no listener is set.
                return onRecyclerViewQueScopeListener.onItemLongClick(v, position);
            }
            return false;
        }
    }


    /**
     * Callbacks receive the row view and its position as reported by the RecyclerView.
     */
    public interface OnRecyclerViewQueScopeListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }
}
