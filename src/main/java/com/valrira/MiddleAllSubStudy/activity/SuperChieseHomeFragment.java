/*
 * Builds and drives the home screen: a rotating image banner, two horizontal course strips, a
 * vertical list of featured courses, subject shortcut tiles and a floating button that can slide
 * aside. initHolder wires the lists, adapters, refresh layout and colour helpers, and initData
 * then shows a loading window and starts two async requests, one for contact details and one for
 * the home payload. getSubjectData's success callback clears and refills each shared list, pushes
 * it to its adapter, and then ends both the pull-to-refresh and the loading window. bindListener
 * routes every tap to another screen, mostly through Intent extras, and scroll offset recolours
 * the top search bar. The unread-count listener is registered in initHolder and removed in
 * onDestroy.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.WebViewCjktRefreshView;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.BaseFmPagerListAdapter;
import com.valrira.MiddleAllSubStudy.adapter.HomeExcellentCourseAdapter;
import com.valrira.MiddleAllSubStudy.adapter.RecycleFreeCourseAdapter;
import com.valrira.MiddleAllSubStudy.adapter.RecycleSaleCourseAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.CourseBean;
import com.valrira.MiddleAllSubStudy.bean.CustomContractData;
import com.valrira.MiddleAllSubStudy.bean.MobileHomeBean;
import com.valrira.MiddleAllSubStudy.bean.MyExcellentCourseBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.fragment.HomeExcellentCourseFragment;
import com.valrira.MiddleAllSubStudy.listener.OnRecylerViewItemClickListener;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.valrira.MiddleAllSubStudy.utils.ApkUtils;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtil;
import com.valrira.MiddleAllSubStudy.utils.RecyclerViewDivider;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarTools;
import com.valrira.MiddleAllSubStudy.view.LinearGradientUtil;
import com.valrira.MiddleAllSubStudy.view.RoundImageView;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Fragment backing the home page; it is also its own login observer and pull-to-refresh callback,
 * so a login or a pull both end in the same home-data request.
 */
public class SuperChieseHomeFragment extends BaseFragment implements LoginStateObserver,CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnStartUpListener,CanRefreshLayout.OnScrollListener{

    /**
     * Featured courses built from the response's hots list; click handlers index into it, so its
     * order must match showCourseList.
     */
    protected List<MyExcellentCourseBean> courseList;
    /**
     * Adapter-facing copies of courseList plus one trailing empty bean, rebuilt by
     * showAllExcellentCourse.
     */
    protected List<MyExcellentCourseBean> showCourseList;
    protected List<MyExcellentCourseBean> lastShowCourseList;
    private CBViewHolderCreator cbViewHolder;

    private String[] subjectFilters;
    private SubjectSelectorApdater subjectAdapter;
    private PopupWindow subjectPop;
    private ListView listview_subject;

    /**
     * Shared by reference with the banner through setPages, so clearing or refilling it changes
     * what the banner pages show.
     */
    private List<MobileHomeBean.AdsEntity> bannerUrlList;/*轮播图*/
    private List<String> freeImgUrlList;/*免费课列表*/

    private RecycleFreeCourseAdapter freeAdapter;/*免费课程adapter*/
    /**
     * Adapter beans for the free strip, filled in the same loop as freesEntityList so both lists
     * stay the same length and order.
     */
    protected List<CourseBean> freeCourseBeanList;
    /**
     * Raw free-course entries kept for the click handler, which needs pl_id, id and title that the
     * adapter beans do not carry.
     */
    private List<MobileHomeBean.FreesEntity> freesEntityList;

    /**
     * Serves both the sale adapter and the sale click handler, which looks up the tapped course's
     * id by adapter position.
     */
    protected List<CourseBean> specialSaleBeanList;
    private RecycleSaleCourseAdapter specialSaleAdapter;/*特价专区adapter*/

    private AlertDialog serviceDialog;/*客服dialog*/
    /**
     * Overwritten with the server value when getContractData succeeds.
     */
    private String contractPhone = "0000-00000000";

    /**
     * Cached root view, so a later call reuses the same inflated tree instead of inflating again.
     */
    private View mView;
    private boolean isFirstIn=true;
    private String grade="497";
    private String index=null;



