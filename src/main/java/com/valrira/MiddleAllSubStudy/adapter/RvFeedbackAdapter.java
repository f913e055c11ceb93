/*
 * Shows a user's submitted feedback entries in a RecyclerView, one row per
 * FeedbackBean.SuggestBean read from the base adapter's data. Each bind fills the content and
 * time, shows the reply only when it is non-empty, and fills up to three thumbnail slots. It also
 * sets a coloured tag chosen by the submit type code. Thumbnail taps go to the one listener
 * registered through setOnImageCLickListener, which receives the whole image list and the slot
 * index. The extra link on question and video feedback opens the exercise or video screen with the
 * entry's question_id.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.ExerciseSingleActivity;
import com.valrira.MiddleAllSubStudy.activity.VideoDetailActivity;
import com.valrira.MiddleAllSubStudy.bean.FeedbackBean;

import java.util.List;

public class RvFeedbackAdapter extends BaseRvAdapter<FeedbackBean.SuggestBean,RvFeedbackAdapter.FeedbackViewHolder> {
    /**
     * Stays null until setOnImageCLickListener is called, and while it is null, thumbnail taps do
     * nothing.
     */
    private OnImageClickListener listener;

    public RvFeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_feedback_content,parent,false);
        return new FeedbackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {
        final FeedbackBean.SuggestBean data = getData().get(position);
        holder.tvContent.setText(data.getContent());
        holder.tvTime.setText(data.getCreate_time());
        // A null or empty reply hides the reply line with GONE so that it takes no space. Recycled
        // rows lose any reply shown by an earlier entry.
        if (data.getReply()!=null && data.getReply().length()!=0){
            holder.tvReply.setVisibility(View.VISIBLE);
            holder.tvReply.setText(data.getReply());
        }else{
            holder.tvReply.setVisibility(View.GONE);
        }
        final List<String> images = data.getImages();
        // Recycled holders keep the previous row's images and enabled state, so all three slots
        // are reset to the placeholder and disabled before this entry's images are applied. A
        // disabled view does not deliver clicks, so unfilled slots never reach the listener.
        holder.iv1.setEnabled(false);
        holder.iv2.setEnabled(false);
        holder.iv3.setEnabled(false);
        holder.iv1.setImageResource(R.drawable.translucent_bg);
        holder.iv2.setImageResource(R.drawable.translucent_bg);
        holder.iv3.setImageResource(R.drawable.translucent_bg);
        // The strip appears whenever the list has any entry, even if every entry is empty. In that
        // case it shows three disabled placeholders.
        if (images != null && images.size()>0){
            holder.llIvs.setVisibility(View.VISIBLE);
            // Entries past the third have no slot and are skipped, and a null or empty entry
            // leaves its slot as the placeholder. For example, ["a", "", "c"] fills iv1 and iv3
            // and leaves iv2 disabled.
            for (int i=0;i<images.size();i++){
                if (images.get(i)!=null && images.get(i).length()>0){
                    if (i==0){
                        holder.iv1.setEnabled(true);
                        mImageManager.loadUrlImage(images.get(i),holder.iv1);
                    }else if (i==1){
                        holder.iv2.setEnabled(true);
                        mImageManager.loadUrlImage(images.get(i),holder.iv2);
                    }else if (i==2){
                        holder.iv3.setEnabled(true);
                        mImageManager.loadUrlImage(images.get(i),holder.iv3);
                    }
                }
            }
        }else{
            holder.llIvs.setVisibility(View.GONE);
        }

        // The link is hidden by default. Only types "3" and "5" turn it back on. Other type codes
        // leave the tag blank and the link hidden.
        holder.tvGo.setVisibility(View.GONE);
        // Each listed code sets both the tag text and its background colour, so a recycled row
        // never keeps the previous entry's tag.
        final String type = data.getSubmit_type();
        if (type.equals("1")){
            holder.tvTag.setText("建议");
            holder.tvTag.setBackgroundColor(Color.parseColor("#8BB7D5"));
        }else if (type.equals("2")){
            holder.tvTag.setText("投诉");
            holder.tvTag.setBackgroundColor(Color.parseColor("#D68C8C"));
        }else if (type.equals("3")){
            holder.tvTag.setText("题目反馈");
            holder.tvTag.setBackgroundColor(Color.parseColor("#D6C28C"));
            holder.tvGo.setVisibility(View.VISIBLE);
            holder.tvGo.setText("查看题目");
        }else if (type.equals("5")){
            holder.tvTag.setText("视频反馈");
            holder.tvTag.setBackgroundColor(Color.parseColor("#7DA992"));
            holder.tvGo.setVisibility(View.VISIBLE);
            holder.tvGo.setText("查看视频");
        }else{
            holder.tvTag.setText("");
            holder.tvTag.setBackgroundColor(Color.TRANSPARENT);
        }

        // Each slot passes its own fixed index into the full list. This matches the picture shown,
        // because slot i only ever loads entry i.
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onImageClick(images,0);
                }
            }
        });
        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onImageClick(images,1);
                }
            }
        });holder.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onImageClick(images,2);
                }
            }
        });


        // The listener branches on the same codes that made the link visible. Type "3" passes
        // question_id parsed as an int under "qid", and type "5" passes it unchanged as a string
        // under "vid".
        final String question_id = data.getQuestion_id();
        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("3")){
                    Intent intent = new Intent(mContext, ExerciseSingleActivity.class);
                    intent.putExtra("qid", Integer.parseInt(question_id));
                    mContext.startActivity(intent);
                }else if (type.equals("5")){
                    Intent intent = new Intent(mContext,VideoDetailActivity.class);
                    intent.putExtra("vid",question_id);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    class FeedbackViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_1)
        ImageView iv1;
        @BindView(R.id.iv_2)
        ImageView iv2;
        @BindView(R.id.iv_3)
        ImageView iv3;
        @BindView(R.id.ll_ivs)
        LinearLayout llIvs;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_go)
        TextView tvGo;

        FeedbackViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Replaces any earlier listener. Rows already on screen use the new one too, because the click
     * handlers read the field at tap time.
     */
    public void setOnImageCLickListener(OnImageClickListener listener){
        this.listener = listener;
    }

    public interface OnImageClickListener{
        void onImageClick(List<String> urls,int position);
    }


}
