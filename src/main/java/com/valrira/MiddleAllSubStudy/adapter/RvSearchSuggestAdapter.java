/*
 * Lists search suggestions from the SearchActivity.BindData list passed to the constructor and
 * shows each entry's title in one text view per row. The base class keeps the list as mList, and
 * this class only inflates rows and copies titles into them.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.SearchActivity;

import java.util.List;

//搜索结果推荐 --适配器Adapter
public class RvSearchSuggestAdapter extends BaseRvAdapter<SearchActivity.BindData, RvSearchSuggestAdapter.ViewHolder> {
    public RvSearchSuggestAdapter(Context context, List<SearchActivity.BindData> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null root, so the layout parameters declared on the layout's
        // root are not applied from the RecyclerView parent.
        View view = mInflater.inflate(R.layout.item_search_suggest,null,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        SearchActivity.BindData data = mList.get(position);
        holder.title.setText(data.getTitle());

    }

    //ViewHolder内部类
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


}
