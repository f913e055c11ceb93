/*
 * Shows a paged list of courses grouped by module, fetched through mAPIService.getChapterData, and
 * lets the user narrow it with three popups: a subject list, a version grid, and a grade grid with
 * a row for the volume (上册/下册). Each filter click updates shared fields such as version, grade,
 * manyGradeList, allAndUpDown and accurate, then calls LoadData. LoadData's success callback
 * rebuilds the version lists, sorts the courses into allCourseMap per module, and recreates the
 * ViewPager pages and tabs. A version has to be chosen before the grade popup opens, because the
 * grade lists are read from the chosen entry of versions. A service button opens a dialog, built
 * once and cached, that copies a contact id and can launch another app.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valrira.MiddleAllSubStudy.bean.CoursePalcelable;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.valrira.MiddleAllSubStudy.utils.ApkUtils;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.LoadingView;
import com.valrira.MiddleAllSubStudy.view.MyPopupWindow;
import com.valrira.MiddleAllSubStudy.view.TabLayout.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Fragment holding the course pager and its filter popups. As a LoginStateObserver it refetches
 * with the default arguments whenever it is told of a login.
 */
public class ExcellentCourseFragment extends BaseFragment implements LoginStateObserver {
    /**
     * Set to true after a volume pick triggers a load, and reset to false when subject position 1
     * is picked. The version click reads it to decide between opening the grade popup next and
     * reloading at once.
     */
    private boolean isSelectedGrade;
    private LoadingView loadingview;
    FrameLayout layout_loading;
    ImageView ivServise;
    LinearLayout llFilter;
    RelativeLayout rlTopbarRight;/*课程筛选部分*/
    TextView tvTopbarChangeSub;
    IconTextView tvGrade;
    IconTextView tvVersion;
    TabLayout tlCourse;
    ViewPager vpCourse;
    RelativeLayout layoutBlank;
    View mask;
    private View mView;
    private List<Fragment> fmList = new ArrayList<>();
    private BaseFmPagerAdapter fmPagerAdapter;
    private String[] titles;//给分页题目赋值的String数组
    private TextView tvShowMore;//扩展版本选择后面的展开按钮
    private View viewWhiteBlock;
    private int page = 1;
    private int subject = 2;
    /**
     * Version id passed to the server and folded into the quoted grade tokens of manyGradeList.
     * The value -1 is the id of the entry that LoadData moves to the front of the version lists.
     */
    private int version = -1;/*版本ID*/
    private int versionPos = 0;
    /**
     * Grade id passed to getChapterData. Only a pick with a specific grade, a specific volume and
     * a specific version sets it above -1. Every other volume pick leaves it at -1 and filters the
     * courses locally instead.
     */
    private int grade = -1; /*默认展示全部年级*/
    private int gradeId = -1;
    private int module = -1;
    private int school_rank = 0;
    /**
     * Version entries from the last response that rebuilt the version lists. The grade popup finds
     * its grades by indexing into this list with the version popup position.
     */
    private List<ChapterData.VersionsBean> versions = new ArrayList<>();
    private List<ChapterData.VersionsBean.GradesBean> grades = new ArrayList<>();
    private List<ChapterData.ModulesBean> modules = new ArrayList<>();
    private List<ChapterData.CourseBean> courses = new ArrayList<>();
    private List<ChapterData.PagckageBean> packages = new ArrayList<>();
    /**
     * Runs parallel to cacheVersionList. The entry with id -1 is moved to index 0 and all other
     * entries keep their response order, so one popup position gives both the name and the id.
     */
    private List<Integer> versionIdList = new ArrayList<>();
    /**
     * Backing list of the version grid. showVersion fills it with either the first six entries or
     * all entries of cacheVersionList, so a position in it is also a valid position in
     * versionIdList.
     */
    private List<String> versionList = new ArrayList<>();
    /*版本多年级集合*/
    private List<String> manyGradeList = new ArrayList<>();
    private List<Integer> manyGradeIdList = new ArrayList<>();
    /**
     * allAndUpDown switches LoadData from plain grouping by module to filtering by manyGradeList.
     * When it is on, accurate decides whether manyGradeList holds bare grade ids or full quoted
     * id_version tokens.
     */
    private boolean allAndUpDown;/*年级上下册：全部*/
    private boolean accurate;

