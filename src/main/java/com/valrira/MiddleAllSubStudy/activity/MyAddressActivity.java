/*
 * Shows the user's saved gift shipping addresses fetched from the server, and when opened with
 * type "order" lets the user pick one and return it to the caller. initView reads the launch
 * extras and wires the views, initData starts the first fetch, and onRestart fetches again, so the
 * list is refreshed after returning from the editor. The addressList instance is handed to the
 * adapter once, so every fetch clears and refills that same list and then notifies the adapter.
 * The loading and empty overlays are switched from the network callback.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RecyclerViewAddressAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AddressForGiftBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyAddressActivity extends BaseActivity{

    private TextView icon_back,tv_title;
    private RecyclerViewAddressAdapter mAddressAdapter;
    private RecyclerView recyclerview_address;
    private Button btn_add;
    private FrameLayout layout_blank;
    private FrameLayout layout_loading;
    private Typeface iconfont;
    /**
     * Launch mode from the "type" extra; it stays "" when the intent carries no extras, and then
     * item clicks do nothing.
     */
    private String type="";
    private List<AddressForGiftBean> addressList;

    //接收传递的值
    @Override
    public void initView() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            type=bundle.getString("type");
        }

        // Created before the adapter because the adapter is given this exact instance; fetches
        // change its contents rather than replacing it.
        addressList=new ArrayList<>();
        icon_back = (TextView) findViewById(R.id.icon_back);
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_title.setText("收货地址管理");

        btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor in "add" mode; a new address shows up here through the refetch
                // in onRestart.
                Intent intent=new Intent(MyAddressActivity.this,AddressEditorActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type","add");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        layout_blank = (FrameLayout) findViewById(R.id.layout_blank);
        layout_loading = (FrameLayout) findViewById(R.id.layout_loading);
        LoadingView loadingView= (LoadingView) findViewById(R.id.loadingview);
        // Loading animation setup; distance and radii are given in dp and converted with
        // DensityUtil.dip2px so they follow screen density.
        loadingView.setDuration(2000);
        loadingView.setmTwoBallColor(0xff1997eb);
        loadingView.setOneBallColor(0xffffffff);
        loadingView.setDistance(DensityUtil.dip2px(MyAddressActivity.this,15));
        loadingView.setMaxRadius(DensityUtil.dip2px(MyAddressActivity.this,7));
        loadingView.setMinRadius(DensityUtil.dip2px(MyAddressActivity.this,3));

        recyclerview_address = (RecyclerView) findViewById(R.id.recyclerview_address);
        mAddressAdapter=new RecyclerViewAddressAdapter(MyAddressActivity.this,addressList);
        recyclerview_address.setAdapter(mAddressAdapter);
        recyclerview_address.setLayoutManager(new LinearLayoutManager(MyAddressActivity.this));

    }

    @Override
    public void initData() {
        getAddressData();
    }

    @Override
    public void bindListener() {
        mAddressAdapter.setOnItemClickListener(new RecyclerViewAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int potision) {
                // Picking an address only happens in "order" mode; in any other mode a click is
                // ignored.
                if(type.equals("order")){
                    AddressForGiftBean addressForGiftBean=addressList.get(potision);
                    String fullAddress;
                    // Province, city, area and street are joined with single spaces, e.g. "P C A
                    // 12 Road". Each part is HTML-escaped because a font tag may be prepended
                    // below, and escaping keeps characters such as '<' in user text from reading
                    // as markup.
                    String escapedAddress=TextUtils.htmlEncode(String.valueOf(addressForGiftBean.getProvince().getName()))+" "+TextUtils.htmlEncode(String.valueOf(addressForGiftBean.getCity().getName()))+" "+TextUtils.htmlEncode(String.valueOf(addressForGiftBean.getArea().getName()))+" "+TextUtils.htmlEncode(String.valueOf(addressForGiftBean.getAddress()));
                    // A getDefaultX() of 1 marks the default address, which gets a red "[默认]"
                    // prefix ahead of the text.
                    if(addressForGiftBean.getDefaultX()==1){
                        fullAddress="<font color=\"#ff1717\">[默认]</font>"+escapedAddress;
                    }else {
                        fullAddress=escapedAddress;
                    }
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putString("addressId",addressForGiftBean.getId());
                    bundle.putString("name",addressForGiftBean.getRealname());
                    bundle.putString("phone",addressForGiftBean.getMobile());
                    bundle.putString("address",fullAddress);
                    intent.putExtras(bundle);
                    // Result code 20 carries the id, name, phone and formatted address; the caller
                    // has to match on 20 to read them.
                    setResult(20,intent);
                    finish();
                }
            }
        });
    }
    /**
     * Asynchronous fetch. On success it hides the loading overlay, clears the list, and then shows
     * the blank overlay for null or empty data or fills the list otherwise. It notifies the
     * adapter in both cases so stale rows disappear. On error only the loading overlay is hidden,
     * and the previous rows stay.
     */
    private void getAddressData() {
        mAPIService.getGiftAddressForCredits().enqueue(new HttpCallback<BaseResponse<List<AddressForGiftBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<AddressForGiftBean>>> call, BaseResponse<List<AddressForGiftBean>> response) {
                layout_loading.setVisibility(View.GONE);
                List<AddressForGiftBean> addressForGiftBean=response.getData();
                addressList.clear();
                if(addressForGiftBean==null||addressForGiftBean.size()==0){
                    layout_blank.setVisibility(View.VISIBLE);
                }else {
                    layout_blank.setVisibility(View.GONE);
                    addressList.addAll(addressForGiftBean);
                }
                mAddressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                layout_loading.setVisibility(View.GONE);
            }

        });
    }
    /**
     * Refetches whenever the activity comes back from the stopped state, such as after
     * AddressEditorActivity finishes.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getAddressData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myaddress;
    }
}