    /**
     * Applies the full-screen status bar on every call, then inflates the layout only the first
     * time.
     */
    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        StatusBarCompat.removeStatus(getActivity().getWindow());//沉浸式状态栏
        if(mView == null){
            mView = inflater.inflate(R.layout.fragment_superchinese_homepage, container, false);
        }
        return mView;
    }


    private boolean firstIn = true;

    /**
     * Pauses banner rotation while the fragment is hidden and resumes it when shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The isTurning checks keep a second stop or start from being issued while the banner is
        // already in that state.
        if (hidden){
            if (banner.isTurning()){
                banner.stopTurning();
            }
        }else {
            // 3000 ms per page, the same interval initHolder uses.
            if (!banner.isTurning()){
                banner.startTurning(3000);
            }
            // Reapplied on show because another screen may have changed the window's status bar
            // while this one was hidden.
            StatusBarCompat.removeStatus(getActivity().getWindow());//沉浸式状态栏
        }
    }

    ConvenientBanner banner;
    AppBarLayout appBarLayout;
    RelativeLayout rlSearchBar,llTopBarWithSearch;
    RecyclerView rvFreeCourse,rvSpecialPrice,rvExcellentCourse;
    TextView tvSearch,tvCustomServiceNum;
    ImageView ivServise, ivOneyuanBuy,ivPackageCashBack,ivPackageCashBackFloat;
    CanRefreshLayout crlRefresh;
    WebViewCjktRefreshView crlRefreshHeader;
    LinearLayout llChinese,llEnglish,llMath,llChemistry,llPhysics,llPackage;
    /**
     * bgLgUtil gives the top bar background and tvLgUtil the search text colour for a scroll
     * fraction between 0 and 1.
     */
    private LinearGradientUtil bgLgUtil,tvLgUtil;
    /**
     * Top bar height in pixels as read from resources; topBarHeight holds the same value in dp.
     */
    private float topBarHeightTmp;
    int topBarHeight;
    private int animDistance;

    /**
     * Dereferences banner, rlSearchBar and the RecyclerViews at once, so those fields must already
     * be assigned when this runs.
     */
    @Override
    public void initHolder(View view) {
        // Lists are created before the adapters because each adapter is handed the list reference
        // it will render.
        bannerUrlList = new LinkedList<>();
        courseList = new ArrayList<>();
        freeImgUrlList = new ArrayList<>();
        showCourseList = new ArrayList<>();
        freesEntityList = new ArrayList<>();
        freeCourseBeanList = new ArrayList<>();

        specialSaleBeanList = new ArrayList<>();

        // Pushes the search bar below the status bar: 15dp left margin, status-bar height on top,
        // 5dp right margin.
        RelativeLayout.LayoutParams llSearchBarLp = ((RelativeLayout.LayoutParams) rlSearchBar.getLayoutParams());
        llSearchBarLp.setMargins(DensityUtil.dp2px(mContext,15f),StatusBarTools.getStatusBarHeight(mContext),DensityUtil.dp2px(mContext,5f),0);
        // Banner height follows screen width; on a 1080 px wide screen 1080 × 0.515 = 556.2, which
        // the cast truncates to 556 px.
        int bannerHeight = (int) (ScreenUtils.getScreenWidth(mContext)*0.515f);
        banner.getLayoutParams().height = bannerHeight;
        // Rotation starts here with an empty page list; pages arrive later in getSubjectData.
        banner.setPointViewVisible(true)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.home_icon_bannerdot_unselected, R.drawable.home_icon_bannerdot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // Each banner page gets a fresh ImageHolderView, which loads the image of its AdsEntity.
        cbViewHolder =new CBViewHolderCreator () {
            @Override
            public ImageHolderView createHolder() {
                return new ImageHolderView();
            }

        };
        banner.setPages(cbViewHolder,bannerUrlList);

        // The free strip and the sale strip both scroll horizontally, with a 10dp white divider
        // between items.
        freeAdapter = new RecycleFreeCourseAdapter(getActivity(), freeCourseBeanList);//用CourseBean装载数据，传给对应的Adapter复用
        rvFreeCourse.setAdapter(freeAdapter);
        rvFreeCourse.hasFixedSize();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvFreeCourse.setLayoutManager(layoutManager);
        rvFreeCourse.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL,DensityUtil.dip2px(mContext,10f),0xFFFFFFFF));

        specialSaleAdapter  = new RecycleSaleCourseAdapter(getActivity(), specialSaleBeanList);
        rvSpecialPrice.setAdapter(specialSaleAdapter );
        rvSpecialPrice.hasFixedSize();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvSpecialPrice.setLayoutManager(layoutManager2);
        rvSpecialPrice.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL,DensityUtil.dip2px(mContext,10f),0xFFFFFFFF));

        // The featured list scrolls vertically and renders showCourseList, not courseList.
        excellentAdapter = new HomeExcellentCourseAdapter(getActivity(), showCourseList);
        rvExcellentCourse.setAdapter(excellentAdapter);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvExcellentCourse.setLayoutManager(layoutManager3);
        // init CanRefreshLayout
        crlRefresh.setOnRefreshListener(this);
        // All three refresh callbacks point at this fragment: pull (onRefresh), header shown and
        // hidden (onUp, onReset), and scroll.
        crlRefresh.setOnStartUpListener(this);
        crlRefresh.setOnScrollListener(this);
        crlRefresh.setRefreshBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_color));
        // init color util
        bgLgUtil = new LinearGradientUtil(0xFFFBBE01,0xFFFBBE01);
        // Text colour moves between the grey and black endpoints as the scroll fraction goes from
        // 0 to 1.
        tvLgUtil = new LinearGradientUtil(0xFF999999,0xFF000000);
        // init box height
        topBarHeightTmp = getResources().getDimension(R.dimen.top_bar_height);
        // Converts the pixel height back to dp, so that 200 minus it is still in dp.
        topBarHeight = DensityUtil.px2dip(mContext,topBarHeightTmp);
        // Scroll distance over which the top bar colour changes; with a 50dp top bar on a
        // density-3 screen, 150 px gives 50 dp, and dip2px(150) gives 450 px.
        changeBorder = DensityUtil.dip2px(mContext,200-topBarHeight); //（功能模块的高度-标题栏的高度）px
        // Registers with add set to true; onDestroy passes false with the same instance to
        // unregister.
        addUnreadCountChangeListener(true);
    }
    private UnreadCountChangeListener unreadCountChangeListener;
