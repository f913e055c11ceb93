/*
 * Shows one gift from a credits shop. It loads the gift's title, price, picture and favourite
 * state from the server, lets the user pick a quantity, keeps the total cost and the exchange
 * button in step with the credits passed in, and toggles the favourite mark. initData reads the
 * login token and gift id, and initView wires the views and starts the detail request. Its result
 * sets price, which the quantity buttons need before they act. With no token, favourite and
 * exchange taps open OneClickLoginActivity; otherwise exchange forwards quantity, cost, image and
 * name to CriditsOrderActivity.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.GoodsDetailDean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.LoadingView;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class GoodsDetailActivity extends BaseActivity {

    private TextView tv_title;
    /**
     * Gift id from the intent and unit price string from the detail response; price stays null
     * until getGoodsData succeeds, which the quantity buttons check.
     */
    private String pid, price;
    private ImageView iv_good, image_favourite;
    /**
     * Token from the "Login" preferences; null means not logged in and sends favourite and
     * exchange taps to login.
     */
    private String token;
    private String rawCookies;
    private Animation animation;
    private AnimationSet animationSet;
    /**
     * Set from the server's favorite flag (1 means favourite) and updated after each successful
     * add or remove; it chooses which request the heart sends.
     */
    private boolean isFavourite;
    private RelativeLayout layout_favourite;
    private FrameLayout layout_loading;
    private TextView icon_back;
    private IconTextView icon_cridits;
    private TextView tv_gift_name;
    private TextView tv_gift_desc;
    private TextView tv_cridits;
    private Button btn_add, btn_minus, btn_exchange;
    private TextView tv_enable_false;
    private TextView tv_num;
    private TextView tv_amount_value;
    /**
     * Credits the user holds, taken from the "cridits" extra; the total cost is compared against
     * it to enable exchange.
     */
    private int lost_crisits = 0;
    private LinearLayout.LayoutParams lp_pic;
    private Typeface iconfont;
    /**
     * Second half of the favourite animation, attached from the first set's end callback.
     */
    private AnimationSet _animationSet;
    /**
     * Image URL of the loaded gift, forwarded to the order screen.
     */
    private String imageURL;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goodsdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before initView so pid and token are set when getGoodsData is called at
        // the end of initView.
        initData();
        initView();
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initView() {
        icon_back = (TextView) findViewById(R.id.icon_back);
        icon_cridits = (IconTextView) findViewById(R.id.icon_cridits);
        tv_gift_name = (TextView) findViewById(R.id.tv_gift_name);
        tv_gift_desc = (TextView) findViewById(R.id.tv_gift_desc);
        tv_cridits = (TextView) findViewById(R.id.tv_cridits);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_amount_value = (TextView) findViewById(R.id.tv_amount_value);
        iv_good = (ImageView) findViewById(R.id.iv_good);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("礼品详情");
        tv_enable_false = (TextView) findViewById(R.id.tv_enable_false);
        image_favourite = (ImageView) findViewById(R.id.image_favourite);
        layout_loading = (FrameLayout) findViewById(R.id.layout_loading);
        LoadingView loadingView = (LoadingView) findViewById(R.id.loadingview);
        loadingView.setDuration(2000);
        loadingView.setmTwoBallColor(0xff1997eb);
        loadingView.setOneBallColor(0xffffffff);
        // Ball distance and radii are given in dp and converted to pixels; the colours are ARGB
        // ints.
        loadingView.setDistance(DensityUtil.dip2px(this, 15));
        loadingView.setMaxRadius(DensityUtil.dip2px(this, 7));
        loadingView.setMinRadius(DensityUtil.dip2px(this, 3));

        layout_favourite = (RelativeLayout) findViewById(R.id.layout_favourite);
        // With no token this opens login; otherwise isFavourite picks removal or addition, and the
        // state flips only in that request's success callback.
        layout_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (token == null) {
                    Intent intent = new Intent(GoodsDetailActivity.this, OneClickLoginActivity.class);
                    startActivity(intent);
                } else {
                    if (isFavourite) {
                        unFavouriteGift(image_favourite, pid);
                    } else {
                        favouriteGift(image_favourite, pid);
                    }
                }

            }
        });

        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.this.onBackPressed();
            }
        });


        btn_add = (Button) findViewById(R.id.btn_add);
        btn_minus = (Button) findViewById(R.id.btn_minus);
        btn_exchange = (Button) findViewById(R.id.btn_exchange);
        // Adds one to the quantity and recomputes the total as price × quantity. Example: price
        // 200 with 500 credits; quantity 2 gives 400 and keeps exchange enabled, quantity 3 gives
        // 600, shows tv_enable_false and disables the button.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (price == null) {
                    return;
                }
                int step = Integer.parseInt(tv_num.getText().toString()) + 1;
                int price_i = Integer.parseInt(price);
                tv_num.setText("" + step);
                tv_amount_value.setText("" + price_i * step);

                if (price_i * step <= lost_crisits) {
                    tv_enable_false.setVisibility(View.GONE);
                    btn_exchange.setBackgroundResource(R.drawable.btn_no_angle_selecter);
                    btn_exchange.setEnabled(true);
                } else {
                    tv_enable_false.setVisibility(View.VISIBLE);
                    btn_exchange.setBackgroundResource(R.drawable.btn_gray_selecter);
                    btn_exchange.setEnabled(false);
                }
            }
        });
        // Lowers the quantity but never below 1, then recomputes the total and exchange state as
        // btn_add does; at quantity 1 a tap only repeats the same total.
        btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (price == null) {
                    return;
                }
                int step = Integer.parseInt(tv_num.getText().toString());
                if (step > 1) {
                    step--;
                }

                int price_i = Integer.parseInt(price);
                tv_amount_value.setText("" + price_i * step);
                tv_num.setText("" + step);

                if (price_i * step <= lost_crisits) {
                    tv_enable_false.setVisibility(View.GONE);
                    btn_exchange.setBackgroundResource(R.drawable.btn_no_angle_selecter);
                    btn_exchange.setEnabled(true);
                } else {
                    tv_enable_false.setVisibility(View.VISIBLE);
                    btn_exchange.setBackgroundResource(R.drawable.btn_gray_selecter);
                    btn_exchange.setEnabled(false);
                }
            }
        });
        // Without a token this opens login; otherwise it passes pid, quantity, total credits,
        // image URL and gift name, all as strings, to CriditsOrderActivity.
        btn_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token == null) {
                    Intent intent = new Intent(GoodsDetailActivity.this, OneClickLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                int criditsNum = Integer.parseInt(tv_amount_value.getText().toString());
                Intent intent = new Intent(GoodsDetailActivity.this, CriditsOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pid", pid);
                bundle.putString("exchangeNum", "" + tv_num.getText().toString());
                bundle.putString("criditsNum", tv_amount_value.getText().toString());
                bundle.putString("imageURL", imageURL);
                bundle.putString("productName", tv_gift_name.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        getGoodsData(pid);
    }

    @Override
    public void initData() {
        SharedPreferences sp = getSharedPreferences("Login", 0);
        rawCookies = sp.getString("Cookies", null);
        token = sp.getString("token", null);
        pid = getIntent().getExtras().getString("pid");
        lost_crisits = getIntent().getExtras().getInt("cridits");
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // The picture height is 77% of the screen width less 25dp. Example: a 1080px-wide screen
        // where 25dp converts to 75px gives 1005 × 0.77 = 773.85, cast down to 773px.
        double temp = size.x - DensityUtil.dip2px(this, 25);
        lp_pic = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((int) (temp * 0.77)));
        iv_good.setLayoutParams(lp_pic);

    }

    /**
     * 初始化动画
     */
    private void initanimation(final ImageView iv_favourite) {


        animation = AnimationUtils.loadAnimation(this, R.anim.anim_add_one);
        // Builds two chained sets. The first grows the heart from 0 to 1.4× about its centre while
        // fading to half opacity over 1000ms, and holds that last frame.
        animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.4f, 0, 1.4f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, .5f);
        alphaAnimation.setDuration(1000);
        scaleAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hands over to the second set once the first ends, so the heart settles after
                // popping.
                iv_favourite.setAnimation(_animationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        _animationSet = new AnimationSet(true);
        // The second set shrinks from 1.4× back to 1× and returns to full opacity over 400ms,
        // holding the final frame.
        ScaleAnimation _scaleAnimation = new ScaleAnimation(1.4f, 1f, 1.4f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        AlphaAnimation _alphaAnimation = new AlphaAnimation(.5f, 1f);
        _alphaAnimation.setDuration(400);
        _scaleAnimation.setDuration(400);
        _animationSet.addAnimation(_alphaAnimation);
        _animationSet.addAnimation(_scaleAnimation);
        _animationSet.setFillAfter(true);
        _animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 获取goodsdetail
     */
    private void getGoodsData(String goodsid) {
        // Fills the page from the response and enables exchange only when one unit's price fits
        // within the credits; price must be an integer string, since this and both quantity
        // buttons parse it.
        mAPIService.getGoodsData(goodsid, token).enqueue(new HttpCallback<BaseResponse<GoodsDetailDean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<GoodsDetailDean>> call, BaseResponse<GoodsDetailDean> response) {

                GoodsDetailDean data = response.getData();
                tv_gift_name.setText(data.getTitle());
                price = data.getPrice();
                tv_amount_value.setText(price);
                tv_cridits.setText(price);
                mImageManager.loadUrlImage(data.getImage(), iv_good);
                imageURL = data.getImage();
                if (data.getFavorite() == 1) {
                    isFavourite = true;
                    image_favourite.setImageResource(R.mipmap.icon_favourite_yes);
                } else {
                    isFavourite = false;
                    image_favourite.setImageResource(R.mipmap.icon_favourite_no);
                }

                int price_i = Integer.parseInt(price);
                if (price_i <= lost_crisits) {
                    tv_enable_false.setVisibility(View.GONE);
                    btn_exchange.setBackgroundResource(R.drawable.btn_no_angle_selecter);
                    btn_exchange.setEnabled(true);
                } else {
                    tv_enable_false.setVisibility(View.VISIBLE);
                    btn_exchange.setBackgroundResource(R.drawable.btn_gray_selecter);
                    btn_exchange.setEnabled(false);
                }
                // The loading overlay is hidden on both success and error, so the page never stays
                // blocked.
                layout_loading.setVisibility(View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                layout_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 收藏礼品
     */
    private void favouriteGift(final ImageView iv_favourite, String goodsid) {
        mAPIService.addFavoriteGift(goodsid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

                // Clears any running animation and rebuilds both sets before showing the filled
                // heart with the pop effect; on error the icon and state stay unchanged.
                iv_favourite.clearAnimation();
                initanimation(iv_favourite);
                iv_favourite.setImageResource(R.mipmap.icon_favourite_yes);
                iv_favourite.setAnimation(animationSet);
                isFavourite = true;
                Toast.makeText(GoodsDetailActivity.this, "成功收藏", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 取消收藏
     */
    private void unFavouriteGift(final ImageView iv_favourite, String goodsid) {
        mAPIService.removeFavoriteGift(goodsid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Shows the empty heart without animation and clears isFavourite; errors only show
                // the message.
                iv_favourite.setImageResource(R.mipmap.icon_favourite_no);
                isFavourite = false;
                Toast.makeText(GoodsDetailActivity.this, "已取消收藏", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onResume() {
        // Page start and end calls are paired across onResume and onPause for analytics page
        // timing.
        MobclickAgent.onPageStart("GoodsDetailScreen");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GoodsDetailScreen");
        super.onPause();
    }
}
