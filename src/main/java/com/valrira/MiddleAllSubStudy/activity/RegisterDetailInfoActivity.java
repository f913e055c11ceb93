/*
 * Collects three profile details after registration: a role chosen from three mutually exclusive
 * image toggles, a grade picked in a dialog, and a name typed in a field. The submit button is
 * enabled once all three are present, and clicking it sends each non-empty detail as its own
 * profile-update request. postCount tracks how many of those requests are still outstanding, and
 * the success that brings it to zero hides the loading window and opens MainActivity flagged as a
 * new user. gradeId and idtity are written by the dialog and the toggles and read by every enable
 * check and by submission.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvGradePopAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.GradeChooseBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.listener.OnRecylerViewItemClickListener;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;

public class RegisterDetailInfoActivity extends BaseActivity {

    @BindView(R.id.iv_student)
    ImageView ivStudent;
    @BindView(R.id.iv_parent)
    ImageView ivParent;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.fl_choose_grade)
    FrameLayout flChooseGrade;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_enter_host)
    TextView tvEnterHost;

    /**
     * Set from the dialog to one of "1001" through "1009"; stays null until a grade is picked.
     */
    private String gradeId;
    private AlertDialog gradeDialog;
    /**
     * Role code sent to the server: 0 while none is chosen, 1 student, 2 parent, 3 teacher.
     */
    private int idtity;
    /**
     * Number of profile requests from the latest submit that have not yet succeeded.
     */
    private int postCount;

    /**
     * Array order decides the grade id, so the entry at index j gets id "100" followed by j+1.
     */
    private String[] grades = new String[]{"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级"};

    @Override
    public int getLayoutId() {
        // The status bar color is set here, before the layout id is returned.
        StatusBarCompat.setStatusBarColor(this,0xFFFFFFFF);
        return R.layout.activity_regist_detail_info;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListener() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabling needs a name, a grade and a role; an emptied name disables the button
                // again.
                if(!TextUtils.isEmpty(s)&&!TextUtils.isEmpty(gradeId)&&idtity!=0){
                    tvEnterHost.setEnabled(true);
                }else {
                    tvEnterHost.setEnabled(false);
                }
            }
        });
        ivParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking an already selected role does nothing; otherwise it selects this role,
                // clears the other two and rechecks the button.
                if(!ivParent.isSelected()){
                    ivParent.setSelected(true);
                    idtity =2;
                    ivStudent.setSelected(false);
                    ivTeacher.setSelected(false);
                    if(!TextUtils.isEmpty(etName.getText().toString())&&!TextUtils.isEmpty(gradeId)&&idtity!=0){
                        tvEnterHost.setEnabled(true);
                    }
                }
            }
        });
        ivStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ivStudent.isSelected()){
                    ivStudent.setSelected(true);
                    ivParent.setSelected(false);
                    ivTeacher.setSelected(false);
                    idtity =1;
                    if(!TextUtils.isEmpty(etName.getText().toString())&&!TextUtils.isEmpty(gradeId)&&idtity!=0){
                        tvEnterHost.setEnabled(true);
                    }
                }
            }
        });
        ivTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ivTeacher.isSelected()){
                    ivTeacher.setSelected(true);
                    ivParent.setSelected(false);
                    ivStudent.setSelected(false);
                    idtity =3;
                    // The same three-part check as the name watcher, rerun here because choosing a
                    // role can complete the form.
                    if(!TextUtils.isEmpty(etName.getText().toString())&&!TextUtils.isEmpty(gradeId)&&idtity!=0){
                        tvEnterHost.setEnabled(true);
                    }
                }
            }
        });
        flChooseGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGradeWindow();
            }
        });
        tvEnterHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("提交中...");
                // The counter is reset each time and raised before each request is sent, so it
                // equals the number of requests in flight.
                postCount = 0;
                if(idtity!=0){
                    postCount++;
                    submitInfo(String.valueOf(idtity), "role");
                }
                if(!TextUtils.isEmpty(gradeId)){
                    postCount++;
                    submitInfo(gradeId, "grade");
                }
                if(!TextUtils.isEmpty(etName.getText().toString())){
                    postCount++;
                    submitInfo(etName.getText().toString(), "username");
                }
                // With nothing to send no callback would hide the loading window, so it is hidden
                // here.
                if(postCount ==0){
                    hideLoadWindow();
                }
            }
        });
    }
    private void showGradeWindow() {
        // The dialog and its grade list are built on first use only; later calls reshow the same
        // dialog with its last selection.
        if(gradeDialog==null){
            View view = LayoutInflater.from(mContext).inflate(R.layout.grade_dialog_layout, null, false);
            ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
            TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
            final RecyclerView rvGrade = (RecyclerView) view.findViewById(R.id.rv_grade);
            final List<GradeChooseBean> gradeChooseBeanList = new ArrayList<>();
            GradeChooseBean gradeChooseBean;
            for(int j=0;j<grades.length;j++){
                gradeChooseBean = new GradeChooseBean();
                gradeChooseBean.setGradeName(grades[j]);
                // Example: the seventh entry has j 6 and gets the id "1007".
                gradeChooseBean.setGradeId("100"+(j+1));
                gradeChooseBeanList.add(gradeChooseBean);
            }
            // Three columns lay the nine grades out as three rows.
            rvGrade.setLayoutManager(new GridLayoutManager(mContext, 3,GridLayoutManager.VERTICAL, false));
            final RvGradePopAdapter gradePopAdapter = new RvGradePopAdapter(mContext,gradeChooseBeanList);
            rvGrade.setAdapter(gradePopAdapter);
            rvGrade.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvGrade) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {
                    int adapterPosition = vh.getAdapterPosition();
                    GradeChooseBean gradeChooseBean = gradeChooseBeanList.get(adapterPosition);
                    // Only entries with an id are accepted; the pick updates the adapter
                    // highlight, gradeId and the grade label together.
                    if(!TextUtils.isEmpty(gradeChooseBean.getGradeId())){
                        gradePopAdapter.setCheckPos(adapterPosition);
                        gradeId = gradeChooseBean.getGradeId();
                        tvGrade.setTextColor(ContextCompat.getColor(mContext,R.color.font_33));
                        tvGrade.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvGrade.setText(gradeChooseBean.getGradeName());
                    }
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming closes the dialog and rechecks the button, since a grade may now
                    // complete the form.
                    gradeDialog.dismiss();
                    if(!TextUtils.isEmpty(etName.getText().toString())&&!TextUtils.isEmpty(gradeId)&&idtity!=0){
                        tvEnterHost.setEnabled(true);
                    }
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gradeDialog.dismiss();
                }
            });

            // The dialog is not cancelable, so it closes only through the confirm or close icons.
            gradeDialog = new MyDailogBuilder(mContext).
                    setCustomView(view, true).
                    setWidth(0.84f).
                    setCancelable(false).create().show();
        }else{
            gradeDialog.show();
        }
    }

    private void submitInfo(String value, String key) {
        mAPIService.postUpdateProfile(value,key).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Only the success that brings the count to zero navigates, so MainActivity opens
                // once per round.
                postCount--;
                if(postCount==0){
                    hideLoadWindow();
                    Intent intent = new Intent(mContext, MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("newUser", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // An error hides the loading window and leaves the count above zero, so later
                // successes in that round do not navigate.
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
