package com.belrovio.loginlib.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 检查用户输入的类: the checks the login screens make on a phone number or e-mail and on a new
 * password. The rules are the same as the app's own CheckInputUtils.
 */
public class CheckInputUtils {

    private static CheckInputUtils mInstance;

    public static CheckInputUtils getInstance() {
        if (mInstance == null) {
            mInstance = new CheckInputUtils();
        }
        return mInstance;
    }

    /** True for a mainland mobile number (1 and ten digits) or an e-mail address; no toast. */
    public Boolean judgeAccountNotoast(String account) {
        return Pattern.matches("^1[\\d]{10}$", account)
                || Pattern.matches("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$", account);
    }

    /** A password of 6 to 20 letters or digits; otherwise a toast says what is wrong. */
    public Boolean newJudgepasw(String password, Context context) {
        if (Pattern.matches("^[A-Za-z0-9]{6,20}$", password)) {
            return true;
        }
        String msg;
        if (password.contains(" ")) {
            msg = "密码不能包含空格";
        } else if (password.length() < 6) {
            msg = "密码长度不能小于6位";
        } else if (password.length() > 20) {
            msg = "密码长度不能大于20位";
        } else {
            msg = "密码必须由数字，字母其中一种或多种组成";
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        return false;
    }

    /** True when both passwords are equal; otherwise a toast. */
    public Boolean judgeequalpasw(String password, String password1, Context context) {
        if (password.equals(password1)) {
            return true;
        }
        Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        return false;
    }
}
