/*
 * Runs a prize wheel for the vid passed in by the caller. initData fetches the prize list, which
 * fills the name list and sets groups and the wheel picture. A tap on the start image, allowed
 * only while hasLotteryCount is above zero, starts spinning the wheel and asks the server for a
 * draw in getLottery. The reply picks stopdegree from groups and the prize id, turns the wheel to
 * that angle once the spin ends, then shows a result dialog. The close icon, the back key and the
 * dialog button all hand the remaining count back with result code 25.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.MyListViewLotteryAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.LotteryListBean;
import com.valrira.MiddleAllSubStudy.bean.LotteryResultBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class LotteryActivity extends BaseActivity {

    /**
     * Filled by LotteryActivity_ViewBinding from the layout; imagePan is the wheel that gets
     * rotated and imageStart is the tap target that starts a draw.
     */
    ImageView imageBg;
    IconTextView iconClose;
    ImageView imagePan;
    ImageView imageStart;
    RelativeLayout layoutPan;
    MyListView ListViewLotteryname;
    LinearLayout layoutNamelist;
    ScrollView scrollView;

    private String vid;
    /**
     * Backing list shared with lotteryAdapter; getLotteryList fills it in place and then notifies
     * the adapter, so it must stay the same list object.
     */
    private List<LotteryListBean.LotlistBean> lotterylist;
    private Animation startAnim;
    /**
     * Final wheel angle in degrees, written by getLottery before the stop rotation reads it in the
     * spin's end listener.
     */
    private int stopdegree = 0;
    /**
     * Draws left, first read from the starting intent; lowered only when the server returns a
     * draw, and returned to the caller with result code 25.
     */
    private int hasLotteryCount;
    private AlertDialog resultBuilder;
    private MyListViewLotteryAdapter lotteryAdapter;
    /**
     * Wheel layout from the list reply; values 1 to 3 choose both the wheel picture and the prize
     * id range in getLottery. It stays 0 until that reply arrives, which sends a draw to the
     * random-angle branch.
     */
    private int groups;


    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery;
    }
    @Override
    public void initView() {
        // Gives the background full width and a height of 90% of the screen width, e.g. a
        // 1080-pixel-wide screen gives 972 pixels.
        Display disp = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        disp.getSize(screenSize);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (screenSize.x * 0.9));
        imageBg.setImageBitmap(mImageManager.readBitMap(this, R.drawable.lottery_bg));
        imageBg.setLayoutParams(lp);
        // startAnim is built once and reused for every draw; getLottery replaces its listener on
        // each reply.
        startAnim = AnimationUtils.loadAnimation(this, R.anim.anim_lottery_rotate);//加载动画并绑定在ImageView上
        LinearInterpolator lin = new LinearInterpolator();//创建线性补差器
        startAnim.setInterpolator(lin);//绑定线性补差器，使旋转匀速
    }

    @Override
    public void initData() {
        // Expects the caller to pass hasLotteryCount and vid as extras; the adapter is attached
        // before the list request so the reply can notify it.
        Bundle bundle = this.getIntent().getExtras();
        hasLotteryCount=bundle.getInt("hasLotteryCount");
        vid=bundle.getString("vid");
        lotterylist=new ArrayList<>();
        lotteryAdapter=new MyListViewLotteryAdapter(mContext,lotterylist);
        ListViewLotteryname.setAdapter(lotteryAdapter);
        getLotteryList(vid);

    }

    @Override
    public void bindListener() {
        // Reports the remaining count with result code 25, as onBackPressed and the dialog button
        // also do, so the caller can update its own count.
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i=new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putInt("hasLotteryCount",hasLotteryCount);
                Log.e("TAG","剩余抽奖数"+hasLotteryCount);
                i.putExtras(mBundle);
                LotteryActivity.this.setResult(25,i);
                LotteryActivity.this.finish();
            }
        });
        imageStart.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The count is not lowered here: the spin starts at once so it runs while the
                // request is in flight, and only a successful reply lowers the count.
                if(hasLotteryCount>0){
                    imagePan.startAnimation(startAnim);

                    //getLotteryReuslt
                    getLottery(vid);
                }else{
                    Toast.makeText(LotteryActivity.this, "您的抽奖资格已用完", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void getLotteryList(String vid){
        mAPIService.getLotteryListData(vid).enqueue(new HttpCallback<BaseResponse<LotteryListBean>>() {
            @Override public void onSuccess(Call<BaseResponse<LotteryListBean>> call, BaseResponse<LotteryListBean> response) {
                LotteryListBean lotteryList=response.getData();
                List<LotteryListBean.LotlistBean> list=lotteryList.getLotlist();
                // Shows at most three names: a list of 5 keeps entries 0 to 2, a list of 2 is
                // copied whole, and a null or empty list leaves the adapter unchanged.
                if(list!=null&& list.size()!=0){
                    if(list.size()>3){
                        lotterylist.add(list.get(0));
                        lotterylist.add(list.get(1));
                        lotterylist.add(list.get(2));
                    }else{
                        lotterylist.addAll(list);
                    }
                    lotteryAdapter.notifyDataSetChanged();
                }
                groups=lotteryList.getGroups();
                // Only 1, 2 and 3 change the wheel picture; any other value keeps the image the
                // layout set, and getLottery then picks a random angle.
                switch (groups){
                    case 1:
                        imagePan.setImageBitmap(mImageManager.readBitMap(LotteryActivity.this, R.drawable.lottery_wheel1));
                        break;
                    case 2:
                        imagePan.setImageBitmap(mImageManager.readBitMap(LotteryActivity.this, R.drawable.lottery_wheel2));
                        break;
                    case 3:
                        imagePan.setImageBitmap(mImageManager.readBitMap(LotteryActivity.this, R.drawable.lottery_wheel3));
                        break;
                }
            }

            @Override public void onError(int errorNo, final String strMsg) {
               Toast.makeText(mContext,strMsg,Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void getLottery(String vid) {
        mAPIService.getLotteryResultData(vid).enqueue(new HttpCallback<BaseResponse<LotteryResultBean>>() {
            @Override public void onSuccess(Call<BaseResponse<LotteryResultBean>> call, BaseResponse<LotteryResultBean> response) {
                LotteryResultBean.LotsBean lotteryResult = response.getData().getLots();
                // Lowered as soon as a draw comes back, before any animation, so closing the
                // screen mid-spin still reports the used draw.
                hasLotteryCount--;
                final String name = lotteryResult.getName();
                int lotterystatus = lotteryResult.getId();
                // Each group owns ten prize ids (21 to 30, 1 to 10, 11 to 20) laid out the same
                // way. The first id stops at 0 to 17 degrees, and the other nine take 36-degree
                // bands going down from 306. Math.random()*36 cast to int gives 0 to 35, so id 22
                // lands between 306 and 341 and id 30 between 18 and 53. An id outside the group's
                // range leaves stopdegree at its previous value.
                if (groups == 1) {
                    switch (lotterystatus) {
                        case 21:
                            stopdegree = (int) (Math.random() * 18);// （0-18度）
                            break;
                        case 22:
                            stopdegree = 306 + (int) (Math.random() * 36);
                            break;
                        case 23:
                            stopdegree = 270 + (int) (Math.random() * 36);
                            break;
                        case 24:
                            stopdegree = 234 + (int) (Math.random() * 36);
                            break;
                        case 25:
                            stopdegree = 198 + (int) (Math.random() * 36);
                            break;
                        case 26:
                            stopdegree = 162 + (int) (Math.random() * 36);
                            break;
                        case 27:
                            stopdegree = 126 + (int) (Math.random() * 36);
                            break;
                        case 28:
                            stopdegree = 90 + (int) (Math.random() * 36);
                            break;
                        case 29:
                            stopdegree = 54 + (int) (Math.random() * 36);
                            break;
                        case 30:
                            stopdegree = 18 + (int) (Math.random() * 36);
                            break;
                    }
                } else if (groups == 2) {
                    switch (lotterystatus) {
                        case 1:
                            stopdegree = (int) (Math.random() * 18);// （0-18度）
                            break;
                        case 2:
                            stopdegree = 306 + (int) (Math.random() * 36);
                            break;
                        case 3:
                            stopdegree = 270 + (int) (Math.random() * 36);
                            break;
                        case 4:
                            stopdegree = 234 + (int) (Math.random() * 36);
                            break;
                        case 5:
                            stopdegree = 198 + (int) (Math.random() * 36);
                            break;
                        case 6:
                            stopdegree = 162 + (int) (Math.random() * 36);
                            break;
                        case 7:
                            stopdegree = 126 + (int) (Math.random() * 36);
                            break;
                        case 8:
                            stopdegree = 90 + (int) (Math.random() * 36);
                            break;
                        case 9:
                            stopdegree = 54 + (int) (Math.random() * 36);
                            break;
                        case 10:
                            stopdegree = 18 + (int) (Math.random() * 36);
                            break;
                    }
                } else if (groups == 3) {
                    switch (lotterystatus) {
                        case 11:
                            stopdegree = (int) (Math.random() * 18);// （0-18度）
                            break;
                        case 12:
                            stopdegree = 306 + (int) (Math.random() * 36);
                            break;
                        case 13:
                            stopdegree = 270 + (int) (Math.random() * 36);
                            break;
                        case 14:
                            stopdegree = 234 + (int) (Math.random() * 36);
                            break;
                        case 15:
                            stopdegree = 198 + (int) (Math.random() * 36);
                            break;
                        case 16:
                            stopdegree = 162 + (int) (Math.random() * 36);
                            break;
                        case 17:
                            stopdegree = 126 + (int) (Math.random() * 36);
                            break;
                        case 18:
                            stopdegree = 90 + (int) (Math.random() * 36);
                            break;
                        case 19:
                            stopdegree = 54 + (int) (Math.random() * 36);
                            break;
                        case 20:
                            stopdegree = 18 + (int) (Math.random() * 36);
                            break;
                    }
                } else {
                    // Covers any groups value other than 1, 2 or 3, including 0 before the list
                    // reply: any angle from 0 to 358.
                    stopdegree = (int) (Math.random() * 359);
                }
                // The listener is replaced on each draw, so the end of the current spin uses this
                // draw's name and stopdegree.
                startAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Turns from 0 to stopdegree about the wheel's centre in one second.
                        // fillAfter keeps the wheel at stopdegree afterwards instead of snapping
                        // back.
                        RotateAnimation rotateAnimation = new RotateAnimation(0, stopdegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(1000);
                        rotateAnimation.setFillAfter(true);
                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override public void onAnimationStart(Animation animation) {

                            }

                            @Override public void onAnimationEnd(Animation animation) {
                                // Waits one more second after the wheel settles before opening the
                                // result dialog.
                                new Handler().postDelayed(new Runnable() {
                                    @Override public void run() {
                                        showResultWindow(name);
                                    }
                                }, 1000);
                            }

                            @Override public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        imagePan.setAnimation(rotateAnimation);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Ends the spin three seconds after the reply if it has not ended on its own.
                // Clearing the animation ends startAnim, which runs the listener above and so the
                // stop rotation.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        imagePan.clearAnimation();
                    }
                }, 3000);
            }

            @Override public void onError(int errorNo, String strMsg) {
                // Drops the listener so a failed draw stops the spin with no stop rotation or
                // dialog, and the count stays unchanged.
                startAnim.setAnimationListener(null);
                imagePan.clearAnimation();
                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Reports the count the same way as the close icon before the default back handling
        // finishes the activity.
        Intent i=new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putInt("hasLotteryCount",hasLotteryCount);
        Log.e("TAG","剩余抽奖数"+hasLotteryCount);
        i.putExtras(mBundle);
        LotteryActivity.this.setResult(25,i);
        super.onBackPressed();
    }
    private void showResultWindow(String name) {
        Button btn_close;
        ImageView image_status;
        TextView tv_result,tv_prize;
        // Shows the dialog only while the activity is not finishing, then sets its layout on the
        // window and its width to 84% of the screen width, e.g. 1080 pixels gives 907.
        resultBuilder = new AlertDialog.Builder(LotteryActivity.this).create();
        Window window=resultBuilder.getWindow();
        if (!LotteryActivity.this.isFinishing()) {
            resultBuilder.show();
        }
        window.setContentView(R.layout.alertdialog_lottery_result);
        Display d=getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p =	window.getAttributes();	 //获取dialog当前的布局参数
        p.width = (int) (d.getWidth() * 0.84);    //宽度为当前屏幕的0.84
        window.setAttributes(p);
        btn_close=(Button) window.findViewById(R.id.btn_ok);
        image_status=(ImageView) window.findViewById(R.id.image_status);
        tv_result=(TextView)window.findViewById(R.id.tv_result);
        tv_prize=(TextView)window.findViewById(R.id.tv_prize);
        // Any name other than this literal gets the lottery_result_laugth image and the name as
        // prize text. The literal itself gets the lottery_result_cry image and an empty prize
        // line.
        if(!name.equals("谢谢参与")){
            image_status.setImageBitmap(mImageManager.readBitMap(LotteryActivity.this, R.drawable.lottery_result_laugth));
            tv_result.setText("恭喜你抽中了");
            tv_prize.setText(name);
        }else{
            image_status.setImageBitmap(mImageManager.readBitMap(LotteryActivity.this, R.drawable.lottery_result_cry));
            tv_result.setText("差一点点哦~下次继续");
            tv_prize.setText("");
        }
        // Dismisses the dialog and finishes the activity with the same count result, so after a
        // draw the user leaves the screen through this button.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i=new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putInt("hasLotteryCount",hasLotteryCount);
                Log.e("TAG","剩余抽奖数"+hasLotteryCount);
                i.putExtras(mBundle);
                LotteryActivity.this.setResult(25,i);
                resultBuilder.dismiss();
                LotteryActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        // Page start here and page end in onPause use the same name so the analytics library can
        // pair them as time spent on this screen.
        MobclickAgent.onPageStart("LotteryScreen");
        super.onResume();
    }
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("LotteryScreen");
        super.onPause();
    }

}
