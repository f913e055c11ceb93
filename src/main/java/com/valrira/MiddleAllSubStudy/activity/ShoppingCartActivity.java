/*
 * Shows the user's cart of chapters and packages in a RecyclerView, lets the user tick rows, and
 * keeps a running total in tvPrice. initData fetches the cart, fills the adapter with chapters and
 * then packages, and sums the ticked prices. Row clicks and the select-all row change the shared
 * price field together with the adapter's isSelect map and selectAll flag. Delete and checkout
 * both run getCheck to turn the ticked positions into comma-separated chapter and package id
 * strings before calling the server. When the order screen returns, onActivityResult reloads the
 * cart, and leaving hands back result_code and the cart size.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.BaseRvAdapter;
import com.valrira.MiddleAllSubStudy.adapter.RvShoppingCartAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.ShoppingCartBean;
import com.valrira.MiddleAllSubStudy.bean.SubmitOrderBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import retrofit2.Call;

/**
 * Receives row clicks from the adapter through onItemClickListner, registered in initView.
 */
public class ShoppingCartActivity extends BaseActivity implements BaseRvAdapter.ItemClickListener {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.textView_shoppingcart_line2)
    View textViewShoppingcartLine2;
    @BindView(R.id.iv_selectall)
    ImageView ivSelectall;
    @BindView(R.id.tv_selectall)
    TextView tvSelectall;
    @BindView(R.id.relativelayout_shoppingcart_selectAll)
    RelativeLayout relativelayoutShoppingcartSelectAll;
    @BindView(R.id.tv_accounts)
    TextView tvAccounts;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.relativelayout_shoppingcart_bottomBar)
    RelativeLayout relativelayoutShoppingcartBottomBar;
    @BindView(R.id.rv_activity_shoppingcart)
    RecyclerView rvActivityShoppingcart;
    @BindView(R.id.tv_blank)
    TextView tvBlank;
    @BindView(R.id.frameLayout_shoppingcart_noCourse)
    FrameLayout frameLayoutShoppingcartNoCourse;
    @BindView(R.id.activity_mshoping_cart)
    RelativeLayout activityMshopingCart;
    private RvShoppingCartAdapter adapter;
    private LinearLayoutManager llManager;
    /**
     * Result passed back in onBackPressed: 0 at start and 1 once delect or account has run, even
     * if they only showed the nothing-selected toast.
     */
    private int result_code=0;
    /**
     * Running total of ticked prices, shared by initData, the select-all handler, row clicks and
     * delect; each of these either rebuilds it from 0 or adds or subtracts one row's price.
     */
    private int price = 0;
    /**
     * The %d takes price, so a total of 120 shows as 120 followed by the currency suffix.
     */
    private String tvprice = "%d" + "超级币";
    @Override
    public void initView() {
        // The shopping_num extra only sets the first state of the empty view and the edit button
        // before data arrives; a missing extra gives -1, which is handled like a non-empty cart.
        Intent start = getIntent();
        int shopping_num = start.getIntExtra("shopping_num", -1);
        if (shopping_num == 0) {
            topbar.getTv_right().setVisibility(View.GONE);
            frameLayoutShoppingcartNoCourse.setVisibility(View.VISIBLE);
        } else {
            topbar.getTv_right().setVisibility(View.VISIBLE);
            frameLayoutShoppingcartNoCourse.setVisibility(View.GONE);
        }

        adapter = new RvShoppingCartAdapter(mContext);
        llManager = new LinearLayoutManager(mContext);
        rvActivityShoppingcart.setLayoutManager(llManager);
        rvActivityShoppingcart.setAdapter(adapter);
        rvActivityShoppingcart.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter.setClickListener(this);
        // The select-all icon starts ticked, while initData's total counts only the rows whose
        // isSelect entry is true.
        ivSelectall.setSelected(true);
    }

    @Override
    public void initData() {
        // Also called to reload after the order screen returns, which is why the success path
        // clears the adapter and recomputes the total from 0.
        showLoadWindow("正在加载中...");
        mAPIService.getShoppingCart().enqueue(new HttpCallback<BaseResponse<ShoppingCartBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShoppingCartBean>> call, BaseResponse<ShoppingCartBean> response) {
                adapter.clearAll();
                //如果返回的packages和chapters都是空数组
                if (response.getData().getContents().getChapters().size()==0&&
                        response.getData().getContents().getPackages().size()==0){
                    topbar.getTv_right().setVisibility(View.GONE);
                    frameLayoutShoppingcartNoCourse.setVisibility(View.VISIBLE);
                }else{
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                    frameLayoutShoppingcartNoCourse.setVisibility(View.GONE);
                }

                // Chapters are added before packages, but getCheck tells the two kinds apart by
                // is_package, not by position.
                adapter.addALL(response.getData().getContents().getChapters());
                adapter.addALL(response.getData().getContents().getPackages());
                adapter.notifyDataSetChanged();

                // Starts from 0 and adds the selected items.
                // Each price must be a plain integer string, because parseInt throws otherwise.
                price = 0;
                for(int i=0;i<adapter.getData().size();i++){
                    // The Boolean from isSelect is unboxed here, so every position below the data
                    // size needs an entry in the map.
                    if (adapter.isSelect.get(i)) {
                        price += Integer.parseInt(adapter.getData().get(i).getPrice());
                    }
                }

                tvPrice.setText(String.format(tvprice, price));
                hideLoadWindow();
            }

            @Override
            public void onError(int error_code, String msg) {
                hideLoadWindow();
                Toast.makeText(ShoppingCartActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mshopping_cart;
    }

    @Override
    public void bindListener() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //全选操作
        relativelayoutShoppingcartSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Branches on the state before the flag is flipped: if every row was ticked, the
                // total drops to 0; otherwise it becomes the sum of all rows, so prices 30 and 50
                // give 80.
                if (adapter.selectAll) {
                    price = 0;
                    tvPrice.setText(String.format(tvprice, price));
                } else {
                    price = 0;
                    for(int i=0;i<adapter.getData().size();i++){
                        price += Integer.parseInt(adapter.getData().get(i).getPrice());
                    }
                    tvPrice.setText(String.format(tvprice, price));
                }

                // After the flip, the same value is written for every position, which also creates
                // isSelect entries the map did not have.
                adapter.selectAll = !adapter.selectAll;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.isSelect.put(i,adapter.selectAll);
                }
                ivSelectall.setSelected(adapter.selectAll);
                adapter.notifyDataSetChanged();

            }
        });
        topbar.getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button's label doubles as the mode flag: the edit label hides the
                // total and shows delete, and the other label switches back.
                if (topbar.getTv_right().getText().toString().equals("编辑")) {
                    tvPrice.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                    topbar.getTv_right().setText("取消编辑");
                } else {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    topbar.getTv_right().setText("编辑");
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheck returns null only for an empty cart; otherwise index 0 holds the
                // chapter ids and index 1 the package ids, and either may be null.
                final List<String> id_chapter_package = getCheck();
                tvPrice.setText(String.format(tvprice, price));
                if (id_chapter_package != null) {
                    delect(id_chapter_package.get(0), id_chapter_package.get(1));
                }
            }
        });
        tvAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<String> id_chapter_package = getCheck();
                tvPrice.setText(String.format(tvprice, price));
                if (id_chapter_package != null) {
                    account(id_chapter_package.get(0), id_chapter_package.get(1));
                }
            }
        });
    }

    /**
     * 筛选出isSelect为true的position
     */
    private List<String> getCheck() {
        // Walks isSelect, not the data list, so only positions that have an entry count, and ids
        // follow the map's iteration order; ticked chapters 3 and 7 plus package 12 give "3,7" and
        // "12".
        String cahpter_id = null;
        String package_id = null;
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            Toast.makeText(this, "您的购物车空无一物", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            for (Map.Entry<Integer, Boolean> ipositionmap : adapter.isSelect.entrySet()) {
                //判断对应的是否被选中
                boolean ischeck = ipositionmap.getValue();
                if (ischeck) {
                    int key = ipositionmap.getKey();
                    Log.d("key", String.valueOf(key));
                    int is_package = adapter.getData().get(key).getIs_package();//判断选中的是套餐还是课程
                    // An is_package value other than 0 or 1 adds the row to neither string.
                    switch (is_package) {
                        case 0://课程
                            if (cahpter_id == null) {
                                cahpter_id = adapter.getData().get(key).getId();
                            } else {
                                cahpter_id = cahpter_id + "," + adapter.getData().get(key).getId();
                            }
                            break;
                        case 1://套餐
                            if (package_id == null) {
                                package_id = adapter.getData().get(key).getId();
                            } else {
                                package_id = package_id + "," + adapter.getData().get(key).getId();
                            }
                            break;
                    }
                }
            }
        }
        // Both strings stay null when nothing is ticked, which delect and account treat as no
        // selection.
        List<String> id_chapter_package = new ArrayList<>();
        id_chapter_package.add(cahpter_id);//先存课程id
        id_chapter_package.add(package_id);//后存套餐id
        return id_chapter_package;
    }

    /**
     * 删除已选中的课程和套餐
     *
     * @param cahpter_id:已经选中的课程id
     * @param package_id:已经选中的套餐id
     */
    private void delect(String cahpter_id, String package_id) {
        // Set before the selection check, so the caller receives 1 even when no request is sent.
        result_code = 1;
        if (cahpter_id == null && package_id == null) {
            Toast.makeText(ShoppingCartActivity.this, "请选择要删除的课程或套餐", Toast.LENGTH_SHORT).show();
        } else {
            showLoadWindow("正在加载中...");
            // The server replies with the cart as it is after the deletion, and that list replaces
            // the adapter's data; the selection map is emptied and the total restarts at 0.
            mAPIService.postCartDel(cahpter_id, package_id).enqueue(new HttpCallback<BaseResponse<ShoppingCartBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<ShoppingCartBean>> call, BaseResponse<ShoppingCartBean> response) {
                    price = 0;
                    adapter.clearAll();
                    adapter.isSelect.clear();
                    adapter.addALL(response.getData().getContents().getChapters());
                    adapter.addALL(response.getData().getContents().getPackages());
                    //如果返回的packages和chapters都是空数组
                    if (adapter.getData().size()==0){
                        topbar.getTv_right().setVisibility(View.GONE);
                        frameLayoutShoppingcartNoCourse.setVisibility(View.VISIBLE);
                    }else{
                        topbar.getTv_right().setVisibility(View.VISIBLE);
                        frameLayoutShoppingcartNoCourse.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    tvPrice.setText(String.format(tvprice, price));
                    hideLoadWindow();
                }

                @Override
                public void onError(int error_code, String msg) {
                    hideLoadWindow();
                    Toast.makeText(ShoppingCartActivity.this,msg,Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //提交订单
    private void account(String chapter_id, String package_id) {
        result_code = 1;
        if (chapter_id == null && package_id == null) {
            Toast.makeText(ShoppingCartActivity.this, "请选择要购买的课程或套餐", Toast.LENGTH_SHORT).show();
        } else {
            showLoadWindow("正在加载中...");

            // On success the returned order id is passed as the id extra to ConfirmOrderActivity,
            // and request code 1210 is the one onActivityResult matches to reload the cart.
            mAPIService.postSubmitOrder(chapter_id, package_id,"").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                    // The selection is dropped before leaving because the cart is fetched again
                    // when the order screen returns.
                    adapter.isSelect.clear();
                    Intent intent = new Intent(ShoppingCartActivity.this, ConfirmOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(response.getData().getId()));//订单号
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1210);
                    hideLoadWindow();
                }

                @Override
                public void onError(int error_code, String msg) {
                    hideLoadWindow();
                    Toast.makeText(ShoppingCartActivity.this,msg,Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onItemClickListner(View view, final int position) {
        // The row view's selected state is the toggle: an unticked row adds its price and a ticked
        // row subtracts it. With a total of 50, clicking an unticked 30 row gives 80, and clicking
        // it again gives 50.
        if (!view.isSelected()) {
            adapter.isSelect.put(position, true);
            view.setSelected(true);
            price += Integer.parseInt(adapter.getData().get(position).getPrice());
            // Select-all is recomputed over map positions 0 to size-1: it ends true only when
            // every entry is true, and the loop stops at the first false.
            int size = adapter.isSelect.size();
            for (int i = 0; i < size; i++) {
                if (!adapter.isSelect.get(i)) {
                    adapter.selectAll = false;
                    break;
                } else {
                    adapter.selectAll = true;
                }
            }
            ivSelectall.setSelected(adapter.selectAll);
        } else {
            view.setSelected(false);
            adapter.isSelect.put(position, false);
            price -= Integer.parseInt(adapter.getData().get(position).getPrice());
            // Unticking any row always clears select-all.
            ivSelectall.setSelected(false);
            adapter.selectAll = false;
        }
        tvPrice.setText(String.format(tvprice, price));
    }

    @Override
    public void onBackPressed() {
        // The caller receives the current row count as shopCarNum, and result_code is 1 after a
        // delete or checkout attempt, else 0.
        Intent data = new Intent();
        data.putExtra("shopCarNum",adapter.getData().size());
        Log.e("TAG","result_code"+result_code);
        setResult(result_code,data);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the order screen's request code triggers a reload; its resultCode is not checked,
        // so the cart is fetched again however that screen ended.
        switch (requestCode) {
            case 1210:
                adapter.clearAll();
                initData();
                break;
        }
    }
}
