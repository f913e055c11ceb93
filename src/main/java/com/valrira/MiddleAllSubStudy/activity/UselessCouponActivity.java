/*
 * Lists the user's expired coupons and lets the user clear them all at once. initData requests the
 * expired list with the stored token, shows it through the adapter and builds allId, a
 * comma-separated list of the coupon ids. Tapping the right-hand text of the top bar sends allId,
 * the token and the CSRF token to the clear endpoint; on success, the list on screen is emptied.
 * Errors from either request are shown as a Toast with the server's message.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvUselessCouponAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.UselessCouponBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class UselessCouponActivity extends BaseActivity {

    RecyclerView rvMyCoupon;
    TopBar topBar;
    TextView tvNomre;
    private RvUselessCouponAdapter expireAdapter;
    /**
     * Replaced by the server's list on every successful response; the clear button reads it to
     * decide whether there is anything to clear.
     */
    private List expireDataList = new ArrayList();
    /**
     * Comma-separated ids of the expired coupons, built in onSuccess; it stays null until a
     * non-empty list arrives.
     */
    private String allId;


    @Override
    public void initView() {
        // A fresh empty list is given to the adapter here; the server's list reaches the adapter
        // later through upData, not through this reference.
        expireDataList = new ArrayList();
        expireAdapter = new RvUselessCouponAdapter(mContext, expireDataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvMyCoupon.setLayoutManager(linearLayoutManager);
        rvMyCoupon.setAdapter(expireAdapter);
    }

    @Override
    public void initData() {
        mAPIService.getUselessCoupon(TokenStore.getTokenStore().getToken()).enqueue(new HttpCallback<BaseResponse<UselessCouponBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<UselessCouponBean>> call, BaseResponse<UselessCouponBean> response) {
                expireDataList = response.getData().getExpired();
                // An empty list is not passed to the adapter and leaves allId as it was.
                if (expireDataList.size() != 0) {
                    expireAdapter.upData(expireDataList);
                    // With one coupon, allId is just its id; for ids 7, 9 and 12 the loop builds
                    // "7,9,12", with commas only between ids.
                    if (response.getData().getExpired().size() == 1) {
                        allId = response.getData().getExpired().get(0).getId();
                    } else {
                        for (int i = 0; i < response.getData().getExpired().size(); i++) {
                            if (i == 0) {
                                allId = response.getData().getExpired().get(i).getId();
                            } else {
                                allId = allId + "," + response.getData().getExpired().get(i).getId();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int status, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindListener() {
        topBar.getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first response arrives, the list is still the empty one from
                // initView, so the nothing-to-clear message appears.
                if (expireDataList == null || expireDataList.size() == 0) {
                    Toast.makeText(mContext, "已经没有优惠券可以清理！", Toast.LENGTH_SHORT).show();
                } else {
                    mAPIService.clearUselessCoupon(TokenStore.getTokenStore().getToken(), allId, TokenStore.getTokenStore().getCsrfToken()).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            // Only the local list is cleared before being passed back to the
                            // adapter; allId keeps the old ids.
                            expireDataList.clear();
                            expireAdapter.upData(expireDataList);
                        }

                        @Override
                        public void onError(int status, String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_useless_coupon;
    }
}