    /*装箱：整合所有课程数据*/
    private Map<String, ArrayList<CoursePalcelable>> allCourseMap = new LinkedHashMap<>();
    /*筛选弹窗*/
    private PopupWindow subjectPop;/*视频目录顶部右侧的科目筛选*/
    private ListView listview_subject;
    private SubjectSelectorApdater subjectAdapter;
    private RecyclerView rv_version, rv_grade, rv_updown;/*课程版本*/
    private RvPopAdapter rvVersionPopAdapter, rvGradePopAdapter, rvUpdownPopAdapter;
    private MyPopupWindow pop_version, pop_grade;/*版本弹窗*/
    private String[] subjectFilters;
    /**
     * Distinct grade names with their last two characters cut off, headed by "全部". gradeIdList and
     * allGradeList instead hold one entry per grade of the chosen version, parallel to each other.
     */
    private List<String> gradeList = new ArrayList<>();
    private List<Integer> gradeIdList = new ArrayList<>();
    private List<String> allGradeList = new ArrayList<>();/*所有年级集合：含上下册*/
    private List<String> updownList = new ArrayList<>();
    private List<String> cacheVersionList = new ArrayList<>();
    /**
     * The checked grade and volume are compared against "全部" to choose between the "all" branches
     * and the specific branches in the volume click handler.
     */
    private String checkedGrade = "全部";
    private String checkedUpDown = "全部";
    private String checkedVersion;/*选中的版本*/
    /**
     * Position in the version popup. Position 0 maps to the last element of versions, and any
     * other position p maps to versions[p - 1].
     */
    private int checkedVersionPos;/*版本选中的位置*/
    private int checkedGradePos;
    private int checkedUpDownPos;
    private AlertDialog serviceDialog;
    /**
     * Number of modules in the last load that had no courses. It is compared with modules.size()
     * to decide whether to show the blank layout.
     */
    private int blankItemNum;

