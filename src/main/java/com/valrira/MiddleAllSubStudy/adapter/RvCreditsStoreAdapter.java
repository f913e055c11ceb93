/*
 * Shows gift products as grid cells, building on BaseRvAdapter, which provides the data list, the
 * inflater, the image manager and the context used here. onCreateViewHolder inflates one cell
 * layout, and ButterKnife fills the holder's four views. onBindViewHolder fills the image, title,
 * price and exchange count, then sets the top margin so that only positions 0 and 1 are pushed
 * down.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.CreditsGiftBean;
import com.belrovio.loginlib.utils.DensityUtil;

/**
 * 金币商店的RecyclerView适配器
 */

public class RvCreditsStoreAdapter extends BaseRvAdapter<CreditsGiftBean.ProductsBean, RvCreditsStoreAdapter.CreditsGiftViewHolder> {

    public RvCreditsStoreAdapter(Context context) {
        super(context);
    }

    @Override
    public CreditsGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_rv_credits_gift, parent, false);
        return new CreditsGiftViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CreditsGiftViewHolder holder, int position) {
        // Position indexes straight into the base adapter's data list; there is only one row kind.
        CreditsGiftBean.ProductsBean productsBean = getData().get(position);

        // The product's small image path is appended to a fixed image host prefix.
        mImageManager.loadUrlImage("http://img.site.example/" + productsBean.getImage_small(), holder.ivGiftImg);
        holder.tvGiftName.setText(productsBean.getTitle());
        holder.tvGiftCredits.setText(productsBean.getPrice());
        holder.tvExchangeRecord.setText(productsBean.getSell_number() + "次兑换");

        // The cast expects the RecyclerView to use a GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Positions 0 and 1 get a 15dp top margin; every other position is reset to 0, because a
        // reused holder keeps the margin from its previous position.
        if (position == 0 || position == 1) {
            layoutParams.topMargin = DensityUtil.dip2px(mContext, 15);
        } else {
            layoutParams.topMargin = 0;
        }
        // Layout params are set again so the changed margin takes effect.
        holder.itemView.setLayoutParams(layoutParams);
    }

    static class CreditsGiftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gift_img)
        ImageView ivGiftImg;
        @BindView(R.id.tv_gift_name)
        TextView tvGiftName;
        @BindView(R.id.tv_gift_credits)
        TextView tvGiftCredits;
        @BindView(R.id.tv_exchange_record)
        TextView tvExchangeRecord;

        CreditsGiftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
