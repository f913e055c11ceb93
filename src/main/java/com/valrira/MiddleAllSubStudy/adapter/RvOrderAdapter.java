/*
 * Shows a list of orders, each row with its order number, creation time, coloured amount, status
 * text, a nested product list and a row of action buttons. onBindViewHolder stores the row's order
 * in the shared data field, maps the numeric status to a status text and fills the nested list. It
 * then picks the visible buttons from the status and refund record and attaches click handlers.
 * Cancel, delete, buy-again and cancel-refund clicks go to the registered OnAdapterNotifyListener.
 * Pay, refund and refund-way clicks start activities for a result from the hosting Activity.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.ConfirmOrderActivity;
import com.valrira.MiddleAllSubStudy.activity.RefundWayActivity;
import com.valrira.MiddleAllSubStudy.activity.RequestRefundActivity;
import com.valrira.MiddleAllSubStudy.bean.OrderBean;
import com.valrira.MiddleAllSubStudy.listener.OnAdapterNotifyListener;
import com.valrira.MiddleAllSubStudy.net.APIService;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RvOrderAdapter extends BaseRvAdapter<OrderBean, RvOrderAdapter.OrderViewHolder> {

    /**
     * Receives cancel, delete, buy-again and cancel-refund requests. It is dereferenced without a
     * check, so it must be set before any of those buttons is clicked.
     */
    private OnAdapterNotifyListener listener;
    /**
     * Holds the order of the row being bound right now. setButtonVisible and setBtnVisible read
     * it, so they give the right result only when called during the binding that set it.
     */
    private OrderBean data;
    private APIService mAPIService;
    /**
     * These status texts are what getItemType returns and what setButtonVisible switches on.
     */
    public static final String WAIT_PAY = "待支付";
    public static final String SUCESS_PAY = "支付成功";
    public static final String REFUNDED = "已退款";
    public static final String CHANCELED = "已取消";

    public RvOrderAdapter(Context context) {
        super(context);
        mAPIService= RetrofitClient.getAPIService();
    }


    public void setOnAdapterNotifyListener(OnAdapterNotifyListener listener) {
        this.listener = listener;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_rv_fragment_order, parent, false);
        // Passing true makes the holder bind its fields through ButterKnife.
        OrderViewHolder myHolder = new OrderViewHolder(view, true);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // This must be assigned first, because the button logic called below reads this field
        // rather than a parameter.
        data = getData().get(position);
        holder.tvOrderid.setText(String.format("订单号:%s", data.getOrderid()));
        holder.tvCreattime.setText(String.format("下单时间:%s", data.getCreate_time()));
        // The amount label and the theme orange colour are passed to
        // StringUtils.addColorForWithNumString, and its result becomes the price text.
        holder.tvOrderPrice.setText(StringUtils.addColorForWithNumString(String.format("超级币:%s", data.getAmount()), mContext.getResources().getColor(R.color.theme_orange), 1));
        holder.tvStatus.setText(getItemType(position));

        // A fresh product adapter and layout manager are set on every bind, so a recycled row
        // never keeps the previous order's products.
        RvOrderItmeProductAdapter rvOrderItmeProductAdapter = new RvOrderItmeProductAdapter(mContext);
        holder.rvProduct.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rvProduct.setAdapter(rvOrderItmeProductAdapter);
        rvOrderItmeProductAdapter.addALL(data.getProduct());
        rvOrderItmeProductAdapter.notifyDataSetChanged();
        // Button visibility depends on the data field, so it runs after that field is assigned.
        // The click handlers that follow receive the order explicitly.
        setButtonVisible(holder, position);

        setOnClick(holder, data);
    }

    /**
     * Waiting payment shows pay and cancel, and cancelled shows buy-again and delete. Refunded
     * shows refund-way, plus delete for refund status "2" or cancel-refund for "1". Paid shows
     * refund-way for refund status "3", no buttons when the first product's is_package is "2", and
     * refund otherwise.
     */
    private void setButtonVisible(OrderViewHolder holder, int position) {
        String itemType = getItemType(position);
        // An unknown status code yields null, and the row then keeps whatever buttons it showed in
        // its previous binding.
        if (itemType == null) {
            return;
        }
        switch (itemType) {
            case WAIT_PAY:
                setBtnVisible(holder, R.id.btn_pay, R.id.btn_cancel_order);
                break;
            //已取消
            case CHANCELED:
                setBtnVisible(holder, R.id.btn_newlybuy, R.id.btn_delete_order);
                break;
            //已退款
            case REFUNDED:
                // Without a refund record only refund-way is shown, and its click handler then
                // returns without opening anything.
                if(data.getRefund()!=null){
                    if(data.getRefund().getStatus().equals("2")){
                        setBtnVisible(holder, R.id.btn_refundway, R.id.btn_delete_order);
                    }else if(data.getRefund().getStatus().equals("1")){
                        setBtnVisible(holder, R.id.btn_refundway, R.id.btn_cancel_refund);
                    }else {
                        setBtnVisible(holder, R.id.btn_refundway);
                    }
                }else {
                    setBtnVisible(holder, R.id.btn_refundway);
                }
                break;
            //支付成功
            case SUCESS_PAY:
                if(data.getRefund()!=null){
                    if(data.getRefund().getStatus().equals("3")){
                        setBtnVisible(holder, R.id.btn_refundway);
                    }else if (data.getProduct().get(0).getIs_package().equals("2")){
                        // INVISIBLE, unlike the GONE used by setBtnVisible, hides every button
                        // while keeping its space in the row.
                        for (int i = 0; i < holder.llBtn.getChildCount(); i++) {
                            holder.llBtn.getChildAt(i).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        setBtnVisible(holder, R.id.btn_refund);
                    }
                }else {
                    if (data.getProduct().get(0).getIs_package().equals("2")){
                        for (int i = 0; i < holder.llBtn.getChildCount(); i++) {
                            holder.llBtn.getChildAt(i).setVisibility(View.INVISIBLE);
                        }
                    }else{
                        setBtnVisible(holder, R.id.btn_refund);
                    }
                }
                break;
        }
    }

    /**
     * 隐藏所有按钮，只显示给定id的按钮
     */
    public void setBtnVisible(OrderViewHolder holder, int... id) {
        // Hiding everything first makes the result depend only on the given ids, not on what a
        // recycled row showed before.
        for (int i = 0; i < holder.llBtn.getChildCount(); i++) {
            holder.llBtn.getChildAt(i).setVisibility(View.GONE);
        }
        // Ids that match no child are ignored, and a repeated id just sets the same child visible
        // twice.
        for (int i = 0; i < holder.llBtn.getChildCount(); i++) {
            for (int j = 0; j < id.length; j++) {
                if (holder.llBtn.getChildAt(i).getId() == id[j]) {
                    // Refund-way is the only button whose layout changes. Its right margin is 12dp
                    // when the refund status is 1 or 2, where setButtonVisible shows cancel-refund
                    // or delete beside it, and 0 when it stands alone.
                    if(id[j]==R.id.btn_refundway&&data.getRefund()!=null){
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.llBtn.getChildAt(i).getLayoutParams();
                        if(Integer.parseInt(data.getRefund().getStatus())==2||Integer.parseInt(data.getRefund().getStatus())==1){
                            lp.rightMargin = DensityUtil.dip2px(mContext, 12f);
                        }else{
                            lp.rightMargin = 0;
                        }
                        holder.llBtn.getChildAt(i).setVisibility(View.VISIBLE);
                    }else {
                        holder.llBtn.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    /**
     * @param position
     * @return 根据订单的状态返回对应的type：
     * "1":待支付
     * "2":支付成功
     * "3":已退款
     * "4":已取消
     */
    public String getItemType(int position) {

        // Switching on a String calls hashCode on it, so the status must not be null. Any code
        // other than "1" to "4" yields null.
        String type = getData().get(position).getStatus();
        String itemType = null;
        switch (type) {
            case "1":
                itemType = WAIT_PAY;
                break;
            case "2":
                itemType = SUCESS_PAY;
                break;
            case "3":
                itemType = REFUNDED;
                break;
            case "4":
                itemType = CHANCELED;
                break;
        }
        return itemType;
    }

    /**
     * The order comes in as a final parameter, so each listener captures its own row's order
     * rather than the shared data field, which later bindings overwrite.
     */
    private void setOnClick(OrderViewHolder holder, final OrderBean data) {
        // The confirm dialog only forwards the order id, and the listener decides what cancelling
        // does.
        holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyDailogBuilder(mContext, R.style.dialog_center)
                        .setContent("确认取消此订单?")
                        .addCancelBtn()
                        .addConfirmBtn("确定", new MyDailogBuilder.OnConfirmListener() {
                            @Override
                            public void confirmBtnOnClick(AlertDialog dialog) {
                                listener.onAdapterCancelNotify(data.getId());
                                dialog.dismiss();
                            }
                        }, true)
                        .create().show();
            }
        });
        // Pay opens ConfirmOrderActivity with the order id and request code 5005. When the first
        // product's is_package is "2" it also passes type "goOndemandList".
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getId());
                //点播课程，跳转到点播列表
                if(data.getProduct().get(0).getIs_package().equals("2")){
                    bundle.putString("type","goOndemandList");
                }
                // mContext must be an Activity, because the cast below fails for any other
                // Context.
                intent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(intent, 5005);
            }
        });

        // The refund listener is attached only when a pay time exists. Without one, the button
        // keeps any listener set in an earlier binding of this holder.
        if(data.getPay_time()!=null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String date = sdf.format(new Date());
            // Dashes become slashes so the Date(String) parser accepts the pay time. The current
            // time is formatted and reparsed with the same pattern, which drops its milliseconds.
            String paytime=data.getPay_time().replaceAll("-","/");
            final Date date1 = new Date(paytime);
            Date date3 = new Date(date);
            // The age of the payment is measured when the row is bound, not when the button is
            // clicked.
            final long diff = date3.getTime() - date1.getTime();
            holder.btnRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getAmount().equals("0")) {
                        Toast.makeText(mContext, "免费课程无法申请退款哟~", Toast.LENGTH_SHORT).show();
                    } else {
                        // 259200000 ms equals 3 × 24 × 3600 × 1000, which is 72 hours after
                        // payment. An amount of exactly "0" is refused before this check.
                        if (diff > 259200000) {
                            Toast.makeText(mContext, "该订单已过退款期限：三个工作日，无法退款", Toast.LENGTH_SHORT).show();
                        } else {
                            // Within the limit, RequestRefundActivity opens with the order id
                            // under "oid" and request code 5004.
                            Intent intent = new Intent(mContext, RequestRefundActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("oid", data.getId());
                            intent.putExtras(bundle);
                            ((Activity) mContext).startActivityForResult(intent, 5004);
                        }
                    }
                }
            });
        }

        // Buy-again forwards only the order id, and the log line parses that id as an int, so it
        // must be numeric.
        holder.btnNewlybuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("order",""+Integer.parseInt(data.getId()));
                listener.onAdapterNewlyNotify(data.getId());
            }
        });
        // Deletion, like cancelling, asks for confirmation and then hands the id to the listener.
        holder.btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyDailogBuilder(mContext, R.style.dialog_center)
                        .setContent("确认删除此订单?")
                        .addCancelBtn()
                        .addConfirmBtn("确定", new MyDailogBuilder.OnConfirmListener() {
                            @Override
                            public void confirmBtnOnClick(AlertDialog dialog) {
                                listener.onAdapterDeleteNotify(data.getId());
                                dialog.dismiss();
                            }
                        }, true)
                        .create().show();
            }
        });

        holder.btnRefundway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refund-way is also shown for a refunded order without a refund record, and
                // then there is no refund to open.
                if (data.getRefund() == null) {
                    return;
                }
                // The refund record's id goes to RefundWayActivity under "rid", with the same
                // request code 5004 as a refund request.
                Intent intent = new Intent(mContext, RefundWayActivity.class);
                String rid = data.getRefund().getId();
                Bundle bundle = new Bundle();
                bundle.putString("rid", rid);
                intent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(intent, 5004);
            }
        });

        holder.btnCancelRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This needs a refund record. setButtonVisible shows the button only for refunded
                // orders whose refund status is "1", and a record exists in that case.
                listener.onAdapterCancelRefundNotify(data.getRefund().getId());
            }
        });
    }


    /**
     * Holds one order row's views, which the binding class fills when ButterKnife.bind runs.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderid)
        TextView tvOrderid;
        @BindView(R.id.tv_creattime)
        TextView tvCreattime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rv_product)
        RecyclerView rvProduct;
        @BindView(R.id.btn_cancel_order)
        TextView btnCancelOrder;
        @BindView(R.id.btn_pay)
        TextView btnPay;
        @BindView(R.id.btn_refund)
        TextView btnRefund;
        @BindView(R.id.btn_newlybuy)
        TextView btnNewlybuy;
        @BindView(R.id.btn_cancel_refund)
        TextView btnCancelRefund;
        @BindView(R.id.btn_refundway)
        TextView btnRefundway;
        @BindView(R.id.btn_delete_order)
        TextView btnDeleteOrder;
        @BindView(R.id.ll_btn)
        LinearLayout llBtn;
        @BindView(R.id.tv_order_price)
        TextView tvOrderPrice;

        /**
         * With isButterKnive false the fields stay null and onBindViewHolder could not use them,
         * but this adapter always passes true.
         */
        OrderViewHolder(View view, boolean isButterKnive) {
            super(view);
            if (isButterKnive) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
