/*
 * Backs the personal tab. It fills a header of nick, credits, phone, coins and avatar from a
 * PersonalBean, sends each row of the page to its own screen, and keeps the chat-service unread
 * badge and the logout flow. Data comes in by two routes: loadBasicData reads the cached bean, and
 * getProfile fetches a new one, writes it back to the cache and repaints the same views, so the
 * next loadBasicData shows server values. The Unicorn unread listener is added in initHolder and
 * removed in onDestroy. It shares the "MINE_CASHBACK_READ" flag with the cashback row's click
 * handler to decide whether the host's dot may be hidden. Logout clears the token, drops the push
 * alias and swaps the host for the login screen.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.AboutCJKTActivity;
import com.valrira.MiddleAllSubStudy.activity.AccountSafeActivity;
import com.valrira.MiddleAllSubStudy.activity.LoginActivity;
import com.valrira.MiddleAllSubStudy.activity.MainActivity;
import com.valrira.MiddleAllSubStudy.activity.MyCouponNoDisActivity;
import com.valrira.MiddleAllSubStudy.activity.MyCourseActivity;
import com.valrira.MiddleAllSubStudy.activity.MyTaskActivity;
import com.valrira.MiddleAllSubStudy.activity.OrderActivity;
import com.valrira.MiddleAllSubStudy.activity.QuestionBankSActivity;
import com.valrira.MiddleAllSubStudy.activity.SettingActivity;
import com.valrira.MiddleAllSubStudy.activity.ShoppingCartActivity;
import com.valrira.MiddleAllSubStudy.activity.UserSettingActivity;
import com.valrira.MiddleAllSubStudy.activity.VipOrderActivity;
import com.valrira.MiddleAllSubStudy.activity.WalletActivity;
import com.valrira.MiddleAllSubStudy.activity.WebDisActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.PersonalBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.valrira.MiddleAllSubStudy.utils.ApkUtils;
import com.valrira.MiddleAllSubStudy.utils.cache.CacheManager;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarTools;
import com.valrira.MiddleAllSubStudy.view.PersonalItemView;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;

import butterknife.BindView;
import retrofit2.Call;

/**
 * The "Mine" tab. It shows the profile cached under "USER_DATA" at once, then replaces it with a
 * server fetch. It reloads on login through LoginStateObserver and when Settings or the profile
 * screen returns. The service and logout dialogs are built on first use and reused after that.
 */
public class MineFragment extends BaseFragment implements LoginStateObserver {
    View viewStatusBar;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    @BindView(R.id.tv_account)
    TextView tvAccount;


    @BindView(R.id.tv_coin)
    TextView tvCoin;

    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;

    @BindView(R.id.ll_my_course)
    LinearLayout llMyCourse;

    @BindView(R.id.rl_my_vip_order)
    RelativeLayout rlMyVipOrder;

    @BindView(R.id.rl_promotion_cashback)
    RelativeLayout rlPromotionCashback;

    //优惠券
    @BindView(R.id.rl_my_coupon)
    RelativeLayout rlMyCoupon;

