/*
 * Shows an invite-and-share screen: it fetches the user's invite code, banner image, share texts
 * and invited users from the server, then lets the user share an invite link through a bottom
 * dialog of social targets or an SMS draft. initView sizes the banner, attaches the list adapter
 * and adds a clickable detail link, and initData starts the request. getCode's callback fills the
 * fields that the share and SMS handlers later read: invite_code, pic_url, share_title and
 * share_string. A loading window is shown before the request and before each share, and it is
 * hidden by the request callbacks, by a Boolean event on the bus, or in onPause.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.ListViewUserAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AppShareBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.valrira.MiddleAllSubStudy.utils.ShareUtil;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventObserver;
import com.valrira.MiddleAllSubStudy.view.MyListView;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class APPShareActivity extends BaseActivity implements EventObserver<Boolean> {
    /**
     * Base of every shared link and of the SMS link; the invite code is appended directly as the
     * last segment.
     */
    private static final String SHARE_URL = "http://mobile.app.example/index/app_share/";
    ImageView imageBg;
    TextView tvCodetext;
    TextView tvCode;
    Button btnSms;
    Button btnShare;
    TextView tvInviteNum;
    MyListView mlvUser;
    RelativeLayout layoutContent;
    TextView tvDesc;
    RelativeLayout layoutInviteTitle;
    ScrollView scrollView;
    /**
     * Backing list owned by userAdapter; getCode appends to this same instance and then notifies
     * the adapter, so the reference must not be replaced.
     */
    private List<AppShareBean.UserInfoBean> userlist;
    private ListViewUserAdapter userAdapter;
    /**
     * Both stay null until getCode succeeds; pic_url is the thumbnail passed to every share
     * target, and invite_code goes into titles, links and the SMS text.
     */
    private String pic_url, invite_code;
    private AlertDialog shareBuilder;
    private AlertDialog detailBuilder;
    /**
     * Initial share texts, used only until getCode overwrites them with the server's values.
     */
    private String share_string = "我在初中全科学习成绩进步神速，高效的学习方式，你值得拥有";
    private String share_title = "初中全科学习100元现金欢乐送";
    TopBar topbar;
    private RelativeLayout.LayoutParams lp_pic;

    @Override
    public void initView() {
        // Registers for Boolean events so that update() can close the loading window each share
        // click opens; onDestroy unregisters.
        EventBus.getBus().register(this, Boolean.class);
        // The banner height is 56% of the screen width, truncated to an int: a 1080 px wide screen
        // gives 604 px.
        int minheight = (int) (ScreenUtils.getScreenWidth(mContext) * 0.56);
        lp_pic = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minheight);
        imageBg.setLayoutParams(lp_pic);
        userlist = new ArrayList<>();
        userAdapter = new ListViewUserAdapter(APPShareActivity.this, userlist);
        mlvUser.setAdapter(userAdapter);

        String detailStr = "详情";
        SpannableString spannableString = new SpannableString(detailStr);
        // The span covers the whole appended word, and tapping it opens the detail dialog.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showDetailWindow();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.theme_color));//设置文字颜色
                ds.setUnderlineText(false);//设置无下划线
            }
        }, 0, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan; the
        // word is appended after any text tvDesc already holds.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvDesc.append(spannableString);

    }

    @Override
    public void initData() {
        // Flag kept for the lifetime of this screen; onDestroy removes it.
        ValueStore.put(this,"APP_SHARE_KEY",1);
        // The loading window stays up until one of getCode's callbacks hides it.
        showLoadWindow("努力加载中…");
        getCode();
    }

    private void getCode() {
        // The response fills the user list, the invite count, the banner, the share texts, the
        // invite code and the background color.
        mAPIService.getAppShareCode().enqueue(new HttpCallback<BaseResponse<AppShareBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AppShareBean>> call, BaseResponse<AppShareBean> response) {
                AppShareBean bean = response.getData();
                List<AppShareBean.UserInfoBean> list = bean.getList();
                // Users are appended, not replaced, and a null or empty list leaves the count
                // label untouched. For 3 users, the label gets a colored "3" followed by the unit
                // character.
                if (list != null && list.size() != 0) {
                    userlist.addAll(list);
                    userAdapter.notifyDataSetChanged();
                    SpannableString spannableString = new SpannableString(String.valueOf(list.size()));
                    // 0xfffe6728 is ARGB with full alpha, so the count is drawn opaque.
                    spannableString.setSpan(new ForegroundColorSpan(0xfffe6728), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvInviteNum.append(spannableString);
                    tvInviteNum.append("人");
                }
                // Server values replace the initial ones here; share clicks made before this point
                // use the fields as they were.
                pic_url = bean.getLink();
                String url = bean.getImg();
                mImageManager.loadUrlImage(url, imageBg);
                String id = bean.getInviteid();
                share_title = bean.getShare_title();
                share_string = bean.getShare_desc();
                invite_code = bean.getInviteid();
                // Color.rgb builds an opaque color from the three 0–255 components the bean
                // supplies.
                layoutContent.setBackgroundColor(Color.rgb(bean.getR(), bean.getG(), bean.getB()));
                tvCode.setText(id);
                imageBg.setFocusable(true);
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure, the server message is shown and the list, code and banner stay
                // empty.
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendSMS(String smsNumber, String smsText) {
        try {
            // An smsto: URI with no number opens a compose screen with the body filled in; below
            // API 23 the older MIME type is also set.
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("smsto:"));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                sendIntent.setType("vnd.android-dir/mms-sms");
            }
            sendIntent.putExtra("address", smsNumber);
            sendIntent.putExtra("sms_body", smsText);
            startActivity(sendIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean isTablet() {
        // Masks the screen-size bits; LARGE and XLARGE count as tablets, while SMALL and NORMAL do
        // not.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private void showDetailWindow() {
        // A new dialog is built on every tap; the field keeps only the latest one so the OK button
        // can dismiss it.
        detailBuilder = new AlertDialog.Builder(this, R.style.dialog_common).create();
        Window window = detailBuilder.getWindow();
        // show() runs before setContentView so the custom layout replaces the content the dialog
        // installs when it is first shown.
        detailBuilder.show();
        window.setContentView(R.layout.alertdialog_share_detail);
        Button btnOk = (Button) window.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailBuilder.dismiss();
            }
        });
    }

    private void showshareWindow() {
        shareBuilder = new AlertDialog.Builder(this, R.style.dialog_common).create();
        Window window = shareBuilder.getWindow();
        shareBuilder.show();
        window.setContentView(R.layout.alertdialog_share);

        // Stretches the dialog to the full display width and pins it to the bottom of the screen.
        Display display = APPShareActivity.this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = display.getWidth();
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);

        LinearLayout mLayoutWeChat = (LinearLayout) window.findViewById(R.id.layout_wechat);
        LinearLayout mLayoutFriend = (LinearLayout) window.findViewById(R.id.layout_moment);
        LinearLayout mLayoutQQ = (LinearLayout) window.findViewById(R.id.layout_qq);
        LinearLayout mLayoutQzone = (LinearLayout) window.findViewById(R.id.layout_qonze);
        LinearLayout mLayoutWeBo = (LinearLayout) window.findViewById(R.id.layout_weibo);

        // Each target shows the loading window and shares the same title with the invite code,
        // description, invite link and thumbnail, then dismisses this dialog; update() or onPause
        // later closes the loading window. The 1/0 argument picks between two variants of the same
        // service.
        mLayoutWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                /*wechat*/
                ShareUtil.shareToWeChat(APPShareActivity.this, share_title + ",使用邀请码：" + invite_code + "即可获赠", share_string,
                        SHARE_URL + invite_code, pic_url,
                        1, 5);
                shareBuilder.dismiss();
            }
        });
        mLayoutFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                /*wechat friend*/
                ShareUtil.shareToWeChat(APPShareActivity.this, share_title + ",使用邀请码：" + invite_code + "即可获赠", share_string,
                        SHARE_URL + invite_code, pic_url,
                        0, 5);
                shareBuilder.dismiss();
            }
        });
        mLayoutQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                /*QQ*/
                ShareUtil.shareToQQ(APPShareActivity.this, share_title + ",使用邀请码：" + invite_code + "即可获赠", share_string,
                        SHARE_URL + invite_code, pic_url,
                        1, 5);
                shareBuilder.dismiss();
            }
        });

        mLayoutQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                /*QQzone*/
                ShareUtil.shareToQQ(APPShareActivity.this, share_title + ",使用邀请码：" + invite_code + "即可获赠", share_string,
                        SHARE_URL + invite_code, pic_url,
                        0, 5);
                shareBuilder.dismiss();
            }
        });
        mLayoutWeBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                /*sina weibo*/
                ShareUtil.shareToWeiBo(APPShareActivity.this, share_title + ",使用邀请码：" + invite_code + "即可获赠", share_string,
                        SHARE_URL + invite_code, pic_url, 5);
                shareBuilder.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appshare;
    }


    @Override
    public void bindListener() {
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showshareWindow();
            }
        });
        btnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SMS is offered only on non-tablet screens; the text embeds the invite code and
                // invite link, and no recipient is set.
                if(!isTablet()){
                    String text = "使用邀请码“"+invite_code+"”首次购买课程可直接获得100超级币。兴趣产生时，教育自然开始，立即下载应用程序"+ SHARE_URL+invite_code;
                    sendSMS(null,text);
                }else{
                    Toast.makeText(APPShareActivity.this,"检测到您的设备为平板设备，暂不支持短信分享，请使用其他类型分享",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from calling back into the destroyed activity; removing the
        // key pairs with the put in initData.
        super.onDestroy();
        EventBus.getBus().unRegister(this);
        ValueStore.remove(this,"APP_SHARE_KEY");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from apps launched by the share SDK back to it, so it can finish the
        // share and report its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Page timing starts here and ends in onPause, so each visible period is counted once.
        MobclickAgent.onPageStart("APPShareScreen");
        super.onResume();
    }

    @Override
    public void onPause() {
        // Closes a loading window left open by a share click when another app comes to the
        // foreground.
        hideLoadWindow();
        MobclickAgent.onPageEnd("APPShareScreen");
        super.onPause();
    }

    @Override
    public void update(Event<Boolean> data) {
        // Any Boolean event closes the loading window, whatever its value.
        hideLoadWindow();
    }
}
