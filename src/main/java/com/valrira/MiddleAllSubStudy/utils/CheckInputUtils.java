/*
 * Holds regular-expression checks for form input such as accounts, nicknames, passwords, names,
 * postal codes, regions, street addresses and verification codes, plus a generic non-empty check.
 * Methods that take a Context report a failed check with a short Toast, and the NoToast methods
 * report only through their return value. Every pattern is compiled anew inside each call and no
 * field is read, so the checks can be called in any order. getInstance supplies one lazily created
 * shared object.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 检查用户输入的类（登录，注册时输入信息）
 */
public class CheckInputUtils {

    Context context;
    public static CheckInputUtils mInstance;

    /**
     * The first call stores a new instance in the public static field; later calls return that
     * instance unchanged.
     */
    public static CheckInputUtils getInstance() {
        if (mInstance == null) {
            mInstance = new CheckInputUtils();
        }
        return mInstance;
    }

    /**
     * 判断电话或者邮箱
     *
     * @param account 账户
     * @param context 上下文对象
     */
    public Boolean judgeAccount(String account, Context context) {
        // The account passes as a mobile number (1 plus ten more digits, e.g. 13912345678) or as
        // an email whose domain has at least one dot; 139123456 and name@host both fail.
        Pattern pattern_account_phone = Pattern.compile("^1[\\d]{10}$");
        Pattern pattern_account_email = Pattern.compile("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
        Matcher matcher_phone = pattern_account_phone.matcher(account);
        Matcher matcher_email = pattern_account_email.matcher(account);
        // The Toast appears only when neither pattern matches; a null account makes matcher()
        // throw NullPointerException.
        if (!(matcher_phone.matches() || matcher_email.matches())) {
            Toast.makeText(context, "请输入正确账号", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;

        }
    }


    /**
     * 判断电话和邮箱的可用性
     *
     * @param account 账户
     */

    public Boolean judgeAccountNotoast(String account) {
        // Same rule as judgeAccount; the returned value is the only feedback.
        Pattern pattern_account_phone = Pattern.compile("^1[\\d]{10}$");
        Pattern pattern_account_email = Pattern.compile("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
        Matcher matcher_phone = pattern_account_phone.matcher(account);
        Matcher matcher_email = pattern_account_email.matcher(account);
        if (!(matcher_phone.matches() || matcher_email.matches())) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 判断邮箱
     *
     * @param email   邮箱
     * @param context 上下文对象
     */


    public Boolean judgemail(String email, Context context) {
        Pattern pattern_account_email = Pattern.compile("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
        Matcher matcher_email = pattern_account_email.matcher(email);
        if (matcher_email.matches()) {
            return true;
        } else {
            Toast.makeText(context, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * 判断邮箱的可用性
     *
     * @param email 邮箱
     */

    public Boolean judgeEmailNoToast(String email) {
        // A plain mobile number fails here because only the email pattern is tried.
        Pattern pattern_account_email = Pattern.compile("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
        Matcher matcher_email = pattern_account_email.matcher(email);
        if (matcher_email.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param name    昵称
     * @param context 上下文对象
     */

    public Boolean judgenick(String name, Context context) {
        Pattern pattern_nickname = Pattern
                .compile("^[\\u4e00-\\u9fa5a-zA-Z0-9_]+$");
        Matcher matcher_nick = pattern_nickname.matcher(name);
        // The regex fixes the character set and the length test allows 4 to 12 chars, so abc fails
        // on length and ab-cd fails on the hyphen.
        if (matcher_nick.matches() && name.length() > 3 && name.length() < 13) {
            return true;
        } else {
            Toast.makeText(context, "昵称为4-12个字符组成，支持中文、英文和数字,下划线", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * 判断密码
     *
     * @param password 密码
     * @param context  上下文对象
     */

    public Boolean judgepasw(String password, Context context) {

        // Accepts 6 to 18 word characters (ASCII letters, digits, underscore), so abc_12 passes
        // and a 19-character string fails.
        Pattern pattern_pasw1 = Pattern.compile("^[\\w]{6,18}$");
        Matcher matcher_pasw1 = pattern_pasw1.matcher(password);
        if (matcher_pasw1.matches()
        ) {
            return true;
        } else {
            Toast.makeText(context, "密码由6-20位的字母、数字和下划线组成。",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 判断密码
     *
     * @param password 密码
     * @param context  上下文对象
     */
    public Boolean newJudgepasw(String password, Context context) {
        // Letters and digits only, 6 to 20 of them, so abc_123 fails on the underscore.
        Pattern pattern_pasw1 = Pattern.compile("^[A-Za-z0-9]{6,20}$");
        Matcher matcher_pasw1 = pattern_pasw1.matcher(password);
        if (matcher_pasw1.matches()
        ) {
            return true;
        } else {
            // Messages are tried in order: space, too short, too long, otherwise a forbidden
            // character; a 3-character password containing a space reports the space, not the
            // length.
            if (password.contains(" ")) {
                Toast.makeText(context, "密码不能包含空格",
                        Toast.LENGTH_SHORT).show();
            } else if (password.length() < 6) {
                Toast.makeText(context, "密码长度不能小于6位",
                        Toast.LENGTH_SHORT).show();
            } else if (password.length() > 20) {
                Toast.makeText(context, "密码长度不能大于20位",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "密码必须由数字，字母其中一种或多种组成",
                        Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

    /**
     * 判断密码
     *
     * @param password 密码
     */
    public Boolean judgepaswNoToast(String password) {
        // Same 6-to-18 word-character rule as judgepasw, without a message.
        Pattern pattern_pasw1 = Pattern.compile("^[\\w]{6,18}$");
        Matcher matcher_pasw1 = pattern_pasw1.matcher(password);
        if (matcher_pasw1.matches()
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断密码
     *
     * @param password 密码
     */
    public Boolean newJudgepaswNoToast(String password) {
        // Same rule as newJudgepasw, without the per-case messages.
        Pattern pattern_pasw1 = Pattern.compile("^[A-Za-z0-9]{6,20}$");
        Matcher matcher_pasw1 = pattern_pasw1.matcher(password);
        if (matcher_pasw1.matches()
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断两次密码是否一致
     *
     * @param password  密码
     * @param password1 密码
     * @param context   当前的上下文对象
     */
    public Boolean judgeequalpasw(String password, String password1, Context context) {
        // Pattern.quote makes regex symbols in the first password literal, so the check is an
        // exact string comparison; a*b matches only a*b, not aab.
        Pattern pattern_check_pasw_double = Pattern.compile(Pattern.quote(password));
        Matcher matcher_check_pasw_double2 = pattern_check_pasw_double
                .matcher(password1);
        if (matcher_check_pasw_double2.matches()) {
            return true;
        } else {
            Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 判断 手机号码
     *
     * @param phoneNum 手机号码
     * @param context  上下文对象
     */
    public Boolean judgephonenum(String phoneNum, Context context) {
        // A null or all-space number is reported as empty before the format test runs.
        if (phoneNum == null || phoneNum.trim().length() == 0) {
            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            Pattern pattern_phone_num = Pattern.compile("^1[\\d]{10}$");
            Matcher matcher_phone_num = pattern_phone_num.matcher(phoneNum);
            if (matcher_phone_num.matches()) {
                return true;
            } else {
                Toast.makeText(context, "手机号格式不正确", Toast.LENGTH_SHORT)
                        .show();
                return false;
            }
        }
    }

    /**
     * 判断可用性电话号码
     *
     * @param phoneNum 手机号码
     */
    public Boolean judgePhonenumNoToast(String phoneNum) {
        // There is no null guard, so a null phoneNum throws NullPointerException.
        Pattern pattern_phone_num = Pattern.compile("^1[\\d]{10}$");
        Matcher matcher_phone_num = pattern_phone_num.matcher(phoneNum);
        if (matcher_phone_num.matches()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 判断姓名用户是否输入符合要求
     *
     * @param userName 姓名
     * @param context  上下文对象
     */
    public Boolean judgephonename(String userName, Context context) {
        // The trimmed length decides emptiness, while the pattern tests the original text
        // including any surrounding spaces.
        if (userName == null || userName.trim().length() == 0) {
            Toast.makeText(context, "姓名不能空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Two to five characters, all from the CJK range in the pattern; a three-character
            // Chinese name passes, a Latin name fails.
            Pattern pattern_phone_userName = Pattern
                    .compile("^[\\u4e00-\\u9fa5]{2,5}$");
            Matcher matcher_pasw1 = pattern_phone_userName.matcher(userName);
            if (matcher_pasw1.matches()) {
                return true;
            } else {
                Toast.makeText(context, "姓名格式不正确，请输入2-5个中文", Toast.LENGTH_SHORT)
                        .show();
                return false;
            }
        }
    }

    /**
     * 判断邮政编码
     *
     * @param zcode   邮政编码
     * @param context 上下文对象
     */
    public Boolean judgezcode(String zcode, Context context) {
        // The first class also matches only a digit, so exactly six digits are required: 518000
        // passes, 51800 fails.
        Pattern pattern_zcode = Pattern.compile("^[0-9][\\d]{5}$");
        Matcher matcher_zcode = pattern_zcode.matcher(zcode);
        if (matcher_zcode.matches()) {
            return true;
        } else {
            Toast.makeText(context, "邮编格式错误", Toast.LENGTH_SHORT).show();
            return false;
        }

    }

    /**
     * 判断所在地区
     *
     * @param area     所在地区
     * @param mContext 上下文对象
     */

    public boolean judgeArea(String area, Context mContext) {
        // Only the exact text of the address_place_hint resource is rejected; an empty area passes
        // and a null area throws.
        if (area.equals(mContext.getString(R.string.address_place_hint))) {
            Toast.makeText(mContext, "请选择所在地区", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;

    }

    /**
     * 判断 街道地址
     *
     * @param address 地址信息
     * @param context 上下文对象
     */

    public Boolean judgeaddress(String address, Context context) {
        // length() is checked without trim, so an address of spaces alone reaches the pattern,
        // which then rejects it.
        if (address == null || address.length() == 0) {
            Toast.makeText(context, "街道地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Any whitespace anywhere fails, so the address must be a single unbroken token.
            Pattern pattern_address = Pattern.compile("^[^\\s]+$");
            Matcher matcher_address = pattern_address.matcher(address);
            if (matcher_address.matches()) {
                return true;
            } else {
                Toast.makeText(context, "街道地址填写错误", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

    }

    /**
     * 判断验证码
     *
     * @param code    验证码
     * @param context 上下文对象
     */
    public Boolean judgecode(String code, Context context) {
        // Exactly six digits such as 482913; a letter or a seventh digit makes it fail.
        Pattern pattern_zcode = Pattern.compile("^\\d{6}$");
        Matcher matcher_code = pattern_zcode.matcher(code);
        if (matcher_code.matches()) {
            return true;
        } else {
            Toast.makeText(context, "验证码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * 判断可用性 验证码
     *
     * @param code 验证码
     */
    public Boolean judgecodeNoToast(String code) {
        // Same six-digit rule as judgecode, with no Toast.
        Pattern pattern_zcode = Pattern.compile("^\\d{6}$");
        Matcher matcher_code = pattern_zcode.matcher(code);
        if (matcher_code.matches()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 判断可用性 位数
     *
     * @param number 数字字符串
     * @param length 位数
     */
    public Boolean judgeNumber(String number, int length) {

        // length goes straight into the quantifier: 11 builds ^[\d]{11}$, so 13800000000 passes; 0
        // accepts only an empty string.
        Pattern pattern_zcode = Pattern.compile("^[\\d]{" + length + "}$");
        Matcher matcher_code = pattern_zcode.matcher(number);
        if (matcher_code.matches()) {
            return true;
        } else {
            return false;
        }
    }


    public boolean judgeInput(Context mContext, String content, String toast) {
        // TextUtils.isEmpty is true for null or a zero-length string, so null content fails here
        // without throwing, while a string of spaces passes; the caller supplies the Toast text.
        if(TextUtils.isEmpty(content)){
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
