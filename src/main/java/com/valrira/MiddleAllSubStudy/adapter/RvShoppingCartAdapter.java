/*
 * Lists cart entries (ShoppingCartBean chapters) with their name, course, video and question
 * counts, price, original price and a selection marker on each row. Selection is kept in isSelect,
 * keyed by position and filled by addALL from the current selectAll value. onBindViewHolder reads
 * it to set the marker's selected state. Row taps go to the base class listener with the marker
 * view and the position, so the owner decides how selection changes.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.ShoppingCartBean;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 购物车界面rv
 *
 */

public class RvShoppingCartAdapter extends BaseRvAdapter<ShoppingCartBean.ContentsBean.ChaptersBean, RvShoppingCartAdapter.ViewHolder> {
	/**
	 * Value given to every entry that addALL creates; true makes rows start out selected.
	 */
	public boolean selectAll = true;
	/**
	 * Public so the owner can read and change selection for each row. Every bound position needs
	 * an entry, because the Boolean is unboxed when passed to setSelected.
	 */
	public Map<Integer, Boolean> isSelect=new ArrayMap<>();
	
	public RvShoppingCartAdapter(Context context) {
		super(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
		View view = mInflater.inflate(R.layout.item_rv_shoppingcart, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void addALL(List<ShoppingCartBean.ContentsBean.ChaptersBean> list) {
		super.addALL(list);
		if (mList != null) {
			for (int i = 0; i < mList.size(); i++) {
				// Rewrites the entries for all positions now in mList, including ones from earlier
				// calls. For example, with selectAll false and 3 items, keys 0 to 2 map to false.
				isSelect.put(i, selectAll);
			}
		}
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		ShoppingCartBean.ContentsBean.ChaptersBean goodsBean = mList.get(position);
		// is_package 0 marks a single course with the course count hidden; any other value marks a
		// package whose course count is shown.
		if (goodsBean.getIs_package() == 0) {
			holder.tvNameItemShoppingcart.setText(goodsBean.getName() + "(课程)");
			holder.tvCourseNum.setVisibility(View.GONE);
		} else {
			holder.tvNameItemShoppingcart.setText(goodsBean.getName() + "(套餐)");
			holder.tvCourseNum.setVisibility(View.VISIBLE);
			holder.tvCourseNum.setText("课程:" + goodsBean.getCount() + "套");
		}
		holder.tvVideoNum.setText("视频:" + goodsBean.getVideos() + "集");
		holder.tvQuestionNum.setText("习题:" + goodsBean.getQ_num() + "题");
		holder.tvPrice.setText(goodsBean.getPrice() + "超级币");
		holder.tvYprice.setText("" + goodsBean.getYprice());
		// The line view is set 2 pixels wider than whatever StringUtils.getViewWidth reports for
		// the original-price text. A reported width of 40 gives 42.
		holder.tvYpriceLine.setWidth(StringUtils.getViewWidth(holder.tvYprice) + 2);
		mImageManager.loadUrlImage(goodsBean.getImg(), holder.ivItemShoppingcart);
		holder.ivShoppingcartSelect.setSelected(isSelect.get(position));

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The click handler does not change isSelect itself. The listener receives the
				// marker view and the position and must update both.
				listener.onItemClickListner(holder.ivShoppingcartSelect, position);
			}
		});

	}

	public static  class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_name_item_shoppingcart)
		TextView tvNameItemShoppingcart;
		@BindView(R.id.tv_sname_item_shoppingcart)
		TextView tvSnameItemShoppingcart;
		@BindView(R.id.iv_shoppingcart_select)
		ImageView ivShoppingcartSelect;
		@BindView(R.id.iv_item_shoppingcart)
		ImageView ivItemShoppingcart;
		@BindView(R.id.tv_course_num)
		TextView tvCourseNum;
		@BindView(R.id.tv_video_num)
		TextView tvVideoNum;
		@BindView(R.id.rl)
		RelativeLayout rl;
		@BindView(R.id.tv_question_num)
		TextView tvQuestionNum;
		@BindView(R.id.tv_price)
		TextView tvPrice;
		@BindView(R.id.tv_yprice)
		TextView tvYprice;
		@BindView(R.id.tv_yprice_line)
		TextView tvYpriceLine;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
