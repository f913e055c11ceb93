/*
 * Shows the detail page of one study package, identified by the "sid" extra, and lets the user buy
 * it, add it to the cart, open its courses or share it. initData binds empty course and image
 * lists to their adapters, then getDetailData fills text, prices, cart state and the course grid
 * from one server response. A description image is fetched by loadLongUrlImage into imageList,
 * split into slices when it would be too tall for the GPU texture limit. The is_incart flag set by
 * the response and by addCartPackage decides what the cart button does. A Boolean EventBus event
 * and onPause close the loading window opened by share actions, and onDestroy reports the time
 * spent on the page.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.CourseGridviewAdapter;
import com.valrira.MiddleAllSubStudy.adapter.PackageImgListAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.LongImageInfoBean;
import com.valrira.MiddleAllSubStudy.bean.PackageDetailBean;
import com.valrira.MiddleAllSubStudy.bean.ShopCarAddData;
import com.valrira.MiddleAllSubStudy.bean.SubmitOrderBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.valrira.MiddleAllSubStudy.utils.ShareUtil;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventObserver;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.MyGridView;
import com.valrira.MiddleAllSubStudy.view.MyListView;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Receives Boolean events from the app's EventBus; any such event is only used to hide the loading
 * window.
 */
public class PackageDetailActivity extends BaseActivity implements EventObserver<Boolean> {

