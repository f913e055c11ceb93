/*
 * Binds a list of video entries to expandable list rows, each with a header (numbered title, free
 * badge, download state) and a menu (a WebView description, exercise rate, exercise and credit
 * counts). getView rebinds every recycled row, loads a local HTML page into the row's WebView and,
 * once the page finishes, pushes the description into it through a JavaScriptInterface tied to
 * that row. Clicking a row header moves the title highlight and opens that row's menu while
 * closing the row recorded in the last* fields, so one menu is open at a time. selection_id and
 * isSelectionClosed let a later notifyDataSetChanged restore that open or closed state. Exercise,
 * download and row clicks are passed to the listener interfaces with the row position.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.VideoDetailBean;
import com.valrira.MiddleAllSubStudy.bean.VideoDownloadInfo;
import com.valrira.MiddleAllSubStudy.sqlite.DBManager;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.StringTransform;
import com.valrira.MiddleAllSubStudy.view.CustomExpandableLayout;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.easefun.polyvsdk.PolyvDownloaderManager;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailListAdapter extends BaseAdapter {
    private Context mContext;
    private List<VideoDetailBean.VideosBean> videolist;
    /**
     * Position of the selected row, or -1 for none; set by header clicks and setSelectionId, and
     * compared with each position in getView to decide which row stays highlighted and open.
     */
    private int selection_id = -1;
    /**
     * True once the user has closed the selected row's menu, so rebinding highlights that row
     * without expanding it again.
     */
    private boolean isSelectionClosed;
    private OnExerciseClickListener onExerciseClickListener;
    private OnDownloadClickListener onDownloadClickListener;
    private OnItemClickListener onItemClickListener;
    /**
     * When true, the free badge is hidden even for free videos.
     */
    private boolean isbuy = false;
    private List<Integer> openItemPosList;
    private DBManager dbManager;
    /**
     * One animation instance is shared by every row's downloading spinner: a full turn about the
     * view's centre every 500 ms, repeating without end.
     */
    private RotateAnimation rotateAnimation;

    /**
     * These four fields describe the row whose menu was last opened and are set together. The
     * first three are cleared together when another row is closed; lastPosition is kept so a
     * second click on the same row is recognised.
     */
    private JavaScriptInterface lastJavaScriptInterface;
    private VideoDetailBean.VideosBean lastbean;
    private int lastPosition = -1;
    private ViewHolder lastLayoutHolder;

    /**
     * The caller's list is kept as given, so later changes to it appear after
     * notifyDataSetChanged.
     */
    public VideoDetailListAdapter(Context context, List<VideoDetailBean.VideosBean> videolist) {
        this.mContext = context;
        this.videolist = videolist;
        openItemPosList = new ArrayList<>();
        dbManager = new DBManager(context);
        rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        return videolist == null ? 0 : videolist.size();
    }

    @Override
    public Object getItem(int position) {
        return videolist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycling: a new row stores its ViewHolder in its tag, and a reused row reads it back.
        // Every setting below is applied again, because a reused row may still hold another
        // video's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.videodetail_video_item_container_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VideoDetailBean.VideosBean bean = videolist.get(position);

        //初始化webview
        holder.wvDesc.getSettings().setJavaScriptEnabled(true);
        holder.wvDesc.setBackgroundColor(0);
        holder.wvDesc.setVerticalScrollBarEnabled(false);
        // A new interface object is made on each bind and bound to this holder. It is also
        // registered with the page under the name "android".
        final JavaScriptInterface mJavaScriptInterface = new JavaScriptInterface(mContext, holder);
        holder.wvDesc.addJavascriptInterface(mJavaScriptInterface, "android");
        if (Build.VERSION.SDK_INT >= 19) {
            holder.wvDesc.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            holder.wvDesc.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // The page is reloaded on each bind. Its content is set only in onPageFinished, so the
        // calls reach the page after it has loaded. There it is shown on one line with newlines
        // stripped, and layoutState goes back to 0.
        holder.wvDesc.loadUrl("file:///android_asset/videodesc.html");
        holder.wvDesc.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mJavaScriptInterface.setSingleLine();
                String content = bean.getDesc().replace("\n", "");
                // layoutState values: 0 means single line after load, 1 means description
                // expanded, 2 means collapsed back to one line after being expanded.
                holder.layoutState = 0;
                mJavaScriptInterface.setContent(content);
            }
        });

        // The free badge shows only when isfree is the string "1" and the course is not bought.
        if (bean.getIsfree().equals("1") && !isbuy) {
            //免费图表可见
            holder.tvFree.setVisibility(View.VISIBLE);
        } else {
            holder.tvFree.setVisibility(View.GONE);
        }
        // is_complete is parsed as an int, so a non-numeric value throws NumberFormatException.
        // The value 1 greys out the title.
        if (Integer.parseInt(bean.getIs_complete()) == 1) {
            //视频学习完成
            holder.tvVideoName.setTextColor(Color.parseColor("#b2b2b2"));
        } else {
            holder.tvVideoName.setTextColor(ContextCompat.getColor(mContext, R.color.font_82));
        }

        // Pads the number to two digits: position 0 gives "01  Title", position 8 gives "09", and
        // position 9 gives "10".
        if (position < 9) {
            holder.tvVideoName.setText("0" + (position + 1) + "  " + bean.getTitle());
        } else {
            holder.tvVideoName.setText((position + 1) + "  " + bean.getTitle());
        }

        //显示对应的下载图标
        if (dbManager.isAddDownloadfinish(bean.getPl_id())) {
            //显示已下载完成的图表
            holder.ivDownloadingIcon.clearAnimation();
            holder.ivDownloadingIcon.setVisibility(View.GONE);
            holder.ivDownloadIcon.setImageResource(R.drawable.download_finish_icon);
        } else if (dbManager.isAddDownloading(bean.getPl_id())) {
            //正在下载显示对应的暂停或下载图标
            VideoDownloadInfo info = dbManager.getDownloadingFile(bean.getPl_id());
            if (PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate()).isDownloading()) {
                holder.ivDownloadingIcon.setVisibility(View.VISIBLE);
                holder.ivDownloadingIcon.startAnimation(rotateAnimation);
                holder.ivDownloadIcon.setImageResource(R.drawable.download_pause_icon);
            } else {
                holder.ivDownloadingIcon.clearAnimation();
                holder.ivDownloadingIcon.setVisibility(View.GONE);
                holder.ivDownloadIcon.setImageResource(R.drawable.download_icon);
            }
        } else {
            //未开始下载前显示对应的下载图标
            holder.ivDownloadingIcon.clearAnimation();
            holder.ivDownloadingIcon.setVisibility(View.GONE);
            holder.ivDownloadIcon.setImageResource(R.drawable.download_icon);
        }

        //习题正确率
        holder.tvExerciseRate.setText(bean.getRate_rate() + " %");

        //习题提示语图标
        int questiontotal = Integer.parseInt(bean.getQuestion_num());
        if (questiontotal != 0 && bean.getComplete_question() == questiontotal) {
            holder.ivToExerciseIcon.setImageResource(R.drawable.video_exercise_complete_icon);
        } else {
            holder.ivToExerciseIcon.setImageResource(R.drawable.video_to_exercise_icon);
        }

        //习题完成情况
        SpannableStringBuilder finish_question = new SpannableStringBuilder(bean.getComplete_question() + " / " + bean.getQuestion_num());
        finish_question.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color)), 0, String.valueOf(bean.getComplete_question()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvExerciseNum.setText(finish_question);

        //智慧点完成情况
        SpannableStringBuilder finish_cridits = new SpannableStringBuilder(bean.getUser_credits() + " / " + bean.getTotal_cridits());
        finish_cridits.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color)), 0, String.valueOf(bean.getUser_credits()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvCreditNum.setText(finish_cridits);

        //跳转练习题按钮
        holder.ivToExerciseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExerciseClickListener != null) {
                    onExerciseClickListener.onExerciseClick(position);
                }
            }
        });

        //单击下载图标
        holder.flDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDownloadClickListener != null) {
                    onDownloadClickListener.onDownloadClick(position, false);
                }
            }
        });

        // A header click first moves the highlight if the row changed. It then toggles this row's
        // menu and, when opening, closes the previously open row.
        holder.itemLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selection_id = position;
                // For a different row: the item listener is told, this title takes the theme
                // colour, and the previous row's title goes back to its completed or normal
                // colour.
                if (lastPosition != position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                    holder.tvVideoName.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    if (lastLayoutHolder != null) {
                        if (Integer.parseInt(lastbean.getIs_complete()) == 1) {
                            lastLayoutHolder.tvVideoName.setTextColor(Color.parseColor("#b2b2b2"));
                        } else {
                            lastLayoutHolder.tvVideoName.setTextColor(ContextCompat.getColor(mContext, R.color.font_82));
                        }
                    }
                }

                final CustomExpandableLayout customExpandableLayout = holder.customExpandableLayout;

                String content;
                // Closing depends on layoutState. State 1 first resets the page to one line, marks
                // state 2 and restores the pull-down icon before closeWithExpandDesc. State 2 only
                // calls closeWithExpandDesc. State 0 uses a plain collapse.
                if (customExpandableLayout.isMenuOpen()) {
                    if (holder.layoutState == 1) {
                        mJavaScriptInterface.setSingleLine();
                        content = lastbean.getDesc().replace("\n", "");
                        holder.layoutState = 2;
                        mJavaScriptInterface.setContent(content);
                        holder.itvCollapse.setText(R.string.icon_pulldown);
                        customExpandableLayout.closeWithExpandDesc();
                    } else if (holder.layoutState == 2) {
                        customExpandableLayout.closeWithExpandDesc();
                    } else {
                        customExpandableLayout.collapse();
                    }
                    // Recorded so getView does not reopen this selected row on the next rebind.
                    isSelectionClosed = true;
                    // The previous-row references are dropped only when a different row was
                    // closed.
                    if (lastPosition != position) {
                        lastJavaScriptInterface = null;
                        lastbean = null;
                        lastLayoutHolder = null;
                    }
                } else {
                    customExpandableLayout.expand();
                    isSelectionClosed = false;

                    // The previous row is closed with the same three-way rule as above, unless it
                    // is this same row.
                    if (lastLayoutHolder != null && lastPosition != position) {
                        if (lastLayoutHolder.layoutState == 1) {
                            lastJavaScriptInterface.setSingleLine();
                            content = lastbean.getDesc().replace("\n", "");
                            lastLayoutHolder.layoutState = 2;
                            lastJavaScriptInterface.setContent(content);
                            lastLayoutHolder.itvCollapse.setText(R.string.icon_pulldown);
                            lastLayoutHolder.customExpandableLayout.closeWithExpandDesc();
                        } else if (lastLayoutHolder.layoutState == 2) {
                            lastLayoutHolder.customExpandableLayout.closeWithExpandDesc();
                        } else {
                            lastLayoutHolder.customExpandableLayout.collapse();
                        }
                    }
                    lastJavaScriptInterface = mJavaScriptInterface;
                    lastbean = bean;
                    lastLayoutHolder = holder;
                }
                // Updated on every click, open or close, so the next click compares against this
                // row.
                lastPosition = position;
            }
        });

        //展开折叠视频简介
        holder.itvCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Which way the toggle goes depends on the icon text now shown, not on
                // layoutState.
                if (holder.itvCollapse.getText().equals(mContext.getString(R.string.icon_pulldown))) {
                    //展开
                    holder.customExpandableLayout.getMenuContainerLayout().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.wvDesc.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.llInfoContainer.getLayoutParams();
                    params.bottomMargin = DensityUtil.dip2px(mContext, 9);

                    mJavaScriptInterface.setExpand();
                    String content = bean.getDesc().replace("\n", "<br/>");
                    holder.layoutState = 1;
                    mJavaScriptInterface.setContent(content);
                    holder.itvCollapse.setText(R.string.icon_pullup);
                } else {
                    //关闭
                    holder.wvDesc.getLayoutParams().height = DensityUtil.dip2px(mContext, 18);
                    mJavaScriptInterface.setSingleLine();
                    String content = bean.getDesc().replace("\n", "");
                    holder.layoutState = 2;

                    mJavaScriptInterface.setContent(content);
                    holder.itvCollapse.setText(R.string.icon_pulldown);
                }
            }
        });

        // On rebind, the selected row is highlighted. It is re-expanded only if its menu is closed
        // and the user did not close it. In that case the previously open row is closed and this
        // row becomes the recorded one.
        if (selection_id == position) {
            holder.tvVideoName.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
            if (!holder.customExpandableLayout.isMenuOpen() && !isSelectionClosed) {
                holder.customExpandableLayout.expand();
                if (lastLayoutHolder != null) {
                    if (lastLayoutHolder.layoutState == 1) {
                        lastJavaScriptInterface.setSingleLine();
                        String content = lastbean.getDesc().replace("\n", "");
                        lastLayoutHolder.layoutState = 2;
                        lastJavaScriptInterface.setContent(content);
                        lastLayoutHolder.itvCollapse.setText(R.string.icon_pulldown);
                        lastLayoutHolder.customExpandableLayout.closeWithExpandDesc();
                    } else if (lastLayoutHolder.layoutState == 2) {
                        lastLayoutHolder.customExpandableLayout.closeWithExpandDesc();
                    } else {
                        lastLayoutHolder.customExpandableLayout.collapse();
                    }
                }
                lastJavaScriptInterface = mJavaScriptInterface;
                lastbean = bean;
                lastLayoutHolder = holder;
                lastPosition = position;
            }
        } else {
            // Rows that are not selected collapse at once, so a recycled view never shows another
            // row's open menu.
            holder.customExpandableLayout.collapseNow();
        }

        return convertView;
    }

    /**
     * Selecting from outside clears isSelectionClosed, so the rebind that follows opens the chosen
     * row.
     */
    public void setSelectionId(int selection_id) {
        this.selection_id = selection_id;
        isSelectionClosed = false;
        notifyDataSetChanged();
    }

    /**
     * No rebind is triggered here; the badge changes on the next getView.
     */
    public void setIsBuy(boolean isbuy) {
        this.isbuy = isbuy;
    }

    public void setOnExerciseClickListener(OnExerciseClickListener listener) {
        this.onExerciseClickListener = listener;
    }

    public void setOnDownloadClickListener(OnDownloadClickListener listener) {
        this.onDownloadClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void handleMenuLayout() {
    }

    /**
     * Header views are looked up inside the expandable layout's item view, and menu views inside
     * its menu view.
     */
    public class ViewHolder {
        int layoutState;
        CustomExpandableLayout customExpandableLayout;

        View itemLayoutView, menuLayoutView;

        ImageView ivDownloadIcon, ivDownloadingIcon, ivToExerciseIcon;
        TextView tvFree, tvVideoName, tvExerciseRate, tvExerciseNum, tvCreditNum;
        WebView wvDesc;
        LinearLayout llInfoContainer;
        FrameLayout flDownload;
        IconTextView itvCollapse;

        ViewHolder(View view) {
            customExpandableLayout = view.findViewById(R.id.customExpandableLayout);

            itemLayoutView = customExpandableLayout.getItemLayoutView();
            ivDownloadIcon = itemLayoutView.findViewById(R.id.iv_download_icon);
            ivDownloadingIcon = itemLayoutView.findViewById(R.id.iv_downloading_icon);
            ivToExerciseIcon = itemLayoutView.findViewById(R.id.iv_to_exercise_icon);
            tvFree = itemLayoutView.findViewById(R.id.tv_free);
            tvVideoName = itemLayoutView.findViewById(R.id.tv_video_name);
            flDownload = itemLayoutView.findViewById(R.id.fl_download);

            menuLayoutView = customExpandableLayout.getMenuLayoutView();
            wvDesc = menuLayoutView.findViewById(R.id.wv_desc);
            llInfoContainer = menuLayoutView.findViewById(R.id.ll_info_container);
            tvExerciseRate = menuLayoutView.findViewById(R.id.tv_exercise_rate);
            tvExerciseNum = menuLayoutView.findViewById(R.id.tv_exercise_num);
            tvCreditNum = menuLayoutView.findViewById(R.id.tv_credit_num);
            itvCollapse = menuLayoutView.findViewById(R.id.itv_collapse);
        }
    }

    private class JavaScriptInterface {
        Context mContext;
        ViewHolder holder;

        JavaScriptInterface(Context c, ViewHolder holder) {
            mContext = c;
            this.holder = holder;
        }

        @JavascriptInterface
        public void confirmClick(String urltype) {

        }


        //将简介文本传给页面中的setContent显示
        @JavascriptInterface
        public void setContent(final String description) {
            // The description goes through StringTransform.stringToJson before being put inside
            // the single-quoted argument of the page's setContent function.
            holder.wvDesc.post(new Runnable() {
                @Override
                public void run() {
                    holder.wvDesc.loadUrl("javascript: setContent('" + StringTransform.stringToJson(description, true) + "')");
                }
            });
        }

        @JavascriptInterface
        public void setSingleLine() {
            holder.wvDesc.post(new Runnable() {
                @Override
                public void run() {
                    holder.wvDesc.loadUrl("javascript: setSingleLine()");
                }
            });
        }

        @JavascriptInterface
        public void setExpand() {
            holder.wvDesc.post(new Runnable() {
                @Override
                public void run() {
                    holder.wvDesc.loadUrl("javascript: setExpand()");
                }
            });
        }

        @JavascriptInterface
        public void contentComplete() {

        }

    }

    public interface OnExerciseClickListener {
        void onExerciseClick(int position);
    }

    /**
     * This adapter always passes false for dbinfolost.
     */
    public interface OnDownloadClickListener {
        void onDownloadClick(int position, boolean dbinfolost);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
