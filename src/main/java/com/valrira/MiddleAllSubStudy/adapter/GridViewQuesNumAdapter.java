/*
 * Shows one grid cell per subject, with the subject image loaded from the URL in getImg2x and the
 * question count as text. Each inflated cell binds its holder once through ButterKnife and keeps
 * it as the view tag, and recycled cells reuse that holder. A null list counts as empty for
 * getCount.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.MyQuestionSubjectData;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;

import java.util.List;

public class GridViewQuesNumAdapter extends BaseAdapter {
    private List<MyQuestionSubjectData> questionSubjectDataList;
    private Context mContext;

    public GridViewQuesNumAdapter(Context context, List<MyQuestionSubjectData> questionSubjectDataList) {
        this.questionSubjectDataList = questionSubjectDataList;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        return questionSubjectDataList == null ? 0 : questionSubjectDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return questionSubjectDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_question_num_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyQuestionSubjectData data = questionSubjectDataList.get(position);
        // The image is requested at 99 by 124 dp, converted to pixels for the current screen
        // density, so at density 2.0 that is about 198 by 248 pixels.
        ImageManager.getInstance().loadUrlImage(data.getImg2x(), holder.ivSubjectBg, DensityUtil.dip2px(mContext, 99), DensityUtil.dip2px(mContext, 124));
        // Appending "" turns the count into text, so it is never passed to the setText(int)
        // overload, which expects a string resource id.
        holder.tvQuestionNum.setText(data.getCounts() + "");
        return convertView;
    }

    class ViewHolder {
        ImageView ivSubjectBg;
        TextView tvQuestionNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
