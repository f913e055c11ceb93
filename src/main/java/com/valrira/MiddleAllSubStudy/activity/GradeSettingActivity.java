/*
 * Lets the user pick a school grade and then a class in one list, saving each choice to the server
 * before moving on. initView builds two single-choice adapters from the intent extras and shows
 * the grade list first. A grade tap posts the grade, and only when that post succeeds does
 * resetGrade swap the same ListView to the class adapter, retitle the bar and replace the click
 * listener. A successful class post closes the screen, while any failed post shows the server
 * message and leaves the current list in place.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.SingleChoiceAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import butterknife.BindView;
import retrofit2.Call;

public class GradeSettingActivity extends BaseActivity {


    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.listview)
    ListView listview;

    private SingleChoiceAdapter gradeAdapter;
    private SingleChoiceAdapter classAdapter;

    /**
     * Default grade labels, replaced as a whole when the intent carries a gradeArray; the class
     * list below is fixed at thirty entries.
     */
    private String[] grades = {"小一", "小二", "小三", "小四", "小五", "小六", "初一", "初二", "初三", "高一", "高二", "高三", "大一"};
    private String[] classes =
            {"1班", "2班", "3班", "4班", "5班", "6班", "7班", "8班", "9班", "10班",
                    "11班", "12班", "13班", "14班", "15班", "16班", "17班", "18班", "19班", "20班",
                    "21班", "22班", "23班", "24班", "25班", "26班", "27班", "28班", "29班", "30班"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_gradesetting;
    }

    @Override
    public void initView() {
        // getExtras() must be non-null, so callers have to start this screen with extras; a
        // missing gradeid or classid reads as 0 before being handed to the adapters.
        String[] gradeName = getIntent().getExtras().getStringArray("gradeArray");
        int mClassId = getIntent().getExtras().getInt("classid");
        int mGradeId = getIntent().getExtras().getInt("gradeid");
        if (gradeName != null) {
            grades = gradeName;
        }
        gradeAdapter = new SingleChoiceAdapter(this, grades, mGradeId);
        classAdapter = new SingleChoiceAdapter(this, classes, mClassId);
        listview.setAdapter(gradeAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                gradeAdapter.changeselected(position);
                // Builds the grade code from the one-based row: row 0 gives "1001", row 8 gives
                // "1009", row 9 gives "1010" and row 12 gives "1013", so each of the thirteen
                // default rows maps to a four-digit code.
                String position_str = position < 9 ? "100" + (position + 1) : "10" + (position + 1);
                resetGrade(position_str);

            }
        });
    }

    //重设年级
    private void resetGrade(String grade) {
        mAPIService.postUpdateProfile(grade, "grade").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Swapping adapters in the success callback means the class list appears only
                // after the grade has been stored.
                listview.setAdapter(classAdapter);
                topBar.setTitle("选择班级");

                // Replaces the grade listener, so later taps on this ListView post a class instead
                // of a grade.
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        classAdapter.changeselected(position);
                        // Class values are sent as the plain one-based row number, so row 0
                        // becomes "1" and row 29 becomes "30".
                        resetClass((position + 1) + "");
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(GradeSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //重设班级
    private void resetClass(String postion) {
        mAPIService.postUpdateProfile(postion, "classes").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(GradeSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                // Finishing only on success keeps the screen open for another try after an error.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(GradeSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onResume() {
        // Analytics timing starts here and ends in onPause, so each visible period is counted
        // under the same screen name.
        MobclickAgent.onPageStart("GradeSettingScreen");
        super.onResume();

    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GradeSettingScreen");
        super.onPause();

    }
}
