/*
 * Shows a vertical list of courses for one subject, fetched from the chapter API, with a popup
 * subject picker opened from the header. initHolder builds the list adapter and then the popup
 * through initPop. bindListener needs that to have happened, because it attaches the pick handler
 * to listview_subject, which only initPop assigns. initData, and any login-state change to true,
 * fetch the user profile and then the course list. The profile reply is cached, may show a task
 * tip once per day, and sets or clears the unread dot on MainActivity. A course reply replaces the
 * shared courseBeanList and pushes it to the adapter.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.MainActivity;
import com.valrira.MiddleAllSubStudy.activity.RvFindCourseAdapter;
import com.valrira.MiddleAllSubStudy.activity.SubjectSelectorApdater;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.ChapterData;
import com.valrira.MiddleAllSubStudy.bean.PersonalBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.DialogHelper;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered callbacks come in through LoginStateObserver and CanRefreshLayout.OnRefreshListener;
 * onRefresh does nothing here.
 */
public class FindFragment extends BaseFragment implements LoginStateObserver,CanRefreshLayout.OnRefreshListener {

    /**
     * These view fields are filled by FindFragment_ViewBinding from the inflated layout and set
     * back to null by its unbind.
     */
    RecyclerView rlCourse;
    TextView tvChangeSub;
    RelativeLayout rlChangeSub;
    NestedScrollView scrollView;
    View mask;
    View viewStatusBar;
    ImageView banner;
    private RvFindCourseAdapter findCourseAdapter;
    /**
     * Starts empty and is handed to the adapter in initHolder. getSubjectData later reassigns the
     * field to the response list, and that list reaches the adapter only through upData, not
     * through the reassignment.
     */
    private List<ChapterData.CourseBean> courseBeanList=new ArrayList<ChapterData.CourseBean>();
    private ListView listview_subject;

    private SubjectSelectorApdater subjectAdapter;

    private PopupWindow subjectPop;
    /**
     * Labels loaded from R.array.subjectFilter. A picked position indexes this array for the
     * header text.
     */
    private String[] subjectFilters;

    /**
     * Holds the category id sent by the most recent subject pick; for example, position 5 stores
     * 9.
     */
    private int page=1;//初始化第一页

    /**
     * Bound to the header's rl_header_right click. It tints the mask grey before showing, and
     * initPop's dismiss listener clears the tint. Offsets are 15dp from the right edge and 60dp
     * plus the status bar height from the top. The isShowing check keeps a second tap from showing
     * the popup again.
     */
    void showPop() {
        if (!subjectPop.isShowing()) {
            //显示之前弹出灰色蒙版
            mask.setBackgroundColor(Color.parseColor("#79f3f3f3"));
            subjectPop.showAtLocation(mask, Gravity.TOP|Gravity.RIGHT,
                    DensityUtil.dp2px(mContext,15),
                    DensityUtil.dp2px(mContext,60)+ScreenUtils.getStatusHeight(mContext));
        }

    }