    /**
     * Inflates the layout only on the first call and hands back the same view on later calls, so
     * the fields that point into it stay valid. The status bar colour is applied on every call.
     */
    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.theme_color));
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_excellent_course, container, false);
        }
        return mView;
    }

    /**
     * When the fragment is shown again through show/hide rather than being recreated, the theme
     * status bar colour is re-applied, because getLayourView does not run on that path.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.theme_color));
        }
    }

    /**
     * Sets up the loading animation with a 2000 duration, two ball colours, and a distance and
     * radii given in dp and converted by DensityUtil. It then builds the popups. bindListener
     * attaches listeners to adapters and views created in initPop, so initPop has to have run
     * before it.
     */
    @Override
    public void initHolder(View v) {
        loadingview = v.findViewById(R.id.loadingview);
        loadingview.setDuration(2000);
        loadingview.setmTwoBallColor(0xff1997eb);
        loadingview.setOneBallColor(0xffffffff);
        loadingview.setDistance(DensityUtil.dip2px(getActivity(), 15));//小球距离
        loadingview.setMaxRadius(DensityUtil.dip2px(getActivity(), 7));
        loadingview.setMinRadius(DensityUtil.dip2px(getActivity(), 3));

        initPop();


    }

    /**
     * Builds all three popups once and wires each grid adapter to a field list (versionList,
     * gradeList, updownList). Later code fills those same lists and passes them back through
     * upData.
     */
    private void initPop() {
        /*初始化弹窗*/
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_find_subjectpick, null);
        listview_subject = v.findViewById(R.id.listview_subject);
        subjectFilters = getResources().getStringArray(R.array.gradeFilter);
        subjectAdapter = new SubjectSelectorApdater(subjectFilters, mContext);
        listview_subject.setAdapter(subjectAdapter);
        // subjectPop is focusable and outside-touchable, so a touch outside it can close it. Its
        // dismiss listener clears the mask tint that is set when it opens.
        subjectPop = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        subjectPop.setFocusable(true);
        subjectPop.setOutsideTouchable(true);
        subjectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                mask.setBackgroundColor(Color.parseColor("#00000000"));
            }
        });

        /*版本筛选弹窗*/
        View v1 = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_courseversions, null);
        tvShowMore = (TextView) v1.findViewById(R.id.tv_show_more);
        viewWhiteBlock = v1.findViewById(R.id.view_white_block3);
        rv_version = (RecyclerView) v1.findViewById(R.id.recyclerView_courseversion);

        // The version popup is neither focusable nor outside-touchable, so the blank area inside
        // its layout is what closes it on a tap. The same tap also clears the selected state of
        // the version button.
        View view1 = v1.findViewById(R.id.view_window_blank);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pop_version != null && pop_version.isShowing()) {
                    pop_version.dismiss();
                    tvVersion.setSelected(false);
                }
            }
        });
        // The version grid shows three names per row. The grade grid and the volume grid below use
        // the same column count.
        rv_version.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvVersionPopAdapter = new RvPopAdapter(mContext, versionList, 0);
        rv_version.setAdapter(rvVersionPopAdapter);
        // Full-width popup dropped below llFilter when opened. It closes only through the blank
        // area or a second click on tvVersion.
        pop_version = new MyPopupWindow(v1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_version.setBackgroundDrawable(new BitmapDrawable());
        pop_version.setTouchable(true);
        pop_version.setFocusable(false);
        pop_version.setOutsideTouchable(false);

        /*年级筛选弹窗*/
        View v2 = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_gradeselect, null);
        rv_grade = (RecyclerView) v2.findViewById(R.id.rv_grade_select);
        rv_updown = (RecyclerView) v2.findViewById(R.id.rv_up_down_select);
        View view2 = v2.findViewById(R.id.view_window_blank);
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pop_grade != null && pop_grade.isShowing()) {
                    pop_grade.dismiss();
                    tvGrade.setSelected(false);
                }
            }
        });
        rv_grade.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvGradePopAdapter = new RvPopAdapter(mContext, gradeList, 0);
        rv_grade.setAdapter(rvGradePopAdapter);
        rv_updown.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvUpdownPopAdapter = new RvPopAdapter(mContext, updownList, 0);
        rv_updown.setAdapter(rvUpdownPopAdapter);
        // Built the same way as pop_version. It closes through its own blank area, a second click
        // on tvGrade, or the volume click handler after it starts a load.
        pop_grade = new MyPopupWindow(v2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_grade.setBackgroundDrawable(new BitmapDrawable());
        pop_grade.setTouchable(true);
        pop_grade.setFocusable(false);
        pop_grade.setOutsideTouchable(false);
    }

    /**
     * Default load with subject 4, school_rank 2, and no version or grade filter. The three
     * grouping fields are left as they are.
     */
    @Override
    public void initData() {
        LoadData(4, 2, -1, -1);
    }

    /**
     * The parameters shadow the fields of the same names, so the callback checks the arguments of
     * this call and not the fields. Each call enqueues one request. The callback overwrites
     * courses, packages, modules and the page list, and a response that arrives later replaces the
     * result of one that arrived earlier.
     */
    private void LoadData(int subject, int school_rank, int version, int grade) {
        mAPIService.getChapterData(subject, version, grade, -1, school_rank, "android").enqueue(new HttpCallback<BaseResponse<ChapterData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ChapterData>> call, BaseResponse<ChapterData> response) {
                // The version lists are rebuilt only when subject is not 7 and school_rank is not
                // 1. Loads such as LoadData(7, 2, ...) or LoadData(2, 1, ...) keep versions and
                // the id and name lists from the previous load.
                if(subject != 7 && school_rank != 1) {

                /*获取版本列表*/
                versions = response.getData().getVersions();
                versionIdList.clear();
                cacheVersionList.clear();
                if (versions != null) {
                    for (ChapterData.VersionsBean versionsBean : versions) {
                        /*把“全部”ID存放在头0位置上*/
                        if (versionsBean.getId() == -1) {
                            versionIdList.add(0, versionsBean.getId());
                            cacheVersionList.add(0, versionsBean.getName());
                            continue;
                        }
                        versionIdList.add(versionsBean.getId());
                        cacheVersionList.add(versionsBean.getName());
                    }
                }
                }
                courses = response.getData().getCourse();
                packages = response.getData().getPackages();
                modules = response.getData().getModules();
                // Plain grouping, used when no local volume filter is active. Each module gets its
                // own list, keyed by the module id as a string.
                if (!allAndUpDown) {
                    for (int j = 0; j < modules.size(); j++) {
                        ArrayList<CoursePalcelable> courseList = new ArrayList<>();
                        String mid = String.valueOf(modules.get(j).getId());
                        for (int m = 0; m < courses.size(); m++) {
                            ChapterData.CourseBean courseBean = courses.get(m);
                            // The module at index 0 receives every course whatever its mid, and
                            // every later module receives only courses whose mid equals its id.
                            // For example, with modules [1, 3, 4] and course mids "3", "3", "4",
                            // the lists for "1", "3" and "4" hold 3, 2 and 1 courses.
                            if (j == 0) {
                                /*把全部放在第一个*/
                                CoursePalcelable cp = new CoursePalcelable();
                                cp.setMid(courseBean.getMid());
                                cp.setTitle(courseBean.getTitle());
                                cp.setTotal_videos(courseBean.getTotal_videos());
                                cp.setQ_num(courseBean.getQ_num());
                                cp.setBuyers(courseBean.getBuyers());
                                cp.setPrice(courseBean.getPrice());
                                cp.setY_price(courseBean.getYprice());
                                cp.setPic_url(courseBean.getPic_url());
                                cp.setSid(courseBean.getSid());
                                cp.setId(courseBean.getId());
                                courseList.add(cp);
                            } else {
                                if (mid.equals(courseBean.getMid())) {
                                    CoursePalcelable cp = new CoursePalcelable();
                                    cp.setMid(courseBean.getMid());
                                    cp.setTitle(courseBean.getTitle());
                                    cp.setTotal_videos(courseBean.getTotal_videos());
                                    cp.setQ_num(courseBean.getQ_num());
                                    cp.setBuyers(courseBean.getBuyers());
                                    cp.setPrice(courseBean.getPrice());
                                    cp.setY_price(courseBean.getYprice());
                                    cp.setPic_url(courseBean.getPic_url());
                                    cp.setSid(courseBean.getSid());
                                    cp.setId(courseBean.getId());
                                    courseList.add(cp);
                                }
                            }
                        }
                        // put replaces the list stored for this module id. The map is never
                        // cleared, so ids from earlier loads stay in it, but only the current
                        // module ids are read below.
                        allCourseMap.put(mid, courseList);
                    }
                } else if (!accurate) {
                    for (int i = 0; i < modules.size(); i++) {
                        ArrayList<CoursePalcelable> courseList = new ArrayList<>();
                        String mid = String.valueOf(modules.get(i).getId());
                        for (int n = 0; n < courses.size(); n++) {
                            ChapterData.CourseBean courseBean = courses.get(n);
                            for (String s : manyGradeList) {
                                if (courseBean.getVersion().contains("\"" + s + "_")) {
                                    if (i == 0) {
                                        /*把全部放在第一个*/
                                        CoursePalcelable cp = new CoursePalcelable();
                                        cp.setMid(courseBean.getMid());
                                        cp.setTitle(courseBean.getTitle());
                                        cp.setTotal_videos(courseBean.getTotal_videos());
                                        cp.setQ_num(courseBean.getQ_num());
                                        cp.setBuyers(courseBean.getBuyers());
                                        cp.setPrice(courseBean.getPrice());
                                        cp.setY_price(courseBean.getYprice());
                                        cp.setPic_url(courseBean.getPic_url());
                                        cp.setSid(courseBean.getSid());
                                        cp.setId(courseBean.getId());
                                        courseList.add(cp);
                                        // Stops checking the remaining grade ids once the course
                                        // is added, so a course that matches several grades
                                        // appears only once in this module's list.
                                        break;
                                    } else if (mid.equals(courseBean.getMid())) {
                                        CoursePalcelable cp = new CoursePalcelable();
                                        cp.setMid(courseBean.getMid());
                                        cp.setTitle(courseBean.getTitle());
                                        cp.setTotal_videos(courseBean.getTotal_videos());
                                        cp.setQ_num(courseBean.getQ_num());
                                        cp.setBuyers(courseBean.getBuyers());
                                        cp.setPrice(courseBean.getPrice());
                                        cp.setY_price(courseBean.getYprice());
                                        cp.setPic_url(courseBean.getPic_url());
                                        cp.setSid(courseBean.getSid());
                                        cp.setId(courseBean.getId());
                                        courseList.add(cp);
                                        break;
                                    }
                                }
                            }

                        }
                        allCourseMap.put(mid, courseList);
                    }
                } else {
                    for (int i = 0; i < modules.size(); i++) {
                        ArrayList<CoursePalcelable> courseList = new ArrayList<>();
                        String mid = String.valueOf(modules.get(i).getId());
                        for (int n = 0; n < courses.size(); n++) {
                            ChapterData.CourseBean courseBean = courses.get(n);
                            for (String s : manyGradeList) {
                                if (courseBean.getVersion().contains(s)) {
                                    if (i == 0) {
                                        /*把全部放在第一个*/
                                        CoursePalcelable cp = new CoursePalcelable();
                                        cp.setMid(courseBean.getMid());
                                        cp.setTitle(courseBean.getTitle());
                                        cp.setTotal_videos(courseBean.getTotal_videos());
                                        cp.setQ_num(courseBean.getQ_num());
                                        cp.setBuyers(courseBean.getBuyers());
                                        cp.setPrice(courseBean.getPrice());
                                        cp.setY_price(courseBean.getYprice());
                                        cp.setPic_url(courseBean.getPic_url());
                                        cp.setSid(courseBean.getSid());
                                        cp.setId(courseBean.getId());
                                        courseList.add(cp);
                                        break;

                                    } else if (mid.equals(courseBean.getMid())) {
                                        CoursePalcelable cp = new CoursePalcelable();
                                        cp.setMid(courseBean.getMid());
                                        cp.setTitle(courseBean.getTitle());
                                        cp.setTotal_videos(courseBean.getTotal_videos());
                                        cp.setQ_num(courseBean.getQ_num());
                                        cp.setBuyers(courseBean.getBuyers());
                                        cp.setPrice(courseBean.getPrice());
                                        cp.setY_price(courseBean.getYprice());
                                        cp.setPic_url(courseBean.getPic_url());
                                        cp.setSid(courseBean.getSid());
                                        cp.setId(courseBean.getId());
                                        courseList.add(cp);
                                        break;
                                    }
                                }
                            }
                        }
                        allCourseMap.put(mid, courseList);
                    }
                }
                // Pages are rebuilt from scratch on every load, and a module with an empty list
                // gets no page. The index i counts from 1 over all modules, skipped ones included,
                // and is passed to getInstance along with the module's list.
                fmList.clear();
                blankItemNum = 0;
                for (int i = 1; i < modules.size() + 1; i++) {
                    String mid = String.valueOf(modules.get(i - 1).getId());

                    if (allCourseMap.get(mid).size() == 0) {
                        blankItemNum++;
                        continue;
                    } else {

                        fmList.add(MyExcellenCourseFragment.getInstance(i, allCourseMap.get(mid)));
                    }
                }

                /*当所选年级没有相关课程时*/
                if(blankItemNum == modules.size()) {
                    if(!layoutBlank.isShown()) {
                        layoutBlank.setVisibility(View.VISIBLE);
                        rvUpdownPopAdapter.setCheckedItem(-1);
                        rvGradePopAdapter.setCheckedItem(-1);
                    }
                } else {
                    if(layoutBlank.isShown()) {
                        layoutBlank.setVisibility(View.GONE);
                    }
                }

                // titles keeps one slot per module in module order. The slot stays null for a
                // module that had no courses, while fmList leaves such modules out.
                titles = new String[modules.size()];

                for (int i = 0; i < modules.size(); i++) {
                    String mid = String.valueOf(modules.get(i).getId());

                    if (allCourseMap.get(mid).size() == 0) {
                        continue;
                    } else {
                        titles[i] = modules.get(i).getName();
                    }
                }

                // A new adapter is created on each load with the activity's support fragment
                // manager, set on the pager, and the tab layout is then bound to the pager to take
                // its titles.
                fmPagerAdapter = new BaseFmPagerAdapter(getActivity().getSupportFragmentManager(), fmList, titles);
                fmPagerAdapter.notifyDataSetChanged();
                vpCourse.setAdapter(fmPagerAdapter);
                tlCourse.setupWithViewPager(vpCourse);
                // Both loading indicators are hidden: the inline layout_loading used for the first
                // load and the window shown by the filter clicks.
                layout_loading.setVisibility(View.GONE);
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                layout_loading.setVisibility(View.GONE);
                hideLoadWindow();
            }
        });
    }


    /**
     * With -1, only the first six names are shown, for example 6 of 9 versions, so the "show more"
     * button has something to expand. With 0, every cached name is shown. Callers pass only these
     * two values.
     */
    private void showVersion(int checkedVersionPos) {
        versionList.clear();
        if (checkedVersionPos == -1) {
            for (int i = 0; i < Math.min(6, cacheVersionList.size()); i++) {
                String s = cacheVersionList.get(i);
                versionList.add(s);
            }
            rvVersionPopAdapter.upData(versionList);
        } else if (checkedVersionPos == 0) {
            for (int i = 0; i < cacheVersionList.size(); i++) {
                String s = cacheVersionList.get(i);
                versionList.add(s);
            }
            rvVersionPopAdapter.upData(versionList);
        }
    }

    @Override
    public void bindListener() {
        // The loading window is also hidden when the volume adapter reports that it has finished
        // an update, in addition to the hide calls in the LoadData callback.
        rvUpdownPopAdapter.setOnFinishUpdateListener(new RvPopAdapter.onFinishUpdateListener() {
            @Override
            public void onFinishUpdate() {
                hideLoadWindow();
            }
        });

        // Picking a grade only records it, updates the label, and refreshes the volume row; the
        // load waits for a volume pick. For a specific grade, the volume row becomes "全部" plus the
        // last two characters of each grade name containing the choice. For "全部", the row is left
        // as it was.
        rvGradePopAdapter.setClickListener(new BaseRvAdapter.ItemClickListener() {
            @Override
            public void onItemClickListner(View view, int position) {
                checkedGrade = gradeList.get(position);
                checkedGradePos = position;
                rvGradePopAdapter.setCheckedItem(position);
                tvGrade.setText(checkedGrade + getResources().getString(R.string.icon_right_down_arraw));
                if (!checkedGrade.equals("全部")) {
                    updownList.clear();
                    updownList.add("全部");
                    for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                        String gradeName = gradesBean.getName();
                        if (gradeName.contains(checkedGrade)) {
                            String up = gradeName.substring(gradeName.length() - 2);
                            updownList.add(up);
                        }
                    }
                    rvUpdownPopAdapter.upData(updownList);
                }
            }
        });
        // Picking a volume decides between filtering on the server through grade and filtering
        // locally through manyGradeList with the two flags, then starts a load. There are eight
        // cases: the grade is "全部" or specific, version is -1 or specific, and the volume is "全部"
        // or specific.
        rvUpdownPopAdapter.setClickListener(new BaseRvAdapter.ItemClickListener() {
            @Override
            public void onItemClickListner(View view, int position) {
                checkedUpDown = updownList.get(position);
                checkedUpDownPos = position;
                rvUpdownPopAdapter.setCheckedItem(position);
                // grade starts at -1, so only the last case below can send a grade id to the
                // server.
                grade = -1;
                tvGrade.setSelected(false);
                if (checkedGrade.equals("全部")) {
                    // Without a specific version there is no id to build the quoted tokens from,
                    // so bare grade ids are matched against the "\"id_" prefix.
                    if (version == -1) {
                        if (checkedUpDown.equals("全部")) {
                            grade = -1;
                            allAndUpDown = true;
                            accurate = false;
                            manyGradeList.clear();
                            // All grades with all volumes: every grade id of the chosen version
                            // goes into the list, so a course is kept if it carries any of them.
                            for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                                manyGradeList.add(String.valueOf(gradesBean.getId()));
                            }
                        } else {
                            grade = -1;
                            allAndUpDown = true;
                            accurate = false;
                            manyGradeList.clear();
                            for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                                if (gradesBean.getName().contains(checkedUpDown)) {
                                    manyGradeList.add(String.valueOf(gradesBean.getId()));
                                }
                            }
                        }
                    } else {
                        // A specific version with all grades and all volumes turns off local
                        // filtering and relies on the server's version filter. accurate is not
                        // touched here, because it is read only while allAndUpDown is on.
                        if (checkedUpDown.equals("全部")) {
                            grade = -1;
                            allAndUpDown = false;
                        } else {
                            grade = -1;
                            allAndUpDown = true;
                            accurate = true;
                            manyGradeList.clear();
                            for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                                if (gradesBean.getName().contains(checkedUpDown)) {
                                    // Tokens join the grade id and the version id inside quotes.
                                    // For example, grade 12 with version 5 gives "\"12_5\"", which
                                    // the exact filter in LoadData looks for.
                                    manyGradeList.add("\"" + String.valueOf(gradesBean.getId()) + "_" + version + "\"");
                                }
                            }
                        }
                    }
                } else {
                    if (version == -1) {
                        if (checkedUpDown.equals("全部")) {
                            grade = -1;
                            tvGrade.setText(checkedGrade + getResources().getString(R.string.icon_right_down_arraw));
                            allAndUpDown = true;
                            accurate = false;
                            manyGradeList.clear();
                            for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                                if (gradesBean.getName().contains(checkedGrade)) {
                                    manyGradeList.add(String.valueOf(gradesBean.getId()));
                                }
                            }
                        } else {
                            grade = -1;
                            tvGrade.setText(checkedGrade + getResources().getString(R.string.icon_right_down_arraw));
                            allAndUpDown = true;
                            accurate = false;
                            manyGradeList.clear();
                            for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                                // The grade and volume are joined into one name, so only grades
                                // whose full name contains both are added to the list.
                                if (gradesBean.getName().contains(checkedGrade+checkedUpDown)) {
                                    manyGradeList.add(String.valueOf(gradesBean.getId()));
                                }
                            }
                        }
                    } else {
                        if (checkedUpDown.equals("全部")) {
                            tvGrade.setText(checkedGrade + getResources().getString(R.string.icon_right_down_arraw));
                            grade = -1;
                            allAndUpDown = true;
                            accurate = true;
                            manyGradeList.clear();
                            for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                                if (gradesBean.getName().contains(checkedGrade)) {
                                    // A specific grade with all volumes under a specific version
                                    // gives one exact token per matching grade, for example both
                                    // volumes of that grade.
                                    manyGradeList.add("\"" + String.valueOf(gradesBean.getId()) + "_" + version + "\"");
                                }
                            }
                        } else {
                            // The only case that filters on the server by grade. The joined name
                            // is looked up in allGradeList, and the id at the same index in
                            // gradeIdList is used. If no name matches, grade stays -1.
                            allAndUpDown = false;
                            accurate = false;
                            tvGrade.setText(checkedGrade + checkedUpDown + getResources().getString(R.string.icon_right_down_arraw));
                            String s = checkedGrade + checkedUpDown;
                            for (int i = 0; i < allGradeList.size(); i++) {
                                if (allGradeList.get(i).equals(s)) {
                                    grade = gradeIdList.get(i);
                                }
                            }
                        }
                    }
                }
                // The reload always uses subject 4 and school_rank 2, together with the version
                // and grade chosen above. It then marks that a grade has been picked, shows the
                // loading window, and closes the grade popup.
                LoadData(4, 2, version, grade);
                isSelectedGrade = true;
                showLoadWindow("正在加载中...");
                pop_grade.dismiss();

            }

        });


        // Name and id are taken from the same position. This holds because versionList is a prefix
        // or a full copy of cacheVersionList, which runs parallel to versionIdList.
        rvVersionPopAdapter.setClickListener(new BaseRvAdapter.ItemClickListener() {
            @Override
            public void onItemClickListner(View view, int position) {
                checkedVersion = versionList.get(position);
                checkedVersionPos = position;
                version = versionIdList.get(checkedVersionPos);
                tvVersion.setText(checkedVersion + getResources().getString(R.string.icon_right_down_arraw));
                rvVersionPopAdapter.setCheckedItem(position);
                tvVersion.setSelected(false);
                // Before any volume pick, the first performClick closes the version popup, which
                // is showing, and the second opens the grade popup. After a pick, the current
                // grade filter is reloaded under the new version and the popup is closed.
                if (!isSelectedGrade) {
                    tvVersion.performClick();
                    tvGrade.performClick();
                } else {
                    showLoadWindow("正在加载中...");
                    LoadData(4, 2, version, grade);
                    tvVersion.performClick();
                }
            }
        });

        // Expands the version grid to every cached name and hides the button and the white block
        // that sat under the shortened list.
        tvShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvShowMore.setVisibility(View.GONE);
                viewWhiteBlock.setVisibility(View.GONE);
                showVersion(0);
            }
        });


        /*选择版本的弹窗*/
        tvVersion.setOnClickListener(new View.OnClickListener() {
            // Toggles the version popup. It first closes the grade popup through tvGrade's own
            // handler, so at most one filter popup is open at a time. Each time it opens, the grid
            // goes back to the short list of six.
            @Override
            public void onClick(View view) {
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
        // Toggles the grade popup, but only after a version has been chosen. Otherwise it shows a
        // toast. It closes the version popup first through tvVersion's handler.
        tvGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pop_version.isShowing()) {
                    tvVersion.performClick();
                }
                if (checkedVersion == null) {
                    Toast.makeText(mContext, "请先选择具体版本！", Toast.LENGTH_SHORT).show();
                } else {
                    tvGrade.setSelected(true);
                    if (!pop_grade.isShowing()) {
                        pop_grade.showAsDropDown(llFilter);
                        // Position 0 takes the last element of versions and position p takes
                        // versions[p - 1]. This follows the shift made in LoadData when the entry
                        // with id -1 is moved from the end of the response to the front.
                        ChapterData.VersionsBean version1 = checkedVersionPos == 0 ?
                                versions.get(versions.size() - 1) : versions.get(checkedVersionPos - 1);
                        grades = version1.getGrades();
                        gradeList.clear();
                        gradeIdList.clear();
                        allGradeList.clear();
                        gradeList.add("全部");
                        for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                            String gradeName = gradesBean.getName();
                            // Drops the two volume characters from each grade name. For example, a
                            // 5-character name keeps its first 3 characters, so both volumes of a
                            // grade collapse into one gradeList entry, while allGradeList keeps
                            // both full names.
                            String cutName = gradeName.substring(0, gradeName.length() - 2);
                            if (!gradeList.contains(cutName))
                                gradeList.add(cutName);
                            allGradeList.add(gradeName);
                            gradeIdList.add(gradesBean.getId());
                        }
                        rvGradePopAdapter.upData(gradeList);
                        if (!checkedGrade.equals("全部")) {
                            updownList.clear();
                            updownList.add("全部");
                            for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                                String gradeName = gradesBean.getName();
                                if (gradeName.contains(checkedGrade)) {
                                    String up = gradeName.substring(gradeName.length() - 2);
                                    updownList.add(up);
                                }
                            }
                            rvUpdownPopAdapter.upData(updownList);
                        } else {
                            // With no specific grade chosen, the volume row is fixed to all, first
                            // volume and second volume. These match grade names through contains
                            // in the volume click handler.
                            updownList.clear();
                            updownList.add("全部");
                            updownList.add("上册");
                            updownList.add("下册");
                            rvUpdownPopAdapter.upData(updownList);
                        }
                        // Restores the grid highlights from the label, which is built as grade,
                        // volume, then the arrow string. A label longer than 4 characters is taken
                        // to include a volume. For example, in a 6-character label, characters 0
                        // to 2 are the grade, 3 to 4 are the volume, and the last one is dropped.
                        // In a shorter label both parts stay "" and nothing is highlighted.
                        String grade1 = "";
                        String updown = "";
                        int length = tvGrade.getText().length();
                        if (length > 4) {
                            String gradeDetail = tvGrade.getText().toString();
                            grade1 = gradeDetail.substring(0, gradeDetail.length() - 3);
                            updown = gradeDetail.substring(gradeDetail.length() - 3, gradeDetail.length() - 1);
                            checkedGrade = grade1;
                        }
                        for (int i = 0; i < gradeList.size(); i++) {
                            if (gradeList.get(i).equals(grade1)) {
                                rvGradePopAdapter.setCheckedItem(i);
                            }
                        }
                        for (int i = 0; i < updownList.size(); i++) {
                            if (updownList.get(i).equals(updown)) {
                                rvUpdownPopAdapter.setCheckedItem(i);
                            }
                        }
                    } else {
                        // A second click while the popup is open clears the selected state and
                        // closes it.
                        tvGrade.setSelected(false);
                        pop_grade.dismiss();
                    }
                }
            }
        });
        /*课程筛选*/

        rlTopbarRight.setOnClickListener(new View.OnClickListener() {
            // Opens the subject popup over a tinted mask, placed 15dp from the right edge and 60dp
            // plus the status bar height from the top. Nothing happens while it is already
            // showing; the focusable popup takes the outside touches.
            @Override
            public void onClick(View view) {
                if (!subjectPop.isShowing()) {
                    mask.setBackgroundColor(Color.parseColor("#79f3f3f3"));
                    subjectPop.showAtLocation(mask, Gravity.TOP | Gravity.RIGHT,
                            DensityUtil.dp2px(mContext, 15),
                            DensityUtil.dp2px(mContext, 60) + ScreenUtils.getStatusHeight(mContext));
                }
            }

        });

        // Each position loads with its own subject and school_rank, turns off local grade
        // filtering, and sets whether the filter bar is visible. Only position 1 shows the filter
        // bar and clears isSelectedGrade.
        listview_subject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                subjectAdapter.changeselected(position);
                tvTopbarChangeSub.setText(subjectFilters[position]);
                subjectPop.dismiss();
                switch (position) {
                    case 0:
                        allAndUpDown = false;
                        // A load with school_rank 1 does not rebuild the version lists, so they
                        // keep whatever the previous load produced.
                        LoadData(2, 1, -1, -1);
                        if (llFilter.isShown()) {
                            llFilter.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        allAndUpDown = false;
                        isSelectedGrade = false;
                        LoadData(2, 2, -1, -1);
                        if (!llFilter.isShown()) {
                            llFilter.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        allAndUpDown = false;
                        LoadData(7, 2, -1, -1);
                        if (llFilter.isShown()) {
                            llFilter.setVisibility(View.GONE);
                        }
                        break;
                }

                // The loading window is shown once the request has been enqueued. The LoadData
                // callback hides it when the response or the error arrives.
                showLoadWindow("正在加载中...");
            }
        });

        ivServise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and its listeners are built on the first click only, and later clicks
                // show the cached dialog again. The id shown comes from CacheUtils under "wx_id",
                // unless that value is "0", in which case ConstantData.Wechat_Service_ID is used.
                if (serviceDialog == null) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout,
                            null, false);
                    ImageView ivClose = view.findViewById(R.id.iv_close);
                    TextView tvWechat = view.findViewById(R.id.tv_wechat);
                    TextView tvToWechat = view.findViewById(R.id.tv_to_wechat);
                    String wx_id;
                    wx_id = !CacheUtils.getString(mContext, "wx_id").equals("0") ?
                            CacheUtils.getString(mContext, "wx_id") :ConstantData.Wechat_Service_ID;
                    tvWechat.setText("微信号 " + wx_id + " 已复制");
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            serviceDialog.dismiss();
                        }
                    });
                    tvToWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cm = (ClipboardManager) mContext.
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the id to the clipboard and logs the event "asistente_detail"
                            // with chooseWay through MobclickAgent. If ApkUtils.isWeixinAvilible
                            // is true, it launches the named launcher activity in a new task;
                            // otherwise it shows a toast. The dialog is closed in both cases.
                            cm.setPrimaryClip(ClipData.newPlainText("Label", wx_id));
                            /*统计:点击跳转微信分享*/
                            Map<String, String> map = new HashMap<>();
                            map.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(mContext, "asistente_detail", map);
                            if (ApkUtils.isWeixinAvilible(mContext)) {
                                Intent intent = new Intent();
                                ComponentName cmp =
                                        new ComponentName(
                                                "com.tencent.mm",
                                                "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();

                        }
                    });
                    // The dialog returned by the builder is stored in serviceDialog, which the
                    // close icon and the jump button read when they dismiss it.
                    serviceDialog = new MyDailogBuilder(mContext).setCustomView(view, true).setWidth(0.65f).setCancelable(false)
                            .create().show();
                } else {
                    serviceDialog.show();
                }
            }
        });

    }

    /**
     * A login reruns initData, and a logout does nothing. The filter fields such as allAndUpDown
     * keep their last values, so the reload still groups courses the way the last volume pick set
     * up.
     */
    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (isLogin) {
            initData();
        }
    }
}