//     动画相关变量
    private ObjectAnimator hideAnimator, showAnimator;
    /**
     * Each flag is set right after its animator starts and cleared in that animator's
     * onAnimationEnd, so a slide in progress is not restarted.
     */
    private boolean isShowAnimRunning = false, isHideAnimRunning = false;
    private int nextAnim = 0;
    private int curAnim = 0;
    /**
     * Builds the two slide animators for ivOneyuanBuy. It reads the button's laid-out position, so
     * the distance is only right once the button has been laid out.
     */
    private void initAnim() {
        //获取宽度
        animDistance = ScreenUtils.getScreenWidth(mContext)-(ivOneyuanBuy.getLeft()+ivOneyuanBuy.getWidth()/2);
        // Despite the names, hideAnimator slides the button back to translationX 0, and
        // showAnimator slides it out by animDistance; both run 800 ms.
        hideAnimator = ObjectAnimator.ofFloat(ivOneyuanBuy, "translationX",0f).setDuration(800);
        // animDistance is the gap from the button's centre to the screen's right edge; with width
        // 1080, left 900 and width 120, that is 1080 − 960 = 120 px, which leaves half the button
        // off screen.
        showAnimator = ObjectAnimator.ofFloat(ivOneyuanBuy, "translationX",animDistance).setDuration(800);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clearing the flag here lets fabCashbackHide start the next slide once this one
                // ends.
                isHideAnimRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Mirror of the listener above, for the outward slide.
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isShowAnimRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Runs on first load and again from onLoginStateChanged when a login happens.
     */
    @Override
    public void initData() {
        //正在加载中。。。
        showLoadWindow("正在加载中...");
        // A null token takes the request branch that sends neither the "-1" index nor a token of
        // its own.
        getSubjectData("-1",null);
        // Runs in parallel with the home request; the two callbacks touch different fields.
        getContractData();
    }

    /**
     * 获取客服信息
     */
    private void getContractData(){
        // On success, fills contractPhone and the static ConstantData.Wechat_Service_ID, which the
        // service dialog falls back to.
        mAPIService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
                //微信（个人）
                CustomContractData data = response.getData();
                // The response data is used without a null check.
                contractPhone=data.getPhone_num();
                ConstantData.Wechat_Service_ID=data.getWx();
            }

            @Override
            public void onError(int code, String message) {
                // Only a toast is shown; contractPhone keeps its previous value.
                Toast.makeText(mContext,"获取客服信息,请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取所有学科的首页
     */
    public void getSubjectData(String index, String token) {
        // The two branches differ only in the request: with a null token the fixed id 499 is sent
        // and index is ignored, otherwise index and token are both sent.
        if (token==null){
            // The stored login token and CSRF token are sent with every home request.
            mAPIService.getMobileHomeAndToken( String.valueOf(499),
                    TokenStore.getTokenStore().getToken(), TokenStore.getTokenStore().getCsrfToken()
            ).enqueue(new HttpCallback<BaseResponse<MobileHomeBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<MobileHomeBean>> call, BaseResponse<MobileHomeBean> response) {
                    // Timing marks are logged after each section so the cost of each list rebuild
                    // shows in the log under the "testerror" tag.
                    long finishTime = System.currentTimeMillis();
                    Log.d("testerror", "request finish time: "+finishTime);
                    MobileHomeBean mobileHomeBean = response.getData();
                    //更新轮播图的URL并更新轮播图数据
                    bannerUrlList.clear();
                    // With one ad, looping and the dots are turned off; with two or more, both are
                    // on.
                    if(mobileHomeBean.getAds()!=null&&mobileHomeBean.getAds().size()!=0){
                        for(MobileHomeBean.AdsEntity adsEntity :mobileHomeBean.getAds()){
                            bannerUrlList.add(adsEntity);
                        }
                        // setPages is called again after notify, so the banner is rebound with the
                        // refilled list.
                        banner.notifyDataSetChanged();
                        if (bannerUrlList.size()==1){
                            banner.setCanLoop(false);
                            banner.setPointViewVisible(false);
                        }else {
                            banner.setCanLoop(true);
                            banner.setPointViewVisible(true);

                        }
                        banner.setPages(cbViewHolder,bannerUrlList);
                    }else {
                        // The banner list was cleared just above, so an empty ads response leaves
                        // no pages in it.
                        Toast.makeText(mContext,"出现异常，请重试！",Toast.LENGTH_SHORT).show();
                    }
                    long bannerTime = System.currentTimeMillis()-finishTime;
                    Log.d("testerror", "banner finish time: "+bannerTime);

                    long freeTime = System.currentTimeMillis();
                    //更新免费课的数据
                    freesEntityList.clear();
                    // Both free lists are cleared together and refilled in one loop, so a position
                    // in one names the same course in the other.
                    freeCourseBeanList.clear();
                    // Each free entry is reduced to a CourseBean with just the learning flag,
                    // image and favourable value.
                    for (MobileHomeBean.FreesEntity freesEntity : mobileHomeBean.getFrees()){
                        freesEntityList.add(freesEntity);
                        CourseBean courseBean = new CourseBean();
                        courseBean.setIslearning(freesEntity.getIslearning());
                        courseBean.setImg(freesEntity.getImg());
                        courseBean.setFavourable(freesEntity.getFavourable());
                        freeCourseBeanList.add(courseBean);
                    }
                    // The adapter receives the same list object it was built with.
                    if(freeCourseBeanList!=null){
                        //更新数据
                        freeAdapter.upData(freeCourseBeanList);
                    }
                    long freeTimeTail = System.currentTimeMillis()-freeTime;
                    Log.d("testerror", "free rv finish time: "+freeTimeTail);

                     //更新特价专区的数据
                    long specialTime = System.currentTimeMillis();
                    // Sale entries keep the title, both prices, picture and id; the id is what the
                    // sale click handler later reads.
                    specialSaleBeanList.clear();
                    for(MobileHomeBean.TemaisEntity temaisEntity
                            :mobileHomeBean.getTemais()){
                        CourseBean courseBean = new CourseBean();
                        courseBean.setTitle(temaisEntity.getTitle());
                        courseBean.setPrice(temaisEntity.getPrice());
                        courseBean.setYprice(temaisEntity.getYprice());
                        courseBean.setPic_url(temaisEntity.getPic_url());
                        courseBean.setId(temaisEntity.getId());
                        specialSaleBeanList.add(courseBean);
                    }
                    if(specialSaleBeanList!=null){
                        //更新数据
                        specialSaleAdapter.upData(specialSaleBeanList);
                    }
                    long specialTimeTail = System.currentTimeMillis()-specialTime;
                    Log.d("testerror", "special rv finish time: "+specialTimeTail);

                    // Hot courses keep id and sid here, because the featured click handler reads
                    // them from courseList.
                    long excellentTime = System.currentTimeMillis();
                    // courseList is cleared before refilling, so a refresh replaces the data
                    // rather than adding to it.
                    courseList.clear();
                    // Buyer count is turned into a String for the bean's setter.
                    for(MobileHomeBean.HotsEntity hotsEntity:mobileHomeBean.getHots()){
                        MyExcellentCourseBean myExcellentCourseBean = new MyExcellentCourseBean();
                        myExcellentCourseBean.setPrice(hotsEntity.getPrice());
                        myExcellentCourseBean.setBuyCount(String.valueOf(hotsEntity.getBuyers()));
                        myExcellentCourseBean.setImgUrl(hotsEntity.getPic_url());
                        myExcellentCourseBean.setTest(hotsEntity.getQ_num());
                        myExcellentCourseBean.setVideo(hotsEntity.getTotal_videos());
                        myExcellentCourseBean.setTitle(hotsEntity.getTitle());
                        myExcellentCourseBean.setYprice(hotsEntity.getYprice());
                        myExcellentCourseBean.setId(hotsEntity.getId());
                        myExcellentCourseBean.setSid(hotsEntity.getSid());
                        courseList.add(myExcellentCourseBean);
                    }
                    // Copies courseList into showCourseList and updates the featured adapter.
                    showAllExcellentCourse();
                    long excellentTimeTail = System.currentTimeMillis()-excellentTime;
                    Log.d("testerror", "excellent rv finish time: "+excellentTimeTail);

                    long bookTime = System.currentTimeMillis();
                    // Stored for later use; nothing else in this method reads it.
                    bookableEntity = mobileHomeBean.getBookable_chapter();
                    // Called on success and on error alike, so a pull-to-refresh always ends,
                    // whichever way the request goes.
                    crlRefresh.refreshComplete();
                    // Closes the window that initData opened.
                    hideLoadWindow();
                }

                @Override
                public void onError(int code, String message) {
                    // The server's message is shown as is.
                    Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            });
        }else {
            // Same handling as the branch above, without the timing logs.
            mAPIService.getMobileHomeWithIndexAndToken(index,token,
                    TokenStore.getTokenStore().getToken(), TokenStore.getTokenStore().getCsrfToken()
            ).enqueue(new HttpCallback<BaseResponse<MobileHomeBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<MobileHomeBean>> call, BaseResponse<MobileHomeBean> response) {
                    // Handled in the same order as the other branch: banner, free strip, sale
                    // strip, featured list, then refresh and loading state.
                    MobileHomeBean mobileHomeBean = response.getData();
                    //更新轮播图的URL并更新轮播图数据
                    bannerUrlList.clear();
                    // Same single-versus-many ad rule as the null-token branch.
                    if(mobileHomeBean.getAds()!=null&&mobileHomeBean.getAds().size()!=0){
                        for(MobileHomeBean.AdsEntity adsEntity :mobileHomeBean.getAds()){
                            bannerUrlList.add(adsEntity);
                        }
                        banner.notifyDataSetChanged();
                        if (bannerUrlList.size()==1){
                            banner.setCanLoop(false);
                            banner.setPointViewVisible(false);
                        }else {
                            banner.setCanLoop(true);
                            banner.setPointViewVisible(true);
                        }
                        banner.setPages(cbViewHolder,bannerUrlList);
                    }else {
                        Toast.makeText(mContext,"出现异常，请重试！",Toast.LENGTH_SHORT).show();
                    }
                    //免费课程
                    freesEntityList.clear();
                    freeCourseBeanList.clear();
                    // Both free lists are refilled in step here as well, for the same positional
                    // lookup.
                    for (MobileHomeBean.FreesEntity freesEntity : mobileHomeBean.getFrees()){
                        freesEntityList.add(freesEntity);
                        CourseBean courseBean = new CourseBean();
                        courseBean.setIslearning(freesEntity.getIslearning());
                        courseBean.setImg(freesEntity.getImg());
                        courseBean.setFavourable(freesEntity.getFavourable());
                        freeCourseBeanList.add(courseBean);
                    }
                    if(freeCourseBeanList!=null){
                        //更新数据
                        freeAdapter.upData(freeCourseBeanList);
                    }
                    //特价专区
                    specialSaleBeanList.clear();
                    for(MobileHomeBean.TemaisEntity temaisEntity
                            :mobileHomeBean.getTemais()){
                        CourseBean courseBean = new CourseBean();
                        courseBean.setTitle(temaisEntity.getTitle());
                        courseBean.setPrice(temaisEntity.getPrice());
                        courseBean.setYprice(temaisEntity.getYprice());
                        courseBean.setPic_url(temaisEntity.getPic_url());
                        courseBean.setId(temaisEntity.getId());
                        specialSaleBeanList.add(courseBean);
                    }
                    if(specialSaleBeanList!=null){
                        //更新数据
                        specialSaleAdapter.upData(specialSaleBeanList);
                    }
                    //好课推荐
                    courseList.clear();
                    // Same hots-to-bean mapping as the other branch, so the featured click handler
                    // works after either request.
                    for(MobileHomeBean.HotsEntity hotsEntity:mobileHomeBean.getHots()){
                        MyExcellentCourseBean myExcellentCourseBean = new MyExcellentCourseBean();
                        myExcellentCourseBean.setPrice(hotsEntity.getPrice());
                        myExcellentCourseBean.setBuyCount(String.valueOf(hotsEntity.getBuyers()));
                        myExcellentCourseBean.setImgUrl(hotsEntity.getPic_url());
                        myExcellentCourseBean.setTest(hotsEntity.getQ_num());
                        myExcellentCourseBean.setVideo(hotsEntity.getTotal_videos());
                        myExcellentCourseBean.setTitle(hotsEntity.getTitle());
                        myExcellentCourseBean.setYprice(hotsEntity.getYprice());
                        myExcellentCourseBean.setId(hotsEntity.getId());
                        myExcellentCourseBean.setSid(hotsEntity.getSid());
                        courseList.add(myExcellentCourseBean);
                    }
                    // Also rebuilds the trailing empty bean at the end of showCourseList.
                    showAllExcellentCourse();
                    bookableEntity = mobileHomeBean.getBookable_chapter();
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }

                @Override
                public void onError(int code, String message) {
                    // The error path ends the refresh and the loading window, just as success
                    // does.
                    Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            });
        }
    }

    /**
     * Wires every tap and scroll callback; it dereferences excellentAdapter, so initHolder must
     * have run first.
     */
    @Override
    public void bindListener() {
        // The floating cash-back image and ivPackageCashBack open the same activity web page.
        ivPackageCashBackFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebDisActivity reads the page to open from the "jump_url" extra.
                Intent intent = new Intent(mContext, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", "https://activity.example/punchClock/#/");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // Recolours the top bar as the app bar collapses; verticalOffset is 0 when fully expanded
        // and grows more negative as it collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.d("testerror", "onOffsetChanged: verticalOffset:"+verticalOffset);
                // Worked case with changeBorder 450: offset −225 gives percent 0.5; offsets of 450
                // or more take the else branch.
                int absoffset = Math.abs(verticalOffset);
                // changeBorder comes from initHolder; if it were 0 the division would give
                // infinity or NaN.
                float percent = absoffset/(float) changeBorder;
                // Taken from bgLgUtil for this fraction, whose two endpoint colours are the same
                // value.
                int color = bgLgUtil.getAlphaColor(percent);
                // onUp hides the bar while the refresh header shows, so any scroll makes it
                // visible again.
                if(llTopBarWithSearch.getVisibility()==View.INVISIBLE)llTopBarWithSearch.setVisibility(View.VISIBLE);
                // Only below the border does the text colour track the scroll; past it the
                // background is fixed, and the text keeps the last colour it was given.
                if(absoffset<changeBorder){
                    int tvcolor = tvLgUtil.getColor(percent);
                    llTopBarWithSearch.setBackgroundColor(color);
                    tvSearch.setTextColor(tvcolor);
                }else{
                    // Same colour as both endpoints passed to bgLgUtil.
                    llTopBarWithSearch.setBackgroundColor(0xFFFBBE01);
                }
            }
        });
        // Opens an activity page and adds an "extraData" marker that WebDisActivity can read.
        ivOneyuanBuy.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(mContext,WebDisActivity.class);
                // The "extraData" value tags this launch apart from the other web-page launches.
                bundle.putString("jump_url", "https://activity.example/oneYuanBuyDetail/#/?id=349");
                bundle.putString("extraData","oneyuanbuy");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Same destination as the floating image's handler above.
        ivPackageCashBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", "https://activity.example/punchClock/#/");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        /*搜索框*/
        rlSearchBar.setOnClickListener(new View.OnClickListener() {
            // The search bar only opens SearchActivity; no typing happens here.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SearchActivity.class);
                startActivity(intent);
            }
        });

        //轮播图
        banner.setOnItemClickListener(new OnItemClickListener() {
            // Logs an analytics event with the banner title, then picks the screen to open from
            // the banner's type string.
            @Override
            public void onItemClick(int position) {
                // The Intent and Bundle are shared by the branches below; each branch sets the
                // target class itself.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // Sent under the "banner_click" event name with the title as "bannerName".
                HashMap<String, String> map = new HashMap<>();
                map.put("bannerName", bannerUrlList.get(position).getTitle());
                MobclickAgent.onEvent(mContext, "banner_click", map);
                // Types other than the three handled below do nothing.
                switch (bannerUrlList.get(position).getType()) {
                    // Opens course detail with the banner's id as "cid".
                    case "chapter":
                        intent.setClass(getActivity(), VideoDetailActivity.class);
                        bundle.putString("cid", bannerUrlList.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    // A webpage banner link is read in three ways, in order: as a web URL, then as
                    // JSON naming an Android class, then as an "action/suffix" pair.
                    case "webpage":
                        // Counts as a web URL if either URLUtil or the WEB_URL pattern accepts it.
                        if (URLUtil.isValidUrl(bannerUrlList.get(position).getLinkurl())||
                                Patterns.WEB_URL.matcher(bannerUrlList.get(position).getLinkurl()).matches()){
                            intent.setClass(mContext, WebDisActivity.class);
                            bundle.putString("jump_url", bannerUrlList.get(position).getLinkurl());
                            // For titles containing "套餐", everything after the first "id=" is
                            // passed as "jump_type"; "x?id=12" gives "sid=12", and "x?id=12&a=1"
                            // gives "sid=12&a=1".
                            if (bannerUrlList.get(position).getTitle().contains("套餐")){
                                String data4  = bannerUrlList.get(position).getLinkurl();
                                int end = data4.indexOf("id=");
                                // indexOf returns −1 when "id=" is missing, and then no jump_type
                                // is added.
                                if (end >= 0) {
                                    String ssid = data4.substring(end + 3);
                                    bundle.putString("jump_type", "sid=" + ssid);
                                }
                            }
                            // The Bundle is attached only after the optional jump_type is added.
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // Expects a link shaped like {"Android":{"className":"..."}} and
                            // starts that class with no extras.
                            try {
                                // Any link that is not a JSON object throws JSONException and
                                // falls through to the slash format below.
                                JSONObject json =  new JSONObject(bannerUrlList.get(position).getLinkurl());
                                // A missing "Android" or "className" key also throws JSONException
                                // and lands in the same fallback.
                                JSONObject jsonMember = json.getJSONObject("Android");
                                // Class.forName throws ClassNotFoundException for an unknown name;
                                // that catch does nothing, so the tap is ignored.
                                intent.setClass(mContext, Class.forName(jsonMember.getString("className")));
                                startActivity(intent);
                            } catch (JSONException e) {

                                // Only an exact two-part split is handled: "packagedetail/7" opens
                                // the package page with sid "7", and "coursedetail/7" opens course
                                // detail with cid "7".
                                String[] strings = bannerUrlList.get(position).getLinkurl().split("/");
                                // Links with no slash, or more than one, fall through with no
                                // action.
                                if (strings.length==2){
                                    String action = strings[0];
                                    String suffix = strings[1];
                                    // Any other action word is ignored.
                                    if (action.equals("packagedetail")){
                                        intent.setClass(mContext, PackageDetailActivity.class);
                                        bundle.putString("sid", suffix );
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }else if (action.equals("coursedetail")){
                                        intent.setClass(mContext, VideoDetailActivity.class);
                                        bundle.putString("cid", suffix );
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            } catch (ClassNotFoundException e) {
                                //do nothing
                            }
                        }
                        break;
                    // Opens the package page in WebDisActivity, appending the banner's id to the
                    // query.
                    case "package":
                        intent.setClass(getActivity(), WebDisActivity.class);
                        // The id is added as it is, with no encoding.
                        bundle.putString("jump_url","https://activity.example/packageDetails/#/?id="+
                                bannerUrlList.get(position).getId()
                        );
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    // Unknown types are ignored silently; only the analytics event has been sent.
                    default:
                        break;
                }
            }
        });

        //精品推荐
        excellentAdapter.setItemClickListener(new HomeExcellentCourseAdapter.ItemClickListener() {
            // Looks up the tapped course in courseList, whose positions match showCourseList apart
            // from the trailing empty bean.
            @Override
            public void onItemClickListentr(View view, int position) {
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                // Course id and subject id come from courseList, because the adapter copies do not
                // carry them.
                intent.putExtra("cid",courseList.get(position).getId());
                intent.putExtra("subject_id",courseList.get(position).getSid());
                startActivity(intent);
            }

            // The tap on the bottom item is passed to the host activity only when it implements
            // SuperChineseMoreListener; otherwise nothing happens.
            @Override
            public void onBottomClickListentr(View view, int position) {
                if (getActivity() instanceof SuperChineseMoreListener){
                    ((SuperChineseMoreListener)getActivity()).onMoreBtnClick();
                }
            }
        });

        //免费课程list item 点击事件
        rvFreeCourse.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvFreeCourse) {
            // Plays a free course, checking the network type first.
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Indexes freesEntityList, which stays parallel to the adapter's
                // freeCourseBeanList.
                int position = vh.getAdapterPosition();
                Intent intent = new Intent(mContext, VideoFullActivity.class);
                Bundle bd = new Bundle();
                // The player gets the playlist id, share id, title and cover image.
                bd.putString("pl_id", freesEntityList.get(position).getPl_id());
                bd.putString("shareId", freesEntityList.get(position).getId());
                bd.putString("title", freesEntityList.get(position).getTitle());
                bd.putString("picUrl", freesEntityList.get(position).getImg());
                intent.putExtras(bd);
                // The network type is read on every tap, so a change between taps is picked up.
                int netType = NetworkUtil.GetNetype( mContext);
                // A cached user setting that allows playback on mobile data.
                boolean cardswitch = CacheUtils.getBoolean(mContext,"CARD_NET_SWITCH");
                switch (netType){
                    // On Wi-Fi, playback starts at once.
                    case NetworkUtil.NETTYPE_WIFI:
                        //wifi环境直接开始播放
                        startActivity(intent);
                        break;
                    // With no network, the player is not opened.
                    case NetworkUtil.NETTYPE_NONE:
                        Toast.makeText(mContext,"无网络连接",Toast.LENGTH_SHORT).show();
                        break;
                    // Any other network type counts as mobile data.
                    default:
                        // With the setting on, playback starts and a notice about data use is
                        // shown.
                        if (cardswitch){
                            startActivity(intent);
                            Toast.makeText(mContext,"您正在使用流量观看",Toast.LENGTH_SHORT).show();
                        }else {
                            // With the setting off, a dialog offers to open SettingActivity;
                            // cancel leaves playback unstarted.
                            new MyDailogBuilder(mContext)
                                    .setTitle("提示")
                                    .setContent("当前无wifi，是否允许用流量播放")
                                    .addCancelBtn()
                                    .addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                                        @Override
                                        public void confirmBtnOnClick(AlertDialog dialog) {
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

        //特价专区list item 点击事件
        rvSpecialPrice.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvSpecialPrice) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes specialSaleBeanList, the same list the sale adapter
                // renders.
                int position = vh.getAdapterPosition();
                // Only the course id is passed on to the detail screen.
                CourseBean specialCourse = specialSaleBeanList.get(position);
                Bundle bd = new Bundle();
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                bd.putString("cid",specialCourse.getId());
                intent.putExtras(bd);
                startActivity(intent);

            }
        });

        // Shows the customer-service dialog; it is built on the first tap and reused on later
        // ones.
        ivServise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the dialog is cached, the contact id shown is fixed when it is first
                // opened.
                if (serviceDialog == null){
                    View view = LayoutInflater.from(mContext).
                            inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
                    TextView tvWechatNum = (TextView) view.findViewById(R.id.tv_wechat);
                    TextView tvAddWechat = (TextView) view.findViewById(R.id.tv_to_wechat);

                    String wx_id=null;
                    // A cached "wx_id" is used unless it equals "0"; otherwise the static value
                    // filled by getContractData is used.
                    if (!CacheUtils.getString(mContext,"wx_id").equals("0")){
                        wx_id=CacheUtils.getString(mContext,"wx_id");
                    }else {
                        wx_id=ConstantData.Wechat_Service_ID;
                    }
                    // The label is set when the dialog is built; the clipboard copy itself happens
                    // in the tap handler below.
                    tvWechatNum.setText("微信号 "+wx_id+" 已复制");
                    // Close only dismisses, so the same instance can be shown again later.
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            serviceDialog.dismiss();
                        }
                    });
                    // Copied into a local variable so the inner listener can capture it.
                    String finalWx_id = wx_id;
                    // Copies the id, logs an analytics choice, opens the messaging app if it is
                    // installed, then always dismisses.
                    tvAddWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id goes to the system clipboard as plain text, so the user can
                            // paste it inside the app.
                            ClipboardManager cbm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            cbm.setPrimaryClip(ClipData.newPlainText("Label", finalWx_id));
                            // Logged as the "asistente_detail" event with chooseWay set to
                            // "weixin".
                            HashMap<String,String> map=new HashMap<>();
                            map.put("chooseWay","weixin");
                            MobclickAgent.onEvent(mContext,"asistente_detail",map);
                            //打开微信
                            boolean hasWeinxin = ApkUtils.isWeixinAvilible(mContext);
                            // Launches the app's main launcher activity as a new task, by explicit
                            // component.
                            if (hasWeinxin){
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            }else{
                                Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            // Dismisses whether or not the app launched.
                            serviceDialog.dismiss();

                        }
                    });
                    // Built non-cancelable at 65% width, so only the close or add buttons dismiss
                    // it.
                    serviceDialog = new MyDailogBuilder(mContext).
                            setCustomView(view, true)
                            .setWidth(0.65f)
                            .setCancelable(false)
                            .create()
                            .show();
                }else {
                    // Later taps show the same instance with its existing label.
                    serviceDialog.show();
                }
            }
        });

        /*cardv1 onclick*/
        llMath.setOnClickListener(new View.OnClickListener() {
            // Each subject tile opens CourseCenterActivity with an int "subject" extra: llChinese
            // 1, llMath 2, llEnglish 3, llPhysics 4, llChemistry 5, llPackage 8.
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), CourseCenterActivity.class);
                intent2.putExtra("subject", 2);
                startActivity(intent2);
            }
        });
        llChemistry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), CourseCenterActivity.class);
                intent2.putExtra("subject", 5);
                startActivity(intent2);
            }
        });
        llChinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), CourseCenterActivity.class);
                intent2.putExtra("subject", 1);
                startActivity(intent2);
            }
        });
        llEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), CourseCenterActivity.class);
                intent2.putExtra("subject", 3);
                startActivity(intent2);
            }
        });
        llPhysics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), CourseCenterActivity.class);
                intent2.putExtra("subject", 4);
                startActivity(intent2);
            }
        });
        llPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), CourseCenterActivity.class);
                intent2.putExtra("subject", 8);
                startActivity(intent2);
            }
        });
    }

