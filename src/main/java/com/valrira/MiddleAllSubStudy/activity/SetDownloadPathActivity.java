/*
 * Lets the user pick the storage volume that video downloads go to. initView lists the volumes and
 * hands them to the adapter along with the saved choice. A tap then builds a download directory on
 * the chosen volume, points the video SDK client at it, saves the volume path under DOWNLOAD_PATH
 * and has the adapter mark the new choice.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.AdapterStorage;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.bean.StorageBean;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:   设置下载路径界面
 */
public class SetDownloadPathActivity extends BaseActivity {

    TopBar topbar;

    ListView listViewStorage;

    /**
     * Backing list shared by the adapter and the click listener, so a tapped position indexes the
     * same entry that the row shows.
     */
    private List<StorageBean> StorageList;

    private AdapterStorage adapter_Storage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_changepath;
    }

    @Override
    public void initView() {
        StorageList = new ArrayList<>();
        PolyvDevMountInfo info = PolyvDevMountInfo.getInstance();
        // The external card row is added only when its mount path is non-empty, so the internal
        // storage row ends up at position 0 or 1.
        if (!TextUtils.isEmpty(info.getExternalSDCardPath())) {
            StorageBean beanSD = new StorageBean();
            beanSD.setStorageName("SD卡");
            beanSD.setStoragePath(info.getExternalSDCardPath());
            beanSD.setTotalSize(info.getSDCardTotalSpace());
            beanSD.setAvaSize(info.getSDCardAvailSpace());
            StorageList.add(beanSD);
        }
        StorageBean beanIn = new StorageBean();
        beanIn.setStorageName("内部存储");
        beanIn.setStoragePath(info.getInternalSDCardPath());
        beanIn.setTotalSize(PolyvDevMountInfo.getTotalInternalMemorySize());
        beanIn.setAvaSize(PolyvDevMountInfo.getAvailableInternalMemorySize());
        StorageList.add(beanIn);
        // The adapter receives the stored volume path, or "none" when nothing has been saved yet,
        // to know which row to mark as current.
        adapter_Storage = new AdapterStorage(this, StorageList, (String) ValueStore.get(mContext, "DOWNLOAD_PATH", "none"));
        listViewStorage.setAdapter(adapter_Storage);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        listViewStorage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String Path = StorageList.get(position).getStoragePath();
                PolyvSDKClient client = PolyvSDKClient.getInstance();
                // Downloads go to a fixed subfolder of the volume: for example, path "/mnt/sd"
                // gives "/mnt/sd/MiddleAllSubStudy/VideoDownload". mkdirs creates any missing
                // parents too.
                File file = new File(Path + "/MiddleAllSubStudy/VideoDownload");
                if (!file.exists()) {
                    file.mkdirs();
                }
                client.setDownloadDir(file);
                // Only the volume root is saved, not the subfolder path, and it is the same value
                // that initView reads back for the adapter.
                ValueStore.put(mContext, "DOWNLOAD_PATH", Path);
                adapter_Storage.changePath(Path);
            }
        });
    }

    @Override
    public void onResume() {

        // Page start and end are reported in onResume and onPause under the same name, so the
        // analytics agent can time this page.
        MobclickAgent.onPageStart("设置下载路径页面"); //统计页面

        super.onResume();

    }


    @Override
    public void onPause() {

        MobclickAgent.onPageEnd("设置下载路径页面");

        super.onPause();

    }
}