    @Override
    public void onLoginStateChanged(boolean newState) {
        // Only a change to logged-in reloads; a change to false leaves the current profile dot and
        // list untouched.
        if (newState) {
            getProfile();
            loadData();
        }
    }
    /**
     * 获取用户信息/任务
     * 每天第一次拉取成功显示任务完成提示框
     */
    private void getProfile() {
        // Runs asynchronously; onSuccess assumes getData() is non-null, and errors are ignored.
        mAPIService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean personalBean=response.getData();
                // The cache write and the tip check run before the getActivity check, so they
                // still happen if the fragment has been detached.
                CacheUtils.putObject(mContext,"USER_DATA",personalBean);//缓存个人中心数据
                PersonalBean.TaskBean taskBean=personalBean.getTask();
                if(taskBean!=null){
                    // The count arrives as a string. A non-numeric value makes parseInt throw. The
                    // check is strict, so "2" qualifies and "1" does not.
                    if(Integer.parseInt(taskBean.getCount())>1){//成功完成的任务数大于1
                        // The current day value is stored right after the dialog shows, so later
                        // successes with the same getCurrentDays value skip it.
                        if(DateUtils.getCurrentDays()!= CacheUtils.getInt(mContext,"SHOW_TASKSUC_DIALOG_LASTDAY")){//今天还未弹出过提示框
                            DialogHelper dialogHelper=new DialogHelper(mContext);
                            dialogHelper.showTipWindow(Integer.parseInt(taskBean.getCount()),Integer.parseInt(taskBean.getCredits()));
                            CacheUtils.putInt(mContext,"SHOW_TASKSUC_DIALOG_LASTDAY",DateUtils.getCurrentDays());//显示一次后设置时间
                        }
                    }
                }
                // The reply can arrive after the fragment has left its activity. Without this
                // return, the MainActivity casts below would fail on null.
                if(getActivity()==null){
                    return;
                }
                // Any non-zero unread count sets the dot and zero removes it. The cast requires
                // the host to be MainActivity.
                if(personalBean.getUnread()!=0){
                    ((MainActivity)getActivity()).setPoint();
                }else{
                    ((MainActivity)getActivity()).removePoint();
                }

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Always requests category id 2, whatever the picker currently shows.
     */
    private void loadData() {
        showLoadWindow("正在加载中...");
        getSubjectData(2);
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_find,container,false);
    }
    /**
     * Reapplies the light status bar on every hide or show toggle, since another screen may have
     * changed it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        StatusBarCompat.setLightStatusBar(getActivity().getWindow(),true);//设置状态栏为亮色

    }
    @Override
    public void initHolder(View view) {
        // This step must come first in initHolder: the adapter is created before initPop, and
        // disabling nested scrolling lets the RecyclerView scroll with the enclosing
        // NestedScrollView rather than on its own.
        StatusBarCompat.setLightStatusBar(getActivity().getWindow(),true);//设置状态栏为亮色
        findCourseAdapter = new RvFindCourseAdapter(mContext,courseBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rlCourse.setLayoutManager(layoutManager);
        rlCourse.setAdapter(findCourseAdapter);
        rlCourse.setNestedScrollingEnabled(false);
        ImageManager.getInstance().loadRoundResImage(R.drawable.find_banner_temp,banner);//初始化加载图片
        initPop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inflates the picker with a null parent and loads the filter labels. It creates the popup,
     * whose dismiss listener resets the mask to transparent. It must run before bindListener,
     * which uses listview_subject.
     */
    private void initPop(){
        View popupview= LayoutInflater.from(getActivity()).inflate(R.layout.pop_find_subjectpick,null);
        listview_subject=(ListView)popupview.findViewById(R.id.listview_subject);
        subjectFilters = getResources().getStringArray(R.array.subjectFilter);
        subjectAdapter=new SubjectSelectorApdater(subjectFilters,mContext);
        listview_subject.setAdapter(subjectAdapter);
        // The popup sizes to its content. Focusable plus outside-touchable means a tap outside or
        // Back dismisses it, which also clears the mask.
        subjectPop=new PopupWindow(popupview,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        subjectPop.setFocusable(true);
        subjectPop.setOutsideTouchable(true);
        subjectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mask.setBackgroundColor(Color.parseColor("#00000000"));
            }
        });
    }
    /**
     * 获取频道课程
     */
    private void getSubjectData(int category_id) {
        // Uses a plain Retrofit Callback, so any response that reaches onResponse, including one
        // with an error status, is handled by the body check below.
        mAPIService.getChapterData(category_id, -1, -1,-1,-2, "android").enqueue(new Callback<BaseResponse<ChapterData>>() {
            @Override
            public void onResponse(Call<BaseResponse<ChapterData>> call, Response<BaseResponse<ChapterData>> response) {
                // When there is no body, only the loader is hidden; the adapter keeps whatever it
                // showed before.
                if(response.body()==null){
                    hideLoadWindow();
                    return;
                }
                ChapterData chapterData=response.body().getData();
                courseBeanList = chapterData.getCourse();
                // A null or empty course list skips upData, so the previous subject's courses stay
                // on screen.
                if(courseBeanList!=null&&courseBeanList.size()!=0){
                    findCourseAdapter.upData(courseBeanList);
                }
                hideLoadWindow();
            }

            @Override
            public void onFailure(Call<BaseResponse<ChapterData>> call, Throwable t) {
                // Covers network or conversion failures; the toast shows the throwable's toString.
                hideLoadWindow();
                Toast.makeText(mContext,t.toString(),Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void initData() {
        // loadData shows the same load window again right after this call.
        showLoadWindow("正在加载中....");
        getProfile();
        loadData();
    }

    @Override
    public void bindListener() {
        // The handler marks the row selected and copies its label into the header. It then
        // dismisses the popup, which clears the mask, and requests that subject's courses.
        listview_subject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subjectAdapter.changeselected(position);
                tvChangeSub.setText(subjectFilters[position]);
                subjectPop.dismiss();
                // Positions 0–4 map to ids 1–5, position 5 maps to 9 and position 6 maps to 7. For
                // example, tapping row 2 sets page to 3 and calls getSubjectData(3). A position of
                // 7 or more only updates the label and selection.
                switch (position){
                    case 0:
                        page = 1;
                        showLoadWindow("正在加载中...");
                        getSubjectData(page);
                        break;
                    case 1:
                        page = 2;
                        showLoadWindow("正在加载中...");
                        getSubjectData(page);
                        break;
                    case 2:
                        page = 3;
                        showLoadWindow("正在加载中...");
                        getSubjectData(page);
                        break;
                    case 3:
                        page = 4;
                        showLoadWindow("正在加载中...");
                        getSubjectData(page);
                        break;
                    case 4:
                        page = 5;
                        showLoadWindow("正在加载中...");
                        getSubjectData(page);
                        break;
                    case 5:
                        page = 9;
                        showLoadWindow("正在加载中...");
                        getSubjectData(page);
                        break;
                    case 6:
                        page = 7;
                        showLoadWindow("正在加载中...");
                        getSubjectData(page);
                        break;

                }
            }
        });

        rlCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onRefresh() {
    }


}
