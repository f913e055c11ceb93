/*
 * Shows coupons and exchange coupons together in one RecyclerView, flattening the server's
 * MyCouponBean into MyCouponNoDisBean rows. The "inWay" extra chooses the mode. With 0 it loads
 * every coupon for the stored token. With 1 it loads the coupons for "orderId" and keeps only the
 * usable rows. initView must run before initData, since both read inWay and share the row list and
 * adapter, and each fetch refills that list and hands it to adapter.upData.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvMyCouponNoDisAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.MyCouponBean;
import com.valrira.MiddleAllSubStudy.bean.MyCouponNoDisBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCouponNoDisActivity extends BaseActivity {

    @BindView(R.id.topbar_my_coupon_no_dis)
    TopBar topBar;
    @BindView(R.id.rv_my_coupon_no_dis)
    RecyclerView rvMycoupon;
    private int inWay;
    private int orderId;
    private RvMyCouponNoDisAdapter myCouponNoDisAdapter;
    private List<MyCouponNoDisBean> myCouponNoDisBeanList;


    @Override
    public void initView() {

        //获得订单，type类型
        Bundle bundle=getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so an absent inWay selects the all-coupons
        // mode.
        inWay=bundle.getInt("inWay");
        orderId=bundle.getInt("orderId");

        myCouponNoDisBeanList =new ArrayList<>();
        if(inWay==0){
            // The adapter also receives the mode and order id; the all-coupons mode passes -1 as
            // the order id.
            myCouponNoDisAdapter=new RvMyCouponNoDisAdapter(mContext, myCouponNoDisBeanList,0,-1);
        }else {
            myCouponNoDisAdapter=new RvMyCouponNoDisAdapter(mContext, myCouponNoDisBeanList,1,orderId);
        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);
        rvMycoupon.setLayoutManager(manager);
        rvMycoupon.setAdapter(myCouponNoDisAdapter);
    }

    @Override
    public void initData() {

        // An inWay other than 0 or 1 starts no request, so the list stays empty.
        if(inWay==0){
            getAllCouponData();
        }else if(inWay==1){
            getUsefulCouponData();
        }
    }

    @Override
    public void bindListener() {

        topBar.getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,UselessCouponActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Order mode: null data returns quietly and leaves the current rows, and a failure shows the
     * server message as a toast.
     */
    private void getUsefulCouponData() {
        mAPIService.getUsableCouponData(TokenStore.getTokenStore().getToken(),orderId).enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyCouponBean>> call, BaseResponse<MyCouponBean> response) {
                    MyCouponBean myCouponBean=response.getData();
                    if(myCouponBean==null){
                        return;
                    }
                    changeDataToUsefulList(myCouponBean,1);
                    myCouponNoDisAdapter.upData(myCouponNoDisBeanList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * All mode uses the one-argument getUsableCouponData; null data shows the "暂无优惠券！" toast
     * instead of touching the list.
     */
    private void getAllCouponData() {
        mAPIService.getUsableCouponData(TokenStore.getTokenStore().getToken()).enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyCouponBean>> call, BaseResponse<MyCouponBean> response) {
                MyCouponBean myCouponBean=response.getData();
                if(myCouponBean!=null){
                    changeDataToUsefulList(myCouponBean,0);
                    myCouponNoDisAdapter.upData(myCouponNoDisBeanList);
                }else {
                    Toast.makeText(mContext,"暂无优惠券！",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears first so a refetch never duplicates rows, then appends convert entries before
     * reduction entries. In mode 1 only entries with usable == 1 are kept. For example, convert
     * usable 1,0,1 and reduction usable 0,1 give 3 rows in mode 1 and 5 in mode 0.
     */
    private void changeDataToUsefulList(MyCouponBean myCouponBean,int type) {
        myCouponNoDisBeanList.clear();
        if(myCouponBean.getConvert()!=null&&myCouponBean.getConvert().size()!=0) {
            for (MyCouponBean.ConvertEntity c : myCouponBean.getConvert()) {
                MyCouponNoDisBean myCouponNoDisBean = new MyCouponNoDisBean();
                myCouponNoDisBean.setExpire_time(c.getExpire_time());
                myCouponNoDisBean.setId(c.getId());
                myCouponNoDisBean.setName(c.getName());
                myCouponNoDisBean.setType(c.getType());
                myCouponNoDisBean.setType_name(c.getType_name());
                myCouponNoDisBean.setUsable(c.getUsable());
                if(type==1){
                    if(c.getUsable()==1){
                        myCouponNoDisBeanList.add(myCouponNoDisBean);
                    }
                }else {
                    myCouponNoDisBeanList.add(myCouponNoDisBean);
                }
            }
        }
        // Reduction entries are handled like convert entries, but they also copy their value into
        // the row.
        if(myCouponBean.getReduction()!=null&&myCouponBean.getReduction().size()!=0){
            for (MyCouponBean.ReductionEntity r : myCouponBean.getReduction()) {
                MyCouponNoDisBean myCouponNoDisBean = new MyCouponNoDisBean();
                myCouponNoDisBean.setExpire_time(r.getExpire_time());
                myCouponNoDisBean.setId(r.getId());
                myCouponNoDisBean.setName(r.getName());
                myCouponNoDisBean.setUsable(r.getUsable());
                myCouponNoDisBean.setType(r.getType());
                myCouponNoDisBean.setType_name(r.getType_name());
                myCouponNoDisBean.setValue(r.getValue());
                if(type==1){
                    if(r.getUsable()==1){
                        myCouponNoDisBeanList.add(myCouponNoDisBean);
                    }
                }else {
                    myCouponNoDisBeanList.add(myCouponNoDisBean);
                }
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon_no_dis;
    }
}
