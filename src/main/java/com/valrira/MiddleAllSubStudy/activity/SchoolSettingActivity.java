/*
 * Lists schools for an area and grade taken from the intent and, on a tap, saves the chosen school
 * to the user's profile and closes. initView builds the empty list and the adapter around the same
 * schools list, so getSchool only has to append to it and notify the adapter. The item listener
 * marks the tapped school as selected before sending the update request. The screen closes only
 * when the server accepts the update; on failure it stays open and shows the server message. Page
 * start and end go to the analytics agent in onResume and onPause.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.ListViewSchoolAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.SchoolBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SchoolSettingActivity extends BaseActivity {
    ListView listview;
    private List<SchoolBean> schools;
    private ListViewSchoolAdapter schoolAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schoolsetting;
    }

    @Override
    public void initView() {
        schools = new ArrayList<>();
        // The list view is looked up here so the adapter can be attached during initView.
        listview = (ListView) findViewById(R.id.listview);
        schoolAdapter = new ListViewSchoolAdapter(mContext, schools, 0);
        listview.setAdapter(schoolAdapter);

    }

    @Override
    public void initData() {
        // getExtras() must be non-null and hold areaid and gradeid; a missing int reads as 0.
        int gradeid = getIntent().getExtras().getInt("gradeid");
        getSchool(getIntent().getExtras().getString("areaid"), gradeid);
    }

    @Override
    public void bindListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position is used directly as an index into schools.
                SchoolBean areaBean = schools.get(position);
                schoolAdapter.changeselected(areaBean.getId());
                resetSchool(areaBean.getId());
            }
        });
    }

    private void getSchool(String adcode, int grade) {
        mAPIService.getSchoolInfo(adcode, grade).enqueue(new HttpCallback<BaseResponse<List<SchoolBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<SchoolBean>>> call, BaseResponse<List<SchoolBean>> response) {
                // A null or empty list leaves schools unchanged, but the adapter is still
                // notified; results are appended to whatever the list already holds.
                List<SchoolBean> schoolBeanList = response.getData();
                if (schoolBeanList != null) {
                    if (schoolBeanList.size() != 0) {
                        schools.addAll(schoolBeanList);
                    }
                }
                schoolAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String message) {
                // On error the list stays as it was and only the message is shown.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void resetSchool(int sid) {
        // The id is sent as a string together with the field name school, so sid 42 sends "42".
        RetrofitClient.getAPIService().postUpdateProfile(sid + "", "school")
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(SchoolSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        // The screen closes only after the server confirms the update.
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Toast.makeText(SchoolSettingActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("学校设置页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("学校设置页面");
        super.onPause();
    }
}
