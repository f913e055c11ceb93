/*
 * Adds, edits or deletes one shipping address through mAPIService. The "type" extra chooses the
 * mode: "add" shows an empty form without a delete button, and "edit" loads the address given by
 * the "id" extra into the form. The ids from the area picker or the loaded record, the default
 * flag toggled by icon_check and the text fields are all held in the activity until submit() posts
 * them. The activity finishes after any successful add, edit or delete.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AddressForEditBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.CheckInput;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ShowTipWindow;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class AddressEditorActivity extends BaseActivity {


    private Button btn_submit, btn_delete;
    private IconTextView icon_toright, icon_check;
    private EditText edit_name, edit_phone, edit_place;
    private RelativeLayout layout_area;
    private TextView tv_place_value, tv_title, icon_back;
    private String type, num;
    /**
     * These ids are filled either by getAddressData in edit mode or by onActivityResult after the
     * area picker returns, and submit() sends them as they stand.
     */
    private String province_id, city_id, area_id;
    private String addressId;
    /**
     * Starts as true and flips on each icon_check tap. submit() sends it as "1" or "0".
     */
    private boolean isDefault = true;

    @Override
    public void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Only edit mode relies on addressId, because the delete button is hidden in add mode and
        // submit() builds the add URL without it.
        addressId = bundle.getString("id");
        type = bundle.getString("type");
        icon_back = (TextView) findViewById(R.id.icon_back);
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        icon_toright = (IconTextView) findViewById(R.id.icon_toright);
        icon_check = (IconTextView) findViewById(R.id.icon_check);
        tv_place_value = (TextView) findViewById(R.id.tv_place_value);
        tv_title=(TextView) findViewById(R.id.tv_title);
        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_place = (EditText) findViewById(R.id.edit_place);
        layout_area = (RelativeLayout) findViewById(R.id.layout_area);
        layout_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressEditorActivity.this, PlaceSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("provinceid", 0);
                bundle.putInt("settype", 2);
                intent.putExtras(bundle);
                // Request code 0 is not checked on return, and onActivityResult accepts any result
                // whose result code is 2.
                startActivityForResult(intent, 0);

            }
        });
        btn_delete = (Button) findViewById(R.id.btn_delete);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        // type is dereferenced directly, so the starting intent must carry a "type" extra. A value
        // other than "add" or "edit" leaves the title unset and the form empty.
        if (type.equals("add")) {
            tv_title.setText("新增收货地址");
            btn_delete.setVisibility(View.GONE);
            // With the delete button gone, submit is re-laid out to span the full width at the
            // bottom, 50dp tall after conversion to pixels.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 50));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            btn_submit.setLayoutParams(layoutParams);
        } else if (type.equals("edit")) {
            tv_title.setText("修改收货地址");
            getAddressData(addressId);
        }
    }

    @Override
    public void bindListener() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInput checkInput = CheckInput.getInstance();
                // each check runs only when the previous one passed
                boolean a = checkInput.judgephonename(edit_name.getText().toString(), AddressEditorActivity.this);
                boolean b = a && checkInput.judgephonenum(edit_phone.getText().toString(), AddressEditorActivity.this);
                boolean c = b && checkInput.judgeArea(tv_place_value.getText().toString(), AddressEditorActivity.this);
                boolean d = c && checkInput.judgeaddress(edit_place.getText().toString(), AddressEditorActivity.this);
                // Because of the chain above, a false a makes b, c and d false as well, so
                // submit(type) runs only when all four checks pass.
                if (a && b && c && d) {
                    submit(type);
                }
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog confirmBuilder = new AlertDialog.Builder(AddressEditorActivity.this).create();
                // The dialog is created here but shown and wired by ShowTipWindow. Tapping "删除"
                // starts the request and dismisses the dialog right away, without waiting for the
                // response.
                ShowTipWindow.showConfirmWindow(confirmBuilder, AddressEditorActivity.this,
                        true, "删除地址", "确认删除此地址？", "删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteAddress();
                                confirmBuilder.dismiss();
                            }
                        });
            }
        });

        icon_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and its color always show the state the flag is about to take:
                // unchecked grey when leaving true, checked blue when leaving false.
                if (isDefault) {
                    icon_check.setText(R.string.icon_uncheck_round);
                    icon_check.setTextColor(0xFF555555);
                } else {
                    icon_check.setText(R.string.icon_checked_round);
                    icon_check.setTextColor(0xFF1997EB);
                }
                isDefault = !isDefault;
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * 获取地址信息
     */
    private void getAddressData(String id) {
        // The token comes from the "Login" preferences. If no token has been stored it is passed
        // as null.
        SharedPreferences mSharedPreferences = getSharedPreferences("Login", MODE_PRIVATE);
        String token = mSharedPreferences.getString("token", null);
        mAPIService.getAddressData(id, token).enqueue(new com.valrira.MiddleAllSubStudy.callback.HttpCallback<BaseResponse<AddressForEditBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AddressForEditBean>> call, BaseResponse<AddressForEditBean> response) {
                AddressForEditBean data = response.getData();
                // A response without data leaves the form as initView set it, so its fields stay
                // empty.
                if (data != null) {
                    edit_name.setText(data.getRealname());
                    edit_phone.setText(data.getMobile());
                    edit_place.setText(data.getAddress());
                    // The area label joins the three names with single spaces, for example "A",
                    // "B" and "C" give "A B C". onActivityResult builds the same format.
                    tv_place_value.setText(data.getProvince_name() + " " + data.getCity_name() + " " + data.getArea_name());
                    province_id = data.getProvince_id();
                    city_id = data.getCity_id();
                    area_id = data.getArea_id();
                    // Only a numeric value of 1 marks the address as default, and any other number
                    // clears the flag. The icon is set to match so a later tap toggles from the
                    // loaded state.
                    if (Integer.parseInt(data.getDefaultX()) == 1) {
                        isDefault = true;
                        icon_check.setText(R.string.icon_checked_round);
                        icon_check.setTextColor(0xFF1997EB);
                    } else {
                        isDefault = false;
                        icon_check.setText(R.string.icon_uncheck_round);
                        icon_check.setTextColor(0xFF555555);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Toast.makeText(AddressEditorActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 添加/修改地址
     */
    private void submit(final String type) {
        // Only "add" and "edit" set a path. For example, edit with addressId "12" posts to
        // "mobile/credits/edit_address/12".
        String url = "";
        if (type.equals("add")) {
            url = "mobile/credits/add_address";
        } else if (type.equals("edit")) {
            url = "mobile/credits/edit_address/" + addressId;
        }
        // The form values are read at the moment of submission, and isDefault is sent as the
        // string "1" or "0".
        mAPIService.postAddress(url, province_id, city_id, area_id, edit_place.getText().toString(),
                edit_name.getText().toString(),edit_phone.getText().toString(),String.valueOf(isDefault? 1:0))
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        if (type.equals("add")) {
                            Toast.makeText(AddressEditorActivity.this, "增加成功", Toast.LENGTH_SHORT).show();
                        } else if (type.equals("edit")) {
                            Toast.makeText(AddressEditorActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        }
                        // finish() runs only on success. On error the form stays open with its
                        // input so the user can retry.
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Toast.makeText(AddressEditorActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 删除地址
     */
    private void deleteAddress() {
        // Deletion reuses postAddress with the address id in the path and null for every form
        // value.
        mAPIService.postAddress("mobile/credits/remove_address/" + addressId, null, null,
                null, null, null,null,null)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(AddressEditorActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Toast.makeText(AddressEditorActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void onResume() {
        // The page name must match the one in onPause so the analytics library can pair the start
        // and end of this screen.
        MobclickAgent.onPageStart("AddressSettingScreen"); //统计页面
        super.onResume();
    }

    public void onPause() {
        MobclickAgent.onPageEnd("AddressSettingScreen");
        super.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent intent) {
        // Only result code 2 updates the area. Any other result, such as backing out of the
        // picker, keeps the previous ids and label.
        if (resultcode == 2)
        {
            // For result code 2 the returned intent must carry extras, because the bundle is read
            // without a null check.
            Bundle bundle = intent.getExtras();
            province_id = bundle.getString("province_id");
            city_id = bundle.getString("city_id");
            area_id = bundle.getString("area_id");
            String tv_value = bundle.getString("province_str") + " " + bundle.getString("city_str")
                    + " " + bundle.getString("area_str");
            tv_place_value.setText(tv_value);
        }

        super.onActivityResult(requestCode, resultcode, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_setting;
    }
}
