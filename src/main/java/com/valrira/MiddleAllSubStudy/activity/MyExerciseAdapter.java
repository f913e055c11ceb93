/*
 * Adapter for the two-column exercise subject list. Each MyQuestionSubjectData row shows its
 * subject name and count, a fixed icon at the first seven positions, and margins that put even
 * positions in the left column and odd ones in the right. Rows are inflated from item_my_exercise,
 * and their views are filled by ButterKnife in ViewHolder. Clicks go to the single
 * ItemClickListener set through setItemClickListener, together with the row's current layout
 * position.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.BaseRvAdapter;
import com.valrira.MiddleAllSubStudy.bean.MyQuestionSubjectData;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;

import java.util.List;

public class MyExerciseAdapter extends BaseRvAdapter<MyQuestionSubjectData, MyExerciseAdapter.ViewHolder> {
    /**
     * Called without a null check on every row click, so it has to be set before rows can be
     * tapped.
     */
    public ItemClickListener mListener;
    /**
     * This is the base adapter's own copy of the list, the one that getItemCount and upData use.
     * Rows are read from it directly.
     */
    private List<MyQuestionSubjectData> mList;
    /**
     * Takes a raw List; the base class holds it, and this adapter reads rows back through mList.
     */
    public MyExerciseAdapter(Context context, List list) {
        super(context, list);
        mList = super.mList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_my_exercise, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Rows are read by the bound position. counts becomes text through String.valueOf, so a
        // count of 0 shows 0 rather than being hidden.
        MyQuestionSubjectData myQuestionSubjectData = mList.get(position);
        LogUtil.d("ExerciseFragment","adapter:"+myQuestionSubjectData.getSubject().toString());
        String subject = myQuestionSubjectData.getSubject();
        int counts = myQuestionSubjectData.getCounts();
        holder.number.setText(String.valueOf(counts));
        holder.subject.setText(subject);
        // Positions 0 to 6 have fixed icons. From position 7 on the icon is cleared, so a recycled
        // holder does not keep the icon of its earlier row.
        switch (position)
        {
            case 0:
                ImageManager.getInstance().loadResImage(R.drawable.practice_pic_chinese,holder.icon);
                break;
            case 1:
                ImageManager.getInstance().loadResImage(R.drawable.practice_pic_math,holder.icon);
                break;
            case 2:
                ImageManager.getInstance().loadResImage(R.drawable.practice_pic_english,holder.icon);
                break;
            case 3:
                ImageManager.getInstance().loadResImage(R.drawable.practice_pic_physics,holder.icon);
                break;
            case 4:
                ImageManager.getInstance().loadResImage(R.drawable.practice_pic_chemistry,holder.icon);
                break;
            case 5:
                ImageManager.getInstance().loadResImage(R.drawable.practice_pic_primarymath,holder.icon);
                break;
            case 6:
                ImageManager.getInstance().loadResImage(R.drawable.practice_pic_highschoolmath,holder.icon);
                break;
            default:
                holder.icon.setImageDrawable(null);
                break;
        }
        // Height is fixed at 120 dp and the top margin at 15 dp; only the inner side gets 7.5 dp.
        // For position 4 the margins are 0, 15, 7.5, 0 dp (left, top, right, bottom), and for
        // position 5 they are 7.5, 15, 0, 0, so the two columns are 15 dp apart.
        if (position%2 == 0){//两列布局，偶数位置在左列
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(mContext,120));
            lp.setMargins(0,
                    DensityUtil.dp2px(mContext,15),
                    DensityUtil.dp2px(mContext,7.5f),
                    0);
            holder.rl.setLayoutParams(lp);
        }else {
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(mContext,120));
            lp.setMargins(DensityUtil.dp2px(mContext,7.5f),
                    DensityUtil.dp2px(mContext,15),
                    0,
                    0);
            holder.rl.setLayoutParams(lp);
        }


        // Each bind sets a new listener in place of the old one. It reads getLayoutPosition at
        // click time, so it reports where the row is now even if items moved since binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int layoutPosition = holder.getLayoutPosition();
                mListener.onItemClickListentr(holder.itemView,layoutPosition);
            }
        });
    }



    /**
     * The fields are package-private so MyExerciseAdapter$ViewHolder_ViewBinding, in the same
     * package, can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView subject;
        TextView number;
        RelativeLayout rl;
        public ViewHolder(View view) {
            super(view);
            // Fills icon, subject, number and rl, which onBindViewHolder uses without null checks.
            ButterKnife.bind(this,view);
        }
    }

    /*************************
     * 设置条目的监听器
     *************************/
    public interface ItemClickListener {
        /**
         * Receives the clicked row's view and its layout position.
         */
        void onItemClickListentr(View view, int position);
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

}
