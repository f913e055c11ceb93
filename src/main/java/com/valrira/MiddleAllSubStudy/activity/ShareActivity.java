/*
 * Builds and shows the share dialogs of an abstract base activity: three image cards (leaderboard
 * result, exercise result, invite QR code) and one link-share sheet. Each card method inflates a
 * layout, binds it through a view holder and fills it. It then lays the card out at a fixed
 * 290×350 dp, shows a full-window transparent dialog and wires the shared share-target buttons,
 * which snapshot the card into a bitmap on click. The QR path first fetches an invite id over the
 * network and stores the link in linkUrl, which its dialog reads.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AppShareBean;
import com.valrira.MiddleAllSubStudy.bean.ExcersizeResultBean;
import com.valrira.MiddleAllSubStudy.bean.PersonalBean;
import com.valrira.MiddleAllSubStudy.bean.RankBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.valrira.MiddleAllSubStudy.utils.ShareUtil;
import com.valrira.MiddleAllSubStudy.utils.ZXingUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import retrofit2.Call;

/**
 * Subclasses reach the dialogs through the public show methods; mImageManager, mAPIService,
 * mContext and the load-window methods are inherited from BaseActivity.
 */
public abstract class ShareActivity extends BaseActivity {
    /**
     * Body text sent with every link share in showCommonDialog; the card shares send only a
     * bitmap.
     */
    private String SHARE_STRING = "我正在#小学思维奥数#学习 ，所谓才华撑不起梦想，不过是坚持的时间太短。我们和梦想之间，所缺的只是时间和套餐。";
    public static final String SHARE_URL = "http://mobile.share.example/#package-detail?id=";
    private static final String INVITE_URL = "http://mobile.share.example/invite?invite_code=";
    /**
     * Holds the link encoded into the QR card; it stays the bare invite prefix until
     * getQrCodeAndShow succeeds, and each success overwrites it.
     */
    String linkUrl = INVITE_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Forwards every result to the UMeng share API, so share flows started through ShareUtil
     * receive the results of the platform apps they launched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wires the five share-target buttons of any card holder. Each click shows the loading window
     * and snapshots shareContent at that moment, so the card must already be measured and laid
     * out. It then passes the bitmap to ShareUtil, logs a MobclickAgent event with a per-platform
     * label and dismisses the dialog; nothing here hides the loading window, onPause does.
     */
    private void setOnImgShareClickListener(ShareLayoutViewHolder holder, AlertDialog dialog, RelativeLayout shareContent) {
        // With ISOPPO set, the WeChat and Moments entries are hidden; their listeners are still
        // attached below, but a GONE view receives no clicks.
        if (ConstantData.ISOPPO) {
            holder.layoutWechat.setVisibility(View.GONE);
            holder.layoutMoment.setVisibility(View.GONE);
        }
        holder.layoutQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                Bitmap bitmap = ImageManager.getBitmapFromView(shareContent);
                // QQ and QQ Zone call the same ShareUtil method and differ only in the int before
                // the last argument (1 here, 0 for QQ Zone); WeChat and Moments follow the same
                // 1/0 pattern.
                ShareUtil.sharePicToQQ(ShareActivity.this, null, null, 0, bitmap, null, 1, 5);
                MobclickAgent.onEvent(mContext, "QQ分享");
                dialog.dismiss();
            }
        });

        holder.layoutQonze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                Bitmap bitmap = ImageManager.getBitmapFromView(shareContent);
                ShareUtil.sharePicToQQ(ShareActivity.this, null, null, 0, bitmap, null, 0, 5);
                MobclickAgent.onEvent(mContext, "QQ空间分享");
                dialog.dismiss();
            }
        });

        holder.layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                Bitmap bitmap = ImageManager.getBitmapFromView(shareContent);
                ShareUtil.sharePicToWeibo(ShareActivity.this, null, null, 0, bitmap, null, 5);
                MobclickAgent.onEvent(mContext, "微博分享");
                dialog.dismiss();
            }
        });

        holder.layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                Bitmap bitmap = ImageManager.getBitmapFromView(shareContent);
                ShareUtil.sharePicToWeChat(ShareActivity.this, null, null, 0, bitmap, null, 1, 5);
                MobclickAgent.onEvent(mContext, "微信分享");
                dialog.dismiss();
            }
        });

        holder.layoutMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                Bitmap bitmap = ImageManager.getBitmapFromView(shareContent);
                ShareUtil.sharePicToWeChat(ShareActivity.this, null, null, 0, bitmap, null, 0, 5);
                MobclickAgent.onEvent(mContext, "朋友圈分享");
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the leaderboard card from bean, using all-time figures when isAllTime is true and this
     * week's figures otherwise, then shows it and wires the share buttons. The two branches differ
     * only in the getters and the sentence prefix.
     */
    public void showRankShareDialog(Context context, RankBean.MyBean bean, boolean isAllTime) {
        final View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_share_rank, null, false);
        final ShareRankViewHolder holder = new ShareRankViewHolder(view);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // ava stays empty when no cached profile exists, and the image manager is then called with
        // that empty string.
        String ava = "";
        String nickName = "";
        if (isAllTime) {
            // String.format keeps two decimals, so a beat of 87.456 gives 87.46. The span start is
            // found by searching for this same formatted string, so it matches whatever decimal
            // separator the locale uses.
            String beat = String.format("%.2f", bean.getBeat());
            int credits = bean.getCredits();
            int rank = bean.getRank();

            String tmp = "我打败了全球" + beat + "%的用户！";
            int i = tmp.indexOf(beat + "%");
            int len = (beat + "%").length();

            SpannableStringBuilder spannableString = new SpannableStringBuilder(tmp);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_orange));
            // The span covers the number plus the percent sign (6 characters for 87.46%) in theme
            // orange; EXCLUSIVE_INCLUSIVE means text inserted at its end would take the color too.
            spannableString.setSpan(colorSpan, i, i + len, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvContent.setText(spannableString);
            // Appending "" makes these Strings, so setText(CharSequence) is used and not
            // setText(int), which would treat the number as a resource id.
            holder.tvCridits.setText(credits + "");
            holder.tvRank.setText(rank + "");
        } else {
            String beat = String.format("%.2f", bean.getWeek_beat());
            int credits = bean.getWeek_credits();
            int rank = bean.getWeek_rank();

            String tmp = "我本周打败了全球" + beat + "%的用户！";
            int i = tmp.indexOf(beat + "%");
            int len = (beat + "%").length();

            SpannableStringBuilder spannableString = new SpannableStringBuilder(tmp);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_orange));
            spannableString.setSpan(colorSpan, i, i + len, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvContent.setText(spannableString);
            holder.tvCridits.setText(credits + "");
            holder.tvRank.setText(rank + "");
        }

        // The profile cached under USER_DATA supplies avatar and nickname; when it is absent, a
        // fixed default nickname is shown.
        PersonalBean personalBean = (PersonalBean) CacheUtils.getObject(context, "USER_DATA");
        if (personalBean != null) {
            ava = personalBean.getAvatar();
            nickName = personalBean.getNick();

        } else {
            nickName = "七年级数学用户";
        }

        mImageManager.loadCircleImageWithBorder(ava, holder.ivAva, Color.parseColor("#ffccd7e1"));
        holder.userName.setText(nickName);

        // Measuring at exactly 290×350 dp (dip2px converts to pixels for this density) and laying
        // out at the origin gives the card real dimensions before the dialog attaches it. A share
        // snapshot therefore has a size to draw.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 290), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 350), View.MeasureSpec.EXACTLY);
        holder.rlShareContent.measure(widthMeasureSpec, heightMeasureSpec);


        holder.rlShareContent.layout(0, 0, holder.rlShareContent.getMeasuredWidth(), holder.rlShareContent.getMeasuredHeight());
        // Enables the card's drawing cache at high quality before any share click captures it.
        holder.rlShareContent.setDrawingCacheEnabled(true);
        holder.rlShareContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_share_card);
        // The entry animation is only attached here; with no start time set it begins when the
        // card is first drawn in the dialog.
        holder.rlShareContent.setAnimation(animation);

        // show() precedes setContentView because AlertDialog installs its own layout when first
        // shown, which would replace content set earlier. The window is then given full size, no
        // decor padding and a transparent background (ColorDrawable(0)), so only the card layout
        // is visible.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(0));

        setOnImgShareClickListener(holder, dialog, holder.rlShareContent);
    }

    /**
     * Fills the exercise-result card. fromRank toggles the from-rank label and canSubOrSee picks
     * the package noun (one for courses, another for video sets). bean supplies the title, defeat
     * rate, credits, correct rate and tag index.
     */
    public void showShareDialog(Context context, boolean fromRank, ExcersizeResultBean bean, String canSubOrSee) {
        final View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_share_do_question_result, null, false);
        final ShareDialogViewHolder holder = new ShareDialogViewHolder(view);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        holder.tvFromRank.setVisibility(fromRank ? View.VISIBLE : View.GONE);


        String title = bean.getVideo().getTitle();
        int defeat = bean.getDefeat();
        String credits = bean.getCredits();
        int correct_rate = bean.getCorrect_rate();

        String pkgType = "课程".equals(canSubOrSee) ? "门课程" : "集视频";
        // Titles longer than 9 characters are cut to their first 6 plus "...", so a 12-character
        // title shows as 9 characters; titles of up to 9 characters stay whole.
        title = title.length() > 9 ? title.substring(0, 6) + "..." : title;

        String tmp = "我在《" + title + "》这" + pkgType + "中击败了全球" + defeat + "%的用户！";
        // defeat is an int, so for 35 the search is for 35% and the colored span is 3 characters
        // long.
        int i = tmp.indexOf(defeat + "%");
        int len = (defeat + "%").length();

        SpannableStringBuilder spannableString = new SpannableStringBuilder(tmp);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_orange));
        spannableString.setSpan(colorSpan, i, i + len, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.tvContent.setText(spannableString);
        holder.tvCridits.setText(credits);
        holder.tvCorrectDegree.setText(correct_rate + "%");


        String ava = "";
        String nickName = "";
        PersonalBean personalBean = (PersonalBean) CacheUtils.getObject(context, "USER_DATA");
        if (personalBean != null) {
            ava = personalBean.getAvatar();
            nickName = personalBean.getNick();
        } else {
            nickName = "七年级数学用户";
        }

        mImageManager.loadCircleImageWithBorder(ava, holder.ivAva, Color.parseColor("#ffccd7e1"));
        holder.userName.setText(nickName);

        // The tag image is picked by bean.getEx(), which must lie in 0..4 or the array access
        // throws ArrayIndexOutOfBoundsException.
        int[] imgArray = new int[]{
                R.drawable.share_sxyj,
                R.drawable.share_zjzl,
                R.drawable.share_zjkj,
                R.drawable.share_jbpc,
                R.drawable.share_qsws
        };
        int ex = bean.getEx();
        holder.ivTag.setImageResource(imgArray[ex]);


        // Same fixed 290×350 dp measure, layout and cache steps as the leaderboard card, so the
        // share snapshot has a size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 290), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 350), View.MeasureSpec.EXACTLY);
        holder.rlShareContent.measure(widthMeasureSpec, heightMeasureSpec);


        holder.rlShareContent.layout(0, 0, holder.rlShareContent.getMeasuredWidth(), holder.rlShareContent.getMeasuredHeight());
        holder.rlShareContent.setDrawingCacheEnabled(true);
        holder.rlShareContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_share_card);
        holder.rlShareContent.setAnimation(animation);

        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(0));

        setOnImgShareClickListener(holder, dialog, holder.rlShareContent);

    }

    /**
     * Shows the loading window and requests the app share code. On success it stores the invite
     * link in linkUrl before opening the QR card; on error it hides the loading window and toasts
     * the server message. The parameter named mContext shadows the inherited field inside the
     * callback.
     */
    public void getQrCodeAndShow(final Context mContext) {
        //获取二维码
        showLoadWindow("正在加载...");
        mAPIService.getAppShareCode().enqueue(new HttpCallback<BaseResponse<AppShareBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AppShareBean>> call, BaseResponse<AppShareBean> response) {
                String codeStr = response.getData().getInviteid();
                // The invite id and a fixed user_device query parameter are appended to the invite
                // prefix; this must happen before showShareDialogWithQRCode, which reads linkUrl.
                linkUrl = INVITE_URL + codeStr + "&user_device=499";
                showShareDialogWithQRCode(mContext);
                hideLoadWindow();
            }

            @Override
            public void onError(int errorType, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Renders linkUrl as an 80×80 dp QR code on the invite card and shows it like the other cards.
     * It is called only from the success path of getQrCodeAndShow, so linkUrl already carries the
     * invite id.
     */
    private void showShareDialogWithQRCode(Context context) {
        Bitmap bitmap = null;
        final View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_share_with_qrcode, null, false);
        final SharWithQRCodeViewHolder holder = new SharWithQRCodeViewHolder(view);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // On a WriterException the trace is printed and bitmap stays null, so setImageBitmap(null)
        // leaves the QR slot empty while the dialog still opens.
        try {
            bitmap = ZXingUtils.Create2DCode(linkUrl, DensityUtil.dp2px(context, 80), DensityUtil.dp2px(context, 80));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        holder.ivQRCode.setImageBitmap(bitmap);


        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 290), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(context, 350), View.MeasureSpec.EXACTLY);
        holder.rlShareContent.measure(widthMeasureSpec, heightMeasureSpec);


        holder.rlShareContent.layout(0, 0, holder.rlShareContent.getMeasuredWidth(), holder.rlShareContent.getMeasuredHeight());
        holder.rlShareContent.setDrawingCacheEnabled(true);
        holder.rlShareContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_share_card);
        holder.rlShareContent.setAnimation(animation);

        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(0));

        setOnImgShareClickListener(holder, dialog, holder.rlShareContent);
    }

    /**
     * Shows a screen-wide link-share sheet at the bottom for one package. Every target shares
     * title, the fixed body text, SHARE_URL plus sid and the pic_url image. Unlike the card
     * dialogs it takes no snapshot and finds its views with findViewById instead of a holder.
     */
    public void showCommonDialog(final String title, final String sid, final String pic_url) {
        final AlertDialog shareBuilder = new AlertDialog.Builder(mContext, R.style.dialog_common).create();
        Window window = shareBuilder.getWindow();
        // show() comes first so the AlertDialog does not replace the custom layout, and the
        // findViewById calls below only find views once that layout is set.
        shareBuilder.show();
        window.setContentView(R.layout.alertdialog_share);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams p = window.getAttributes();
        p.width = defaultDisplay.getWidth();
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        LinearLayout layoutWechat = (LinearLayout) window.findViewById(R.id.layout_wechat);
        LinearLayout layoutMoment = (LinearLayout) window.findViewById(R.id.layout_moment);
        LinearLayout layoutQq = (LinearLayout) window.findViewById(R.id.layout_qq);
        LinearLayout layoutQonze = (LinearLayout) window.findViewById(R.id.layout_qonze);
        LinearLayout layoutWeibo = (LinearLayout) window.findViewById(R.id.layout_weibo);

        layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                // WeChat and Moments share through the same method, told apart by the 1/0 int; the
                // QQ pair below follows the same pattern.
                ShareUtil.shareToWeChat(ShareActivity.this, title, SHARE_STRING, SHARE_URL + sid, pic_url, 1, 5);
                shareBuilder.dismiss();
            }
        });
        layoutMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeChat(ShareActivity.this, title, SHARE_STRING, SHARE_URL + sid, pic_url, 0, 5);
                shareBuilder.dismiss();
            }
        });
        layoutQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(ShareActivity.this, title, SHARE_STRING, SHARE_URL + sid, pic_url, 1, 5);
                shareBuilder.dismiss();
            }
        });
        layoutQonze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(ShareActivity.this, title, SHARE_STRING, SHARE_URL + sid, pic_url, 0, 5);
                shareBuilder.dismiss();
            }
        });

        layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeiBo(ShareActivity.this, title, SHARE_STRING, SHARE_URL + sid, pic_url, 5);
                shareBuilder.dismiss();
            }
        });

    }


    /**
     * Base holder for the five share-target layouts that every card includes; they are filled by
     * the binding of whichever subclass ButterKnife.bind is called with.
     */
    static class ShareLayoutViewHolder {
        @BindView(R.id.layout_wechat)
        LinearLayout layoutWechat;
        @BindView(R.id.layout_moment)
        LinearLayout layoutMoment;
        @BindView(R.id.layout_qq)
        LinearLayout layoutQq;
        @BindView(R.id.layout_qonze)
        LinearLayout layoutQonze;
        @BindView(R.id.layout_weibo)
        LinearLayout layoutWeibo;
    }


    static class ShareDialogViewHolder extends ShareLayoutViewHolder {
        @BindView(R.id.iv_ava)
        ImageView ivAva;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_cridits)
        TextView tvCridits;
        @BindView(R.id.tv_correct_degree)
        TextView tvCorrectDegree;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_from_rank)
        TextView tvFromRank;
        @BindView(R.id.rl_share_content)
        RelativeLayout rlShareContent;
        @BindView(R.id.tv_share_title)
        TextView tvShareTitle;
        @BindView(R.id.btn_cancel)
        TextView btnCancel;
        @BindView(R.id.iv_tag)
        ImageView ivTag;

        /**
         * ButterKnife.bind finds this class's binding, whose constructor throws if any bound id is
         * missing from view.
         */
        ShareDialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for alertdialog_share_rank; it has tvRank where the exercise-result holder has
     * tvCorrectDegree and ivTag.
     */
    static class ShareRankViewHolder extends ShareLayoutViewHolder {
        @BindView(R.id.rl_share_content)
        RelativeLayout rlShareContent;
        @BindView(R.id.tv_share_title)
        TextView tvShareTitle;
        @BindView(R.id.iv_ava)
        ImageView ivAva;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_cridits)
        TextView tvCridits;
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_from_rank)
        TextView tvFromRank;
        @BindView(R.id.btn_cancel)
        TextView btnCancel;

        ShareRankViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Hides any loading window left by a share click, for example when a share app comes to the
     * foreground and this activity pauses.
     */
    @Override
    public void onPause() {
        hideLoadWindow();
        super.onPause();
    }

    /**
     * Holder for the QR invite card; its cancel control is an ImageView bound to iv_cancel, unlike
     * the TextView btn_cancel of the other cards.
     */
    static class SharWithQRCodeViewHolder extends ShareLayoutViewHolder {

        @BindView(R.id.rl_share_content)
        RelativeLayout rlShareContent;
        @BindView(R.id.iv_user_qrcode)
        ImageView ivQRCode;
        @BindView(R.id.tv_share_title)
        TextView tvShareTitle;
        @BindView(R.id.iv_cancel)
        ImageView btnCancel;

        SharWithQRCodeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
