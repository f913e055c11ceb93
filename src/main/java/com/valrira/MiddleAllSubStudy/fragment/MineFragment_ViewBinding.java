/*
 * Connects the views of an inflated layout to the view fields of a MineFragment, and later clears
 * them again. The constructor looks up each id in the given source view and stores the result
 * straight into the fragment's fields, so the fragment can use them as soon as the constructor
 * returns. unbind sets the same fields back to null and may run only once per binding. The
 * constructor and unbind must list the same fields, or a field left out of unbind keeps its view
 * alive.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.PersonalItemView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind, so a null here means unbind
     * already ran.
     */
    private MineFragment target;

    /**
     * Each lookup searches source's view tree by id and casts the view to the given class. The
     * quoted text names the field in the exception thrown when an id is absent or the view has
     * another type, so one bad id stops the binding part way, with earlier fields already set.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
        target.llWallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
        target.llMyCourse = Utils.findRequiredViewAsType(source, R.id.ll_my_course, "field 'llMyCourse'", LinearLayout.class);
        target.llMyPractice = Utils.findRequiredViewAsType(source, R.id.ll_my_practice, "field 'llMyPractice'", LinearLayout.class);
        // The field and id names differ here (rlMyShopCart from rl_shop_cart), as they do for
        // rlTaskCenter, tvCoin and pivLogOut. Edits to the layout must follow the id, not the
        // field name.
        target.rlMyShopCart = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart, "field 'rlMyShopCart'", RelativeLayout.class);
        target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
        target.rlTaskCenter = Utils.findRequiredViewAsType(source, R.id.rl_task, "field 'rlTaskCenter'", RelativeLayout.class);
        target.rlMyOrder = Utils.findRequiredViewAsType(source, R.id.rl_my_order, "field 'rlMyOrder'", RelativeLayout.class);
        target.rlCustomService = Utils.findRequiredViewAsType(source, R.id.rl_custom_service, "field 'rlCustomService'", RelativeLayout.class);
        target.rlInvite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
        target.rlIntegral = Utils.findRequiredViewAsType(source, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
        target.pivAccountSafe = Utils.findRequiredViewAsType(source, R.id.piv_account_safe, "field 'pivAccountSafe'", PersonalItemView.class);
        target.pivCustomService = Utils.findRequiredViewAsType(source, R.id.piv_custom_service, "field 'pivCustomService'", PersonalItemView.class);
        target.pivClearCache = Utils.findRequiredViewAsType(source, R.id.piv_clear_cache, "field 'pivClearCache'", PersonalItemView.class);
        target.pivAbout = Utils.findRequiredViewAsType(source, R.id.piv_about, "field 'pivAbout'", PersonalItemView.class);
        target.pivLogOut = Utils.findRequiredViewAsType(source, R.id.piv_login_out, "field 'pivLogOut'", PersonalItemView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_my_coin, "field 'tvCoin'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        // viewStatusBar is bound as a plain View, so no cast is made and only a missing id can
        // fail.
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
        target.rlMyCoupon = Utils.findRequiredViewAsType(source, R.id.rl_my_coupon, "field 'rlMyCoupon'", RelativeLayout.class);
        target.rlPromotionCashback = Utils.findRequiredViewAsType(source, R.id.rl_promotion_cashback, "field 'rlPromotionCashback'", RelativeLayout.class);
        // Despite its rl prefix, this field is filled with a TextView from a tv_ id, so its
        // declared type in MineFragment must accept a TextView.
        target.rlPromotionCashbackRead = Utils.findRequiredViewAsType(source, R.id.tv_promotion_cashback_read, "field 'rlPromotionCashbackRead'", TextView.class);
        target.tvContracUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_contract_unread_num, "field 'tvContracUnreadNum'", TextView.class);
        target.rlMyVipOrder = Utils.findRequiredViewAsType(source, R.id.rl_my_vip_order, "field 'rlMyVipOrder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second call finds target null and throws, so each binding unbinds exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the view tree, so the views can
        // be collected while the fragment instance lives on. Any use of these fields after this
        // point sees null.
        target.ivSetting = null;
        target.ivAvatar = null;
        target.tvUserNick = null;
        target.llWallet = null;
        target.llMyCourse = null;
        target.llMyPractice = null;
        target.rlMyShopCart = null;
        target.ivInvite = null;
        target.rlTaskCenter = null;
        target.rlMyOrder = null;
        target.rlCustomService = null;
        target.rlInvite = null;
        target.rlIntegral = null;
        target.pivAccountSafe = null;
        target.pivCustomService = null;
        target.pivClearCache = null;
        target.pivAbout = null;
        target.pivLogOut = null;
        target.tvAccount = null;
        target.tvCoin = null;
        target.tvIntegral = null;
        target.viewStatusBar = null;
        target.rlMyCoupon = null;
        target.rlPromotionCashback = null;
        target.rlPromotionCashbackRead = null;
        target.tvContracUnreadNum = null;
        target.rlMyVipOrder = null;
    }
}
