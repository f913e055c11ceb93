/*
 * Shows locally stored video download records in a vertical RecyclerView, or a blank frame when
 * there are none. initView attaches the adapter to an empty infoList. initData reads the
 * in-progress and completed records from DBManager and merges them into one list, with a marker
 * item before each group.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvDownloadListAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.bean.VideoDownloadInfo;
import com.valrira.MiddleAllSubStudy.sqlite.DBManager;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.RecyclerViewDivider;

import java.util.LinkedList;

public class DownloadListActivity extends BaseActivity {
    RecyclerView rvDownload;
    FrameLayout flBlank;
    RvDownloadListAdapter downloadListAdapter;
    /**
     * Holds the combined adapter list: the marker items and both groups of records.
     */
    private LinkedList<VideoDownloadInfo> infoList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override
    public void initView() {
        infoList = new LinkedList<>();
        downloadListAdapter = new RvDownloadListAdapter(mContext, infoList, rvDownload);
        rvDownload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adds a divider 10 dp high, converted to pixels, between rows, using the divider_ededed
        // color.
        rvDownload.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.divider_ededed)));
        rvDownload.setAdapter(downloadListAdapter);
    }

    @Override
    public void initData() {
        // Reads both record lists through DBManager, which is created directly in this method.
        DBManager dbManager = new DBManager(this);
        //获取已缓存的课程信息
        LinkedList<VideoDownloadInfo> downloadingitems = dbManager.getDownloadingFiles();
        LinkedList<VideoDownloadInfo> downloadItems = dbManager.getDownloadFiles();
        //开启空白页
        if (downloadingitems.size() == 0 && downloadItems.size() == 0) {
            flBlank.setVisibility(View.VISIBLE);
        } else {
            flBlank.setVisibility(View.GONE);
            // Builds the list as: a flag 0 marker, the downloading items, a flag 2 marker, then
            // the getDownloadFiles items. For example, 2 downloading and 3 stored records give 7
            // entries, with markers at positions 0 and 3. A marker is added even when its group is
            // empty.
            VideoDownloadInfo item1 = new VideoDownloadInfo();
            item1.setFlag(0);//用于判断
            infoList.add(item1);
            infoList.addAll(downloadingitems);
            VideoDownloadInfo item2 = new VideoDownloadInfo();
            item2.setFlag(2);//用于判断
            infoList.add(item2);
            infoList.addAll(downloadItems);
            downloadListAdapter.upData(infoList);
        }
    }

    /**
     * Sets no listeners here.
     */
    @Override
    public void bindListener() {

    }


}
