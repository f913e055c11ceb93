/*
 * Shows a coupon list in one RecyclerView; the kind of list and the request that fills it are
 * picked from the fragment's arguments. initHolder reads type, inWay and orderId, builds either an
 * RvUseCouponAdapter (course or package) or an RvMyCouponAdapter (coupon or exchangeCoupon), and
 * starts one asynchronous request. That request's callback replaces dataList and hands it to the
 * matching adapter through upData. dataList is the state shared between setup and the callbacks,
 * and each callback uses the adapter field created by the same switch branch that started its
 * request.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvMyCouponAdapter;
import com.valrira.MiddleAllSubStudy.adapter.RvUseCouponAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.MyCouponBean;
import com.valrira.MiddleAllSubStudy.bean.UseCouponCourseBean;
import com.valrira.MiddleAllSubStudy.bean.UseCouponPackageBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.net.TokenStore;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCouponFragment extends BaseFragment {

    /**
     * Filled from the layout by MyCouponFragment_ViewBinding; initHolder needs it set before it
     * runs.
     */
    RecyclerView rvMyCoupon;
    private RvMyCouponAdapter myCouponAdapter;
    private RvUseCouponAdapter useCouponAdapter;
    private String type;
    private int inWay;//进入方式 0-我的优惠券 1-去结算
    private int orderId;
    /**
     * A raw list whose element type depends on the branch: UseCouponCourseBean,
     * UseCouponPackageBean, or one MyCouponBean. Callbacks assign a new list here rather than
     * adding to the current one.
     */
    private List dataList = new ArrayList();

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_coupon, container, false);
    }

    @Override
    public void initHolder(View view) {
        // A missing int key reads as 0, which takes the inWay == 0 branches. type must be present,
        // since switching on a null String throws a NullPointerException.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        inWay = bundle.getInt("inWay");
        orderId = bundle.getInt("orderId");

        // A type other than the four cases below leaves the RecyclerView with no adapter and sends
        // no request.
        switch (type) {
            //课程
            case "course":
                // Course data goes in the adapter's second argument and package data in its third;
                // the unused slot is null, matching the upData calls in getCourseData and
                // getPackageData.
                useCouponAdapter = new RvUseCouponAdapter(mContext, dataList, null);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                rvMyCoupon.setLayoutManager(layoutManager);
                rvMyCoupon.setAdapter(useCouponAdapter);
                getCourseData();
                break;
            //套餐
            case "package":
                useCouponAdapter = new RvUseCouponAdapter(mContext, null, dataList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                rvMyCoupon.setLayoutManager(linearLayoutManager);
                rvMyCoupon.setAdapter(useCouponAdapter);
                getPackageData();
                break;
            case "exchangeCoupon":
                LinearLayoutManager myConvertCouponLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                rvMyCoupon.setLayoutManager(myConvertCouponLayoutManager);
                // With inWay 0 all coupons are listed and the adapter gets -1 as order id. Any
                // other inWay lists only the coupons usable for orderId, and passing "package"
                // keeps the convert entries.
                if (inWay == 0) {
                    myCouponAdapter = new RvMyCouponAdapter(mContext, dataList, inWay, 1, -1);
                    rvMyCoupon.setAdapter(myCouponAdapter);
                    getAllCouponData();
                } else {
                    myCouponAdapter = new RvMyCouponAdapter(mContext, dataList, inWay, 1, orderId);
                    rvMyCoupon.setAdapter(myCouponAdapter);
                    getUseableCouponData(orderId, "package");
                }
                break;
            case "coupon":
                LinearLayoutManager myCouponLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                rvMyCoupon.setLayoutManager(myCouponLayoutManager1);
                //进入优惠券界面方式判断
                if (inWay == 0) {
                    // Differs from exchangeCoupon in the fourth adapter argument (0 instead of 1)
                    // and in passing "course", which keeps reduction entries.
                    myCouponAdapter = new RvMyCouponAdapter(mContext, dataList, inWay, 0, -1);
                    rvMyCoupon.setAdapter(myCouponAdapter);
                    getAllCouponData();
                } else {
                    myCouponAdapter = new RvMyCouponAdapter(mContext, dataList, inWay, 0, -1);
                    rvMyCoupon.setAdapter(myCouponAdapter);
                    getUseableCouponData(orderId, "course");
                }
                break;
        }
    }

    /**
     * Fetches coupons for orderId and keeps only entries with usable == 1. For "course" only
     * reduction entries are kept, otherwise only convert entries, and the other list stays empty.
     * Null data and errors show a toast.
     */
    private void getUseableCouponData(int orderId, final String type) {
        mAPIService.getUsableCouponData(TokenStore.getTokenStore().getToken(), orderId).enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyCouponBean>> call, BaseResponse<MyCouponBean> response) {
                MyCouponBean myCouponBean = response.getData();
                if (myCouponBean != null) {
                    List list = new ArrayList();
                    List<MyCouponBean.ConvertEntity> listConvert = new ArrayList<>();
                    List<MyCouponBean.ReductionEntity> listReduction = new ArrayList<>();
                    // The parameter is compared here, not the field: "course" comes from the
                    // coupon branch and "package" from exchangeCoupon.
                    if (type.equals("course")) {
                        for (MyCouponBean.ReductionEntity convert : myCouponBean.getReduction()) {
                            if (convert.getUsable() == 1) {
                                listReduction.add(convert);
                            }
                        }
                    } else {
                        for (MyCouponBean.ConvertEntity convert1 : myCouponBean.getConvert()) {
                            if (convert1.getUsable() == 1) {
                                listConvert.add(convert1);
                            }
                        }
                    }


                    // The result is always a one-item list holding a new bean. For example, with
                    // "course" and reductions whose usable values are 1, 0, 1, the bean gets those
                    // two usable reductions and an empty convert list, and the adapter sees one
                    // item.
                    MyCouponBean myCouponBean1 = new MyCouponBean();
                    myCouponBean1.setConvert(listConvert);
                    myCouponBean1.setReduction(listReduction);
                    list.add(myCouponBean1);
                    dataList = list;
                    // myCouponAdapter exists here because only the coupon and exchangeCoupon
                    // branches, which create it, call this method.
                    myCouponAdapter.upData(dataList);
                } else {
                    Toast.makeText(mContext, "暂无优惠券！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, "出现异常，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //可用优惠券的课程
    private void getCourseData() {
        // 499 is sent as given. On success the list replaces dataList even if it is null or empty,
        // and it goes into the adapter's course slot.
        mAPIService.getUseCouponCouese(TokenStore.getTokenStore().getToken(), 499).enqueue(new HttpCallback<BaseResponse<List<UseCouponCourseBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<UseCouponCourseBean>>> call, BaseResponse<List<UseCouponCourseBean>> response) {
                List<UseCouponCourseBean> list = response.getData();
                dataList = list;
                useCouponAdapter.upData(dataList, null);
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, "出现异常，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }


    //套餐 优惠券
    private void getPackageData() {
        // Unlike getCourseData, this request sends no token; the result fills the adapter's
        // package slot.
        mAPIService.getUseCouponPackage(499).enqueue(new HttpCallback<BaseResponse<List<UseCouponPackageBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<UseCouponPackageBean>>> call, BaseResponse<List<UseCouponPackageBean>> response) {
                List<UseCouponPackageBean> list = response.getData();
                dataList = list;
                useCouponAdapter.upData(null, dataList);
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, "出现异常，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the token-only overload of getUsableCouponData and wraps the whole response bean,
     * unfiltered, as the single list item. Entries reach the adapter whatever their usable value.
     */
    private void getAllCouponData() {
        mAPIService.getUsableCouponData(TokenStore.getTokenStore().getToken()).enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyCouponBean>> call, BaseResponse<MyCouponBean> response) {
                MyCouponBean myCouponBean = response.getData();
                if (myCouponBean != null) {
                    List list = new ArrayList();
                    list.add(myCouponBean);
                    dataList = list;
                    myCouponAdapter.upData(dataList);
                } else {
                    Toast.makeText(mContext, "暂无优惠券！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, "出现异常，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindListener() {

    }

    /**
     * Loading is started from initHolder, so this stays empty.
     */
    @Override
    public void initData() {

    }
}
