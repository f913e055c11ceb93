/*
 * Shows one subject's courses as pager tabs, one per module, narrowed through popups for subject,
 * textbook version, grade and volume. LoadData requests the data through
 * mAPIService.getChapterData, groups parcelable copies of the courses by module id in
 * allCourseMap, then rebuilds fmList and a fresh pager adapter; subject 8 shows a
 * PackageListFragment without a request. The listeners in bindListener set shared fields (version,
 * grade, manyGradeList, allAndUpDown, accurate) that LoadData's callback reads to filter courses
 * on the device. bindListener needs the popups and adapters that initHolder builds through
 * initPop, and the unread-count listener registered there is removed in onDestroy.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.SubjectSelectorApdater;
import com.valrira.MiddleAllSubStudy.adapter.BaseFmPagerAdapter;
import com.valrira.MiddleAllSubStudy.adapter.BaseRvAdapter;
import com.valrira.MiddleAllSubStudy.adapter.RvPopAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.ChapterData;
import com.valrira.MiddleAllSubStudy.bean.CourseBeanPalcelable;
import com.valrira.MiddleAllSubStudy.bean.PagckageBeanPalcelable;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.listener.OnRecylerViewItemClickListener;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.valrira.MiddleAllSubStudy.utils.ApkUtils;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarTools;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.LoadingView;
import com.valrira.MiddleAllSubStudy.view.MyPopupWindow;
import com.valrira.MiddleAllSubStudy.view.TabLayout.TabLayout;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * All filter state lives in fields, so every reload uses whatever version, grade and filter mode
 * the popups last set, and a login change reloads with those same fields.
 */
public class ExcellentCourseWithSubjectFragment extends BaseFragment implements LoginStateObserver{
    IconTextView itvBack;
    ImageView ivArrow;
    ImageView ivServise;
    RelativeLayout layoutBlank;
    FrameLayout layout_loading;
    LinearLayout llContainer;
    LinearLayout llFilter;
    LinearLayout llTopbarMiddle;
    View mask;
    RelativeLayout rlTopbarRight;
    TabLayout tlCourse;
    TextView tvCustomServiceNum;
    IconTextView tvGrade;
    TextView tvTitle;
    TextView tvTopbarChangeSub;
    IconTextView tvVersion;
    View viewStatusBar;
    ViewPager vpCourse;
    private LoadingView loadingview;

    private View viewWhiteBlock;
    private BaseFmPagerAdapter fmPagerAdapter;
    private List<Fragment> fmList = new ArrayList<>();
    private int page = 1;
    /**
     * Subject key into subjectMap; 2 until the arguments or the subject popup change it. The
     * filter list calls LoadData with literal subjects and leaves this field as it is.
     */
    private int subject = 2;
    /**
     * False until the first volume choice triggers a load; while false, choosing a version opens
     * the grade popup instead of reloading. Only the second filter-list entry sets it back to
     * false.
     */
    private boolean isSelectedGrade;
    /**
     * Number of modules in the last response that received no courses; when it equals the module
     * count the blank layout is shown.
     */
    private int blankItemNum;
    /**
     * Id of the chosen textbook version, taken from versionIdList; -1 means no version filter and
     * is also the id of the entry moved to the front of the version list. It is sent to the server
     * and embedded in the quoted grade tokens of the exact filter.
     */
    private int version = -1;
    private int versionPos = 0;
    /**
     * Grade id sent to the server. It stays -1 except when a specific grade, a specific volume and
     * a specific version are all chosen, in which case the id comes from gradeIdList.
     */
    private int grade = -1;
    private int gradeId = -1;
    private int module = -1;
    /**
     * School rank passed by the subject popup and the volume handler; LoadData's own parameter
     * shadows it, and a rank of 1 makes its callback keep the previous version lists.
     */
    private int school_rank = 2;//初中
    /*刷选条件存储容器*/
    private List<ChapterData.VersionsBean> versions = new ArrayList<>();
    /**
     * Grades of the version chosen in the grade popup; replaced each time that popup opens and
     * read by the grade and volume click handlers.
     */
    private List<ChapterData.VersionsBean.GradesBean> grades = new ArrayList<>();
    private List<ChapterData.ModulesBean> modules = new ArrayList<>();
    private List<ChapterData.CourseBean> courses = new ArrayList<>();
    private List<ChapterData.PagckageBean> packages = new ArrayList<>();
    /*所有课程的集合,筛选后的课程列表*/
    private Map<String, ArrayList<CourseBeanPalcelable>> allCourseMap = new LinkedHashMap<>();
    /**
     * Packages by tab position: LoadData stores the whole package list under "0" and null under
     * "1" up to the module count minus one, so only the tab built from module position 0 receives
     * packages. allCourseMap above is keyed by module id instead; neither map is cleared between
     * loads, so keys from earlier responses remain until overwritten.
     */
    private Map<String, ArrayList<PagckageBeanPalcelable>> allPagckageMap = new LinkedHashMap<>();

    /**
     * Version ids, parallel by index to cacheVersionList; versionList shows a prefix of that list,
     * so a position clicked in the version popup indexes this list directly.
     */
    private List<Integer> versionIdList = new ArrayList<>();
    private List<String> versionList = new ArrayList<>();
    /**
     * Grade tokens for the device-side filter. In the loose mode each token is a bare grade id; in
     * the exact mode it is a grade id and version id joined by an underscore and wrapped in double
     * quotes. Only the volume click handler fills it.
     */
    private List<String> manyGradeList = new ArrayList<>();
    private List<Integer> manyGradeIdList = new ArrayList<>();
    /**
     * Distinct grade names with their last two characters removed, after a leading "全部" entry;
     * rebuilt each time the grade popup opens.
     */
    private List<String> gradeList = new ArrayList<>();
    /**
     * gradeIdList and allGradeList are parallel: full grade names and their ids for the chosen
     * version, used to turn a grade plus volume into a single id.
     */
    private List<Integer> gradeIdList = new ArrayList<>();
    private List<String> allGradeList = new ArrayList<>();
    /**
     * Volume choices: "全部" followed by the last two characters of each matching grade name, or the
     * fixed "上册" and "下册" when no grade is chosen.
     */
    private List<String> updownList = new ArrayList<>();

    /**
     * Name of the version last picked; while it is null the grade popup refuses to open.
     */
    private String checkedVersion;
    private int checkedVersionPos;
    /**
     * Grade and volume names last picked, both starting at "全部"; the volume handler combines them
     * with version to choose the filter mode.
     */
    private String checkedGrade = "全部";
    private int checkedGradePos;
    private String checkedUpDown = "全部";
    private int checkedUpDownPos;