    IconTextView iconCourse;
    TextView tvCourseNum;
    IconTextView iconVideo;
    TextView tvCourse;
    TextView tvVideo;
    IconTextView iconExercise;
    TextView tvExercise;
    TextView tvDesc;
    TextView tvCourseCount;
    ImageView ivPreView;
    MyListView mlvImgList;
    TopBar topbar;
    MyGridView gvCourses;
    Button btnAddcart;
    Button btnBuy;
    private String sid;
    /**
     * Wall-clock start time in milliseconds, set in initData and read in onDestroy to compute
     * seconds on the page.
     */
    private long inTime = 0;
    private CourseGridviewAdapter gridviewAdapter;
    private List<LongImageInfoBean> imageList;
    private List<PackageDetailBean.CoursesBean> courselist;
    private PackageImgListAdapter imgListAdapter;
    ScrollView scrollView;
    RelativeLayout layoutBtn;
    TextView tvNowPrice, tvOldPrice, tvOldPriceLine;
    LinearLayout llPriceContainer, llYpriceContainer;
    /**
     * Rebuilt on each share tap, so it always points at the most recently created share dialog.
     */
    private android.app.AlertDialog shareBuilder;
    private String SHARE_STRING = "我正在#初中全科学习#学习 ，所谓才华撑不起梦想，不过是坚持的时间太短。我们和梦想之间，所缺的只是时间和套餐。";
    private String title;
    public static final String SHARE_URL = "http://mobile.edu-app.example/#package-detail?id=";
    private String pic_url;
    private String displayPicUrl;
    /**
     * True once the server reports the package as in the cart or an add-to-cart call succeeds; it
     * switches the cart button from adding to opening the cart.
     */
    private boolean is_incart;
    /**
     * Keeps a strong reference to each pending Picasso Target, because Picasso holds targets only
     * weakly and an unreferenced one could be collected before its callback runs; each target
     * removes itself when loading ends.
     */
    private final List<Target> targets = new ArrayList<>();


    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so events reach update only while the
        // activity exists.
        EventBus.getBus().register(this, Boolean.class);
    }

    @Override
    public void initData() {
        inTime = System.currentTimeMillis();
        imageList = new ArrayList<>();
        // The adapters are bound to the same list objects that later callbacks append to, so
        // filling a list and notifying is enough to refresh the views.
        imgListAdapter = new PackageImgListAdapter(mContext, imageList);
        mlvImgList.setAdapter(imgListAdapter);
        courselist = new ArrayList<>();
        gridviewAdapter = new CourseGridviewAdapter(this, courselist);
        gvCourses.setAdapter(gridviewAdapter);
        // Requires the starting Intent to carry extras with a "sid" string; without extras
        // getExtras returns null and the next line throws.
        Bundle extras = getIntent().getExtras();
        sid = extras.getString("sid");
        getDetailData(sid);
    }

    @Override
    public void bindListener() {
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyPackage(sid);
            }
        });
        btnAddcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCartPackage(sid);
            }
        });
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showshareWindow();
            }
        });

        // Maps the tapped grid position to the course at the same index in courselist, which
        // getDetailData fills in server order.
        gvCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PackageDetailActivity.this, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", courselist.get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Opens the cart screen when is_incart is true; otherwise posts the package to the cart,
        // whose success sets is_incart so the next tap opens the cart.
        btnAddcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_incart) {
                    Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                    startActivity(intent);
                } else {
                    addCartPackage(sid);
                }
            }
        });
    }

    /**
     * 获取套餐详情信息
     *
     * @param sid 套餐id
     */
    private void getDetailData(String sid) {
        // The loading window is closed on both the success and error paths of this request.
        showLoadWindow("正在加载中...");
        mAPIService.getPackageDetailInfo(sid).enqueue(new HttpCallback<BaseResponse<PackageDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PackageDetailBean>> call, BaseResponse<PackageDetailBean> response) {
                PackageDetailBean packageDetailBean = response.getData();
                List<PackageDetailBean.CoursesBean> courses = packageDetailBean.getCourses();
                // A null or empty course list leaves the grid untouched.
                if (courses != null && courses.size() != 0) {
                    courselist.addAll(courses);
                    gridviewAdapter.notifyDataSetChanged();
                }
                title = packageDetailBean.getTitle();
                topbar.setTitle(title);
                tvCourse.setText("课程 : " + packageDetailBean.getCourse_num() + "个");
                tvCourseNum.setText(packageDetailBean.getCourse_num() + "个");
                tvVideo.setText("视频 : " + packageDetailBean.getVideo_num() + "集");
                tvExercise.setText("习题 : " + packageDetailBean.getQuestion_num() + "题");
                tvDesc.setText(packageDetailBean.getDesc() + "");
                // Concatenating with "" turns a null image into the text "null" rather than a null
                // reference; this URL is only used as the share thumbnail.
                pic_url = packageDetailBean.getImg() + "";
                displayPicUrl = packageDetailBean.getDesc_img();
                // The description image is loaded only when it is non-empty, matches the web URL
                // pattern and contains ".png", ".jpg" or ".jpeg" anywhere in the text; otherwise
                // the preview and image list stay as laid out.
                if (!TextUtils.isEmpty(displayPicUrl) && Patterns.WEB_URL.matcher(displayPicUrl).matches() && (displayPicUrl.contains(".png") || displayPicUrl.contains(".jpg") || displayPicUrl.contains(".jpeg"))) {
                    {
                        ivPreView.setVisibility(View.VISIBLE);
                        mlvImgList.setVisibility(View.VISIBLE);
                        // Target width is the screen width less 24dp, which is the width every
                        // slice is later shown at.
                        int width = ScreenUtils.getScreenWidth(PackageDetailActivity.this);
                        width-= DensityUtil.dp2px(PackageDetailActivity.this,24);
                        ViewGroup.LayoutParams layoutParams = ivPreView.getLayoutParams();
                        // Reserves a 4:3 area for the preview while the image downloads;
                        // loadLongUrlImage hides the preview once the bitmap arrives.
                        layoutParams.height = (int) (0.75 * width);
                        loadLongUrlImage(displayPicUrl, width);
                    }
                }
                if (packageDetailBean.getIn_cart() == 1) {
                    is_incart = true;
                    btnAddcart.setText("前往购物车");
                } else {
                    is_incart = false;
                }
                // A package already bought hides the whole buy/cart bar, so prices are only filled
                // for unbought packages.
                if (packageDetailBean.getIs_buy() == 1) {
                    layoutBtn.setVisibility(View.GONE);
                } else {
                    tvNowPrice.setText(packageDetailBean.getPrice());
                    tvOldPrice.setText(packageDetailBean.getYprice());
                    // Sizes the line over the old price to the measured width of its container
                    // plus 2 pixels.
                    tvOldPriceLine.setWidth(StringUtils.getViewWidth(llYpriceContainer) + 2);
                }
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Downloads the image at url and appends one or more LongImageInfoBean entries to imageList,
     * each scaled to width. If the display height exceeds half the device texture limit, the
     * bitmap is cut into horizontal slices so each one can be drawn. When the limit is unknown
     * (0), the whole bitmap is kept and marked to turn hardware drawing off.
     */
    public void loadLongUrlImage(String url, final int width) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // Scale from bitmap pixels to display pixels; for a 1080 px wide bitmap shown at
                // 1032 px, ratio is about 0.9556.
                float ratio = (float) width / bitmapWidth;
                int height = (int) (bitmapHeight * ratio);
                int texture_limit;
                // Two helpers supply the texture limit, chosen by whether the device runs API 21
                // (Lollipop) or later.
                if (Build.VERSION.SDK_INT >= 21) {
                    texture_limit = ImageManager.getInstance().getGLESTextureLimitEqualAboveLollipop();
                } else {
                    texture_limit = ImageManager.getInstance().getGLESTextureLimitBelowLollipop();
                }
                if (texture_limit != 0) {
                    // Half the texture limit is the tallest display height kept in one piece; with
                    // a 4096 limit this gives 2048.
                    int allHeight = texture_limit / 2;
                    if (height > allHeight) {
                        // Slices are cut with a 400 px margin below that half limit, and allHeight
                        // from here on is a height in bitmap pixels.
                        allHeight -= 400;
                        int maxImgHeight = (int) (allHeight * ratio);
                        // Integer division counts whole slices; a 1080x8000 bitmap at width 1032
                        // gives height 7644, which exceeds 2048, so allHeight becomes 1648,
                        // maxImgHeight becomes 1574 and numCount is 8000/1648 = 4.
                        int numCount = bitmapHeight / allHeight;
                        for (int i = 0; i < numCount; i++) {
                            LongImageInfoBean longImageInfoBean = new LongImageInfoBean();
                            longImageInfoBean.setCloseHardware(false);
                            // Each slice copies rows allHeight*i to allHeight*(i+1) of the source
                            // at full bitmap width.
                            Bitmap bitmapForList = Bitmap.createBitmap(bitmap, 0, allHeight * i, bitmapWidth, allHeight);
                            longImageInfoBean.setBitmap(bitmapForList);
                            longImageInfoBean.setImageWidth(width);
                            longImageInfoBean.setImageHeight(maxImgHeight);
                            imageList.add(longImageInfoBean);
                        }
                        // Continuing the example, 4 slices cover 6592 rows, leaving 1408 source
                        // rows, and the display height of the last part is 7644 % 1574 = 1348.
                        int remainHeight = bitmapHeight - allHeight * numCount;
                        int remainImageHeight = height % maxImgHeight;
                        // A zero display remainder adds no final slice.
                        if (remainImageHeight != 0) {
                            LongImageInfoBean longImageInfoBean = new LongImageInfoBean();
                            longImageInfoBean.setCloseHardware(false);
                            Bitmap remainBitmap = Bitmap.createBitmap(bitmap, 0, allHeight * numCount, bitmapWidth, remainHeight);
                            longImageInfoBean.setBitmap(remainBitmap);
                            longImageInfoBean.setImageWidth(width);
                            longImageInfoBean.setImageHeight(remainImageHeight);
                            imageList.add(longImageInfoBean);
                        }
                    } else {
                        LongImageInfoBean longImageInfoBean = new LongImageInfoBean();
                        longImageInfoBean.setCloseHardware(false);
                        longImageInfoBean.setBitmap(bitmap);
                        longImageInfoBean.setImageWidth(width);
                        longImageInfoBean.setImageHeight(height);
                        imageList.add(longImageInfoBean);
                    }
                } else {
                    LongImageInfoBean longImageInfoBean = new LongImageInfoBean();
                    longImageInfoBean.setCloseHardware(true);
                    longImageInfoBean.setBitmap(bitmap);
                    longImageInfoBean.setImageWidth(width);
                    longImageInfoBean.setImageHeight(height);
                    imageList.add(longImageInfoBean);
                }
                // Hides the 4:3 preview once the list holds the loaded content, then hands the
                // list to its adapter.
                ivPreView.setVisibility(View.GONE);
                imgListAdapter.upData(imageList);
                targets.remove(this);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                targets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        targets.add(target);
        // Both memory and network caches are bypassed for reading and writing, so every visit
        // downloads the image again.
        Picasso.with(this)
                .load(url)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                .placeholder(R.drawable.img_holder_rect)
                .error(R.drawable.img_holder_rect)
                .config(Bitmap.Config.RGB_565)
                .into(target);
    }

    /**
     * 购买套餐
     *
     * @param packageId 套餐id
     */
    private void buyPackage(String packageId) {
        // Posts an order containing only this package id; on success the new order id is passed as
        // a string "id" extra to the confirmation screen.
        mAPIService.postSubmitOrder("", packageId, "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                String data = String.valueOf(response.getData().getId());
                Intent intent = new Intent(PackageDetailActivity.this, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(PackageDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 添加购物车
     *
     * @param packageId 套餐id
     */
    private void addCartPackage(String packageId) {
        // Posts the package id with a value of 1; on success the button text changes and is_incart
        // is set without reloading the details.
        mAPIService.postAddShopCar(packageId, 1).enqueue(new HttpCallback<BaseResponse<ShopCarAddData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopCarAddData>> call, BaseResponse<ShopCarAddData> response) {
                Toast.makeText(PackageDetailActivity.this, "套餐已成功加入购物车", Toast.LENGTH_SHORT).show();
                is_incart = true;
                btnAddcart.setText("前往购物车");
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(PackageDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 展示分享窗口
     */
    private void showshareWindow() {
        // Creates a new bottom dialog on every call, replacing the reference held in shareBuilder.
        shareBuilder = new android.app.AlertDialog.Builder(this, R.style.dialog_common).create();
        Window window = shareBuilder.getWindow();
        // The custom layout is set after show because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        shareBuilder.show();
        window.setContentView(R.layout.alertdialog_share);
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Widens the dialog to the full display width so it spans the screen at the bottom.
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        LinearLayout layoutWechat = (LinearLayout) window.findViewById(R.id.layout_wechat);
        LinearLayout layoutMoment = (LinearLayout) window.findViewById(R.id.layout_moment);
        LinearLayout layoutQQ = (LinearLayout) window.findViewById(R.id.layout_qq);
        LinearLayout layoutQZone = (LinearLayout) window.findViewById(R.id.layout_qonze);
        LinearLayout layoutWeibo = (LinearLayout) window.findViewById(R.id.layout_weibo);
        layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share option opens the loading window before calling ShareUtil; it is
                // closed by update when a Boolean event arrives or by onPause when the user leaves
                // the page.
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeChat(PackageDetailActivity.this,
                        title,
                        SHARE_STRING,
                        SHARE_URL + sid,
                        pic_url,
                        1,
                        5);
                shareBuilder.dismiss();
            }
        });
        // Differs from the WeChat option only in passing 0 instead of 1 as the second-to-last
        // argument.
        layoutMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeChat(PackageDetailActivity.this,
                        title,
                        SHARE_STRING,
                        SHARE_URL + sid,
                        pic_url,
                        0,
                        5);
                shareBuilder.dismiss();
            }
        });
        layoutQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(PackageDetailActivity.this,
                        title,
                        SHARE_STRING,
                        SHARE_URL + sid,
                        pic_url,
                        1,
                        5);
                shareBuilder.dismiss();
            }
        });
        // Differs from the QQ option only in passing 0 instead of 1 as the second-to-last
        // argument.
        layoutQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(PackageDetailActivity.this,
                        title,
                        SHARE_STRING,
                        SHARE_URL + sid,
                        pic_url,
                        0,
                        5);
                shareBuilder.dismiss();
            }
        });
        layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeiBo(PackageDetailActivity.this,
                        title,
                        SHARE_STRING,
                        SHARE_URL + sid,
                        pic_url,
                        5);
                shareBuilder.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share API, which needs them to finish shares that
        // return through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_packagedetail;
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("套餐详情页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        // Closing the loading window here clears any share spinner left open when another app
        // takes the foreground.
        hideLoadWindow();
        MobclickAgent.onPageEnd("套餐详情页面");
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        long outTime = System.currentTimeMillis();
        // Integer seconds since initData, truncated; 95,400 ms on the page reports "95".
        int trulyTime = (int) ((outTime - inTime) / 1000);
        HashMap hashMap = new HashMap();
        // The title is null when the detail request never succeeded, and then only the time is
        // reported.
        if (title != null) {
            hashMap.put("packageName", title + "");
        }
        hashMap.put("packageTime", String.valueOf(trulyTime));
        MobclickAgent.onEvent(mContext, "package_detail", hashMap);
        super.onDestroy();
        // Lets the image adapter recycle the bitmaps it holds after the activity has been
        // destroyed.
        imgListAdapter.recycleBitmap();
        EventBus.getBus().unRegister(this);
        // Removes the stored share value under "APP_SHARE_KEY" when the page closes.
        ValueStore.remove(this, "APP_SHARE_KEY");
    }

    @Override
    public void update(Event<Boolean> event) {
        hideLoadWindow();
    }
}
