/*
 * Shows the user's on-demand video list and opens a tapped video in VideoFullActivity, but only
 * when the network type allows it. initData gives the ListView an adapter over an empty list. Each
 * onResume refetches the list through getLiveCourse, which stores the server list, shows or hides
 * the blank-state layout and passes the data to the adapter. The click listener reads the
 * ondemandVideoList field at click time, so it indexes whatever list the last successful fetch
 * stored, which is the same list the adapter was given. Page analytics start in onResume and end
 * in onPause under the same page name.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.OndemandVideoListAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.OndemadVideoBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtil;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyOndemandListActivity extends BaseActivity{
    ListView lvOndemand;
    TextView tvBlank;
    LinearLayout llBlank;
    /**
     * Each successful fetch replaces this field with a new list rather than changing the old one,
     * so the adapter has to receive the new list through upData.
     */
    private List<OndemadVideoBean> ondemandVideoList;
    private OndemandVideoListAdapter adapter;

    @Override
    public int getLayoutId(){
        return R.layout.activity_my_ondemnad_list;
    }

    @Override
    public void initView(){

    }

    @Override
    public void initData(){
        // Starting with an empty list lets the ListView have an adapter before the first response
        // arrives.
        ondemandVideoList = new ArrayList<>();
        adapter = new OndemandVideoListAdapter(mContext, ondemandVideoList);
        lvOndemand.setAdapter(adapter);
    }

    @Override
    public void bindListener(){
        lvOndemand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is looked up in the current field value, which works because onSuccess
                // hands that same list to the adapter.
                OndemadVideoBean bean = ondemandVideoList.get(position);
                Intent intent = new Intent(MyOndemandListActivity.this, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid", bean.getVid());
                bundle.putString("title", bean.getTitle());
                bundle.putString("picUrl", bean.getImg());
                // Sharing is turned off for playback started from this list.
                bundle.putBoolean("canShare", false);
                intent.putExtras(bundle);
                int netstype = NetworkUtil.GetNetype(mContext);
                // This stored switch decides whether a video may play over a non-wifi connection
                // without asking the user first.
                boolean cardSwitch = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                // -1: no connection, 1: wifi
                if (netstype != NetworkUtil.NETTYPE_NONE) {
                    if (netstype == NetworkUtil.NETTYPE_WIFI) {
                        MyOndemandListActivity.this.startActivity(intent);
                    } else {
                        // On mobile data with the switch on, playback starts and a toast warns
                        // that data is being used. With the switch off, a dialog offers to open
                        // settings instead, and the video does not start.
                        if (cardSwitch) {
                            MyOndemandListActivity.this.startActivity(intent);
                            Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        } else {
                            new MyDailogBuilder(mContext)
                                    .setTitle("提示")
                                    .setContent("当前无wifi，是否允许用流量播放")
                                    .addCancelBtn()
                                    .addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener(){
                                        @Override
                                        public void confirmBtnOnClick(AlertDialog dialog){
                                            // This local intent hides the outer one, so confirming
                                            // opens SettingActivity, not the video.
                                            Intent intent = new Intent(mContext, SettingActivity.class);
                                            MyOndemandListActivity.this.startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                        }
                    }
                } else {
                    Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the list asynchronously; HttpCallback sends the result to onSuccess or to onError.
     */
    private void getLiveCourse() {
        Call<BaseResponse<List<OndemadVideoBean>>> call = mAPIService.getOndemandVideoListData();
        call.enqueue(new HttpCallback<BaseResponse<List<OndemadVideoBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<OndemadVideoBean>>> call, BaseResponse<List<OndemadVideoBean>> response) {
                ondemandVideoList = response.getData();
                // A null list and an empty list both show llBlank. For example, data [] has size 0
                // and shows the blank layout, while a list of three items hides it.
                if (ondemandVideoList == null) {
                    llBlank.setVisibility(View.VISIBLE);
                }
                else if (ondemandVideoList.size() <= 0){
                    llBlank.setVisibility(View.VISIBLE);
                }else{
                    llBlank.setVisibility(View.GONE);
                }
                // This runs in every success branch, null included, so the adapter always gets the
                // latest response.
                adapter.upData(ondemandVideoList);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On failure, only the blank layout is made visible; the adapter keeps whatever it
                // held before.
                llBlank.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onResume(){
        // Refetching on every resume refreshes the list when the user comes back from playback or
        // settings.
        getLiveCourse();
        MobclickAgent.onPageStart("我的点播列表页面");
        super.onResume();
    }

    @Override
    public void onPause(){
        MobclickAgent.onPageEnd("我的点播列表页面");
        super.onPause();
    }
}
