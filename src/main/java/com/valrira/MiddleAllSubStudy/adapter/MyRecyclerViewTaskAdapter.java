/*
 * Shows a list of tasks as RecyclerView rows, each task a string map, and lets the user claim the
 * reward for a finished task. onBindViewHolder reads the keys title, credits, coins, complete and
 * get_ids to pick each row's texts, its enabled states and whether the claim button shows. A tap
 * on that button calls getAward, which reads the saved login token and sends a network request. On
 * success the row's position is added to isget and the whole list is redrawn, so later binds of
 * that position keep the button hidden. Row clicks and long clicks go to an optional listener,
 * with the position looked up in the RecyclerView given to the constructor.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.SingleTaskMessage;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyRecyclerViewTaskAdapter extends RecyclerView.Adapter {

    private Context context;                        //上下文
    /**
     * The caller's list is held by reference. reloadAll, addItem, addAll, removeItem and
     * updateItem all change this same list in place and then notify the matching rows.
     */
    private List<Map<String, String>> list;         //任务数据
    private OnRecyclerViewTaskListener onRecyclerViewTaskListener;
    /**
     * Used only to turn a clicked row view back into its adapter position.
     */
    private RecyclerView recyclerView = null;
    /**
     * Only changeSelected reads or writes this. A new value just forces a full redraw.
     */
    private int checkid;
    private Typeface iconfont;
    /**
     * Reloaded from the Login preferences on each getAward call. Only token is sent with the
     * request.
     */
    private String rawCookies;
    private String token;
    /**
     * Starts at -1, so the first success at any position of 0 or more is always recorded. Two
     * successes in a row at the same position add only one entry to isget.
     */
    private int isget_id=-1;//最近一次领取成功的位置，用以判断是否之前领取过
    /**
     * Positions are stored as decimal strings such as "3" because onBindViewHolder compares them
     * with ""+position. This class only ever adds to the list.
     */
    List<String> isget = new ArrayList<String>();//存领取过的位置，防止重复领取

    /**
     * Callback for taps on a whole row. The value returned by onItemLongClick is passed back to
     * the view system, where true means the long click was consumed.
     */
    public interface OnRecyclerViewTaskListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }

    //设置监听
    public void setOnRecyclerViewListener(OnRecyclerViewTaskListener onRecyclerViewTaskListener) {
        this.onRecyclerViewTaskListener = onRecyclerViewTaskListener;
    }

    //选中ID
    public void changeSelected(int checkid) {
        // Redraws only when the id actually changes. Because checkid starts at 0, a first call
        // with 0 does nothing.
        if (checkid != this.checkid) {
            this.checkid = checkid;
            notifyDataSetChanged();
        }
    }
    //构造器
    public MyRecyclerViewTaskAdapter(Context context, List<Map<String, String>> list,RecyclerView recyclerView) {
        this.list = list;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the root layout params from the XML, so the next line
        // sets wrap-content params itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_task, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));//创建一个布局

        CourseViewHolder holder = new CourseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //初始化
        final CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
        // Rows are reused, so the claim button is hidden first and turned back on below only when
        // a reward can be claimed.
        courseViewHolder.textView_task_get.setVisibility(View.GONE);
        //赋值
        courseViewHolder.textView_task_title.setText(list.get(position).get("title"));
        // A credits value of "0" means the reward is coins. For example, credits "0" and coins "5"
        // show "+5超级币" with the coin icon, while credits "10" shows "+10积分" with the gift icon.
        if ("0".equals(list.get(position).get("credits"))) {
            courseViewHolder.textView_task_content.setText("+" + list.get(position).get("coins") + "超级币");
            courseViewHolder.imageView_taskIcon.setText(context.getResources().getString(R.string.icon_task_coin));
        } else {
            courseViewHolder.textView_task_content.setText("+" + list.get(position).get("credits") + "积分");
            courseViewHolder.imageView_taskIcon.setText(context.getResources().getString(R.string.icon_task_gift));
        }
        //首先来判断这个任务完成了吗
        if (list.get(position).get("complete").equals("1")) {
            LogUtil.d("testTaskAdapter: 第" + list.get(position).get("type") + "屏 条目：" + list.get(position).toString());
            // A finished task greys out its icon and reward text. Its title stays lit only while a
            // reward is waiting to be claimed.
            courseViewHolder.imageView_taskIcon.setEnabled(false);
            courseViewHolder.textView_task_content.setEnabled(false);
            //完成了的话，再判断这个任务的奖励有没有领
            if (list.get(position).get("get_ids").equals("0")) {

                courseViewHolder.textView_task_get.setVisibility(View.GONE);
                courseViewHolder.textView_task_title.setEnabled(false);
            } else {
                //该奖励可以领取，且文字变亮可显示按钮
                courseViewHolder.textView_task_title.setEnabled(true);
                if ("0".equals(list.get(position).get("credits"))) {
                    courseViewHolder.textView_task_get.setText("领取+" + list.get(position).get("coins") + "超级币");
                } else {
                    courseViewHolder.textView_task_get.setText("领取+" + list.get(position).get("credits") + "积分");
                }
                courseViewHolder.textView_task_get.setVisibility(View.VISIBLE);
                //点击领取：隐藏按钮并请求奖励
                courseViewHolder.textView_task_get.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is greyed out at once, before the request returns. If the
                        // request fails, the button stays hidden until the row is bound again.
                        courseViewHolder.textView_task_get.setVisibility(View.GONE);
                        courseViewHolder.imageView_taskIcon.setEnabled(false);
                        courseViewHolder.textView_task_content.setEnabled(false);
                        getAward(Integer.parseInt(list.get(position).get("get_ids")), position);
                    }
                });
                //已领取过的位置刷新后保持领取后的状态

                for(String str:isget){
                    if(str.equals(""+position)){
                        courseViewHolder.textView_task_title.setEnabled(false);
                        courseViewHolder.textView_task_get.setVisibility(View.GONE);
                        LogUtil.d("testTaskAdapter: 点击后刷新的部分");
                    }
                }

            }
        } else {
            // An unfinished task shows all its texts lit and no claim button.
            courseViewHolder.imageView_taskIcon.setEnabled(true);

            courseViewHolder.textView_task_title.setEnabled(true);
            courseViewHolder.textView_task_content.setEnabled(true);
            courseViewHolder.textView_task_get.setVisibility(View.GONE);
        }
    }

    //view控件加载
    class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public RelativeLayout relativeLayout_task_content;//上背景
        public IconTextView imageView_taskIcon;
        public TextView textView_task_title;//标题
        public TextView textView_task_content;//内容
        public TextView textView_task_get;//领取按钮

        public CourseViewHolder(View view) {
            super(view);
            relativeLayout_task_content = (RelativeLayout) view.findViewById(R.id.relativeLayout_task_content);
            imageView_taskIcon = (IconTextView) view.findViewById(R.id.imageView_taskIcon);
            textView_task_title = (TextView) view.findViewById(R.id.textView_task_title);
            textView_task_content = (TextView) view.findViewById(R.id.textView_task_content);
            textView_task_get = (TextView) view.findViewById(R.id.textView_task_get);
            // The click listeners go on the whole row view. The claim button gets its own listener
            // in onBindViewHolder.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewTaskListener != null) {
                // The position is looked up in the RecyclerView at click time, not taken from a
                // bind, so it reflects where the row sits now.
                int position = recyclerView.getChildPosition(v);
                onRecyclerViewTaskListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerViewTaskListener != null) {
                int position = recyclerView.getChildPosition(v);
                return onRecyclerViewTaskListener.onItemLongClick(v, position);
            }
            // With no listener set, the long click is not consumed.
            return false;
        }
    }
    //获取奖励，参数：奖励ID、列表位置
    protected void getAward(int isGet, final int position) {
        /*
            读取登录时保存的Cookies和token
        */
        SharedPreferences spLogin = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // Either value is null if no login has stored it. The token is passed on unchanged.
        rawCookies = spLogin.getString("Cookies", null);
        token = spLogin.getString("token", null);
    
        // enqueue runs the request asynchronously, so getAward returns before the reward is known.
        RetrofitClient.getAPIService().getTaskMessage(isGet, token).enqueue(new HttpCallback<BaseResponse<SingleTaskMessage>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SingleTaskMessage>> call, BaseResponse<SingleTaskMessage> response) {
                // Records the claimed position and redraws every row, so the isget check in
                // onBindViewHolder hides that row's button.
                if(isget_id!=position){
                    isget_id = position;
                    isget.add(""+isget_id);
                    notifyDataSetChanged();
                }
                // The toast shows the amounts from the server's response, not the row's values. A
                // credits value of "0" shows the coin amount; anything else shows the credits.
                String credits=response.getData().getCredits();
                String coins=response.getData().getCoins();
                if ("0".equals(credits)) {
                    Toast.makeText(context, "超级币+" + coins,Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "积分+" + credits,Toast.LENGTH_SHORT).show();
                }
            }
    
            @Override
            public void onError(int code, String msg) {
                // On failure nothing is recorded, so the row's button comes back the next time the
                // row is bound.
                Toast.makeText(context, "出现异常，请重试",Toast.LENGTH_SHORT).show();
            }
        });
    
    }
    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the contents of the list held since construction rather than the reference, so a
     * caller sharing that list sees the change. Positions already in isget are kept.
     */
    public void reloadAll(List<Map<String, String>> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();//刷新整个recyclerView
    }
    //添加一条条目
    public void addItem(int index, Map<String, String> map) {
        list.add(index, map);
        notifyItemInserted(index);
    }
    //添加一条以上条目
    public void addAll(Collection<? extends Map<String, String>> list) {
        // For example, with 4 rows and 3 added, lastIndex is 4 and rows 4 to 6 are announced as
        // inserted.
        int lastIndex = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(lastIndex, this.list.size() - lastIndex);
    }
    //移除一条条目
    public void removeItem(int index) {
        list.remove(index);
        notifyItemRemoved(index);
    }
    //更新一条条目
    public void updateItem(int index, Map<String, String> map) {
        // Removing and then adding at the same index keeps the size the same and puts map at
        // index, so only that one row is rebound.
        list.remove(index);
        list.add(index, map);
        notifyItemChanged(index);
    }
    //获取某条目的ID
    @Override
    public long getItemId(int position) {
        // The _id value must be a decimal long string. A missing key throws NullPointerException
        // and any other text throws NumberFormatException.
        return Long.parseLong(list.get(position).get("_id").toString());
    }

}
