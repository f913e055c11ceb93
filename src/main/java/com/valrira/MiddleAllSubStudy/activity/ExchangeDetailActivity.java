/*
 * Shows the details of one redeemed gift. onCreate reads the saved login token and finds the
 * views, then requests the exchange record whose id arrives in the intent extras. The success
 * callback fills the product, price, time and status views. For shipped states it also turns each
 * courier tracking entry into an Order appended to datalist, which the nested ExpressAdapter draws
 * as a vertical timeline. Both callbacks hide the loading overlay, and onResume/onPause report
 * page start and end to analytics.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.ExchangeDetailBean;
import com.valrira.MiddleAllSubStudy.bean.Order;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.LoadingView;
import com.valrira.MiddleAllSubStudy.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ExchangeDetailActivity extends BaseActivity {

    private TextView icon_back;
    private IconTextView icon_cridits;
    private Typeface iconfont;
    private TextView tv_title;
    private String rawCookies;
    private String token;
    private TextView tv_price;
    private TextView tv_time;
    private TextView tv_state;
    private TextView tv_state_detail;
    private TextView tv_express_name;
    private TextView tv_express_code;
    private TextView tv_product_title;
    private ImageView img_gift;
    private MyListView mylistview_express;
    private RecyclerView recyclerview_express;
    /**
     * Backing rows for ExpressAdapter. The list is created in initView and filled only by the
     * success callback, so it stays empty until a response arrives.
     */
    private List<Order> datalist;
    private ExpressAdapter mExpressAdapter;
    private FrameLayout layout_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);
        // initView must run before getExpressData, because the request's callbacks write into the
        // views, datalist and adapter that initView creates.
        initData();
        initView();
        Bundle b = getIntent().getExtras();
        // The exchange id is read from the extras under the key "id" and passed to the request
        // unchanged.
        String id =  b.getString("id");
        getExpressData(id);

    }



    @Override
    public void initView() {

        icon_back = (TextView) this.findViewById(R.id.icon_back);
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   onBackPressed();
            }
        });
        icon_cridits = (IconTextView) this.findViewById(R.id.icon_cridits);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_title.setText("兑换详情");
        tv_price = (TextView) this.findViewById(R.id.tv_price);
        tv_time = (TextView) this.findViewById(R.id.tv_time);
        tv_state= (TextView) this.findViewById(R.id.tv_state);
        tv_state_detail = (TextView) this.findViewById(R.id.tv_state_detail);
        tv_express_name = (TextView) this.findViewById(R.id.tv_express_name);
        tv_express_code = (TextView) this.findViewById(R.id.tv_express_code);
        tv_product_title = (TextView) this.findViewById(R.id.tv_product_title);
        img_gift = (ImageView) this.findViewById(R.id.img_gift);
        mylistview_express = (MyListView) this.findViewById(R.id.mylistview_express);
        datalist = new ArrayList<>();
        layout_loading = (FrameLayout) this.findViewById(R.id.layout_loading);
        //初始化loadingview
        LoadingView loadingView = (LoadingView) this.findViewById(R.id.loadingview);
        loadingView.setDuration(2000);
        loadingView.setmTwoBallColor(0xff1997eb);   //设置小球颜色
        loadingView.setOneBallColor(0xffffffff);
        // Sizes are given in dp and converted to pixels for the screen density: 15dp ball spacing
        // and radius bounds of 7dp and 3dp.
        loadingView.setDistance(DensityUtil.dip2px(this, 15));
        loadingView.setMaxRadius(DensityUtil.dip2px(this, 7));
        loadingView.setMinRadius(DensityUtil.dip2px(this, 3));
        // The adapter reads datalist directly, so rows added later appear after
        // notifyDataSetChanged.
        mExpressAdapter = new ExpressAdapter();
        mylistview_express.setAdapter(mExpressAdapter);

    }

    /**
     * 读取登录时保存的cookie和token
     */
    @Override
    public void initData() {
        // Both values are null when the keys were never stored.
        SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
        rawCookies = sp.getString("Cookies", null);
        token = sp.getString("token", null);

    }
    /**
     * 获取快递数据
     */
    private void getExpressData(String exchangeId) {
        final SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
       // The token is read again into a local variable that shadows the field, so the request uses
       // the value currently stored in preferences.
       String token = sp.getString("token", null);
        mAPIService.getExpressData(exchangeId, token).enqueue(new HttpCallback<BaseResponse<ExchangeDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExchangeDetailBean>> call, BaseResponse<ExchangeDetailBean> response) {
                ExchangeDetailBean exchanbeBean = response.getData();
                tv_product_title.setText(exchanbeBean.getRedeem_product().getTitle());
                tv_price.setText(exchanbeBean.getRedeem_product().getPrice());
                tv_time.setText("兑换时间"+exchanbeBean.getRedeem().getCreate_time());
                mImageManager.loadUrlImage(exchanbeBean.getRedeem_product().getImage_small(),img_gift);

                  //订单状态显示
                ExchangeDetailBean.RedeemEntity.StateEntity stateEntity = exchanbeBean.getRedeem().getState();
                // The status id arrives as a string and must parse as an integer. States 2 and 4
                // are the only ones that show courier data and the tracking timeline.
                int orderstate = Integer.parseInt(stateEntity.getId());
                String state_name = stateEntity.getName();
                String stateDetail = exchanbeBean.getRedeem().getAdminremark();
                tv_state.setText("兑换状态："+state_name);

                if(orderstate==2||orderstate==4){
                    // In these states the express object and its detail list are used without null
                    // checks, so the response must include them.
                    ExchangeDetailBean.RedeemEntity.ExpressEntity expressEntityX = exchanbeBean.getRedeem().getExpress();
                    String express_name = expressEntityX.getName();
                    String express_short_state = expressEntityX.getState();
                    String express_code = exchanbeBean.getRedeem().getExpress_no();
                    List<ExchangeDetailBean.RedeemEntity.ExpressEntity.DetailEntity> mExpressEntity = expressEntityX.getDetail();
                    tv_state_detail.setText("物流信息："+express_short_state);
                    tv_express_name.setText("快递:"+express_name);
                    tv_express_code.setText("快递单号："+express_code);


                    // Each tracking entry becomes one Order, with its text in amount and its time
                    // in create_time, which getView shows as the row's info and time. Entries keep
                    // the response order, so the first entry gets the large node at the top of the
                    // timeline.
                    for(int i=0;i<mExpressEntity.size();i++){
                        ExchangeDetailBean.RedeemEntity.ExpressEntity.DetailEntity expressEntity = mExpressEntity.get(i);
                        Order order =new Order();
                        order.amount = expressEntity.getContext();
                        order.create_time = expressEntity.getTime();
                        datalist.add(order);
                    }
                     mExpressAdapter.notifyDataSetChanged();

                }else{
                    //如果orderstate 不等于2或4
                    mylistview_express.setVisibility(View.GONE);
                    // In any other state the timeline and courier fields are hidden. The admin
                    // remark is shown as the reason unless it is null, empty or the literal text
                    // "null", in which case the detail line is hidden too.
                    if(stateDetail==null||stateDetail.equals("null")||stateDetail.equals("")){
                        tv_state_detail.setVisibility(View.GONE);
                    }else{
                       tv_state_detail.setText("原因："+stateDetail);
                    }
                    tv_express_name.setVisibility(View.GONE);
                    tv_express_code.setVisibility(View.GONE);

                }
                tv_product_title.setFocusable(true);
                tv_product_title.setFocusableInTouchMode(true);
                tv_product_title.requestFocus();
                layout_loading.setVisibility(View.GONE);
            }

            @Override
            public void onError(int code, String message) {
                // On failure only the overlay is removed. The views keep their layout defaults and
                // the timeline stays empty.
                layout_loading.setVisibility(View.GONE);

            }
        });
    }
    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_detail;
    }
    /**
     * Renders datalist as a timeline in which every row has a node marker and a connector above
     * it, with the first row drawn as the highlighted top node.
     */
    class ExpressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Order order = datalist.get(position);
            ViewHolder holder = null;
            // Row views are recycled. A new row is inflated and its child views cached in a
            // ViewHolder stored as the tag, while a reused row takes its holder back from the tag.
            if(convertView==null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ExchangeDetailActivity.this).inflate(R.layout.item_recyclerview_express, null);
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.view_node = convertView.findViewById(R.id.view_node);
                holder.view_line_horizontal = convertView.findViewById(R.id.view_line_horizontal);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder) convertView.getTag();
            }
            holder.tv_info.setText(order.amount);
            holder.tv_time.setText(order.create_time);
            // The connector above the node is hidden on the first row, the top of the timeline.
            // INVISIBLE keeps its space, so row content does not shift.
            holder.view_line_horizontal.setVisibility(position==0?View.INVISIBLE:View.VISIBLE);
            // Both branches always set size, margin and background, because a recycled view may
            // come from either kind of row. The first row gets an 18dp image node with an 11dp
            // margin and the others an 11dp grey dot with a 14dp margin. Their centres nearly line
            // up: 11 + 18/2 = 20dp and 14 + 11/2 = 19.5dp.
            if(position==0){
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(ExchangeDetailActivity.this, 18), DensityUtil.dip2px(ExchangeDetailActivity.this, 18));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.setMargins(DensityUtil.dip2px(ExchangeDetailActivity.this, 11), 0, 0, 0);
                holder.view_node.setBackgroundResource(R.mipmap.thumb_1);
                holder.view_node.setLayoutParams(layoutParams);
            }else{
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(ExchangeDetailActivity.this, 11), DensityUtil.dip2px(ExchangeDetailActivity.this, 11));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.setMargins(DensityUtil.dip2px(ExchangeDetailActivity.this, 14), 0, 0, 0);
                holder.view_node.setBackgroundResource(R.drawable.bg_dot_grey_express);
                holder.view_node.setLayoutParams(layoutParams);

            }

            return convertView;
        }
        /**
         * Caches a row's text views, node and connector so reused rows skip repeated findViewById
         * calls.
         */
        private class ViewHolder{
            TextView tv_info, tv_time;
            View view_node,view_line_horizontal;

        }
    }

    /**
     * 页面埋点
     */
    @Override
    public void onResume() {
        /**
         * 页面埋点
         */
        MobclickAgent.onPageStart("CheckExpressScreen");
        super.onResume();
    }

    @Override
    public void onPause() {
        // Ends the page started in onResume under the same name, which keeps the analytics start
        // and end paired.
        MobclickAgent.onPageEnd("CheckExpressScreen");
        super.onPause();
    }
}
