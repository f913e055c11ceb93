/*
 * Shows a fixed set of nine recharge amounts, each labelled with the amount followed by 元, and
 * keeps one selected position whose view is disabled. Tapping an amount sends the amount and its
 * position to the TransmitMoney callback given to setTransmitMoney, then makes that position the
 * selected one. setSelectPos lets the owner pick the selection from outside and redraws every
 * item.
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

/**
 * recycleView 充值金额适配器
 */
public class RvRechargeMoneyAdapter extends BaseRvAdapter<Integer, RvRechargeMoneyAdapter.ViewHolder> {

    private  static  final  int[]  RECHARGE_MONEY= {100,300,500,1000,2000,3000,4000,5000,6000};
    private TransmitMoney transmitMoney;
    /**
     * Starts at 0, so the first amount (100) shows as disabled until another one is chosen.
     */
    private int selectPos;

    public RvRechargeMoneyAdapter(Context c) {
        super(c);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = mInflater.inflate(R.layout.item_recharge_money, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    @Override
    public int getItemCount() {
        // The count comes from the fixed array rather than the base class list, so nine items are
        // shown whatever list the base class holds.
        return RECHARGE_MONEY.length;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvRecharge.setText(RECHARGE_MONEY[position] + "元");
        if(selectPos==position){
            holder.tvRecharge.setEnabled(false);
        }else{
            holder.tvRecharge.setEnabled(true);
        }
        holder.tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is read from RECHARGE_MONEY at the position captured when the item
                // was bound, so position 2 reports 500 with pos 2.
                transmitMoney.transmitMoney(RECHARGE_MONEY[position], position);
                // notifyDataSetChanged only schedules a rebind, so selectPos has been updated by
                // the time items rebind. v.setEnabled(false) greys out the tapped item at once.
                notifyDataSetChanged();
                selectPos=position;
                v.setEnabled(false);
            }
        });

    }

    public  interface  TransmitMoney{
        void transmitMoney(int money, int pos);
    }

    public void setTransmitMoney(TransmitMoney transmitMoney) {
        this.transmitMoney = transmitMoney;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_recharge)
        TextView tvRecharge;
        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
