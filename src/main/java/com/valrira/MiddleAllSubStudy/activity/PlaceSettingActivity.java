/*
 * Walks the user through choosing a province, then a city, then an area in one list, loading each
 * level from the server once the level above is chosen. commonList is the single list shown by the
 * adapter, and it is refilled in place with the current level. provinces, cities and areas keep
 * copies, so going back can restore a level without a new request. curLevel decides both what a
 * tap means and where back goes, and provicePos and cityPos remember which row to mark again. The
 * final area tap ends in resetArea, which returns the chosen ids and names with result code 2.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.ListViewPlaceAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AreaBean;
import com.valrira.MiddleAllSubStudy.bean.CityBean;
import com.valrira.MiddleAllSubStudy.bean.ProviceBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class PlaceSettingActivity extends BaseActivity {

    TopBar topbar;
    ListView listview;

    private String province_id;
    private String city_id;
    private String area_id;

    private String province_str;
    private String city_str;
    private String area_str;

    /**
     * commonList is given to the adapter once and is never reassigned, only cleared and refilled,
     * so every level is shown through the same list object.
     */
    private List<PlaceData> commonList;
    private List<PlaceData> provinces;
    private List<PlaceData> cities;
    private List<PlaceData> areas;
    /**
     * These are the row indices of the chosen province and city at the time of the tap.
     * onBackPressed uses them to mark that row again and scroll to it.
     */
    private int provicePos;
    private int cityPos;
    /**
     * The levels go in this order. curLevel moves down one level when the next level's data
     * arrives, and back one level on a back press.
     */
    public static final int PROVICE_LEVEL = 0;
    public static final int CITY_LEVEL = 1;
    public static final int AREA_LEVEL = 2;
    private ListViewPlaceAdapter commonAdapter;
    private int curLevel;

    @Override
    public void initView() {
        // The lists are created here because initData builds the adapter on commonList and starts
        // the province request.
        commonList = new ArrayList<>();
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        areas = new ArrayList<>();
    }

    @Override
    public void initData() {

        curLevel = PROVICE_LEVEL;
        commonAdapter = new ListViewPlaceAdapter(PlaceSettingActivity.this, commonList, -1);
        listview.setAdapter(commonAdapter);
        getProvince();

    }

    @Override
    public void bindListener() {

        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // curLevel changes only when the next level's response arrives. Until then, taps
                // are still handled as the current level and may start another request.
                PlaceData placeData = commonList.get(i);
                commonAdapter.changeselected(i);
                if (curLevel == PROVICE_LEVEL) {
                    provicePos = i;
                    getCity(placeData.id);
                    province_id = placeData.id + "";
                    province_str = placeData.name;
                } else if (curLevel == CITY_LEVEL) {
                    cityPos = i;
                    getArea(placeData.id);
                    city_id = placeData.id + "";
                    city_str = placeData.name;
                } else if (curLevel == AREA_LEVEL) {
                    // Choosing an area is the final step. From the profile it saves area_id, and the
                    // result is returned only if that save succeeds.
                    area_id = placeData.id + "";
                    // The id and name are stored before resetArea runs, because its success
                    // callback reads every stored field. In the settype 2 case that callback runs
                    // at once.
                    area_str = placeData.name;
                    resetArea(placeData.id);
                }
            }

        });
    }

    private void getProvince() {
        mAPIService.getProviceInfo().enqueue(new HttpCallback<BaseResponse<Map<String, ProviceBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<Map<String, ProviceBean>>> call, BaseResponse<Map<String, ProviceBean>> response) {
                // The map keys are ignored; only each value's id and name are used.
                Set<Map.Entry<String, ProviceBean>> entries = response.getData().entrySet();
                curLevel = PROVICE_LEVEL;
                Iterator<Map.Entry<String, ProviceBean>> iter = entries.iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, ProviceBean> entry = iter.next();
                    ProviceBean value = entry.getValue();
                    PlaceData placeData = new PlaceData();
                    // Ids arrive as strings and are parsed to int because getCity and getArea take
                    // an int. A non-numeric id throws NumberFormatException inside the callback.
                    placeData.id = Integer.parseInt(value.getId());
                    placeData.name = value.getName();
                    // Provinces are appended without clearing. This relies on the method running
                    // once, from initData, while both lists are still empty.
                    provinces.add(placeData);
                    commonList.add(placeData);
                }
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void getCity(int provice) {

        mAPIService.getCityInfo(provice).enqueue(new HttpCallback<BaseResponse<Map<String, CityBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<Map<String, CityBean>>> call, BaseResponse<Map<String, CityBean>> response) {
                Set<Map.Entry<String, CityBean>> entries = response.getData().entrySet();
                curLevel = CITY_LEVEL;

                // Both lists are cleared before refilling, so a second province choice replaces
                // the previous cities instead of adding to them.
                cities.clear();
                commonList.clear();
                Iterator<Map.Entry<String, CityBean>> iter = entries.iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, CityBean> entry = iter.next();
                    CityBean value = entry.getValue();
                    PlaceData placeData = new PlaceData();
                    placeData.id = Integer.parseInt(value.getId());
                    placeData.name = value.getName();
                    cities.add(placeData);
                    commonList.add(placeData);
                }
                commonAdapter.notifyDataSetChanged();
                // Scrolls to the top, since the user's old position belongs to the previous
                // level's list.
                listview.setSelection(0);
                topbar.setTitle("选择城市");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void getArea(int city) {

        mAPIService.getDistrictInfo(city).enqueue(new HttpCallback<BaseResponse<Map<String, AreaBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<Map<String, AreaBean>>> call, BaseResponse<Map<String, AreaBean>> response) {
                Set<Map.Entry<String, AreaBean>> entries = response.getData().entrySet();
                // Same refill as getCity, one level lower. An empty map leaves the list empty at
                // AREA_LEVEL, and only back moves on from there.
                curLevel = AREA_LEVEL;

                areas.clear();
                commonList.clear();
                Iterator<Map.Entry<String, AreaBean>> iter = entries.iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, AreaBean> entry = iter.next();
                    AreaBean value = entry.getValue();
                    PlaceData placeData = new PlaceData();
                    placeData.id = Integer.parseInt(value.getId());
                    placeData.name = value.getName();
                    areas.add(placeData);
                    commonList.add(placeData);
                }
                commonAdapter.notifyDataSetChanged();
                listview.setSelection(0);
                topbar.setTitle("选择地区");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void resetArea(int areaid) {
        // One callback serves both paths, so the returned bundle is built the same way whether or
        // not the profile was updated.
        HttpCallback<BaseResponse> back = new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(PlaceSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("province_id", province_id);
                bundle.putString("city_id", city_id);
                bundle.putString("area_id", area_id);
                bundle.putString("province_str", province_str);
                bundle.putString("city_str", city_str);
                bundle.putString("area_str", area_str);
                intent.putExtras(bundle);
                // The caller gets result code 2 with each id as a decimal string (province id 11
                // becomes "11"), together with the display names.
                setResult(2, intent);
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Toast.makeText(PlaceSettingActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        // The address editor (settype 2) takes the area back; only the profile's own picker saves it.
        if (getIntent().getIntExtra("settype", 0) == 2) {
            // onSuccess reads neither argument, so calling it directly with nulls is enough to
            // return the result.
            back.onSuccess(null, null);
        } else {
            // areaid is sent as a decimal string, with "area_id" as the profile field to update.
            // On error the picker stays open at the area level.
            mAPIService.postUpdateProfile(areaid + "", "area_id").enqueue(back);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the first level leaves the screen. Deeper levels step back one level using the
        // cached list instead of loading it again.
        if (curLevel == PROVICE_LEVEL) {
            super.onBackPressed();
        } else if (curLevel == CITY_LEVEL) {
            curLevel = PROVICE_LEVEL;
            commonList.clear();
            commonList.addAll(provinces);
            // provicePos is an index into provinces, which commonList holds again after the copy
            // above, so it marks and scrolls to the province the user picked.
            commonAdapter.setSelectedPos(-1);
            commonAdapter.changeselected(provicePos);
            listview.setSelection(provicePos);

        } else if (curLevel == AREA_LEVEL) {
            // Going back from areas restores the cities. The stored province choice and its id
            // stay as they were.
            curLevel = CITY_LEVEL;
            commonList.clear();
            commonList.addAll(cities);
            commonAdapter.setSelectedPos(-1);
            commonAdapter.changeselected(cityPos);
            listview.setSelection(cityPos);
        }
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("地址设置修改页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("地址设置修改页面");
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_placesetting;
    }

    /**
     * One row of the picker. It holds the numeric id used for the next request and the name that
     * is shown and returned. As a non-static inner class, each instance keeps a reference to the
     * activity.
     */
    public class PlaceData {
        public int id;
        public String name;
    }
}
