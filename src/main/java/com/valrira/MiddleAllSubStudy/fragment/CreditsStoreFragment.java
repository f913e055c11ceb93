/*
 * Shows the credit store as a paged, two-column product grid loaded through
 * mAPIService.getCreditsStore, with the user's credit total and address count above it. All
 * request parameters live in the shared map field: a sort-header click replaces it with a new map
 * holding one sort key and page 1, load-more raises the page in that same map, and initData resets
 * its page to 1. loadData appends products only when the map it was called with is still the
 * current field, so replies to a replaced query do not reach the list. A page-1 reply also fills
 * the header and sets page1IsFinished, after which pull-to-refresh only ends its spinner.
 * initHolder dereferences the bound views and creates map, so the view binding must run first and
 * initHolder must precede initData and loadData.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.ExchangeHistoryActivity;
import com.valrira.MiddleAllSubStudy.activity.GoodsDetailActivity;
import com.valrira.MiddleAllSubStudy.activity.MyAddressActivity;
import com.valrira.MiddleAllSubStudy.adapter.RvCreditsStoreAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.CreditsGiftBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.listener.OnRecylerViewItemClickListener;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.RecyclerViewDivider;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 积分商城    fragment
 * 需要对该fragment进行登录状态监听状态改变需要刷新数据
 */

public class CreditsStoreFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, LoginStateObserver {


    RotateRefreshView canRefreshFooter;


    /**
     * Sort-header states. TYPE_NULL marks a header that is not the active sort; a click that moves
     * a header to TYPE_UP sends direction 1, and one that moves it to TYPE_DOWN sends direction 2.
     */
    private static final int TYPE_NULL = 0;
    private static final int TYPE_UP = 1;
    private static final int TYPE_DOWN = 2;
    /**
     * These view fields are assigned by CreditsStoreFragment_ViewBinding and set back to null by
     * its unbind, so they may only be used between those two calls.
     */
    CanRefreshLayout crlRefresh;
    TextView tvHeaderRight;
    TextView tvCanExchangeCredits;
    TextView tvAddrsNum;
    LinearLayout llEdit;
    RecyclerView rv;
    LinearLayout llShelfTime;
    LinearLayout llCreditNeed;
    LinearLayout llExchangeNum;
    ImageView ivOrder1;
    ImageView ivOrder2;
    ImageView ivOrder3;

    private RvCreditsStoreAdapter adapter;
    /**
     * Page of the current query. loadData reads the page from the map, so each change here is
     * followed by writing it into map before loading.
     */
    private int page = 1;
    /**
     * Clicking a header that is in TYPE_NULL resets the other two to TYPE_NULL, so at most one of
     * these three is ever not TYPE_NULL.
     */
    private int shelfTimeType = TYPE_NULL;//排列类型标识
    private int needCreditsType = TYPE_NULL;//排列类型标识
    private int exchangeNumType = TYPE_NULL;//排列类型标识
    private int shelfTimePage = 1;//按上架时间排序时的页码
    private int needCreditsPage = 1;//按所需积分排序时的页码
    private int exchangeNumPage = 1;//按兑换数量排序时的页码
    /**
     * Current query parameters. Its identity matters: loadData appends results only for the map
     * object that is still stored here.
     */
    private HashMap<String, Integer> map;
    /**
     * Credit total from the latest page-1 reply; it is passed to the detail screen when a product
     * is tapped.
     */
    private int totalCredits;
    /**
     * Set true once a page-1 reply arrives with data. No shown code sets it back to false, so from
     * then on onRefresh skips the request.
     */
    private boolean page1IsFinished = false;//第一页数据是否已经获取

