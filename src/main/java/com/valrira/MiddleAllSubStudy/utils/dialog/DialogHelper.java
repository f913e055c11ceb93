package com.valrira.MiddleAllSubStudy.utils.dialog;

import android.content.Context;

import com.valrira.MiddleAllSubStudy.utils.ShowTipWindow;

/**
 * Small notices shown over the home and find screens.
 */
public class DialogHelper {
    private final Context mContext;

    public DialogHelper(Context context) {
        this.mContext = context;
    }

    /** Tells the user how many tasks they completed and the credits earned. */
    public void showTipWindow(int count, int credits) {
        ShowTipWindow.showSingleChoiceWindow(mContext, true, "任务完成",
                "恭喜你完成了" + count + "个任务，共获得" + credits + "积分");
    }
}
