/*
 * Loads the home-page data, keeps only its free-course list, and shows that list as a two-column
 * grid in which a tapped card opens VideoFullActivity. Two parallel lists are filled in the same
 * loop: freesEntityList holds the server entries used for the play extras, and freeCourseBeanList
 * holds the CourseBean cards the adapter draws. The request callback uses the adapter and blank
 * view created in initView, and bindListener uses its RecyclerView, so initView has to run first.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RecycleFreeCourseAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.CourseBean;
import com.valrira.MiddleAllSubStudy.bean.MobileHomeBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.listener.OnRecylerViewItemClickListener;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtil;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The free courses offered to a new user (opened from the welcome dialog on the main screen):
 * the same free courses as the home page, two cards a row. A tap plays the course, with the same
 * extras the home page's free-course list passes to VideoFullActivity.
 */
public class FreeCourseEnterActivity extends BaseActivity {

    private RecyclerView rvFreeCourse;
    /**
     * Blank-state view, shown only when the grid holds no card after a load finishes or fails.
     */
    private View layoutBlank;

    /**
     * Server entries in card order, so entry i is the course behind card i.
     */
    private final List<MobileHomeBean.FreesEntity> freesEntityList = new ArrayList<>();
    /**
     * The cards the adapter was built on, rebuilt from the response on each successful load.
     */
    private final List<CourseBean> freeCourseBeanList = new ArrayList<>();
    private RecycleFreeCourseAdapter freeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_course_enter;
    }

    @Override
    public void initView() {
        ((TopBar) findViewById(R.id.tb)).setTitle("免费课程");
        rvFreeCourse = (RecyclerView) findViewById(R.id.rv_free_course);
        layoutBlank = findViewById(R.id.layout_blank);
        // Two cards per row, so for example five courses fill three rows, the last holding one
        // card.
        rvFreeCourse.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter receives freeCourseBeanList while it is still empty; the response fills that
        // same list later.
        freeAdapter = new RecycleFreeCourseAdapter(mContext, freeCourseBeanList);
        rvFreeCourse.setAdapter(freeAdapter);
    }

    @Override
    public void initData() {
        showLoadWindow("正在加载中...");
        // The same request as the home page when no index is chosen.
        mAPIService.getMobileHomeAndToken(String.valueOf(499),
                TokenStore.getTokenStore().getToken(), TokenStore.getTokenStore().getCsrfToken()
        ).enqueue(new HttpCallback<BaseResponse<MobileHomeBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MobileHomeBean>> call, BaseResponse<MobileHomeBean> response) {
                // Both callbacks hide the loading window first, so it closes whether the request
                // succeeds or fails.
                hideLoadWindow();
                MobileHomeBean mobileHomeBean = response.getData();
                // Both lists are cleared together before refilling so their positions keep
                // matching. A null body or a null free list leaves them empty, which shows the
                // blank view.
                freesEntityList.clear();
                freeCourseBeanList.clear();
                if (mobileHomeBean != null && mobileHomeBean.getFrees() != null) {
                    // One card per free course, in the same order, so a card's position also
                    // indexes freesEntityList.
                    for (MobileHomeBean.FreesEntity freesEntity : mobileHomeBean.getFrees()) {
                        freesEntityList.add(freesEntity);
                        CourseBean courseBean = new CourseBean();
                        // Only the learning flag, picture and discount go into the card; the
                        // title, id and pl_id stay in freesEntityList for the tap.
                        courseBean.setIslearning(freesEntity.getIslearning());
                        courseBean.setImg(freesEntity.getImg());
                        courseBean.setFavourable(freesEntity.getFavourable());
                        freeCourseBeanList.add(courseBean);
                    }
                }
                freeAdapter.upData(freeCourseBeanList);
                layoutBlank.setVisibility(freeCourseBeanList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                // On failure the lists keep whatever an earlier load put there, so the blank view
                // shows only if nothing has loaded yet.
                layoutBlank.setVisibility(freeCourseBeanList.isEmpty() ? View.VISIBLE : View.GONE);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindListener() {
        rvFreeCourse.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvFreeCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // getAdapterPosition returns NO_POSITION (-1) while the layout is changing. The
                // range check also skips a tap that lands after the lists were emptied.
                int position = vh.getAdapterPosition();
                if (position < 0 || position >= freesEntityList.size()) {
                    return;
                }
                // With no connection the tap only shows a toast and opens nothing.
                if (NetworkUtil.GetNetype(mContext) == NetworkUtil.NETTYPE_NONE) {
                    Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                MobileHomeBean.FreesEntity freesEntity = freesEntityList.get(position);
                Intent intent = new Intent(mContext, VideoFullActivity.class);
                Bundle bd = new Bundle();
                // shareId takes the entry's id, and picUrl takes its image URL, the same picture
                // the card shows.
                bd.putString("pl_id", freesEntity.getPl_id());
                bd.putString("shareId", freesEntity.getId());
                bd.putString("title", freesEntity.getTitle());
                bd.putString("picUrl", freesEntity.getImg());
                intent.putExtras(bd);
                startActivity(intent);
            }
        });
    }
}