    private PopupWindow popSubjectMiddle;
    /*导航部分*/
    private MyPopupWindow pop_grade, pop_version;
    /**
     * The lists inside the subject, version and grade popups; each is laid out as a three-column
     * grid.
     */
    private RecyclerView rv_subject, rv_version, rv_grade, rv_updown;//RecyclerView
    private RvPopAdapter rvSubjectPopAdapter, rvVersionPopAdapter, rvGradePopAdapter, rvUpdownPopAdapter;
    /**
     * Together these choose the filter LoadData applies: allAndUpDown false keeps every course;
     * true with accurate false keeps courses whose version string contains a double quote, a grade
     * id from manyGradeList and an underscore; true with accurate true keeps courses whose version
     * string contains a whole quoted token from manyGradeList.
     */
    private boolean allAndUpDown;//控制年级选项框中的显示
    private boolean accurate;//控制年级选项框中的显示

    //筛选条目
    private ArrayMap<Integer, String> subjectMap = new ArrayMap<>();
    /**
     * Filled from subjectMap in index order. ArrayMap keeps keys ordered by hash and an Integer's
     * hash is its value, so the order is 1, 2, 3, 4, 5, 8 and position i of this list matches
     * subjectMap.keyAt(i).
     */
    private List<String> subjectList = new ArrayList<>();
    private View mView;//缓存的view
    private TextView tvShowMore;
    private ListView listview_subject;
    private SubjectSelectorApdater subjectAdapter;
    private PopupWindow subjectPop;
    /**
     * Labels of the filter list, read from R.array.gradeFilter; its click handler acts on
     * positions 0 to 2 and ignores the rest.
     */
    private String[] subjectFilters;
    /**
     * Created on the first load of subject 8 and reused afterwards; while it is shown, vpCourse is
     * detached from llContainer.
     */
    private PackageListFragment packageListFragment;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout only on the first call and returns that same view afterwards, so the
        // popups and listeners attached to its children keep applying to it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_excellent_course, container, false);
        }
        return mView;
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hiding and showing, so the white status-bar view and the theme status-bar
        // color are reapplied either way.
        super.onHiddenChanged(hidden);
        StatusBarTools.addStatusBar(mContext, viewStatusBar, Color.WHITE, 1);
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.theme_color));
    }

    /**
     * Built on the first tap of the service icon and shown again on later taps, so its views and
     * listeners are set up only once.
     */
    private AlertDialog serviceDialog;
    @Override
    public void initHolder(View v) {
        // subjectMap must be filled before the arguments are read, because the title lookup and
        // initPop's preselected subject both go through it.
        initSubject();
        Bundle arguments = getArguments();
        // With arguments the subject comes from the "subject" key and the back icon is shown;
        // getInt yields 0 when the key is absent, and 0 has no entry in subjectMap. Without
        // arguments a white status-bar view is added instead.
        if (arguments != null) {
            subject = arguments.getInt("subject");
            String s = subjectMap.get(subject);
            tvTitle.setText(s);
            showRightService();
        }else {
            StatusBarTools.addStatusBar(mContext, viewStatusBar, Color.WHITE, 1);
        }
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.theme_color));
        // Loading animation with two balls and a 2000 ms cycle; distance and radii are given in dp
        // and converted to pixels for the screen density.
        loadingview = (LoadingView) v.findViewById(R.id.loadingview);
        loadingview.setDuration(2000);
        loadingview.setmTwoBallColor(0xff1997eb);
        loadingview.setOneBallColor(Color.WHITE);
        loadingview.setDistance(DensityUtil.dip2px(getActivity(), 15));
        loadingview.setMaxRadius(DensityUtil.dip2px(getActivity(), 7));
        loadingview.setMinRadius(DensityUtil.dip2px(getActivity(), 3));

        // initPop reads subject to preselect its entry, so it runs after the arguments are
        // applied.
        initPop();
        addUnreadCountChangeListener(true);
    }

    /**
     * Makes the back icon visible; its click finishes the hosting activity.
     */
    public void showRightService() {
        itvBack.setVisibility(View.VISIBLE);
    }

    /**
     * Maps subject keys to titles and builds subjectList in the map's index order, which the
     * subject popup relies on to turn a clicked position back into a key.
     */
    private void initSubject() {
        //"1: 语文  2: 初中数学  3: 英语  4:初中物理  5:初中化学  8: 套餐"
        subjectMap.put(1, "语文");
        subjectMap.put(2, "初中数学");
        subjectMap.put(3, "英语");
        subjectMap.put(4, "初中物理");
        subjectMap.put(5, "初中化学");
        subjectMap.put(8, "套餐");

        for (Map.Entry<Integer, String> entry : subjectMap.entrySet()) {
            String value = entry.getValue();
            subjectList.add(value);
        }
    }

    /**
     * Builds every popup once: the subject grid, the filter list, the version grid and the grade
     * grid with its volume grid. Their item handlers are attached later in bindListener, except
     * the subject grid's and the two blank-area handlers set here.
     */
    private void initPop() {
        View subjectLayout = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_statistics, null);
        rv_subject = (RecyclerView) subjectLayout.findViewById(R.id.recyclerView_popwindown_chooseTime);
        rv_subject.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvSubjectPopAdapter = new RvPopAdapter(mContext, subjectList, 0);
        rv_subject.setAdapter(rvSubjectPopAdapter);
        // Preselects the current subject; when subject has no title in the map, indexOf returns
        // -1, the value used elsewhere to clear a check.
        rvSubjectPopAdapter.setCheckedItem(subjectList.indexOf(subjectMap.get(subject)));
        rv_subject.addOnItemTouchListener(new OnRecylerViewItemClickListener(rv_subject) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // keyAt works as a position-to-key lookup because subjectList was built in
                // subjectMap's index order; tapping the third item, for example, gives keyAt(2) =
                // 3.
                subject = subjectMap.keyAt(vh.getAdapterPosition());
                String s = subjectMap.get(subject);
                tvTitle.setText(s);

                //将导航部分恢复到初始状态
                version = -1;
                // A new subject has its own versions and grades, so the version, grade and
                // filter-mode fields are cleared and both labels reset before reloading with no
                // filters.
                versionPos = 0;
                grade = -1;
                gradeId = -1;
                allAndUpDown = false;
                accurate = false;
                manyGradeList.clear();
                rvVersionPopAdapter.setCheckedItem(0);
                rvGradePopAdapter.setCheckedItem(-1);
                rvUpdownPopAdapter.setCheckedItem(-1);
                tvVersion.setText("教材版本 " + getResources().getString(R.string.icon_pulldown));
                tvGrade.setText("年级 " + getResources().getString(R.string.icon_pulldown));
                // Loads with school_rank and no version or grade; with allAndUpDown now false the
                // callback keeps every course.
                LoadData(subject, school_rank, -1, -1);
                rvSubjectPopAdapter.setCheckedItem(vh.getAdapterPosition());
                rvSubjectPopAdapter.notifyDataSetChanged();
                popSubjectMiddle.dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });


        // Full width and as tall as its content; the title bar's click handler shows it below the
        // title.
        popSubjectMiddle = new PopupWindow(subjectLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白要消失，必须设置背景颜色
        popSubjectMiddle.setBackgroundDrawable(new BitmapDrawable());
        //点击空白和物理返回键要消失，必须设置为true才有效
        popSubjectMiddle.setTouchable(true);
        // Focusable and outside-touchable, so a touch outside or the back key closes it, and its
        // dismiss listener then restores the arrow and window alpha.
        popSubjectMiddle.setFocusable(true);
        popSubjectMiddle.setOutsideTouchable(true);

        View subjectPop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_find_subjectpick, null);
        listview_subject = subjectPop.findViewById(R.id.listview_subject);

        subjectFilters = getResources().getStringArray(R.array.gradeFilter);
        subjectAdapter = new SubjectSelectorApdater(subjectFilters, mContext);
        listview_subject.setAdapter(subjectAdapter);

        // The filter list popup; dismissing it makes the mask transparent again, undoing the tint
        // applied when it opens.
        this.subjectPop = new PopupWindow(subjectPop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.subjectPop.setFocusable(true);
        this.subjectPop.setOutsideTouchable(true);
        this.subjectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mask.setBackgroundColor(Color.parseColor("#00000000"));
            }
        });

        /*初始化popWindow*/
        View versionlayout = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_courseversions, null);
        // tvShowMore and viewWhiteBlock are shown each time the version popup opens and hidden
        // once the full version list is displayed.
        tvShowMore = (TextView) versionlayout.findViewById(R.id.tv_show_more);
        viewWhiteBlock = versionlayout.findViewById(R.id.view_white_block3);
        rv_version = (RecyclerView) versionlayout.findViewById(R.id.recyclerView_courseversion);
        // Touching the blank area under the version grid closes the popup and clears tvVersion's
        // selected state; the popup is not dismissed by outside touches, so this area and the
        // handlers in bindListener close it.
        versionlayout.findViewById(R.id.view_window_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pop_version != null) {
                    if (pop_version.isShowing()) {
                        pop_version.dismiss();
                        tvVersion.setSelected(false);
                    }
                }
            }
        });
        rv_version.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvVersionPopAdapter = new RvPopAdapter(mContext, versionList, 0);
        rv_version.setAdapter(rvVersionPopAdapter);
        // Shares versionList with its adapter; showVersion refills that list and passes it to
        // upData.
        pop_version = new MyPopupWindow(versionlayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_version.setBackgroundDrawable(new BitmapDrawable());
        pop_version.setTouchable(true);
        pop_version.setFocusable(false);
        pop_version.setOutsideTouchable(false);
        //初始化年级
        View gradelayout = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_gradeselect, null);
        rv_grade = (RecyclerView) gradelayout.findViewById(R.id.rv_grade_select);
        rv_updown = (RecyclerView) gradelayout.findViewById(R.id.rv_up_down_select);
        // Same blank-area close as the version popup, for the grade popup and tvGrade.
        gradelayout.findViewById(R.id.view_window_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pop_grade != null) {
                    if (pop_grade.isShowing()) {
                        pop_grade.dismiss();
                        tvGrade.setSelected(false);
                    }
                }
            }
        });
        rv_grade.setLayoutManager(new GridLayoutManager(mContext, 3));
        // gradeList and updownList are indexed by clicked position in the grade and volume
        // handlers, so they must match what these adapters show.
        rvGradePopAdapter = new RvPopAdapter(mContext, gradeList, 0);
        rv_grade.setAdapter(rvGradePopAdapter);
        rv_updown.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvUpdownPopAdapter = new RvPopAdapter(mContext, updownList, 0);
        rv_updown.setAdapter(rvUpdownPopAdapter);

        // Like the version popup, it is not focusable and not closed by outside touches; tvGrade
        // toggles it.
        pop_grade = new MyPopupWindow(gradelayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_grade.setBackgroundDrawable(new BitmapDrawable());
        pop_grade.setTouchable(true);
        pop_grade.setFocusable(false);
        pop_grade.setOutsideTouchable(false);
    }

    @Override
    public void initData() {
        // Uses school rank 2 and no version or grade; the device-side filter-mode fields keep
        // whatever values they had.
        LoadData(subject, 2, -1, -1);
    }

    /**
     * Tab titles by module position; slots for modules without courses stay null.
     */
    private String[] titles;

    /**
     * Loads and displays courses for subject at school_rank, passing versionId and gradeId to the
     * server. The views switch right away, while the course maps, fmList and pager are rebuilt in
     * the asynchronous callback. The parameters shadow the fields subject, school_rank and
     * gradeId, so the callback sees the values passed in.
     */
    private void LoadData(final int subject, final int school_rank, final int versionId, final int gradeId) {

        // Skipped while layout_loading is visible; the package branch, the success path and the
        // error path each hide both the window and layout_loading.
        if (!(layout_loading.getVisibility() == View.VISIBLE)) {
            showLoadWindow("正在加载中...");
        }

        //套餐
        if (subject == 8) {
            // Package mode: filters, tabs and pager are hidden, vpCourse is detached from
            // llContainer, and the package list is added to fl_container on first use or just
            // shown afterwards. No request is made and the method returns after hiding the load
            // views.
            llFilter.setVisibility(View.GONE);
            tlCourse.setVisibility(View.GONE);
            vpCourse.setVisibility(View.GONE);
            llContainer.removeView(vpCourse);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (packageListFragment == null) {
                packageListFragment = new PackageListFragment();
            }
            if (!packageListFragment.isAdded()) {
                // commitAllowingStateLoss lets the transaction go through even after the host's
                // state has been saved, accepting that it may be lost on a restore.
                transaction.add(R.id.fl_container, packageListFragment).show(packageListFragment).commitAllowingStateLoss();
            } else {
                transaction.show(packageListFragment).commitAllowingStateLoss();
            }
            hideLoadWindow();
            layout_loading.setVisibility(View.GONE);
            return;
        }else {
            // Leaving package mode: the package list is hidden and vpCourse reattached only when
            // the list is not already hidden, so vpCourse is added back once for each time it was
            // removed.
            if (packageListFragment != null) {
                if (!packageListFragment.isHidden()) {
                    getChildFragmentManager().beginTransaction().hide(packageListFragment).commit();
                    llFilter.setVisibility(View.VISIBLE);
                    tlCourse.setVisibility(View.VISIBLE);
                    vpCourse.setVisibility(View.VISIBLE);
                    llContainer.addView(vpCourse);
                }
            }

        }

        // The filter bar is shown for every subject except 1, 3, 7 and 9; callers in the filter
        // list may change it again after this call returns.
        if (subject != 1 && subject != 3 && subject != 7 && subject != 9) {
            llFilter.setVisibility(View.VISIBLE);
        } else {
            llFilter.setVisibility(View.GONE);
        }

        // versionId and gradeId go to the server as given; every caller passes -1 for a filter it
        // does not set.
        mAPIService.getChapterData(subject, versionId, gradeId, -1, school_rank, "android").enqueue(new HttpCallback<BaseResponse<ChapterData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ChapterData>> call, BaseResponse<ChapterData> response) {
                /*配置导航部分*/
                if (subject != 7 && school_rank != 1) {
                    // Version lists are refreshed only when subject is not 7 and school rank is
                    // not 1; otherwise the lists from the previous load are kept. The entry with
                    // id -1 goes to the front: ids 5, -1, 9 in the response become versionIdList
                    // -1, 5, 9, with the names moved the same way.
                    versions = response.getData().getVersions();//筛选条件实体类
                    versionIdList.clear();
                    cacheVersionList.clear();
                    if (versions != null) {
                        for (ChapterData.VersionsBean v : versions) {
                            if (v.getId() == -1) {
                                versionIdList.add(0, v.getId());
                                cacheVersionList.add(0, v.getName());
                            } else {
                                versionIdList.add(v.getId());
                                cacheVersionList.add(v.getName());
                            }
                        }
                    }

                }
                // courses, packages and modules replace the previous response's lists and drive
                // all the grouping below.
                courses = response.getData().getCourse();
                packages = response.getData().getPackages();
                modules = response.getData().getModules();
                // Mode 1, no device-side filter. Module position 0 collects every course and every
                // other module collects the courses whose mid equals its id. With modules of ids 1
                // and 3 and courses of mids "1" and "3", the first tab gets both courses and the
                // second only the mid "3" course.
                if (!allAndUpDown) {
                    for (int i = 0; i < modules.size(); i++) {//判断modules课程列表是否有对应课程，否则将不再这个新的列表中
                        ArrayList<CourseBeanPalcelable> courseList = new ArrayList<>();
                        String mid = String.valueOf(modules.get(i).getId());
                        for (int j = 0; j < courses.size(); j++) {//遍历所有课程，将同mid课程放进同一课程集合进行键值对存储
                            ChapterData.CourseBean courseBean = courses.get(j);
                            //当页面跳转时,数据无改变。进行第一次筛选
                            if (i == 0) {
                                // A parcelable copy, so the list can be handed to the tab
                                // fragment; the same fields are copied in every branch below.
                                CourseBeanPalcelable cp = new CourseBeanPalcelable();
                                cp.setMid(courseBean.getMid());
                                cp.setTitle(courseBean.getTitle());
                                cp.setTotal_videos(courseBean.getTotal_videos());
                                cp.setQ_num(courseBean.getQ_num());
                                cp.setBuyers(courseBean.getBuyers());
                                cp.setPrice(courseBean.getPrice());
                                cp.setYprice(courseBean.getYprice());
                                cp.setPic_url(courseBean.getPic_url());
                                cp.setSid(courseBean.getSid());
                                cp.setId(courseBean.getId());
                                cp.setCid(courseBean.getCid());
                                cp.setDesc(courseBean.getDescription());
                                cp.setHave_buy(courseBean.getHave_buy());
                                cp.setVideos(courseBean.getVideos());
                                courseList.add(cp);
                            } else if (mid.equals(courseBean.getMid())) {
                                CourseBeanPalcelable cp = new CourseBeanPalcelable();
                                cp.setMid(courseBean.getMid());
                                cp.setTitle(courseBean.getTitle());
                                cp.setTotal_videos(courseBean.getTotal_videos());
                                cp.setQ_num(courseBean.getQ_num());
                                cp.setBuyers(courseBean.getBuyers());
                                cp.setPrice(courseBean.getPrice());
                                cp.setYprice(courseBean.getYprice());
                                cp.setPic_url(courseBean.getPic_url());
                                cp.setSid(courseBean.getSid());
                                cp.setId(courseBean.getId());
                                cp.setDesc(courseBean.getDescription());
                                cp.setHave_buy(courseBean.getHave_buy());
                                cp.setVideos(courseBean.getVideos());
                                cp.setCid(courseBean.getCid());
                                courseList.add(cp);
                            }
                        }
                        allCourseMap.put(mid, courseList);
                    }
                    //开启新的第一次筛选,即当上下册不为全部而年级为全部时
                } else if (!accurate) {//将需要筛选的课程对应其命名规则的某几个年级，其他的课程也都放此容器中
                    for (int i = 0; i < modules.size(); i++) {//判断modules课程列表是否有对应课程，否则将不再这个新的列表中
                        ArrayList<CourseBeanPalcelable> courseList = new ArrayList<>();
                        String mid = String.valueOf(modules.get(i).getId());
                        for (int j = 0; j < courses.size(); j++) {
                            ChapterData.CourseBean courseBean = courses.get(j);
                            for (String manyGrade : manyGradeList) {
                                if (courseBean.getVersion().contains("\"" + manyGrade + "_")) {
                                    if (i == 0) {
                                        CourseBeanPalcelable cp = new CourseBeanPalcelable();
                                        cp.setMid(courseBean.getMid());
                                        cp.setTitle(courseBean.getTitle());
                                        cp.setTotal_videos(courseBean.getTotal_videos());
                                        cp.setQ_num(courseBean.getQ_num());
                                        cp.setBuyers(courseBean.getBuyers());
                                        cp.setPrice(courseBean.getPrice());
                                        cp.setCid(courseBean.getCid());
                                        cp.setYprice(courseBean.getYprice());
                                        cp.setPic_url(courseBean.getPic_url());
                                        cp.setSid(courseBean.getSid());
                                        cp.setId(courseBean.getId());
                                        cp.setVideos(courseBean.getVideos());
                                        cp.setDesc(courseBean.getDescription());
                                        cp.setHave_buy(courseBean.getHave_buy());
                                        courseList.add(cp);
                                        // The break stops at the first matching token, so a course
                                        // matching several grades is added once.
                                        break;
                                    } else if (mid.equals(courseBean.getMid())) {
                                        CourseBeanPalcelable cp = new CourseBeanPalcelable();
                                        cp.setMid(courseBean.getMid());
                                        cp.setTitle(courseBean.getTitle());
                                        cp.setTotal_videos(courseBean.getTotal_videos());
                                        cp.setQ_num(courseBean.getQ_num());
                                        cp.setBuyers(courseBean.getBuyers());
                                        cp.setCid(courseBean.getCid());
                                        cp.setPrice(courseBean.getPrice());
                                        cp.setYprice(courseBean.getYprice());
                                        cp.setPic_url(courseBean.getPic_url());
                                        cp.setSid(courseBean.getSid());
                                        cp.setId(courseBean.getId());
                                        cp.setVideos(courseBean.getVideos());
                                        cp.setDesc(courseBean.getDescription());
                                        cp.setHave_buy(courseBean.getHave_buy());
                                        courseList.add(cp);
                                        break;
                                    }
                                }
                            }
                        }
                        allCourseMap.put(mid, courseList);
                    }
                    //开启新的第二次筛选,即当上下册为全部而年级为全部时
                } else {//筛选出课程列表每一种课对应的列表
                    // Mode 3, exact filter: each token already holds the quotes, the grade id and
                    // the version id, so a course is kept only for that grade paired with the
                    // chosen version; grade 12 with version 5 gives 12_5 wrapped in double quotes.
                    for (int i = 0; i < modules.size(); i++) {//判断modules课程列表是否有对应课程，否则将不再这个新的列表中
                        ArrayList<CourseBeanPalcelable> courseList = new ArrayList<>();
                        String mid = String.valueOf(modules.get(i).getId());
                        for (int j = 0; j < courses.size(); j++) {
                            ChapterData.CourseBean courseBean = courses.get(j);
                            for (String manyGrade : manyGradeList) {
                                if (courseBean.getVersion().contains(manyGrade)) {
                                    if (i == 0) {
                                        CourseBeanPalcelable cp = new CourseBeanPalcelable();
                                        cp.setMid(courseBean.getMid());
                                        cp.setTitle(courseBean.getTitle());
                                        cp.setTotal_videos(courseBean.getTotal_videos());
                                        cp.setQ_num(courseBean.getQ_num());
                                        cp.setBuyers(courseBean.getBuyers());
                                        cp.setPrice(courseBean.getPrice());
                                        cp.setYprice(courseBean.getYprice());
                                        cp.setPic_url(courseBean.getPic_url());
                                        cp.setCid(courseBean.getCid());
                                        cp.setSid(courseBean.getSid());
                                        cp.setId(courseBean.getId());
                                        cp.setVideos(courseBean.getVideos());
                                        cp.setDesc(courseBean.getDescription());
                                        cp.setHave_buy(courseBean.getHave_buy());
                                        courseList.add(cp);
                                        break;
                                    } else if (mid.equals(courseBean.getMid())) {
                                        CourseBeanPalcelable cp = new CourseBeanPalcelable();
                                        cp.setMid(courseBean.getMid());
                                        cp.setTitle(courseBean.getTitle());
                                        cp.setVideos(courseBean.getVideos());
                                        cp.setTotal_videos(courseBean.getTotal_videos());
                                        cp.setQ_num(courseBean.getQ_num());
                                        cp.setBuyers(courseBean.getBuyers());
                                        cp.setPrice(courseBean.getPrice());
                                        cp.setCid(courseBean.getCid());
                                        cp.setYprice(courseBean.getYprice());
                                        cp.setPic_url(courseBean.getPic_url());
                                        cp.setSid(courseBean.getSid());
                                        cp.setId(courseBean.getId());
                                        cp.setDesc(courseBean.getDescription());
                                        cp.setHave_buy(courseBean.getHave_buy());
                                        courseList.add(cp);
                                        break;
                                    }
                                }
                            }
                        }
                        allCourseMap.put(mid, courseList);
                    }
                }

                //将packagelist放到一起，单独存储到map中
                ArrayList<PagckageBeanPalcelable> packageList = new ArrayList<>();
                // Copies every package into a fresh parcelable list on each load.
                for (int i = 0; i < packages.size(); i++) {
                    ChapterData.PagckageBean packages_bean = packages.get(i);
                    PagckageBeanPalcelable b = new PagckageBeanPalcelable();
                    b.setId(packages_bean.getId());
                    b.setTitle(packages_bean.getTitle());
                    b.setImg(packages_bean.getImg());
                    b.setImg2(packages_bean.getImg2());
                    b.setCourse_num(packages_bean.getCourse_num());
                    b.setVideo_num(packages_bean.getVideo_num());
                    b.setQuestion_num(packages_bean.getQuestion_num());
                    b.setExpiry_date(packages_bean.getExpiry_date());
                    b.setPrice(packages_bean.getPrice());
                    b.setYprice(packages_bean.getYprice());
                    b.setBuyer_num(packages_bean.getBuyer_num());
                    packageList.add(b);
                }
                // Only key "0" holds data; the loop below puts null under "1" up to one less than
                // the module count.
                allPagckageMap.put("0", packageList);
                for (int i = 1; i < modules.size(); i++) {
                    allPagckageMap.put(String.valueOf(i), null);
                }

                // fmList and blankItemNum are rebuilt from scratch on each load.
                fmList.clear();
                blankItemNum = 0;
                //判断module对应的课程或包是否为空，若不为空将其放进fragment中进行展示
                for (int i = 1; i < modules.size() + 1; i++) {
                    // i counts from 1: module i - 1 is read, the fragment gets the 1-based
                    // position i, and its packages come from key i - 1, so only the first module's
                    // fragment gets them. Modules with an empty course list are counted as blank
                    // and get no tab.
                    String mid = String.valueOf(modules.get(i - 1).getId());
                    if (allCourseMap.get(mid).size() == 0) {
                        blankItemNum++;
                        continue;
                    }
                    fmList.add(MyExcellentCourseWithSubjectFragment.getInstance(i, allCourseMap.get(mid), allPagckageMap.get(String.valueOf(i - 1))));
                }
                //所有模块都没有课程时显示空白页
                if (blankItemNum == modules.size()) {
                    // When every module is empty the blank layout is shown and the grade and
                    // volume checks are cleared; otherwise a visible blank layout is hidden.
                    if (!layoutBlank.isShown()) {
                        layoutBlank.setVisibility(View.VISIBLE);
                        rvUpdownPopAdapter.setCheckedItem(-1);
                        rvGradePopAdapter.setCheckedItem(-1);
                    }
                } else {
                    if (layoutBlank.isShown()) {
                        layoutBlank.setVisibility(View.GONE);
                    }
                }
                titles = new String[modules.size()];

                // Titles are filled only for modules that got courses.
                for (int i = 0; i < modules.size(); i++) {
                    String mid = String.valueOf(modules.get(i).getId());
                    if (allCourseMap.get(mid).size() == 0) {
                        continue;
                    }
                    titles[i] = modules.get(i).getName();
                }
                // A new adapter is built on the activity's fragment manager on every load and set
                // on vpCourse; setupWithViewPager then rebuilds the tabs from it.
                fmPagerAdapter = new BaseFmPagerAdapter(getActivity().getSupportFragmentManager(), fmList, titles);
                fmPagerAdapter.notifyDataSetChanged();
                vpCourse.setAdapter(fmPagerAdapter);
                tlCourse.setupWithViewPager(vpCourse);
                /**
                 * titles: 为空的不显示,只有title的icon显示在正中间，vp的adapter一定要为这个配置，才不会导致tab之间的文字间隔太大
                 */
                layout_loading.setVisibility(View.GONE);
                // Both load views are hidden only after the pager is in place.
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the message is shown as a toast and the load views are hidden; the
                // previous tabs and maps stay as they were.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                layout_loading.setVisibility(View.GONE);
                hideLoadWindow();
            }
        });
    }

    /**
     * Every version name from the last load that refreshed versions, in the same order as
     * versionIdList with the id -1 entry first.
     */
    private List<String> cacheVersionList = new ArrayList<>();

    /**
     * Refills versionList from cacheVersionList: operation -1 takes at most the first six names, 0
     * takes all of them, and any other value leaves the list empty and the adapter untouched.
     * Either way versionList stays a prefix of the cache, which keeps its positions valid in
     * versionIdList.
     */
    private void showVersion(int operation) {
        versionList.clear();
        if (operation == -1) {//最开始呈现的最多显示6种课程版本
            for (int i = 0; i < 6 && i < cacheVersionList.size(); i++) {
                String k = cacheVersionList.get(i);
                versionList.add(k);
            }
            rvVersionPopAdapter.upData(versionList);
        } else if (operation == 0) {//当“更多”被点击时，显示全部课程版本情况
            for (int i = 0; i < cacheVersionList.size(); i++) {
                String k = cacheVersionList.get(i);
                versionList.add(k);
            }
            rvVersionPopAdapter.upData(versionList);
        }
    }

    @Override
    public void bindListener() {
        // Opens a dialog showing a chat account id; its confirm action copies that id to the
        // clipboard, records an analytics event and opens the chat app's launcher activity if
        // ApkUtils reports it installed.
        ivServise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (serviceDialog == null) {
                    View v = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView iv_close = v.findViewById(R.id.iv_close);
                    TextView tv_wechat = v.findViewById(R.id.tv_wechat);
                    final TextView tv_to_wechat = v.findViewById(R.id.tv_to_wechat);
                    // The id cached under "wx_id" is used unless it equals "0", in which case the
                    // constant service id is used.
                    String wx_id = !CacheUtils.getString(mContext, "wx_id").equals("0") ? CacheUtils.getString(mContext, "wx_id") : ConstantData.Wechat_Service_ID;
                    tv_wechat.setText("微信号 " + wx_id + " 已复制");
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            serviceDialog.dismiss();
                        }
                    });
                    tv_to_wechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copy, analytics event and launch happen in this order on each tap,
                            // and the dialog is dismissed whether or not the app was found.
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            cm.setPrimaryClip(ClipData.newPlainText("Label", wx_id));
                            //统计
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(mContext, "asistente_detail", map);

                            // 进入微信账号
                            if (ApkUtils.isWeixinAvilible(mContext)) {
                                // An explicit launcher intent for the chat app's main activity;
                                // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                                Intent weChatIntent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                weChatIntent.setAction(Intent.ACTION_MAIN);
                                weChatIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                weChatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                weChatIntent.setComponent(cmp);
                                startActivity(weChatIntent);
                            } else {
                                Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();
                        }
                    });
                    // Built at 65% of the width and not cancelable, with the close icon and
                    // confirm action as its dismiss paths.
                    serviceDialog = new MyDailogBuilder(mContext).setCustomView(v, true)
                            .setWidth(0.65f)
                            .setCancelable(false)
                            .create().show();
                } else {
                    serviceDialog.show();
                }
            }
        });

        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        //选择科目
        llTopbarMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the subject popup; before opening it, the version and grade popups are
                // closed so that only one filter popup is open at a time.
                if (popSubjectMiddle != null && popSubjectMiddle.isShowing()) {
                    popSubjectMiddle.dismiss();
                } else {
                    if (pop_version != null && pop_version.isShowing()) {
                        pop_version.dismiss();
                    }
                    if (pop_grade != null && pop_grade.isShowing()) {
                        pop_grade.dismiss();
                    }
                    // Turns the arrow to 180 degrees over 400 ms and dims the window to 0.7 alpha;
                    // the dismiss listener below reverses both however the popup closes.
                    ObjectAnimator.ofFloat(ivArrow, "rotation", 0, 180).setDuration(400).start();
                    //popwindown弹出，背景变暗
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 0.7f;
                    getActivity().getWindow().setAttributes(lp);
                    popSubjectMiddle.showAsDropDown(tvTitle);
                }
            }
        });
        popSubjectMiddle.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator.ofFloat(ivArrow, "rotation", 180, 0).setDuration(400).start();
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        rvUpdownPopAdapter.setOnFinishUpdateListener(new RvPopAdapter.onFinishUpdateListener() {
            @Override
            public void onFinishUpdate() {
                hideLoadWindow();
            }
        });
        //配置年级筛选栏
        rvGradePopAdapter.setClickListener(new BaseRvAdapter.ItemClickListener() {
            @Override
            public void onItemClickListner(View view, int position) {
                // Records the grade and updates the label but does not reload; loading happens
                // when a volume is picked. For a specific grade the volume list is rebuilt from
                // the grades whose name contains it.
                checkedGrade = gradeList.get(position);
                checkedGradePos = position;
                rvGradePopAdapter.setCheckedItem(position);
                tvGrade.setText(checkedGrade + getResources().getString(R.string.icon_right_down_arraw));
                /**
                 * 上下册
                 */
                if (!checkedGrade.equals("全部")) {
                    updownList.clear();
                    updownList.add("全部");
                    //上下册
                    for (ChapterData.VersionsBean.GradesBean g : grades) {
                        String gn = g.getName();
                        if (gn.contains(checkedGrade)) {
                            // The volume is the last two characters of the full grade name, so a
                            // grade named X followed by 上册 adds 上册.
                            updownList.add(gn.substring(gn.length() - 2));
                        }
                    }
                    rvUpdownPopAdapter.upData(updownList);
                }
            }
        });

        //上下册选择
        rvUpdownPopAdapter.setClickListener(new BaseRvAdapter.ItemClickListener() {
            @Override
            public void onItemClickListner(View view, int position) {
                // Picking a volume chooses the filter mode from three inputs (grade, volume,
                // version) and reloads. grade is reset to -1 first, so only the case with all
                // three specific sets a server-side grade id.
                checkedUpDown = updownList.get(position);
                checkedUpDownPos = position;
                rvUpdownPopAdapter.setCheckedItem(position);
                grade = -1;
                tvGrade.setSelected(false);
                //考虑除了全版本下的所有可能性。
                if (checkedGrade.equals("全部")) {
                    // version -1 means no version: the loose mode runs on bare grade ids, all
                    // grades when the volume is "全部", otherwise the grades whose name contains the
                    // volume.
                    if (version == -1) {
                        if (checkedUpDown.equals("全部")) {
                            grade = -1;
                            allAndUpDown = true;
                            accurate = false;
                            manyGradeList.clear();
                            for (ChapterData.VersionsBean.GradesBean g : grades) {
                                manyGradeList.add(String.valueOf(g.getId()));
                            }
                            /**step 00*/
                        } else {
                            grade = -1;
                            allAndUpDown = true;
                            accurate = false;
                            manyGradeList.clear();
                            for (ChapterData.VersionsBean.GradesBean g : grades) {
                                if (g.getName().contains(checkedUpDown)) {
                                    manyGradeList.add(String.valueOf(g.getId()));
                                }
                            }
                        }

                        /**step 01*/
                    } else {
                        // A version is chosen but no grade: an all-volumes pick turns device
                        // filtering off; a specific volume uses the exact mode with tokens pairing
                        // each matching grade id with version.
                        if (checkedUpDown.equals("全部")) {
                            grade = -1;
                            allAndUpDown = false;
                            /**step 02*/
                        } else {
                            grade = -1;
                            allAndUpDown = true;
                            accurate = true;
                            manyGradeList.clear();
                            for (ChapterData.VersionsBean.GradesBean g : grades) {
                                if (g.getName().contains(checkedUpDown)) {
                                    manyGradeList.add("\"" + String.valueOf(g.getId()) + "_" + version + "\"");
                                }
                            }
                        }
                        /**step 03*/
                    }
                } else {//指定年级的情况,考虑是否选指定版本的所有选项
                    // Specific grade without a version: loose mode over the ids of grades whose
                    // name contains the grade, or the grade plus volume when a volume is chosen.
                    if (version == -1) {
                        if (checkedUpDown.equals("全部")) {
                            grade = -1;
                            tvGrade.setText(checkedGrade + getResources().getString(R.string.icon_right_down_arraw));
                            allAndUpDown = true;
                            accurate = false;
                            manyGradeList.clear();
                            for (ChapterData.VersionsBean.GradesBean g : grades) {
                                if (g.getName().contains(checkedGrade)) {
                                    manyGradeList.add(String.valueOf(g.getId()));
                                }
                            }
                            /**step 10*/
                        } else {
                            grade = -1;
                            tvGrade.setText(checkedGrade + getResources().getString(R.string.icon_right_down_arraw));
                            allAndUpDown = true;
                            accurate = false;
                            manyGradeList.clear();
                            for (ChapterData.VersionsBean.GradesBean g : grades) {
                                if (g.getName().contains(checkedGrade + checkedUpDown)) {
                                    manyGradeList.add(String.valueOf(g.getId()));
                                }
                            }
                        }
                        /**step 11*/
                    } else {//当指定某个版本时
                        // Specific grade with a version and all volumes: exact mode over every
                        // grade whose name contains the grade.
                        if (checkedUpDown.equals("全部")) {
                            tvGrade.setText(checkedGrade + getResources().getString(R.string.icon_right_down_arraw));
                            grade = -1;
                            allAndUpDown = true;
                            accurate = true;
                            manyGradeList.clear();
                            for (ChapterData.VersionsBean.GradesBean g : grades) {
                                if (g.getName().contains(checkedGrade)) {
                                    manyGradeList.add("\"" + String.valueOf(g.getId()) + "_" + version + "\"");
                                }
                            }
                            /**step 12*/
                        } else {
                            // Specific grade, volume and version: no device filter; the id of the
                            // grade whose full name equals grade plus volume is sent to the
                            // server. With no match grade stays -1, and with several the last one
                            // wins.
                            allAndUpDown = false;
                            accurate = false;
                            tvGrade.setText(checkedGrade + checkedUpDown + getResources().getString(R.string.icon_right_down_arraw));
                            String gu = checkedGrade + checkedUpDown;
                            for (int i = 0; i < allGradeList.size(); i++) {
                                if (allGradeList.get(i).equals(gu)) {
                                    grade = gradeIdList.get(i);
                                }
                            }
                        }
                        /**step 13*/
                    }
                }

                // Reloads with the rank field and the chosen version and grade, then marks that a
                // grade has been chosen so later version picks reload directly.
                LoadData(subject, school_rank, version, grade);
                isSelectedGrade = true;
                pop_grade.dismiss();
            }
        });

        //配置课本版本筛选栏
        rvVersionPopAdapter.setClickListener(new BaseRvAdapter.ItemClickListener() {
            @Override
            public void onItemClickListner(View view, int position) {
                // Positions in versionList are valid in versionIdList because versionList is
                // always a prefix of cacheVersionList, which is parallel to versionIdList.
                checkedVersion = versionList.get(position);
                checkedVersionPos = position;
                version = versionIdList.get(checkedVersionPos);
                tvVersion.setText(checkedVersion + getResources().getString(R.string.icon_right_down_arraw));
                rvVersionPopAdapter.setCheckedItem(position);
                tvVersion.setSelected(false);
                // Before any volume choice, picking a version closes the version popup
                // (tvVersion's click toggles it shut) and opens the grade popup without loading.
                // Afterwards it reloads with school rank 2 and the current grade, then closes the
                // popup the same way.
                if (!isSelectedGrade) {//第一次选中版本，打开版本选择，对其他弹出框进行操作
                    tvVersion.performClick();
                    tvGrade.performClick();
                } else {
                    LoadData(subject, 2, version, grade);
                    tvVersion.performClick();
                }

            }
        });

        tvShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the full version list and hides the more button and its white block until
                // the popup is opened again.
                tvShowMore.setVisibility(View.GONE);
                viewWhiteBlock.setVisibility(View.GONE);
                showVersion(0);
            }
        });

        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the grade popup first by toggling tvGrade, then toggles the version popup
                // below llFilter; opening resets it to the first six versions with the more button
                // visible.
                if (pop_grade.isShowing()) {
                    tvGrade.performClick();
                }
                if (!pop_version.isShowing()) {
                    pop_version.showAsDropDown(llFilter);
                    tvShowMore.setVisibility(View.VISIBLE);
                    viewWhiteBlock.setVisibility(View.VISIBLE);
                    tvVersion.setSelected(true);
                    showVersion(-1);
                } else {
                    tvVersion.setSelected(false);
                    pop_version.dismiss();
                }
            }
        });

        tvGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the version popup first, then refuses to open until a version has been
                // chosen.
                if (pop_version.isShowing()) {
                    tvVersion.performClick();
                }
                if (checkedVersion == null) {
                    Toast.makeText(mContext, "请先选择具体版本！", Toast.LENGTH_SHORT).show();
                } else {
                    // On opening, the grade, full-name and id lists are rebuilt from the chosen
                    // version, the volume list is rebuilt, and the previous checks are restored
                    // from the label text.
                    tvGrade.setSelected(true);
                    if (pop_grade.isShowing()) {
                        tvGrade.setSelected(false);
                        pop_grade.dismiss();
                    } else {
                        pop_grade.showAsDropDown(llFilter);
                        // Position 0 of the version list holds the entry with id -1, which was
                        // moved to the front when the response was read, so the list's positions
                        // differ from those of versions. The chosen version is found by its id,
                        // wherever the response lists it.
                        ChapterData.VersionsBean vb = null;
                        for (ChapterData.VersionsBean versionBean : versions) {
                            if (versionBean.getId() == versionIdList.get(checkedVersionPos)) {
                                vb = versionBean;
                            }
                        }
                        // grades is replaced before the lists below are built from it, and the
                        // grade and volume handlers read this same list afterwards.
                        grades = vb.getGrades();
                        gradeList.clear();
                        gradeIdList.clear();
                        allGradeList.clear();
                        //年级
                        gradeList.add("全部");
                        for (ChapterData.VersionsBean.GradesBean g : grades) {
                            String gn = g.getName();
                            // Strips the two-character volume from each full name and keeps the
                            // first occurrence, so two volumes of one grade give one entry.
                            gn = gn.substring(0, gn.length() - 2);
                            if (!gradeList.contains(gn)) {
                                gradeList.add(gn);
                            }
                            allGradeList.add(g.getName());
                            gradeIdList.add(g.getId());
                        }
                        rvGradePopAdapter.upData(gradeList);
                        //上下册
                        if (!checkedGrade.equals("全部")) {
                            updownList.clear();
                            updownList.add("全部");
                            for (ChapterData.VersionsBean.GradesBean g : grades) {
                                String gn = g.getName();
                                if (gn.contains(checkedGrade)) {
                                    updownList.add(gn.substring(gn.length() - 2));
                                }
                            }
                            rvUpdownPopAdapter.upData(updownList);
                        } else {
                            updownList.clear();
                            updownList.add("全部");
                            updownList.add("上册");
                            updownList.add("下册");
                            rvUpdownPopAdapter.upData(updownList);
                        }

                        // Reads the previous choice back from the label, which the handlers set to
                        // a grade, an optional volume and an icon string. For a label longer than
                        // four characters, gt drops the last three characters and gut takes the
                        // two before the last; a 6-character label gives gt as characters 0 to 2
                        // and gut as characters 3 and 4. gt also replaces checkedGrade.
                        CharSequence charSequence = tvGrade.getText();
                        String gt = "";
                        String gut = "";
                        if (charSequence.length() > 4) {
                            CharSequence key = tvGrade.getText();
                            gt = key.toString().substring(0, tvGrade.length() - 3);
                            gut = key.toString().substring(tvGrade.length() - 3, tvGrade.length() - 1);
                            checkedGrade = gt;
                        }
                        // Re-checks the matching grade and volume entries; when the label was four
                        // characters or fewer, gt and gut are empty and no entry is checked here.
                        for (int i = 0; i < gradeList.size(); i++) {
                            if (gradeList.get(i).equals(gt)) {
                                rvGradePopAdapter.setCheckedItem(i);
                            }
                        }
                        for (int i = 0; i < updownList.size(); i++) {
                            if (updownList.get(i).equals(gut)) {
                                rvUpdownPopAdapter.setCheckedItem(i);
                            }
                        }
                    }
                }
            }
        });

        //筛选
        rlTopbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the filter list only when it is closed, tinting the mask and placing the
                // popup at the top right, 15 dp from the edge and 60 dp plus the status-bar height
                // from the top.
                if (!subjectPop.isShowing()) {
                    mask.setBackgroundColor(Color.parseColor("#79f3f3f3"));
                    subjectPop.showAtLocation(mask, Gravity.TOP | Gravity.RIGHT, DensityUtil.dp2px(mContext, 15),
                            DensityUtil.dp2px(mContext, 60) + ScreenUtils.getStatusHeight(mContext));
                }
            }
        });

        listview_subject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Marks the entry, copies its label to tvTopbarChangeSub and closes the list
                // before reloading. Each of the three cases clears allAndUpDown so the load keeps
                // every course, and calls LoadData with a literal subject and rank without
                // changing the subject field.
                subjectAdapter.changeselected(i);
                tvTopbarChangeSub.setText(subjectFilters[i]);
                subjectPop.dismiss();
                switch (i) {
                    case 0:
                        allAndUpDown = false;
                        // School rank 1 makes the callback keep the previous version lists. The
                        // filter bar is hidden after LoadData, which had just shown it for subject
                        // 2.
                        LoadData(2,1,-1,-1);
                        if (llFilter.isShown()) {
                            llFilter.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        allAndUpDown = false;
                        // Rank 2 for subject 2 restores the normal flow, including opening the
                        // grade popup on the next version pick.
                        isSelectedGrade = false;
                        LoadData(2, 2, -1, -1);
                        if (!llFilter.isShown()) {
                            llFilter.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        allAndUpDown = false;
                        // LoadData already hides the filter bar for subject 7, and its callback
                        // keeps the previous version lists for that subject.
                        LoadData(7, 2,-1,-1);
                        if (llFilter.isShown()) {
                            llFilter.setVisibility(View.GONE);
                        }
                        break;
                    default:

                }
            }
        });

    }

    /**
     * Created once and reused, so the same instance is both registered and later unregistered.
     */
    private UnreadCountChangeListener unreadCountChangeListener;

    /**
     * Registers the listener with Unicorn when add is true and removes it when false; the badge
     * hides at a count of 0 and shows the number otherwise.
     */
    private void addUnreadCountChangeListener(boolean add) {
        if (unreadCountChangeListener == null) {
            unreadCountChangeListener = new UnreadCountChangeListener() {
                @Override
                public void onUnreadCountChange(int count) {
                    if (count == 0){
                        tvCustomServiceNum.setVisibility(View.GONE);
                    }else {
                        tvCustomServiceNum.setVisibility(View.VISIBLE);
                        tvCustomServiceNum.setText(""+count);
                    }
                }
            };
        }
        Unicorn.addUnreadCountChangeListener(unreadCountChangeListener, add);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that initHolder registered, so the badge of a destroyed
        // fragment is no longer updated.
        addUnreadCountChangeListener(false);
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // On login, reloads through initData with the current subject and school rank 2; a logout
        // changes nothing.
        if (isLogin){
            initData();
        }
    }
}
