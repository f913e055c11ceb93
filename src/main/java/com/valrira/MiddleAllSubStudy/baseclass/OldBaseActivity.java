/*
 * Older activity base class on FragmentActivity that records the screen size in pixels and makes
 * status-bar text dark when the theme's dark primary colour equals the white colour resource. Like
 * the newer base class, it creates a screenshot listener in onCreate, starts it on resume unless
 * forbidden and stops it on pause. On every resume it also applies a window brightness chosen from
 * a cached switch. Its helpers include a reused Toast, a loading dialog, dp-to-pixel conversion
 * and a generic view lookup.
 */
package com.valrira.MiddleAllSubStudy.baseclass;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.utils.ScreenShotListenManager;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtil;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.belrovio.loginlib.view.LoadingDialogBuilder;
import com.valrira.MiddleAllSubStudy.utils.popupwindow.ScreenShotFeedbackPopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * @功能描述 旧版Activity基类
 */
@Deprecated
public class OldBaseActivity extends FragmentActivity {

    /**
     * Width and height are read once in onCreate and are not updated when the display changes
     * later.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;
    /**
     * Cache key for the eye-protection switch that onResume reads.
     */
    public static final String NIGHT_SWITCH = "NIGHT_SWITCH";
    /**
     * Brightness applied while the eye-protection switch is on.
     */
    public static final float WINDOW_BRIGHTNESS_VALUE=0.2f;
    protected Toast mToast;
    protected AlertDialog loadingDialog;
    private ScreenShotListenManager screenShotListenManager;
    private boolean isScreenShotListenForbid ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mScreenWidth=displayMetrics.widthPixels;
        mScreenHeight=displayMetrics.heightPixels;
        int darkColorPrimary=ScreenUtils.getDarkColorPrimary(getTheme());
        // When the theme's dark primary colour is exactly the white resource, status-bar icons and
        // text are switched to dark so they stay visible.
        if(darkColorPrimary==getResources().getColor(R.color.white)){//在这里设置状态栏的文字和图标是否为黑色
            ScreenUtils.setStatusBarDarkMode(true, this);
        }
        createScreenShotListener();//创建截屏监听
        PushAgent.getInstance(this).onAppStart();
    }



    /**
     * 显示调用加载弹窗
     * @param msg 弹窗提示文字
     */
    public void showLoadWindow(String msg){
        hideLoadWindow();
        loadingDialog = new LoadingDialogBuilder(this).create().show(msg);
    }

    /**
     * 隐藏弹窗
     */
    public void hideLoadWindow(){
        // Skipped while the activity is finishing, so the dialog is not dismissed at that point.
        if(loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) loadingDialog.dismiss();
    }



    /**
     * 添加截屏监听
     */
    private void createScreenShotListener(){
        ScreenShotFeedbackPopupWindow screenShotFeedbackPopupWindow =
            new ScreenShotFeedbackPopupWindow(this);
        screenShotListenManager = ScreenShotListenManager.newInstance(this);
        screenShotListenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                screenShotFeedbackPopupWindow.show(imagePath);
            }
        });
    }

    /**
     * 统一显示Toast
     */
    public void ShowToast(String content) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(content))return;
        // One Toast is created and then reused, so a new message replaces the text of the current
        // toast instead of queueing another one.
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
        }
        mToast.show();
    }
    /**
     * 得到状态栏的高度
     * @return
     */
    public int getStateBar(){
        Rect rect=new Rect();
        Window window=getWindow();
        View view=window.getDecorView();
        // The top edge of the visible display frame is below the status bar, so rect.top gives its
        // height in pixels.
        view.getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }
    /**
     *根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 代替findViewById
     * @param id
     * @param <T>
     * @return
     */
    public <T> T $(int id) {
        // The cast is unchecked, so a wrong T only fails with ClassCastException where the caller
        // uses the result.
        return (T) findViewById(id);
    }


    /**
     * 禁止截屏监听
     * @param forbid
     */
    public void forbidScreenShotListener(boolean forbid){
        isScreenShotListenForbid = forbid;
    }

    /**
     * onPause时停止监听
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(screenShotListenManager != null){
            screenShotListenManager.stopListen();
        }
        MobclickAgent.onPause(this);//友盟统计
    }


    /**
     * onResume时开始监听，除非人为禁止监听
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(screenShotListenManager != null && !isScreenShotListenForbid){
            screenShotListenManager.startListen();
        }
        MobclickAgent.onResume(this);//友盟统计
        //跟随系统设置亮度，根据CacheUtils中的值
        if (CacheUtils.getBoolean(this, NIGHT_SWITCH)) {
           ScreenUtil.saveBrightness(this, WINDOW_BRIGHTNESS_VALUE);//开启护眼模式
        }else{
           ScreenUtil.saveBrightness(this, -1);//未开启护眼模式
        }
    }
}