//     =====================课程列表========================
    public void showAllExcellentCourse(){
        // Rebuilds showCourseList from courseList, then adds one empty bean at the end.
        int listLength = courseList.size();
        // fmList and tabTitleStrList are cleared here too, but this method never refills them.
        showCourseList.clear();
        fmList.clear();
        tabTitleStrList.clear();
        // Copies the display fields only; id and sid stay in courseList, where the click handler
        // reads them.
        for(int i=0;i<listLength;i++) {
            MyExcellentCourseBean adapterBean = new MyExcellentCourseBean();  //适配器对应的javaBean,装适配器需要的信息
            MyExcellentCourseBean homeCourseBean = courseList.get(i); //传入的javaBean,把传入的javaBean转化成适配器对应的javaBean
            //利用拿到的传入的javaBean设置适配器的数据
            adapterBean.setPrice(homeCourseBean.getPrice());
            // getBuyCount already returns a String, so this valueOf keeps it unchanged.
            adapterBean.setBuyCount(String.valueOf(homeCourseBean.getBuyCount()));
            adapterBean.setImgUrl(homeCourseBean.getImgUrl());
            adapterBean.setTest(homeCourseBean.getTest());
            adapterBean.setVideo(homeCourseBean.getVideo());
            adapterBean.setTitle(homeCourseBean.getTitle());
            adapterBean.setYprice(homeCourseBean.getYprice());
            showCourseList.add(adapterBean);
        }
        // Extra empty bean at index courseList.size(); with 4 courses, showCourseList holds 5
        // items and the last is blank.
        MyExcellentCourseBean adapterBean = new MyExcellentCourseBean();
        showCourseList.add(adapterBean);
        // The adapter gets the same list object it was built with.
        if (showCourseList!=null){
            //更新数据
            excellentAdapter.upData(showCourseList);
        }
    }

    //holder类定义
    private class ImageHolderView implements Holder<MobileHomeBean.AdsEntity> {

        /**
         * Set in createView and used in UpdateUI, so each holder instance owns one image view.
         */
        private RoundImageView imageView;

        /**
         * Builds a rounded image view whose eight corner radii are all dip2px(0), which is 0,
         * giving square corners.
         */
        @Override
        public View createView(Context context) {
            int dp_value = DensityUtil.dip2px(mContext, 0f);
            // The eight values are four corners, each with an x and y radius.
            imageView = new RoundImageView(context, new float[]{dp_value, dp_value, dp_value, dp_value, dp_value, dp_value, dp_value, dp_value});
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            return imageView;
        }

        /**
         * Loads the ad's image URL into this holder's view through the shared image manager.
         */
        @Override
        public void UpdateUI(Context context, int position, MobileHomeBean.AdsEntity data) {

            mImageManager.loadUrlImage(data.getImg(), imageView);
        }
    }

    //     =====================登录========================
    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Only a login triggers a reload; a logout keeps the data already on screen.
        if (isLogin){
            initData();
        }
    }