    /**
     * Colors the status bar before inflating. The view is inflated with attachToRoot false, so the
     * caller attaches it.
     */
    @Override
    public View getLayourView(LayoutInflater layoutInflater, ViewGroup container) {
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.theme_color) );
        return layoutInflater.inflate(R.layout.fragment_credits_store, container, false);
    }

    /**
     * The status-bar color is otherwise set only at inflation, so it is applied again each time
     * the fragment is shown after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext,R.color.theme_color));
        }
    }

    @Override
    public void initHolder(View v) {

        // map is created here, so initData, onRefresh and onLoadMore would throw a
        // NullPointerException if they ran before initHolder.
        map=new HashMap<>();
        adapter=new RvCreditsStoreAdapter(mContext);
        // Vertical grid with two products per row.
        rv.setLayoutManager(new GridLayoutManager(mContext, 2,GridLayoutManager.VERTICAL, false));
        // The divider height is 15dp, converted to pixels for the current screen density.
        rv.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(mContext,15),
                Color.parseColor("#f1f3f9")));
        rv.setAdapter(adapter);
        // This fragment handles both pull-to-refresh and load-more; loadData ends both indicators
        // whichever one started the request.
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);

        crlRefresh.setRefreshBackgroundColor(
                ContextCompat.getColor(mContext,R.color.bg_f0f1f6));
        crlRefresh.setLoadMoreBackgroundColor(
                ContextCompat.getColor(mContext,R.color.bg_f0f1f6));
    }

    @Override
    public void initData() {

        // The page field and the map entry are reset to 1 and the adapter is cleared first. Any
        // sort key still in the map is sent again.
        page=1;
        adapter.clearAll();
        map.put("page",page);
        loadData(map);
    }

    @Override
    public void bindListener() {
        // Tapping a product opens its detail screen with request code 1, passing the product pid
        // and the credit total under the extra keys pid and cridits.
        rv.addOnItemTouchListener(new OnRecylerViewItemClickListener(rv) {
            @Override
            public void onItemClick( RecyclerView.ViewHolder vh) {

                // The adapter position is used directly as an index into adapter.getData(), so the
                // displayed items and that data list must be the same sequence.
                int position = vh.getAdapterPosition();
                CreditsGiftBean.ProductsBean productsBean=adapter.getData().get(position);
                Toast.makeText(mContext, "click", Toast.LENGTH_SHORT);
                //跳转销售界面
                Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                //传递点击商品的id
                intent.putExtra("pid",productsBean.getPid());
                //传递总积分
                intent.putExtra("cridits",totalCredits);
                startActivityForResult(intent,1);

            }

        });

        tvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, ExchangeHistoryActivity.class);
                startActivity(intent);
            }
        });
        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, MyAddressActivity.class);
                startActivity(intent);
            }
        });

        // The first click makes upload time the active sort, ascending, and resets the other two
        // headers; later clicks alternate the direction. Example: three clicks send new=1, then
        // new=2, then new=1, each with page 1.
        llShelfTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (shelfTimeType){
                    case TYPE_NULL:
                        ivOrder1.setImageResource(R.mipmap.icon_rank_up);
                        ivOrder2.setImageResource(R.mipmap.credits_order);
                        ivOrder3.setImageResource(R.mipmap.credits_order);
                        shelfTimeType=TYPE_UP;
                        needCreditsType=TYPE_NULL;
                        exchangeNumType=TYPE_NULL;
                        page=shelfTimePage;
                        createMapToLoadData("new",1);
                        break;
                    case TYPE_UP:
                        ivOrder1.setImageResource(R.mipmap.icon_rank_down);
                        shelfTimeType=TYPE_DOWN;
                        createMapToLoadData("new",2);
                        break;
                    case TYPE_DOWN:
                        ivOrder1.setImageResource(R.mipmap.icon_rank_up);
                        shelfTimeType=TYPE_UP;
                        createMapToLoadData("new",1);
                        break;
                }
            }
        });
        // Same cycle for the required-credits header, keyed price_order. For example, clicking it
        // while upload time is active sends price_order=1 and drops the new key.
        llCreditNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (needCreditsType){
                    case TYPE_NULL:
                        ivOrder2.setImageResource(R.mipmap.icon_rank_up);
                        ivOrder1.setImageResource(R.mipmap.credits_order);
                        ivOrder3.setImageResource(R.mipmap.credits_order);
                        needCreditsType=TYPE_UP;
                        shelfTimeType=TYPE_NULL;
                        exchangeNumType=TYPE_NULL;
                        page=needCreditsPage;
                        createMapToLoadData("price_order",1);
                        break;
                    case TYPE_UP:
                        ivOrder2.setImageResource(R.mipmap.icon_rank_down);
                        needCreditsType=TYPE_DOWN;
                        createMapToLoadData("price_order",2);
                        break;
                    case TYPE_DOWN:
                        ivOrder2.setImageResource(R.mipmap.icon_rank_up);
                        needCreditsType=TYPE_UP;
                        createMapToLoadData("price_order",1);
                        break;
                }
            }
        });
        // Same cycle keyed exchange. Here the state is updated after createMapToLoadData, which
        // does not read exchangeNumType, so the order has no effect.
        llExchangeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (exchangeNumType){
                    case TYPE_NULL:
                        ivOrder3.setImageResource(R.mipmap.icon_rank_up);
                        ivOrder1.setImageResource(R.mipmap.credits_order);
                        ivOrder2.setImageResource(R.mipmap.credits_order);
                        shelfTimeType=TYPE_NULL;
                        needCreditsType=TYPE_NULL;
                        exchangeNumType=TYPE_UP;
                        page=exchangeNumPage;
                        createMapToLoadData("exchange",1);
                        break;
                    case TYPE_UP:
                        ivOrder3.setImageResource(R.mipmap.icon_rank_down);
                        createMapToLoadData("exchange",2);
                        exchangeNumType=TYPE_DOWN;
                        break;
                    case TYPE_DOWN:
                        ivOrder3.setImageResource(R.mipmap.icon_rank_up);
                        createMapToLoadData("exchange",1);
                        exchangeNumType=TYPE_UP;
                        break;
                }
            }
        });


    }

    /**
     * 排序后，将数据清空，重置hashmap，然后加载数据
     * @param s 排序字段
     * @param i 排序方向
     */
    private void createMapToLoadData(String s,int i) {
        adapter.clearAll();
        map.keySet();
        // A new map object, not a cleared one, is needed: replies still pending for the old map
        // then fail the identity check in loadData and are not appended to the freshly cleared
        // list.
        map = new HashMap<String, Integer>();
        // Only one sort key is ever sent. For example, after two clicks on the credits header the
        // query is {price_order=2, page=1}.
        map.put(s, i);
        page=1;
        map.put("page", page);
        loadData(map);
        //滑动到recyclerView顶部
        rv.scrollToPosition(0);
    }

    /**
     * Sends one asynchronous request with the given parameters and handles the reply in the
     * callback. The parameter shadows the field, and comparing the two is what separates current
     * queries from superseded ones.
     */
    public void loadData(final Map<String, Integer> map) {

        mAPIService.getCreditsStore(map).enqueue(new HttpCallback<BaseResponse<CreditsGiftBean>>() {

                                                     @Override
                                                     public void onSuccess(Call<BaseResponse<CreditsGiftBean>> call, BaseResponse<CreditsGiftBean> response) {

                                                         final CreditsGiftBean bean = response.getData();
                                                         if (bean != null) {
                                                             // Example: the user sorts by credits while a
                                                             // load-more for the upload-time sort is pending.
                                                             // That reply's map is no longer the field, so its
                                                             // products are dropped.
                                                             if(map==CreditsStoreFragment.this.map&&bean.getProducts()!=null&&bean.getProducts().size()!=0){
                                                                 adapter.addALL(response.getData().getProducts());
                                                                 adapter.notifyDataSetChanged();
                                                             }
                                                             // Only first-page replies update the header values,
                                                             // whether or not their map is still current;
                                                             // load-more pages leave the header alone.
                                                             if(map.get("page")==1){
                                                                 //总的积分数值
                                                              totalCredits=bean.getCredits();
                                                             tvCanExchangeCredits.setText(totalCredits+"");
                                                             //收货地址数目
                                                             tvAddrsNum.setText(bean.getAddress_counts()+"");
                                                             page1IsFinished=true;
                                                             }
                                                         }

                                                         // One second later, a no-more-items toast is shown
                                                         // when the reply had no bean, no product list, or an
                                                         // empty list.
                                                         new Handler().postDelayed(new Runnable() {
                                                             public void run() {
                                                               if(bean==null||bean.getProducts()==null||bean.getProducts().size()==0){
                                                                   Toast.makeText(mContext, "已无更多", Toast.LENGTH_SHORT).show();
                                                               }
                                                             }
                                                         }, 1000);

                                                         // The same callback serves both refresh and
                                                         // load-more, so both indicators are ended on every
                                                         // reply.
                                                         crlRefresh.refreshComplete();
                                                         crlRefresh.loadMoreComplete();


                                                     }

                                                     @Override
                                                     public void onError(int errorEvent, String message) {
                                                         // On failure the list is left as is and a load-more
                                                         // page is rolled back.
                                                         if (map == CreditsStoreFragment.this.map && page > 1) {
                                                             page--;
                                                         }
                                                         crlRefresh.refreshComplete();
                                                         crlRefresh.loadMoreComplete();
                                                         Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                                     }
                                                 }
        );

    }

    @Override
    public void onRefresh() {
        // Before any page-1 reply has arrived, a pull reloads page 1 and keeps the current sort
        // key in map.
        if (!page1IsFinished){
            page = 1;
            map.put("page", page);
            loadData(map);
        }
        else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                }
            }, 1000);

            crlRefresh.refreshComplete();
        }



    }

    /**
     * Moves to the next page of the current query. For example, with {new=1, page=2} this sends
     * page 3, and onError rolls the page field back to 2 if the request fails.
     */
    @Override
    public void onLoadMore() {

        page++;
        map.put("page", page);
        loadData(map);

    }

    /**
     * Only a change to logged in triggers a reload from page 1; logging out leaves the shown data
     * as it is.
     */
    @Override
    public void onLoginStateChanged(boolean login) {
        if (login){
            initData();
        }
    }
}
