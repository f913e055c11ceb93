/*
 * Shows a RecyclerView list of course video downloads with four row kinds, chosen by each item's
 * flag: an in-progress header, in-progress rows, a finished header and finished rows. In-progress
 * rows get their button text from the Polyv downloader for the item's vid and bitrate, and bind
 * fresh progress and start listeners to that downloader. Progress callbacks write the percent into
 * the item and the database, then refresh the row through a partial update with payload 4. On
 * success the item becomes a finished row and moves to the end of the list. Finished rows play the
 * local file in VideoFullActivity, unless the item has a deadline that has already passed. Delete
 * buttons remove the video, its database row and the list item.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.VideoFullActivity;
import com.valrira.MiddleAllSubStudy.bean.VideoDownloadInfo;
import com.valrira.MiddleAllSubStudy.sqlite.DBManager;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
*
* 用于下载列表
*
* 1.用于下载播放
* 2.暂停下载，修改下载状态
* */

public class RvDownloadListAdapter extends BaseRvAdapter<VideoDownloadInfo, RecyclerView.ViewHolder> {

    /**
     * Keeps the RecyclerView so the download listeners can tell whether the list still exists
     * before touching its views.
     */
    public RvDownloadListAdapter(Context context, List<VideoDownloadInfo> list, RecyclerView curRecycler) {
        super(context, list);
        this.curRecycler = curRecycler;
        dbManager = DBManager.getInstance(context);


    }

    private RecyclerView curRecycler;
    /**
     * Static, so every adapter instance and every inner listener shares one DBManager instance
     * from getInstance.
     */
    private static DBManager dbManager;

