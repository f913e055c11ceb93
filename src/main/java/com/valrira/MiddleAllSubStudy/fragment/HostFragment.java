/*
 * Runs the home tab. It fetches home data, the user profile and the last-watched video, then shows
 * an ad banner, a horizontal row of free courses and a list of hot courses. initHolder binds
 * adapters to the three list fields, initData starts the network calls, and bindListener sends
 * taps to the detail, web, video, practice or settings screens. loadData also runs on
 * pull-to-refresh and after a successful login. It replaces the shared list fields and passes them
 * to the adapters, so the click handlers index the same data that is on screen. The banner
 * auto-turns only while the fragment is visible.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.ExerciseOnceDayActivity;
import com.valrira.MiddleAllSubStudy.activity.MainActivity;
import com.valrira.MiddleAllSubStudy.activity.PackageDetailActivity;
import com.valrira.MiddleAllSubStudy.activity.PackageWebActivity;
import com.valrira.MiddleAllSubStudy.activity.SettingActivity;
import com.valrira.MiddleAllSubStudy.activity.VideoDetailActivity;
import com.valrira.MiddleAllSubStudy.activity.VideoFullActivity;
import com.valrira.MiddleAllSubStudy.adapter.RecycleHotCourseAdapter;
import com.valrira.MiddleAllSubStudy.adapter.RecycleTasteCourseAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.HostDataBean;
import com.valrira.MiddleAllSubStudy.bean.LastVideoSeeData;
import com.valrira.MiddleAllSubStudy.bean.PersonalBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.listener.OnRecylerViewItemClickListener;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.valrira.MiddleAllSubStudy.utils.ApkUtils;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtil;
import com.valrira.MiddleAllSubStudy.utils.RecyclerViewDivider;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.DialogHelper;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.view.MyListView;
import com.valrira.MiddleAllSubStudy.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Registers as a login observer, so a successful login reloads the profile and home data, and as
 * the refresh listener, so a pull-down reloads the home data.
 */
public class HostFragment extends BaseFragment implements LoginStateObserver,CanRefreshLayout.OnRefreshListener{
    ConvenientBanner cbFragmentMyIndex;
    MyListView mlvHotCourse;
    RecyclerView rvTasteCourse;
    ImageView ivPractice;
    RelativeLayout rlPractice;
    TextView tvCustomerService;
    CanRefreshLayout crlRefresh;
    ScrollView canContentView;
    CjktRefreshView canRefreshHeader;
    CoordinatorLayout clSnackbar;

    private RecycleTasteCourseAdapter tasteCourseAdapter;
    private RecycleHotCourseAdapter hotCourseAdapter;

