/*
 * Lets the user confirm a gift exchange paid in points: it shows the product passed in the intent,
 * loads a delivery address and submits the order. initView reads the product extras, fills the
 * product views and wires the back, address and exchange buttons. initData fetches the address
 * list using the saved login token and shows its first entry. Picking another address on the
 * picker screen returns it through onActivityResult. Both paths write addressId, which must be
 * non-empty before the exchange button lets exchangGift post pid, exchangeNum and addressId.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.Address;
import com.valrira.MiddleAllSubStudy.bean.AddressBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

import java.util.List;

import retrofit2.Call;

public class CriditsOrderActivity extends BaseActivity {
    private TextView icon_back;
    private RelativeLayout layout_address;

    private IconTextView icon_loaction;
    private IconTextView icon_toright;

    private TextView tv_title;
    private TextView tv_cridits_num;
    private TextView tv_product_title;

    private Typeface iconfont;
    private ImageView img_gift;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_product_num;
    private Button btn_exchange;
    private List<Address> addressList;
    /**
     * Empty means no address has been set. The exchange button refuses to submit until the address
     * load or the picker fills it.
     */
    private String addressId = "";

    /**
     * Taken as strings from the extras and sent unchanged with the order.
     */
    private String exchangeNum;
    private String criditsNum;
    private String  imageURL;
    private String  productName;
    private String  pid;
    @Override
    public int getLayoutId() {
        return R.layout.activity_cridits_order;
    }

    @Override
    public void initView() {

        // The extras are read before any view is filled, because the product title, count, points
        // and image below use them. Without a bundle these fields stay null.
        Bundle extras = getIntent().getExtras();
        if (extras !=null){
         imageURL =extras.getString("imageURL");
         productName =extras.getString("productName");
         criditsNum =extras.getString("criditsNum");
         exchangeNum =extras.getString("exchangeNum");
         pid =extras.getString("pid");
        }

        icon_back = (TextView) findViewById(R.id.icon_back);
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        icon_loaction = (IconTextView) findViewById(R.id.icon_loaction);
        icon_toright = (IconTextView) findViewById(R.id.icon_toright);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("礼品兑换");

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);


        tv_product_title = (TextView) findViewById(R.id.tv_product_title);
        tv_product_title.setText(productName);

        tv_product_num = (TextView) findViewById(R.id.tv_product_num);
        tv_product_num.setText("兑换数量x" + exchangeNum);

        tv_cridits_num = (TextView) findViewById(R.id.tv_cridits_num);
        tv_cridits_num.setText(criditsNum);

        tv_phone = (TextView) findViewById(R.id.tv_phone);

        img_gift = (ImageView) findViewById(R.id.img_gift);
        // Loads the gift image from the URL given in the extras, using the shared image manager.
        mImageManager.loadUrlImage(imageURL, img_gift);


        layout_address = (RelativeLayout) findViewById(R.id.layout_address);
        layout_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the address screen with type "order" and request code 15.
                // onActivityResult matches the reply by result code, not by this request code.
                Intent intent = new Intent(CriditsOrderActivity.this, MyAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type","order");
                intent.putExtras(bundle);
                startActivityForResult(intent, 15);
            }
        });

        btn_exchange = (Button) findViewById(R.id.btn_exchange);
        btn_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no address, the user sees a prompt and no request is sent.
                if (!addressId.equals("")) {
                    exchangGift();
                } else {
                    Toast.makeText(CriditsOrderActivity.this, "请填写收货地址", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initData() {
        getAddressData();
    }

    @Override
    public void bindListener() {

    }

    private void getAddressData(){
        // The token comes from the private "Login" preferences file. It is null if it was never
        // saved, and is passed on as is.
        SharedPreferences sp = getSharedPreferences("Login", Context.MODE_PRIVATE);//实例化SharedPreferences对象（参数一：存储文件名称，参数二：模式）
        String token = sp.getString("token",null);
        mAPIService.getAddressList(token).enqueue(new HttpCallback<BaseResponse<List<AddressBean>>>(){
            @Override
            public void onSuccess(Call<BaseResponse<List<AddressBean>>> call, BaseResponse<List<AddressBean>> response) {
                // Only the first address in the list is used. An empty list takes the placeholder
                // branch.
                AddressBean bean =response.getData().isEmpty() ? null : response.getData().get(0);
                Log.d("testCriditsOrder ",response.getData().toString());
                if(bean!=null){
                    Address address = new Address();
                    address.setId(bean.getId());
                    address.setRealname(bean.getRealname());
                    address.setMobile(bean.getMobile());
                    address.setProvince_id(bean.getProvince().getId());
                    address.setProvince_name(bean.getProvince().getName());
                    address.setCity_id(bean.getCity().getId());
                    address.setCity_name(bean.getCity().getName());
                    address.setArea_id(bean.getArea().getId());
                    address.setArea_name(bean.getArea().getName());
                    address.setStreet(bean.getStreet());
                    address.setAddress(bean.getAddress());
                    address.setZipcode(bean.getZipcode());
                    address.setIsDefault(Integer.parseInt(bean.getDefaultX()));

                    tv_name.setText(bean.getRealname());
                    tv_phone.setText(bean.getMobile());
                    // Each part is HTML-escaped before joining so user text cannot add markup. The
                    // red [默认] tag stays real markup that Html.fromHtml renders.
                    String defaultAddresTemp = "<font color=\"#ff1717\">[默认]</font>" +
                                TextUtils.htmlEncode(String.valueOf(bean.getProvince().getName())) + " " +
                                TextUtils.htmlEncode(String.valueOf(bean.getCity().getName())) + " " +
                                TextUtils.htmlEncode(String.valueOf(bean.getArea().getName())) + " " +
                                TextUtils.htmlEncode(String.valueOf(bean.getAddress()));
                    tv_address.setText(Html.fromHtml(defaultAddresTemp));
                    // Set last, after the views are filled, which makes the exchange button
                    // usable.
                    addressId = bean.getId();

                }else{
                    // Placeholder state: the phone is hidden and the address text is greyed.
                    // onActivityResult restores both when an address comes back.
                    tv_name.setText("请添加收货地址");
                    tv_phone.setVisibility(View.GONE);
                    tv_address.setTextColor( Color.rgb(155, 155, 155));
                    tv_address.setText("备注：请填写完整、准确的收件信息，以便礼品平安送达");
                    Toast.makeText(mContext,"没有数据",Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure addressId keeps its old value, so exchange stays blocked if no
                // address was chosen.
                Toast.makeText(mContext,"数据异常，请重试！",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void exchangGift() {
        mAPIService.postExchangGift(pid, exchangeNum, addressId).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(CriditsOrderActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                // The screen closes only after the server accepts the exchange. On error it stays
                // open and shows the server's message.
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(CriditsOrderActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is keyed on result code 20, not on request code 15, so any screen that
        // returns 20 updates the address.
        switch (resultCode) {
            case 20:
                Bundle extras = data.getExtras();
                if (extras != null) {
                    tv_name.setText(extras.getString("name"));
                    tv_phone.setText(extras.getString("phone"));
                    tv_phone.setVisibility(View.VISIBLE);
                    tv_address.setTextColor( Color.rgb(51, 51, 51));
                    // The address string from the picker is rendered as HTML as given, unlike the
                    // escaped text built from the list.
                    tv_address.setText(Html.fromHtml(extras.getString("address")));
                    Log.i("get", extras.getString("address"));
                    // Replacing addressId here makes the next exchange use the picked address.
                    addressId = extras.getString("addressId");
                }

                break;
            default:
                break;
        }
    }
}