//     =====================刷新========================
    int changeBorder;
    /**
     * Scroll direction callbacks from the refresh layout take no action.
     */
    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrollUp() {
    }

    private HomeExcellentCourseAdapter excellentAdapter;


    /**
     * A pull makes the same request as initData, but without the loading window.
     */
    @Override
    public void onRefresh() {
        getSubjectData("-1",null);
    }

    /**
     * Hides the top bar while the refresh header is showing, so the two don't overlap.
     */
    @Override
    public void onUp() {
        llTopBarWithSearch.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the bar again once the refresh header resets.
     */
    @Override
    public void onReset() {
        llTopBarWithSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Adds or removes the unread-count listener; the same instance is kept so the later remove
     * call matches the earlier add.
     */
    private void addUnreadCountChangeListener(boolean add){
        // Created only once, so repeated calls reuse one listener object.
        if(unreadCountChangeListener == null){
            unreadCountChangeListener = new UnreadCountChangeListener() {
                @Override
                public void onUnreadCountChange(int count) {
                    // A count of 0 hides the badge; any other count shows it with the number as
                    // text.
                    if (count == 0){
                        tvCustomServiceNum.setVisibility(View.GONE);
                    }else {
                        tvCustomServiceNum.setVisibility(View.VISIBLE);
                        tvCustomServiceNum.setText(""+count);
                    }
                }
            };
        }
        // add is true from initHolder and false from onDestroy.
        Unicorn.addUnreadCountChangeListener(unreadCountChangeListener,add);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the listener stops updating this fragment's views after it is destroyed.
        addUnreadCountChangeListener(false);

    }

    /**
     * Set from the home response in getSubjectData.
     */
    private MobileHomeBean.Bookable_chapterEntity bookableEntity;
    private List<Fragment> fmList= new ArrayList<>();
    private BaseFmPagerListAdapter courseViewPagerAdapter;
    private HomeExcellentCourseFragment homeExcellentCourseFragment = new HomeExcellentCourseFragment();
    private List<String> tabTitleStrList = new ArrayList<>();
    /**
     * Implemented by the host activity to receive taps on the featured list's bottom item.
     */
    public interface SuperChineseMoreListener{
        void onMoreBtnClick();
    }

    /**
     * isShow true slides ivOneyuanBuy out to animDistance; false slides it back to 0.
     */
    public void fabCashbackHide(boolean isShow) {
        // Animators are built on first use, by which time the button has a laid-out position for
        // initAnim to read.
        if (hideAnimator == null){
            initAnim();
        }
        if (isShow){
            // Starts only from rest at 0 and when no outward slide is running, so repeated calls
            // during a scroll don't restart it.
            if(ivOneyuanBuy.getTranslationX()==0f && !isShowAnimRunning){
                showAnimator.start();
                isShowAnimRunning = true;
            }
        }else {
            // Starts only from rest at exactly animDistance, so a button stopped part way is left
            // as it is.
            if(ivOneyuanBuy.getTranslationX()==animDistance && !isHideAnimRunning){
                hideAnimator.start();
                isHideAnimRunning = true;
            }
        }
    }
}
