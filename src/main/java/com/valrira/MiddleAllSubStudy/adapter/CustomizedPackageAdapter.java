/*
 * Binds CustomizedPackageBean rows for a BaseAdapter-backed list. Each row's child views are
 * looked up once and kept in a holder stored in the row's tag. getView loads the package picture
 * through ImageManager, fills the text fields, and joins the grade and textbook last given to
 * setData into one line. A tap starts PackageDetailActivity with the package id under "sid".
 * setData does not call notifyDataSetChanged, so call it before the list is drawn or refresh
 * afterwards.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.PackageDetailActivity;
import com.valrira.MiddleAllSubStudy.bean.CustomizedPackageBean;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;

import java.util.List;

/**
 * List of the packages found for the chosen grade and textbook: picture, title, price and the
 * chosen grade and textbook (set with setData). A tap opens the package's detail screen. It reads
 * the caller's list directly.
 */
public class CustomizedPackageAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<CustomizedPackageBean> mList;
    private String grade;
    private String textbook;

    public CustomizedPackageAdapter(Context context, List<CustomizedPackageBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /** The grade and textbook the list was found for; every row shows them. */
    public void setData(String grade, String textbook) {
        this.grade = grade;
        this.textbook = textbook;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never called for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row gets a holder once; reused rows take it from the tag and skip the
        // findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customized_package, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CustomizedPackageBean bean = mList.get(position);
        ImageManager.getInstance().loadUrlImage(bean.getImg(), holder.ivPackage);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvPrice.setText(bean.getPrice());
        // Joins the set values with two spaces: grade "G7" and textbook "T1" give "G7  T1", only
        // grade gives "G7", and neither gives an empty line.
        StringBuilder condition = new StringBuilder();
        if (grade != null) {
            condition.append(grade);
        }
        if (textbook != null) {
            if (condition.length() > 0) {
                condition.append("  ");
            }
            condition.append(textbook);
        }
        holder.tvCondition.setText(condition);
        // A new listener is set on each bind and captures this row's bean, so a recycled row opens
        // the package it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PackageDetailActivity.class);
                Bundle bundle = new Bundle();
                // The id goes under key "sid", which PackageDetailActivity has to read under the
                // same key.
                bundle.putString("sid", bean.getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        final ImageView ivPackage;
        final TextView tvTitle;
        final TextView tvCondition;
        final TextView tvPrice;

        ViewHolder(View view) {
            ivPackage = view.findViewById(R.id.iv_package_pic);
            tvTitle = view.findViewById(R.id.tv_title);
            tvCondition = view.findViewById(R.id.tv_condition);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }
}