    private CBViewHolderCreator cbViewHolder;
    /**
     * Backs the free-course row; loadData replaces it with the server list, and the row's click
     * handler reads positions from this field.
     */
    private List<HostDataBean.FreesBean> IndexFreeItemBeanList=new ArrayList<>();
    /**
     * Backs the hot-course list; it is replaced the same way, so list positions match this field
     * after each load.
     */
    private List<HostDataBean.HotsBean> IndexHotItemBeanList=new ArrayList<>();
    /**
     * Starts empty, so the banner is given no pages until loadData returns ads; the banner click
     * handler reads the current value of this field.
     */
    private List<HostDataBean.AdsBean> adData = new ArrayList<>();
    /**
     * Created on the first customer-service tap and reused on later taps, so the dialog view and
     * its listeners are built only once.
     */
    private AlertDialog serviceDialog;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        // Applies the theme color to the status bar when the view is created; onHiddenChanged
        // applies it again each time the tab is shown.
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext,R.color.theme_color));
        return inflater.inflate(R.layout.fragment_host, container, false);//引入布局
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When hidden, auto-turning stops so the banner does not page off screen; when shown
        // again, it restarts with the same 3000 ms interval used in initHolder.
        if (hidden) {

            if(cbFragmentMyIndex.isTurning())
                cbFragmentMyIndex.stopTurning();

        } else {

            StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext,R.color.theme_color));
            if(!cbFragmentMyIndex.isTurning())
                cbFragmentMyIndex.startTurning(3000);
        }
    }

    @Override
    public void initHolder(View inflatedView) {

        // Turns every 3000 ms and uses two drawables for the page dots; loadData later changes
        // looping and dot visibility based on how many ads arrive.
        cbFragmentMyIndex.setPointViewVisible(true)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.dot_white, R.drawable.dot_blue})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        cbViewHolder = new CBViewHolderCreator() {
            @Override
            public MyBannerViewHolder createHolder() {
                return new MyBannerViewHolder();
            }
        };
        // Initially passes the empty adData list; loadData calls setPages again with the server
        // list once it arrives.
        cbFragmentMyIndex.setPages(cbViewHolder,adData);

        crlRefresh.setOnRefreshListener(this);

        tasteCourseAdapter=new RecycleTasteCourseAdapter(mContext,IndexFreeItemBeanList);
        rvTasteCourse.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // Lays the free courses out side by side, with a 10 dp white divider converted to pixels
        // for this screen density.
        rvTasteCourse.addItemDecoration(new RecyclerViewDivider(mContext,LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(mContext,10),Color.WHITE));
        rvTasteCourse.setAdapter(tasteCourseAdapter);

        hotCourseAdapter=new RecycleHotCourseAdapter(mContext,IndexHotItemBeanList);
        mlvHotCourse.setAdapter(hotCourseAdapter);
    }


    @Override
    public void initData() {
        // Shows the loading window; only loadData's callbacks hide it. getProfile and getLastSee
        // run in parallel and never touch it.
        showLoadWindow("正在加载中....");
        getProfile();
        loadData();
        getLastSee();
    }

    @Override
    public void bindListener() {

        tvCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first tap this builds the dialog; afterwards it only shows the cached one
                // again.
                if (serviceDialog == null) {
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = (ImageView) dialogView.findViewById(R.id.iv_close);
                    TextView tvWeixin = (TextView) dialogView.findViewById(R.id.tv_wechat);
                    TextView tvToWeixin = (TextView) dialogView.findViewById(R.id.tv_to_wechat);
                    String wx_id;
                    // Uses the cached "wx_id" unless it equals "0", in which case it falls back to
                    // the ID constant in ConstantData.
                    if(!CacheUtils.getString(mContext,"wx_id").equals("0"))
                        wx_id = CacheUtils.getString(mContext, "wx_id");
                    else
                        wx_id = ConstantData.Wechat_Service_ID;

                    tvWeixin.setText("微信号 " + wx_id + " 已复制");
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            serviceDialog.dismiss();
                        }
                    });
                    // wx_id is assigned in two branches and so is not effectively final; this
                    // final copy lets the inner click listener capture it.
                    final String finalWx_id = wx_id;
                    tvToWeixin.setOnClickListener(new View.OnClickListener() {
                        // Copies the ID to the clipboard and logs an analytics event with
                        // chooseWay=weixin. It then opens WeChat's launcher screen if WeChat is
                        // installed, otherwise it shows a toast. The dialog is dismissed in both
                        // cases.
                        @Override
                        public void onClick(View view) {
                            //获取剪贴板管理器
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("Label", finalWx_id);
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);

                            //友盟自定义事件--点击直接前往
                            Map<String,String> map = new HashMap<String, String>();
                            map.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(mContext, "asistente_detail",map);

                            if(ApkUtils.isWeixinAvilible(mContext)){
                                Intent intent= new Intent();
                                ComponentName cmp=new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                // The launch runs from a fragment context toward another app's
                                // launcher activity, so the intent starts it as a new task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            }else{
                                Toast.makeText(mContext,"未检测到微信，请先安装微信~",Toast.LENGTH_SHORT).show();
                            }

                            serviceDialog.dismiss();
                        }
                    });
                    serviceDialog = new MyDailogBuilder(mContext).setCustomView(dialogView, true)
                            .setWidth(0.65f)
                            .setCancelable(false)
                            .create().show();
                } else {
                    serviceDialog.show();
                }
            }
        });

        //设置banner监听
        cbFragmentMyIndex.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Routes on the ad's type string. "chapter" opens video detail with the ad id as
                // cid, "package" opens package detail with it as sid, and "webpage" parses
                // linkurl. Any other type does nothing.
                switch (adData.get(position).getType()) {
                    case "chapter":
                        intent.setClass(getActivity(), VideoDetailActivity.class);
                        bundle.putString("cid", adData.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "package":
                        intent.setClass(getActivity(), PackageDetailActivity.class);
                        bundle.putString("sid", adData.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    // Linkurl is tried in three forms. A valid URL or web-pattern match opens the
                    // in-app web page. Otherwise it is parsed as JSON, and the activity named in
                    // its "Android" object's "className" is started without extras.
                    case "webpage":
                        //链接为网址
                        if(URLUtil.isValidUrl(adData.get(position).getLinkurl())||
                                Patterns.WEB_URL.matcher(adData.get(position).getLinkurl()).matches()){
                            intent.setClass(mContext,PackageWebActivity.class);
                            bundle.putString("jump_url",adData.get(position).getLinkurl());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else{
                            try{
                                JSONObject jo = new JSONObject(adData.get(position).getLinkurl()).getJSONObject("Android");
                                intent.setClass(mContext,Class.forName(jo.getString("className")));
                                startActivity(intent);
                            } catch (JSONException e) {
                                //如果转成json失败，则按“模块/id”形式的标识解析
                                String[] urlInfo = adData.get(position).getLinkurl().split("/");
                                // When the JSON parse fails, "module/id" is accepted. For example,
                                // "packagedetail/12" opens package detail with sid "12", and
                                // "coursedetail/7" opens video detail with cid "7". Any other
                                // module or segment count is ignored.
                                if(urlInfo.length == 2){
                                    //包详情或视频详情标识
                                    String model = urlInfo[0];
                                    if(model.equals("packagedetail")){
                                        intent.setClass(mContext,PackageDetailActivity.class);
                                        bundle.putString("sid",urlInfo[1]);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }else if(model.equals("coursedetail")){
                                        intent.setClass(mContext,VideoDetailActivity.class);
                                        bundle.putString("cid",urlInfo[1]);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            } catch (ClassNotFoundException e) {

                            }
                        }
                        break;
                }
            }
        });


        rlPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ExerciseOnceDayActivity.class);
                startActivity(intent);
            }
        });

        //打开免费课程视频播放页面
        RecyclerView temp = rvTasteCourse;
        rvTasteCourse.addOnItemTouchListener(new OnRecylerViewItemClickListener(temp) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes IndexFreeItemBeanList; this stays valid because
                // loadData passes that same list to tasteCourseAdapter.
                int position = vh.getAdapterPosition();
                Intent intent = new Intent(mContext, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pl_id", IndexFreeItemBeanList.get(position).getPl_id());
                bundle.putString("shareId", IndexFreeItemBeanList.get(position).getId());
                bundle.putString("title", IndexFreeItemBeanList.get(position).getTitle());
                bundle.putString("picUrl", IndexFreeItemBeanList.get(position).getImg());
                intent.putExtras(bundle);
                // Playback depends on the network. With no connection it only shows a toast, and
                // on Wi-Fi it starts at once. On any other network it starts only if the cached
                // CARD_NET_SWITCH flag is set, showing a mobile-data toast. If the flag is not
                // set, a dialog offers to open settings.
                final int netWorkType = NetworkUtil.GetNetype(mContext);
                boolean card_net_switch = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                switch (netWorkType) {
                    case NetworkUtil.NETTYPE_NONE:
                        Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                    case NetworkUtil.NETTYPE_WIFI:
                        startActivity(intent);
                        break;
                    default:
                        if (card_net_switch) {
                            startActivity(intent);
                            Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        } else {
                            new MyDailogBuilder(mContext).setTitle("提示")
                                    .setContent("当前无wifi，是否允许用流量播放").addCancelBtn()
                                    .addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                                        @Override
                                        public void confirmBtnOnClick(AlertDialog dialog) {
                                            // This intent shadows the outer one and opens settings
                                            // instead of the video, so the user can turn the
                                            // mobile-data switch on there.
                                            Intent intent = new Intent(mContext, SettingActivity.class);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                        break;
                }

            }
        });

        //打开付费视频详情页面
        mlvHotCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens video detail for the tapped hot course, passing its id as cid.
                HostDataBean.HotsBean hotsBean = IndexHotItemBeanList.get(position);
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                bundle.putString("cid", hotsBean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void loadData(){
        showLoadWindow("正在加载中...");
        // Requests the home data; both callbacks hide the loading window and end the
        // pull-to-refresh animation, so either outcome clears the busy state.
        Call<BaseResponse<HostDataBean>> HostData = mAPIService.getHostDataInfo(499,2);
        HostData.enqueue(new HttpCallback<BaseResponse<HostDataBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<HostDataBean>> call, BaseResponse<HostDataBean> response) {
                HostDataBean hostDataBean = response.getData();
                // Replaces the adData field, so later banner clicks index the new list.
                adData = hostDataBean.getAds();
                if(adData!=null&&adData.size()!=0){
                   // A single ad turns off looping and the page dots; two or more ads turn both
                   // on. When the list is null or empty, the banner is hidden entirely.
                   if(adData.size()==1){
                       //如果轮播图只有1张，则不开启循环轮播
                       cbFragmentMyIndex.setCanLoop(false);
                       cbFragmentMyIndex.setPointViewVisible(false);
                   }else{
                       //轮播图不小于2张的情况
                       cbFragmentMyIndex.setCanLoop(true);
                       cbFragmentMyIndex.setPointViewVisible(true);
                   }
                    cbFragmentMyIndex.setVisibility(View.VISIBLE);
                    cbFragmentMyIndex.setPages(cbViewHolder, adData);
                }else{
                    cbFragmentMyIndex.setVisibility(View.GONE);
                }
                // A null section leaves the previous list and adapter contents in place, so a
                // refresh that lacks one section keeps what was already on screen.
                if(hostDataBean.getFrees() != null){
                    IndexFreeItemBeanList=hostDataBean.getFrees();
                    tasteCourseAdapter.upData(IndexFreeItemBeanList);
                }
                if(hostDataBean.getHots() != null){
                    IndexHotItemBeanList=hostDataBean.getHots();
                    hotCourseAdapter.upData(IndexHotItemBeanList);
                }
                hideLoadWindow();
                crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                crlRefresh.refreshComplete();
                hideLoadWindow();
                // Shows the server's error message; the lists and banner keep whatever they held
                // before.
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLoginStateChanged(boolean isLoginSucess) {
        // Only a successful login triggers a reload of the profile and home data; a logout change
        // does nothing here, and the last-watched prompt is not repeated.
        if (isLoginSucess) {
            getProfile();
            loadData();
        }
    }

    private void getProfile() {
        Call<BaseResponse<PersonalBean>> getPersonalbean = mAPIService.getPersonal();
        getPersonalbean.enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {

                PersonalBean personalBean = response.getData();
                // Caches the profile under "USER_DATA" before anything else, so it is stored even
                // when the fragment is no longer attached.
                CacheUtils.putObject(mContext, "USER_DATA", personalBean);

                PersonalBean.TaskBean tb = personalBean.getTask();
                if (tb != null) {
                    // The task-success tip appears only when the task count is above 1, and at
                    // most once per day. For example, with count "3", today 100 and the stored day
                    // 99, it shows the tip and stores 100. A second call on day 100 skips it.
                    if(Integer.parseInt(tb.getCount()) > 1) {

                        int currentDays = DateUtils.getCurrentDays();
                        int lastShowTaskSucDialogDay = CacheUtils.getInt(mContext, "SHOW_TASKSUC_DIALOG_LASTDAY");
                        //同一天最多显示1次任务成功弹窗
                        if (currentDays != lastShowTaskSucDialogDay) {
                            new DialogHelper(mContext).showTipWindow(Integer.parseInt(tb.getCount()), Integer.parseInt(tb.getCredits()));
                            CacheUtils.putInt(mContext, "SHOW_TASKSUC_DIALOG_LASTDAY", DateUtils.getCurrentDays());
                        }
                    }
                }
                // Returns when the fragment is detached, since getActivity() would be null and the
                // MainActivity casts below would fail.
                if (getActivity() == null) {
                    return;
                }
                // A nonzero unread count sets the indicator dot on the host activity; zero removes
                // it.
                if (personalBean.getUnread() != 0) {
                    ((MainActivity) getActivity()).setPoint();
                } else {
                    ((MainActivity) getActivity()).removePoint();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    private void getLastSee() {
        Call<BaseResponse<LastVideoSeeData>> lastVideoSeeCall = mAPIService.getLastVideoSee();
        lastVideoSeeCall.enqueue(new HttpCallback<BaseResponse<LastVideoSeeData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LastVideoSeeData>> call, BaseResponse<LastVideoSeeData> response) {
                LastVideoSeeData lastVideoSeeData = response.getData();
                // Prompts only when the server reports a previous video (have != 0) and a nonzero
                // stop position. The "continue" action opens video detail with the chapter and
                // video ids turned into strings for cid and vid.
                if(lastVideoSeeData.getHave()!=0){
                    //之前退出播放时有视频，弹出snack让用户选择是否继续观看
                    if(lastVideoSeeData.getPosition()!=0){
                        final Snackbar snackbar =Snackbar.make(clSnackbar,"您上次退出时正在观看《"+lastVideoSeeData.getVideo_title()+"》，继续观看?",Snackbar.LENGTH_LONG)
                            .setAction("继续", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                                        Bundle b = new Bundle();
                                        b.putString("cid", String.valueOf(lastVideoSeeData.getChapter_id()));
                                        b.putString("vid", String.valueOf(lastVideoSeeData.getVideo_id()));
                                        intent.putExtras(b);
                                        startActivity(intent);

                                    }
                            });
                        // Sets the Snackbar's background from the app's color resource before it
                        // is shown.
                        snackbar.getView().setBackgroundResource(R.color.snk_bg);
                        snackbar.show();
                    }
                }else{
                    //之前退出播放时无视频
                    LastVideoSeeData.AdBean adBean = lastVideoSeeData.getAd();
                    if(adBean!=null){
                        if(adBean.getImg() != null){
                            String linkurl = adBean.getLinkurl();

                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the home data; the profile and the last-watched prompt are
        // not fetched again.
        loadData();

    }

    /**
     * Each holder owns the one image view built in createView, and UpdateUI draws into that view,
     * so createView must run first for a holder.
     */
    private class MyBannerViewHolder implements Holder<HostDataBean.AdsBean> {
        private RoundImageView imageView;

        @Override
        public View createView(Context context) {
            // All eight corner radii (an x and a y value for each of the four corners) are the
            // same 10 dp in pixels, so every corner is rounded equally.
            int viewRadius=DensityUtil.dip2px(mContext,10);
            imageView = new RoundImageView(context, new float[]{viewRadius, viewRadius, viewRadius, viewRadius,
                    viewRadius, viewRadius, viewRadius, viewRadius});
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HostDataBean.AdsBean data) {

            // A resId of -1 means the ad carries a remote image, which is loaded at the banner's
            // current width and height; any other value is drawn from a local resource.
            if(data.getResId() == -1){
                mImageManager.loadImageBottom(data.getImg(),imageView,cbFragmentMyIndex.getWidth(),cbFragmentMyIndex.getHeight());
            }else{
                mImageManager.loadResImage(data.getResId(),imageView);
            }

        }
    }

}