    @BindView(R.id.ll_my_practice)
    LinearLayout llMyPractice;
    @BindView(R.id.rl_my_order)
    RelativeLayout rlMyOrder;
    @BindView(R.id.rl_my_shop_cart)
    RelativeLayout rlMyShopCart;
    @BindView(R.id.rl_custom_service)
    RelativeLayout rlCustomService;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.rl_integral)
    RelativeLayout rlIntegral;
    /**
     * A second entry to the same service dialog that rlCustomService opens; both rows build into
     * and reuse the one serviceDialog field.
     */
    @BindView(R.id.pIV_custom_service)
    PersonalItemView pivCustomService;
    @BindView(R.id.pIV_about)
    PersonalItemView pivAbout;
    @BindView(R.id.pIV_clear_cache)
    PersonalItemView pivClearCache;
    @BindView(R.id.pIV_account_safe)
    PersonalItemView pivAccountSafe;
    @BindView(R.id.pIV_log_out)
    PersonalItemView pivLogOut;
    @BindView(R.id.tv_integral)
    TextView tvIntegral; //积分
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.rl_task_center)
    RelativeLayout rlTaskCenter;
    //客服未读消息数
    @BindView(R.id.tv_contrac_unread_num)
    TextView tvContracUnreadNum;
    /**
     * Built on the first tap on either custom-service row. Both rows share this one instance, so
     * later taps only call show() again and never rebuild the view.
     */
    private AlertDialog serviceDialog;
    /**
     * The logout confirmation, created once in showCheck and reused on every later tap of the
     * logout row.
     */
    private AlertDialog checkOutDialog;
    /**
     * Held in a field so onDestroy hands Unicorn the same object that initHolder registered,
     * rather than a new listener it never saw.
     */
    private UnreadCountChangeListener unreadCountChangeListener;
    /**
     * The "new" marker on the cashback row. It stays hidden in every later session once
     * "MINE_CASHBACK_READ" has been stored as true.
     */
    @BindView(R.id.tv_promotion_cashback_read)
    TextView rlPromotionCashbackRead;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false: the view is only returned here, and the fragment's container
        // attaches it afterwards.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * Runs when the host shows or hides this tab. The status bar is repainted white only when the
     * tab becomes visible, but the cached profile is redrawn in both cases.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarTools.addStatusBar(mContext, viewStatusBar, Color.WHITE, 0);
            StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.white));
        }
        loadBasicData();
    }

    /**
     * Sets up the view once. It paints the status bar white, hides the cashback marker if it was
     * already read, draws the cached profile so the header has values without waiting for the
     * server, and registers the unread listener.
     */
    @Override
    public void initHolder(View view) {
        StatusBarTools.addStatusBar(mContext, viewStatusBar, Color.WHITE, 0);
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.white));
        if (CacheUtils.getBoolean(mContext, "MINE_CASHBACK_READ")) {
            rlPromotionCashbackRead.setVisibility(View.GONE);
        }
        loadBasicData();
        addUnreadCountChangeListener(true);
    }

    @SuppressLint("SetTextI18n")
    private void loadBasicData() {
        PersonalBean personalBean = (PersonalBean) CacheUtils.getObject(mContext, "USER_DATA");
        if (personalBean != null) {
            // A null nick, or the literal text "null", falls back to the prefix plus uid. For
            // example, uid 1024 shows "超级学员1024". getProfile applies the same rule.
            if (personalBean.getNick() == null || personalBean.getNick().equals("null")) {
                tvUserNick.setText("超级学员" + personalBean.getUid());
            } else {
                tvUserNick.setText(personalBean.getNick());
            }
            tvIntegral.setText(personalBean.getCredits() + "积分");
            tvAccount.setText("账号：" + personalBean.getPhone());
            tvCoin.setText(personalBean.getCoins());
            // Loads the avatar address into the round, bordered view, with the same arguments that
            // getProfile and onActivityResult pass.
            mImageManager.loadCircleImageWithBorder(personalBean.getAvatar(), ivAvatar, -1);
        }
    }

    @Override
    public void initData() {
        // Fetches from the server each time the base class runs its data step. The cached header
        // stays until the response arrives, and it stays as it is if the call fails.
        getProfile();
    }

    /**
     * Wires every clickable row. Most rows only start an activity, some first record an analytics
     * event, and the two service rows and the logout row open the dialogs that are built on first
     * use.
     */
    @Override
    public void bindListener() {
        rlMyVipOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VipOrderActivity.class);
                startActivity(intent);
            }
        });
        //推广返现
        rlPromotionCashback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳往推广返现
                rlPromotionCashbackRead.setVisibility(View.GONE);
                // Storing the flag keeps the marker hidden in later sessions, because initHolder
                // checks it. It also lets the unread listener clear the host's dot once chat
                // messages are read too.
                CacheUtils.putBoolean(mContext, "MINE_CASHBACK_READ", true);
                Intent intent = new Intent(mContext, WebDisActivity.class);
                Bundle bundle = new Bundle();
                // The page address travels in the "jump_url" extra, the same key the invite row
                // uses.
                bundle.putString("jump_url", "https://activity.edu-app.example/shareRebates/#/");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //优惠券
        rlMyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳往我的优惠券
                Intent intent = new Intent(getActivity(), MyCouponNoDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("inWay", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        llMyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyCourseActivity.class);
                startActivity(intent);
            }
        });

        llWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WalletActivity.class);
                startActivity(intent);
            }
        });

        rlMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "personal_waitpay");
                Intent intent = new Intent(mContext, OrderActivity.class);
                Bundle bundle = new Bundle();
                // type is put as the string "0", not an int, so the receiving screen has to read
                // it with getString; getInt would return its default.
                bundle.putString("type", "0");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        llMyPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "personal_testbank");
                Intent intent = new Intent(mContext, QuestionBankSActivity.class);
                // subject is an int extra with value 2. Reading it as a string would give null.
                intent.putExtra("subject", 2);
                startActivity(intent);
            }
        });

        rlMyShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "personal_shoppingcart");
                Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                startActivity(intent);
            }
        });

        rlCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap builds the dialog. The listeners below capture wxId, so the id
                // shown and copied stays the one cached at that first tap, even if "wx_id" changes
                // later.
                if (serviceDialog == null) {
                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = view1.findViewById(R.id.iv_close);
                    TextView tvWechat = view1.findViewById(R.id.tv_wechat);
                    TextView tvToWechat = view1.findViewById(R.id.tv_to_wechat);
                    // A cached "wx_id" of "0" is treated as unset, and the constant service id is
                    // used. Any other value, such as "abc123", is shown and copied as it is.
                    // getString is called twice: once to test and once to read.
                    final String wxId = !CacheUtils.getString(mContext, "wx_id").equals("0")
                            ? CacheUtils.getString(mContext, "wx_id")
                            : ConstantData.Wechat_Service_ID;
                    tvWechat.setText("微信号 " + wxId + " 已复制");
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // serviceDialog is read only when the icon is tapped. By then the
                            // assignment at the end of this block has already run, so the field is
                            // set.
                            serviceDialog.dismiss();
                        }
                    });
                    tvToWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is copied before the app is opened, so the user can still
                            // paste it when the app is missing and only the toast appears.
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData wechat = ClipData.newPlainText("Label", wxId);
                            cmb.setPrimaryClip(wechat);// 将ClipData内容放到系统剪贴板里。
                            HashMap<String, String> data = new HashMap<>();
                            data.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(mContext, "asistente_detail", data);
                            // Opens the messaging app at its launcher activity. NEW_TASK starts it
                            // in its own task instead of on this app's back stack.
                            if (ApkUtils.isWeixinAvilible(mContext)) {
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm",
                                        "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "未检测到微信，请先安装微信~",
                                        Toast.LENGTH_SHORT).show();
                            }
                            // Dismissed in both branches, so the dialog is closed whether or not
                            // the app opened.
                            serviceDialog.dismiss();
                        }
                    });
                    // setCancelable(false) ignores back presses and outside taps, so the close
                    // icon and the action button are the only ways out. The builder's show()
                    // returns the AlertDialog kept here.
                    serviceDialog = new MyDailogBuilder(mContext)
                            .setCustomView(view1, true)
                            .setWidth(0.65f)
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    // Later taps reuse the same dialog along with the wxId it captured.
                    serviceDialog.show();
                }
            }
        });

        rlInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "index_app_share");
                Intent intent = new Intent(mContext, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", "http://activity.edu-app.example/inviteReceive/#/");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rlIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "personal_my_integral");
            }
        });

        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "personal_seeting");
                Intent intent = new Intent(mContext, SettingActivity.class);
                // Sends the cached bean as an extra. The cast picks the Serializable or Parcelable
                // overload, and the value is null when nothing is cached.
                intent.putExtra("UserData", (PersonalBean) CacheUtils.getObject(mContext, "USER_DATA"));
                // Request code 0x1004, which is 4100. onActivityResult does not check request
                // codes and refetches the profile for any result.
                startActivityForResult(intent, 0x1004);
            }
        });

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "personal_avatar");
                Intent intent = new Intent(mContext, UserSettingActivity.class);
                // Request code 5011. The result codes 5023 to 5025, handled in onActivityResult,
                // carry the edited avatar and nick.
                startActivityForResult(intent, 5011);
            }
        });

        pivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the rlCustomService handler, writing into the same serviceDialog
                // field. Whichever row is tapped first builds the shared instance and fixes its
                // wxId.
                if (serviceDialog == null) {
                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = view1.findViewById(R.id.iv_close);
                    TextView tvWechat = view1.findViewById(R.id.tv_wechat);
                    TextView tvToWechat = view1.findViewById(R.id.tv_to_wechat);
                    final String wxId = !CacheUtils.getString(mContext, "wx_id").equals("0")
                            ? CacheUtils.getString(mContext, "wx_id")
                            : ConstantData.Wechat_Service_ID;
                    tvWechat.setText("微信号 " + wxId + " 已复制");
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            serviceDialog.dismiss();
                        }
                    });
                    tvToWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData wechat = ClipData.newPlainText("Label", wxId);
                            cmb.setPrimaryClip(wechat);// 将ClipData内容放到系统剪贴板里。
                            HashMap<String, String> data = new HashMap<>();
                            data.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(mContext, "asistente_detail", data);
                            if (ApkUtils.isWeixinAvilible(mContext)) {
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm",
                                        "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "未检测到微信，请先安装微信~",
                                        Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();
                        }
                    });
                    serviceDialog = new MyDailogBuilder(mContext)
                            .setCustomView(view1, true)
                            .setWidth(0.65f)
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    serviceDialog.show();
                }
            }
        });
        pivAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AboutCJKTActivity.class);
                startActivity(intent);
            }
        });

        pivClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearCacheWindow();
            }
        });
        pivAccountSafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AccountSafeActivity.class);
                Bundle bundle = new Bundle();
                // Passes the cached "account" string to the account screen as phoneNum.
                bundle.putString("phoneNum", CacheUtils.getString(mContext, "account"));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        pivLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only asks for confirmation. logout runs only from the dialog's confirm button.
                showCheck();
            }
        });

        rlTaskCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyTaskActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Fetches the profile and caches it under "USER_DATA" before touching any views, so a later
     * loadBasicData shows these values. It then repaints the header and sets the host's dot from
     * getUnread. onError is empty, so a failed call leaves the cached header as it was.
     */
    private void getProfile() {
        mAPIService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean personalBean = response.getData();
                CacheUtils.putObject(mContext, "USER_DATA", personalBean);
                if (personalBean.getNick() == null || personalBean.getNick().equals("null")) {
                    tvUserNick.setText("超级学员" + personalBean.getUid());

                } else {
                    tvUserNick.setText(personalBean.getNick());
                }
                tvIntegral.setText(personalBean.getCredits() + "积分");
                tvAccount.setText("账号：" + personalBean.getPhone());
                tvCoin.setText(personalBean.getCoins());
                mImageManager.loadCircleImageWithBorder(personalBean.getAvatar(), ivAvatar, -1);
                // Any unread count other than 0, such as 3, shows the point on the host, and 0
                // removes it. The cast needs mContext to be the MainActivity host; any other
                // context throws ClassCastException.
                if (personalBean.getUnread() != 0) {
                    ((MainActivity) mContext).setPoint();
                } else {
                    ((MainActivity) mContext).removePoint();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 设置未读数量变化监听器
     *
     * @param enabled true 添加监听，false 移除监听
     */
    private void addUnreadCountChangeListener(boolean enabled) {
        // The listener is created only once, so every register or unregister call hands Unicorn
        // the same object.
        if (unreadCountChangeListener == null) {
            unreadCountChangeListener = new UnreadCountChangeListener() {
                @Override
                public void onUnreadCountChange(int count) {
                    // A count of 0 hides the number badge. The host's dot is only cleared if the
                    // stored cashback flag is also true; otherwise the dot stays.
                    if (count == 0) {
                        boolean rlPromotion = CacheUtils.getBoolean(mContext, "MINE_CASHBACK_READ");
                        tvContracUnreadNum.setVisibility(View.GONE);
                        // 推广返现也已读时才隐藏“我的”红点
                        if (rlPromotion) {
                            ((MainActivity) getActivity()).setViewReadMineShow(false);
                        }
                    } else {
                        tvContracUnreadNum.setVisibility(View.VISIBLE);
                        // count + "" turns the number into a String, so 4 shows as "4". Passing
                        // the int would make setText look it up as a resource id.
                        tvContracUnreadNum.setText(count + "");
                        ((MainActivity) getActivity()).setViewReadMineShow(true);
                    }
                }
            };
        }
        // enabled true registers the listener and false unregisters it. This method is called with
        // true from initHolder and with false from onDestroy.
        Unicorn.addUnreadCountChangeListener(unreadCountChangeListener, enabled);
    }

    @Override // 友盟统计
    public void onPause() {
        // Ends the analytics page before super, while onResume starts it before super, so the
        // recorded page time covers the period the tab is in front.
        MobclickAgent.onPageEnd("我的");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("我的");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the listener stops writing to the badge and the host after this fragment
        // is destroyed.
        addUnreadCountChangeListener(false);
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Only a login causes a refetch; a change to logged out leaves the header as it is.
        if (isLogin)
            getProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Settings and the profile screen may have changed the profile, so it is fetched again.
        getProfile();
        // The result code decides what to apply at once: 5023 the avatar, 5024 the nick, 5025
        // both. These are drawn before the refetch's response repaints the whole header. A missing
        // intent or empty extras leaves only the refetch.
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (resultCode == 5023) {
                    mImageManager.loadCircleImageWithBorder(bundle.getString("avatar"), ivAvatar, -1);
                } else if (resultCode == 5024) {
                    tvUserNick.setText(bundle.getString("nick"));
                } else if (resultCode == 5025) {
                    mImageManager.loadCircleImageWithBorder(bundle.getString("avatar"), ivAvatar, -1);
                    tvUserNick.setText(bundle.getString("nick"));
                }
            }
        }
    }

    private void showCheck() {
        // The first call inflates and builds the dialog; later calls reuse the same instance and
        // its listeners.
        if (checkOutDialog == null) {
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.checkout_dialog_layout, null, false);
            LinearLayout llCancel = view1.findViewById(R.id.ll_cancel);
            LinearLayout llComfirm = view1.findViewById(R.id.ll_comfirm);
            llCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkOutDialog.dismiss();
                }
            });

            llComfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first so the dialog is not left attached to the host that logout
                    // finishes.
                    checkOutDialog.dismiss();
                    logout();
                }
            });
            checkOutDialog = new MyDailogBuilder(mContext)
                    .setCustomView(view1, true)
                    .setWidth(0.82f)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            checkOutDialog.show();
        }
    }

    /**
     * 清除缓存
     */
    private void showClearCacheWindow() {
        // A new dialog each time, unlike the service and logout dialogs that are built once and
        // reused.
        new MyDailogBuilder(mContext, R.style.dialog_center)
                .setTitle("清除缓存")
                .setContent("确认清除所有缓存？")
                .addCancelBtn()
                .addConfirmBtn("确定", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog alertDialog) {
                        // Clears, dismisses, then shows the remaining size in the row. If
                        // getTotalCacheSize throws, the row keeps its old text and the trace is
                        // printed.
                        CacheManager.clearAllCache(mContext);
                        alertDialog.dismiss();
                        try {
                            pivClearCache.setTvDescribe("" + CacheManager.getTotalCacheSize(mContext));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).create().show();
    }

    private void logout() {
        // Clears the refresh token, turns push off for the user, sets result 1 on the host and
        // logs out of the service chat, as Settings does. The login screen is started before the
        // host finishes, so an activity is always on screen.
        TokenStore.getTokenStore().setRefreshTokenData(null);
        // changePushState reads "USER_ID" from the cache. Nothing in logout clears the cache
        // before that read, so the alias for the current user is the one removed.
        changePushState(false);
        getActivity().setResult(1);
        Unicorn.logout();
        startActivity(new Intent(mContext, LoginActivity.class));
        getActivity().finish();
    }

    private void changePushState(boolean state) {
        // Read once and captured by the callbacks. Adding and deleting use the same alias type
        // "cjkt_id", so the alias bound for a user is the one removed at logout.
        final String uid = CacheUtils.getString(mContext, "USER_ID");
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        if (state) {
            // true registers the device and then binds the user id as an alias. Both results are
            // only logged, apart from a toast when registration succeeds.
            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    Toast.makeText(mContext, "成功", Toast.LENGTH_SHORT).show();
                    Log.i("TAG", "设备注册推送成功--s-" + deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {
                    Log.i("TAG", "设备注册推送失败--s-" + s + "--s1-" + s1);
                }
            });
            mPushAgent.addAlias(uid, "cjkt_id", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    Log.i("TAG", "用户注册推送是否成功" + b);
                }
            });
        } else {
            // false only removes the alias; the device registration itself stays in place.
            mPushAgent.deleteAlias(uid, "cjkt_id", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    Log.i("TAG", "移除推送--uid-" + uid + "--b-" + b + "--s-" + s);
                }
            });
        }
    }
}
