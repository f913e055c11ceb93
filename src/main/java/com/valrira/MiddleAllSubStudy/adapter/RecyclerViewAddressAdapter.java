/*
 * Lists AddressForGiftBean entries as rows showing a name, a phone number and a full address line
 * built from province, city, area and street address. The icon font is loaded once in the
 * constructor and applied to each row's edit icon. Tapping that icon opens AddressEditorActivity
 * in edit mode with the row's id. Tapping elsewhere on the row goes to OnItemClickListener with
 * the row's layout position.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.AddressEditorActivity;
import com.valrira.MiddleAllSubStudy.bean.AddressForGiftBean;

import java.util.List;

public class RecyclerViewAddressAdapter extends RecyclerView.Adapter<RecyclerViewAddressAdapter.ViewHolder> {
    private Context context;
    private List<AddressForGiftBean> mDatas;
    private Typeface iconfont;
    private RecyclerViewAddressAdapter.OnItemClickListener onItemClickListener;

    public RecyclerViewAddressAdapter(Context context, List<AddressForGiftBean> datas) {
        this.context = context;
        this.mDatas = datas;
        // Loaded once per adapter from the app's assets and shared by all holders; ViewHolder, as
        // an inner class, reads it when each holder is constructed.
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
    }

    public void setOnItemClickListener(RecyclerViewAddressAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public RecyclerViewAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 通过布局填充器传入布局ID,得到View
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new RecyclerViewAddressAdapter.ViewHolder(inflater.inflate(R.layout.item_recycler_address, parent, false));
    }

    /**
     * 将数据绑定到对应的item上
     **/
    @Override
    public void onBindViewHolder(RecyclerViewAddressAdapter.ViewHolder holder, final int position) {
        // Province, city and area are dereferenced without checks, so each one must be present for
        // every row.
        AddressForGiftBean beanInfo = mDatas.get(position);
        holder.tv_name.setText(beanInfo.getRealname());
        holder.tv_phonenum.setText(beanInfo.getMobile());
        // Only defaultX == 1 marks the default address, which gets a red "[默认]" prefix. Both
        // branches pass the text through Html.fromHtml, so the address parts are HTML-escaped
        // first.
        if (beanInfo.getDefaultX() == 1) {
            String html = "<font color=\"#ff1717\">[默认]</font>" + escapeHtml(beanInfo.getProvince().getName()) + " "
                    + escapeHtml(beanInfo.getCity().getName()) + " " + escapeHtml(beanInfo.getArea().getName()) + " " + escapeHtml(beanInfo.getAddress());
            holder.tv_address.setText(Html.fromHtml(html));
        } else {
            String html = escapeHtml(beanInfo.getProvince().getName()) + " " + escapeHtml(beanInfo.getCity().getName()) + " " + escapeHtml(beanInfo.getArea().getName()) + " " + escapeHtml(beanInfo.getAddress());
            holder.tv_address.setText(Html.fromHtml(html));
        }
        holder.icon_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read through the position captured when this row was bound. It is sent
                // in a Bundle as the editor's extras, together with type "edit".
                String id = mDatas.get(position).getId();
                Intent intent = new Intent(context, AddressEditorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "edit");
                bundle.putString("id", id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // mDatas is the caller's list, held by reference, so changes made to it appear once the
        // adapter is notified.
        return mDatas.size();
    }

    /**
     * String.valueOf turns null into the text "null" before encoding. htmlEncode escapes
     * characters such as < and &, so address text is shown literally instead of being parsed by
     * Html.fromHtml as markup.
     */
    private static String escapeHtml(Object text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_phonenum;
        TextView tv_address;
        TextView icon_edit;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_phonenum = (TextView) itemView.findViewById(R.id.tv_phonenum);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            icon_edit = (TextView) itemView.findViewById(R.id.icon_edit);
            // Each holder gets the shared icon font here, once, when it is created.
            icon_edit.setTypeface(iconfont);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at click time, so it reflects where the row sits
                    // now. A listener must be set before any row is tapped.
                    onItemClickListener.onItemClick(view, getLayoutPosition());
                }
            });
        }
    }
}
