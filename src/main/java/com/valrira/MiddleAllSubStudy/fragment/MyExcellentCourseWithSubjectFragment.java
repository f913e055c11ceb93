/*
 * Lists courses and course packages in one adapter and keeps a floating shopping-cart button in
 * step with the server. Add and remove taps from the adapter post to the API and show the button.
 * An add also flies a shrinking copy of the tapped icon onto the button. The static num_shopcar
 * count starts from the server's reply and moves only when add or delete replies succeed. The
 * button slides off screen when the list scrolls up, slides back when it scrolls down, and opens
 * the cart screen when tapped.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.ShoppingCartActivity;
import com.valrira.MiddleAllSubStudy.adapter.RvCourseCenterAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.CourseBeanPalcelable;
import com.valrira.MiddleAllSubStudy.bean.MyExcellentCourseBean;
import com.valrira.MiddleAllSubStudy.bean.PagckageBeanPalcelable;
import com.valrira.MiddleAllSubStudy.bean.ShopCarAddData;
import com.valrira.MiddleAllSubStudy.bean.ShopCarCountData;
import com.valrira.MiddleAllSubStudy.bean.ShopCarDelData;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.valrira.MiddleAllSubStudy.view.CounterFab;
import com.valrira.MiddleAllSubStudy.view.ScrollRecycleView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyExcellentCourseWithSubjectFragment extends BaseFragment implements ScrollRecycleView.OnScrollDirectionListener {
    /**
     * Replaced by the "module" argument when arguments exist (0 if that key is missing). It is
     * passed on to the adapter.
     */
    private int module = -1;
    private List<CourseBeanPalcelable> coursesList = new ArrayList<>();
    private List<PagckageBeanPalcelable> pagckagesList = new ArrayList<>();


    //是否可视
    private boolean mIsVisible = false;
    //标志位，标志已经初始化完成
    private boolean mIsPrepare = false;
    //是否是第一次加载
    private  boolean mIsFirstLoad = true;

    private View mView;

    ScrollRecycleView recyclerView;
    CounterFab fabShopcar;
    RelativeLayout fragmentMyExcellentCourse;
    /**
     * Holds the most recent flying copy. Each add tap overwrites it, which is why the end listener
     * removes a captured local instead.
     */
    private ImageView iv_cache;

    private RvCourseCenterAdapter adapter;
    protected List<MyExcellentCourseBean> list;

    /**
     * Static, so every instance shares it. It is set from the server reply and follows confirmed
     * adds and removes, and it is what the cart screen receives.
     */
    public static int num_shopcar;//购物车数量

    /**
     * The keys must match the ones initHolder reads back.
     */
    public static MyExcellentCourseWithSubjectFragment getInstance(int module, ArrayList<CourseBeanPalcelable> courseBeanPalcelableList, ArrayList<PagckageBeanPalcelable> pagckageBeanPalcelableList) {
        MyExcellentCourseWithSubjectFragment fragment = new MyExcellentCourseWithSubjectFragment();
        Bundle bundle = new Bundle(); // 一个绑定对象的包裹
        bundle.putInt("module", module);
        bundle.putParcelableArrayList("coursesList", courseBeanPalcelableList);
        bundle.putParcelableArrayList("pagckagesList", pagckageBeanPalcelableList);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsPrepare = true;
        // Pushes the lists into the adapter created in initData, which must already have run.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    private void lazyLoad() {
        changeAdapter();
    }
    private void changeAdapter(){
            // Calls upData only when at least one list has entries. With both lists empty, the
            // adapter keeps the lists it was built with.
            if(coursesList.size()!=0 || pagckagesList.size()!=0){
            adapter.upData(coursesList,pagckagesList);
            }
    }
    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        if (mView == null)
            mView = inflater.inflate(R.layout.fragment_my_excellent_course, container, false);
        return mView;
    }

    @Override
    public void initHolder(View view) {
        // Needs the bound recyclerView, and replaces both lists with the argument lists when
        // arguments exist.
        Bundle bundle = getArguments();
        coursesList.clear();
        pagckagesList.clear();
        if (bundle != null) {
            module = bundle.getInt("module");
            coursesList = bundle.getParcelableArrayList("coursesList");
            pagckagesList = bundle.getParcelableArrayList("pagckagesList");
        }
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void initData() {
        // The adapter receives both lists, the module, and a listener for its add and remove
        // buttons.
        adapter = new RvCourseCenterAdapter(getActivity(), coursesList, pagckagesList, module, new RvCourseCenterAdapter.ChangeShopCarListener() {
            @Override
            public void addShopCar(CourseBeanPalcelable courseBeanPalcelable, ImageView ivCarAdd) {
                // Slides the button back first so the flying icon has a visible target.
                shopCarShow(true);
                //添加到购物车
                postAddShopCar(courseBeanPalcelable);
                //动画开始
                iv_cache = new ImageView(mContext);
                // Captured so the end listener removes this copy even if a later tap has already
                // reassigned iv_cache.
                final ImageView flyView = iv_cache;
                // The copy has no layout rules, so it starts at the root layout's top-left, and
                // the window coordinates below are taken relative to it.
                iv_cache.setImageDrawable(ivCarAdd.getDrawable());
                // Gives the copy the tapped icon's own width and height.
                LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(ivCarAdd.getWidth(), ivCarAdd.getHeight());
                fragmentMyExcellentCourse.addView(iv_cache, Params);
                int[] iconLocation = new int[2];
                ivCarAdd.getLocationInWindow(iconLocation);   //点击的控件距离头部的距离
                //目标位置
                int[] location = new int[2];
                fabShopcar.getLocationInWindow(location);     //目标控件距离头部的距离
                int[] rootLocation = new int[2];
                fragmentMyExcellentCourse.getLocationInWindow(rootLocation);
                // Both ends are window positions minus the root's window position. For example,
                // with root (0,200), icon (600,900) and button (900,1500), X runs 600→900 and Y
                // runs 700→1300 inside the root.
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(iv_cache, "translationX", iconLocation[0] - rootLocation[0], location[0] - rootLocation[0]);  //X轴的向量
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(iv_cache, "translationY", iconLocation[1] - rootLocation[1], location[1] - rootLocation[1]);  //Y轴向量
                // Shrinking to zero and fading out at the same time make the icon appear to drop
                // into the button.
                ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(iv_cache, "scaleX", 1, 0);    //缩小
                ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(iv_cache, "scaleY", 1, 0);    //缩小
                ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(iv_cache, "alpha", 1, 0);     //透明度
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(objectAnimator3).with(objectAnimator4).with(objectAnimator1).with(objectAnimator2).with(objectAnimator5);
                animatorSet.setDuration(700);
                animatorSet.start();
                // The counter rises when the server confirms the add; the copy is removed when the flight ends.
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fragmentMyExcellentCourse.removeView(flyView);
                    }
                });
            }

            @Override
            public void delShopCar(CourseBeanPalcelable courseBeanPalcelable, ImageView ivCarDel) {
                // Removal shows the button but plays no animation.
                shopCarShow(true);
                //从购物车删除
                postDelShopCar(courseBeanPalcelable);
                // Lowered once the server confirms the removal.

            }
        });
        recyclerView.setAdapter(adapter);
        // Seeds both the static count and the button from the server. On error both keep their
        // current values.
        mAPIService.getNumShopCar().enqueue(new HttpCallback<BaseResponse<ShopCarCountData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopCarCountData>> call, BaseResponse<ShopCarCountData> response) {
                num_shopcar = response.getData().getCount();
                fabShopcar.setCount(num_shopcar);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });

    }

    public void postAddShopCar(CourseBeanPalcelable courseBeanPalcelable) {
        // Sends the course id, with 0 as the second argument.
        mAPIService.postAddShopCar(courseBeanPalcelable.getId(), 0).enqueue(new HttpCallback<BaseResponse<ShopCarAddData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopCarAddData>> call, BaseResponse<ShopCarAddData> response) {
                // An exist value of 1 is logged as already in the cart, any other value as added.
                // The button count is raised only when added.
                if (response.getData().getExist() != 1) {
                    // The button and the static count rise together so the cart screen receives
                    // the same number the button shows.
                    fabShopcar.increase();
                    num_shopcar++;
                    Log.e("TAG", "添加到购物车成功");
                } else {
                    Log.e("TAG", "该商品已存在");
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e("TAG", "errorMsg" + errorMsg);
            }
        });
    }


    public void postDelShopCar(CourseBeanPalcelable courseBeanPalcelable) {
        // Sends the course id, with null as the second argument.
        mAPIService.postDelShopCar(courseBeanPalcelable.getId(), null).enqueue(new HttpCallback<BaseResponse<ShopCarDelData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopCarDelData>> call, BaseResponse<ShopCarDelData> response) {
                // Any success reply lowers both counts without looking at the reply data. For
                // example, 3 becomes 2.
                fabShopcar.decrease();
                num_shopcar--;
                Log.e("TAG", "从购物车删除商品成功");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e("TAG", "errorMsg" + errorMsg);

            }
        });
    }


    @Override
    public void onScrollUp() {
        shopCarShow(false);

    }

    @Override
    public void onScrollDown() {
        shopCarShow(true);

    }

    /**
     * The hidden offset is screen width minus the button's left edge, which moves the button's
     * left edge to the screen's right edge. For example, width 1080 and left 950 give 130. Showing
     * starts only when translationX equals exactly that offset, and hiding only when it is exactly
     * 0. Mid-slide values therefore start nothing, and repeated scroll events cannot restart a
     * slide already under way.
     */
    private void shopCarShow(boolean is_show) {
        if (is_show) {
            ObjectAnimator currX = ObjectAnimator.ofFloat(fabShopcar, "translationX", 0f);
            currX.setDuration(800);
            if (fabShopcar.getTranslationX() == ScreenUtils.getScreenWidth(mContext) - fabShopcar.getLeft())
                currX.start();

        } else {
            ObjectAnimator currX = ObjectAnimator.ofFloat(fabShopcar, "translationX", ScreenUtils.getScreenWidth(mContext) - fabShopcar.getLeft());
            currX.setDuration(800);
            if (fabShopcar.getTranslationX() == 0)
                currX.start();
        }
    }


    @Override
    public void bindListener() {
        // Lets scroll direction drive the button through onScrollUp and onScrollDown.
        recyclerView.setOnScrollDirectionListener(this);
        fabShopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                // Passes the current static count to the cart screen, with request code 1201.
                intent.putExtra("shopping_num", num_shopcar);
                startActivityForResult(intent, 1201);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "requestCode" + requestCode + "--resultCode" + resultCode);

    }
}