    @Override
    public int getItemViewType(int position) {
        // Flag values: 0 is the in-progress header, 1 an in-progress item, 2 the finished header
        // and 3 a finished item; onDownloadSuccess changes 1 to 3.
        return mList.get(position).getFlag();//返回不同的类型，达到让onCreateViewHolder创建不同的view的目的
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any flag other than 0, 1 or 2 falls through to a finished row.
        if (viewType == 0) {//达到让onCreateViewHolder创建不同的view的目的
            return new ViewHolder(mInflater.inflate(R.layout.adapter_downloading_head, parent, false));
        } else if (viewType == 1) {
            return new DownloadingHolder(mInflater.inflate(R.layout.item_list_downloading, parent, false));
        } else if (viewType == 2) {
            return new ViewHolder(mInflater.inflate(R.layout.adapter_download_finish_head, parent, false));
        } else {
            return new DownloadFinishHolder(mInflater.inflate(R.layout.item_list_download_finish, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

        // With no payload the row is fully rebound; with a payload only the percent text and bar
        // change, so listeners and button text stay as they are.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Assumes the first payload is an Integer; 4 is the value sent from
            // MyDownloadListener.onDownload, and the cast only holds for in-progress rows.
            int i = (int) payloads.get(0);
            if (i == 4) {
                ((DownloadingHolder) holder).tvRate.setText(mList.get(position).getPercent() + "%");
                ((DownloadingHolder) holder).progressDownload.setProgress(mList.get(position).getPercent());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        final VideoDownloadInfo info = mList.get(position);
        if (viewType == 1) {
            //获取下载任务
            PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
            ((DownloadingHolder) holder).tvTitle.setText(info.getTitle());
            // Duration is a millisecond string, so "125000" becomes 125 seconds before formatting.
            float time = Float.parseFloat(info.getDuration());
            int s = (int) (time / 1000.0F);

            ((DownloadingHolder) holder).tvTime.setText("时长：" + DateUtils.generateTime(s));
            ((DownloadingHolder) holder).tvSize.setText("大小：" + Formatter.formatFileSize(mContext, info.getFilesize()));
            ((DownloadingHolder) holder).tvRate.setText(info.getPercent() + "%");
            ((DownloadingHolder) holder).tvQNum.setText(info.getQ_num() + "题");
            ((DownloadingHolder) holder).progressDownload.setProgress(info.getPercent());

            // Button text mirrors the task state, and DownloadOnClickListener reads that text to
            // decide whether to start or stop.
            if (polyvDownloader.isDownloading()) {
                ((DownloadingHolder) holder).btnDownload.setText(mContext.getString(R.string.pause));
            } else {
                ((DownloadingHolder) holder).btnDownload.setText(mContext.getString(R.string.start));
            }


            //下载，暂停
            ((DownloadingHolder) holder).btnDownload.setOnClickListener(new DownloadOnClickListener(info));
            //监听
            ((DownloadingHolder) holder).setDownloadListener(position, polyvDownloader, info);
            //删除下载中的网课
            ((DownloadingHolder) holder).iconDelete.setOnClickListener(new DeleteDownloadingListener(info));

        } else if (viewType == 3) {

            ((DownloadFinishHolder) holder).tvTitle.setText(info.getTitle());
            float time = Float.parseFloat(info.getDuration());
            int s = (int) (time / 1000.0F);
            ((DownloadFinishHolder) holder).tvTime.setText("时长：" + DateUtils.generateTime(s));
            ((DownloadFinishHolder) holder).tvSize.setText("大小：" + Formatter.formatFileSize(mContext, info.getFilesize()));
            ((DownloadFinishHolder) holder).tvQNum.setText(info.getQ_num() + "题");
            ((DownloadFinishHolder) holder).iconDelete.setOnClickListener(new DeleteDownloadFinishListener(info));
            ((DownloadFinishHolder) holder).btnPlay.setOnClickListener(new PlayClickListener(info));

        }
    }

    /**
     * Plays a finished download from local storage, gated by the item's optional deadline.
     */
    private class PlayClickListener implements View.OnClickListener {
        VideoDownloadInfo info;

        public PlayClickListener(VideoDownloadInfo info) {
            this.info = info;
        }


        @Override
        public void onClick(View v) {
            // A null deadline means the course never expires, and it plays at once.
            if (info.getDeadline() != null) {
                Log.i("deadline", info.getDeadline());
                // An empty deadline also plays at once; only this branch also turns off danmu.
                if (!info.getDeadline().equals("")) {
                    //时间对比
                    //现在的时间strTime
                    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");//设置日期格式

                    // Now is formatted to the same slash pattern and parsed back, so both dates go
                    // through the same Date(String) parsing.
                    String strTime = df.format(new Date());
                    // Dashes become slashes so the deadline matches the slash form that
                    // Date(String) parses.
                    String strDeadline = info.getDeadline().replaceAll("-", "/");


                    Date d1 = new Date(strDeadline);
                    Date d2 = new Date(strTime);
                    long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别

                    // Plays only while the deadline is strictly later than now; a difference of
                    // zero counts as expired.
                    if (diff > 0) {
                        //未过期

                        String videoId = info.getVid();
                        String videoTitle = info.getTitle();

                        Bundle bundle = new Bundle();
                        bundle.putString("title", videoTitle);
                        bundle.putString("pl_id", videoId);
                        // isFromLocal tells the player to use the downloaded file; sharing and
                        // bitrate switching are turned off.
                        bundle.putBoolean("isFromLocal", true);
                        bundle.putBoolean("canShare", false);
                        bundle.putBoolean("canSelectBitrate", false);
                        Intent intent = new Intent(mContext, VideoFullActivity.class);//初始化，然后启动
                        intent.putExtras(bundle);//传递给全屏的参数
                        mContext.startActivity(intent);
                    } else {
                        //已过期
                        Toast.makeText(mContext, "您此课程已过期，请购买后重新下载", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    String videoId = info.getVid();
                    String videoTitle = info.getTitle();

                    Bundle bundle = new Bundle();
                    bundle.putString("title", videoTitle);
                    bundle.putString("pl_id", videoId);
                    bundle.putBoolean("isFromLocal", true);
                    bundle.putBoolean("canShare", false);
                    bundle.putBoolean("canSelectBitrate", false);
                    bundle.putBoolean("canShowDanmu", false);
                    Intent intent = new Intent(mContext, VideoFullActivity.class);//初始化，然后启动
                    intent.putExtras(bundle);//传递给全屏的参数
                    mContext.startActivity(intent);
                }
            } else {
                Log.i("deadline", "不过期");
                String videoId = info.getVid();
                String videoTitle = info.getTitle();

                Bundle bundle = new Bundle();
                bundle.putString("title", videoTitle);
                bundle.putString("pl_id", videoId);
                bundle.putBoolean("isFromLocal", true);
                bundle.putBoolean("canShare", false);
                bundle.putBoolean("canSelectBitrate", false);
                Intent intent = new Intent(mContext, VideoFullActivity.class);//初始化，然后启动
                intent.putExtras(bundle);//传递给全屏的参数
                mContext.startActivity(intent);
            }

        }
    }

    /**
     * Removes a finished download: the video files through its downloader, then its finished-table
     * row, then the list item.
     */
    private class DeleteDownloadFinishListener implements View.OnClickListener {
        private VideoDownloadInfo info;

        public DeleteDownloadFinishListener(VideoDownloadInfo info) {
            this.info = info;
        }


        @Override
        public void onClick(View v) {
            PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate()).deleteVideo();
            dbManager.deleteDownloadfinishFile(info);//从数据库删除已下载
            mList.remove(info);
            // A full refresh is used because removal shifts the positions of all later rows.
            notifyDataSetChanged();

        }

    }

    /**
     * Removes an in-progress download the same way, but from the downloading table.
     */
    private class DeleteDownloadingListener implements View.OnClickListener {
        private VideoDownloadInfo info;

        public DeleteDownloadingListener(VideoDownloadInfo info) {
            this.info = info;
        }


        @Override
        public void onClick(View v) {

            PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate()).deleteVideo();
            dbManager.deleteDownloadingFile(info);//从数据库删除下载中的
            mList.remove(info);
            notifyDataSetChanged();
        }

    }

    /**
     * Fields are package-private so the binding class can assign them directly.
     */
    public class DownloadingHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvRate;
        ProgressBar progressDownload;
        Button btnDownload;
        IconTextView iconDelete;
        TextView tvTime;
        TextView tvQNum;
        TextView tvSize;


        public DownloadingHolder(View itemView) {
            super(itemView);
            // Looks up the matching ViewBinding class by name and fills the fields listed above.
            ButterKnife.bind(this, itemView);
        }

        //这里设置监听器
        public void setDownloadListener(int position, PolyvDownloader polyvDownloader, VideoDownloadInfo info) {
            polyvDownloader.setPolyvDownloadProressListener(new MyDownloadListener(position, curRecycler, this, info));
            polyvDownloader.setPolyvDownloadStartListener(new MyDownloaderStartListener(curRecycler, this));
        }


    }

    //下载完成
    public class DownloadFinishHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvQNum;
        TextView tvSize;
        RelativeLayout layoutPlay;
        IconTextView iconDelete;
        Button btnPlay;


        public DownloadFinishHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Header rows have no bound views; their content comes entirely from the layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //下载，暂停
    private class DownloadOnClickListener implements View.OnClickListener {
        private VideoDownloadInfo downloadInfo;

        public DownloadOnClickListener(VideoDownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void onClick(View v) {
            Button btnDownload = (Button) v;


            PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), downloadInfo.getBitrate());
            if (btnDownload.getText().equals(mContext.getString(R.string.start))) {
                // Text changes before the task starts so the next tap stops it;
                // MyDownloaderStartListener later writes the pause text again.
                btnDownload.setText(mContext.getString(R.string.pause));//设置为暂停
                //开始下载任务
                polyvDownloader.start(mContext);
            } else if (btnDownload.getText().equals(mContext.getString(R.string.pause))) {
                btnDownload.setText(mContext.getString(R.string.start));//设置为开始
                //暂停下载任务
                polyvDownloader.stop();
            }
        }
    }


    //下载时的监听
    private class MyDownloadListener implements IPolyvDownloaderProgressListener {
        /**
         * Weak references keep the downloader's listener from holding on to the list or a recycled
         * holder.
         */
        private WeakReference<RecyclerView> wr_lv_download;//弱引用RecyclerView和DownloadingHolder
        private WeakReference<DownloadingHolder> viewHolder;
        private VideoDownloadInfo downloadInfo;
        private int position;

        MyDownloadListener(int position, RecyclerView lvDownload, DownloadingHolder viewHolder, VideoDownloadInfo downloadInfo) {
            this.wr_lv_download = new WeakReference<>(lvDownload);
            this.viewHolder = new WeakReference<>(viewHolder);
            this.downloadInfo = downloadInfo;
            this.position = position;
        }

        /**
         * True only while both the RecyclerView and the holder are still reachable.
         */
        private boolean canUpdateView() {
            return this.wr_lv_download.get() != null && this.viewHolder.get() != null;
        }

        //正在下载时回调；
        //fileSize：已下载的字节数量；totalSize：文件总共的字节数量
        @Override
        public void onDownload(long fileSize, long totalSize) {

            // Percent from bytes: 512 of 2048 gives 51200 / 2048 = 25.
            int progress = (int) (fileSize * 100 / totalSize);
            downloadInfo.setPercent(progress);
            // The percent is saved to the database on every callback, whether or not a view is
            // updated.
            dbManager.updatePercent(downloadInfo.getVid(), downloadInfo.getBitrate(), progress);
            // Looks the item up again because positions shift when other items are deleted or
            // finish.
            int curPosition = mList.indexOf(downloadInfo);
            // The holder may have been recycled for another row, so views are touched only if it
            // still sits at this item's position.
            if (canUpdateView() && curPosition >= 0 && viewHolder.get().getAdapterPosition() == curPosition) {
                //viewHolder.get()为绑定的DownloadingHolder
                viewHolder.get().progressDownload.setProgress(progress);
                // Payload 4 makes onBindViewHolder update only the percent text and bar.
                notifyItemChanged(curPosition, 4);
            }

        }

        //下载完成
        @Override
        public void onDownloadSuccess() {
            downloadInfo.setPercent(100);
            dbManager.updatePercent(downloadInfo.getVid(), downloadInfo.getBitrate(), 100);
            // Flag 3 makes the next bind draw this item as a finished row.
            downloadInfo.setFlag(3);
            dbManager.deleteDownloadingFile(downloadInfo.getVid());

            dbManager.addDownloadfinishFile(downloadInfo);
            mList.remove(downloadInfo);
            // Removing and re-adding moves the item to the end of the list, after the finished
            // header.
            mList.add(downloadInfo);
            if (canUpdateView()) {
                // The type and position of the item have changed, so the whole list is redrawn.
                notifyDataSetChanged();
            }

        }

        //发生错误
        @Override
        public void onDownloadFail(PolyvDownloaderErrorReason reason) {
            if (canUpdateView()) {
                // Resets the button so the next tap restarts the task through
                // DownloadOnClickListener.
                viewHolder.get().btnDownload.setText("开始");
            }
        }
    }

    //开启下载时的监听
    private class MyDownloaderStartListener implements IPolyvDownloaderStartListener {
        /**
         * Same weak-reference guard as MyDownloadListener, used only to set the button to pause
         * when the task begins.
         */
        private WeakReference<RecyclerView> wr_lv_download;
        private WeakReference<DownloadingHolder> viewHolder;

        public MyDownloaderStartListener(RecyclerView lv_download, DownloadingHolder viewHolder) {
            this.wr_lv_download = new WeakReference<>(lv_download);
            this.viewHolder = new WeakReference<>(viewHolder);
        }

        private boolean canUpdateView() {
            return this.wr_lv_download.get() != null && this.viewHolder.get() != null;
        }

        @Override
        public void onStart() {
            // The start callback writes the pause text only while the list and the holder are
            // still reachable.
            if (canUpdateView()) {
                viewHolder.get().btnDownload.setText("暂停");
            }
        }
    }
}
