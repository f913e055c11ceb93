/*
 * Validates sign-up and login form text with regular expressions: account (mobile number or
 * email), nickname, password, repeated password, name, postal code, region, street address,
 * verification code and fixed-length digit strings. Each check compiles its pattern on every call
 * and returns a Boolean. The variants taking a Context also show a short Toast describing the
 * problem when the check fails, while the NoToast variants only return the result. The checks read
 * no fields, and one shared instance is handed out by getInstance.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 检查用户输入的类（登录，注册时输入信息）
 */
public class CheckInput {

    Context context;
    public static CheckInput mInstance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards;
     * mInstance is public, so code elsewhere can also replace it.
     */
    public static CheckInput getInstance() {
        if (mInstance == null) {
            mInstance = new CheckInput();
        }
        return mInstance;
    }

    // 判断邮箱手机号
    public Boolean judgeAccount(String Account, Context context) {
        Pattern pattern_account_phone = Pattern.compile("^1[\\d]{10}$");
        Pattern pattern_account_email = Pattern.compile("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
        Matcher matcher_phone = pattern_account_phone.matcher(Account);
        Matcher matcher_email = pattern_account_email.matcher(Account);
        // Either pattern matching is enough, and the Toast is shown only when both fail; a null
        // Account throws NullPointerException when the matcher is created.
        if (!(matcher_phone.matches() || matcher_email.matches())) {
            Toast.makeText(context, "请输入正确账号", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Applies the same phone-or-email rule as judgeAccount but shows nothing.
     */
    public Boolean judgeAccountNotoast(String Account) {
        Pattern pattern_account_phone = Pattern.compile("^1[\\d]{10}$");
        Pattern pattern_account_email = Pattern.compile("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
        Matcher matcher_phone = pattern_account_phone.matcher(Account);
        Matcher matcher_email = pattern_account_email.matcher(Account);
        if (!(matcher_phone.matches() || matcher_email.matches())) {
            return false;
        } else {
            return true;
        }
    }


    // 判断邮箱
    public Boolean judgemail(String email, Context context) {
        // Only the email pattern applies here, so a valid mobile number is rejected.
        Pattern pattern_account_email = Pattern.compile("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
        Matcher matcher_email = pattern_account_email.matcher(email);
        if (matcher_email.matches()) {
            return true;
        } else {
            Toast.makeText(context, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    public Boolean judgeEmailNoToast(String email) {
        Pattern pattern_account_email = Pattern.compile("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
        Matcher matcher_email = pattern_account_email.matcher(email);
        if (matcher_email.matches()) {
            return true;
        } else {
            return false;
        }
    }

    // 判断昵称
    public Boolean judgenick(String nick, Context context) {

        // 定义正则表达式
        Pattern pattern_nickname = Pattern
                .compile("^[\\u4e00-\\u9fa5a-zA-Z0-9_]+$");
        Matcher matcher_nick = pattern_nickname.matcher(nick);

        // Length is counted in chars, so four to twelve characters pass: abc fails and abcd
        // passes; an empty nickname already fails the + in the pattern.
        if (matcher_nick.matches() && nick.length() > 3 && nick.length() < 13) {
            return true;
        } else {
            Toast.makeText(context, "昵称为4-12个字符组成，支持中文、英文和数字,下划线", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    // 判断密码
    public Boolean judgepasw(String pasw, Context context) {

        // \w means ASCII letters, digits and underscore here, and the quantifier accepts 6 to 18
        // of them, so a 19-character password is rejected.
        Pattern pattern_pasw1 = Pattern.compile("^[\\w]{6,18}$");
        Matcher matcher_pasw1 = pattern_pasw1.matcher(pasw);
        if (matcher_pasw1.matches()) {
            return true;
        } else {
            Toast.makeText(context, "密码由6-20位的字母、数字和下划线组成。",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public Boolean newJudgepasw(String pasw, Context context) {
        // Allows only ASCII letters and digits, 6 to 20 of them; an underscore makes the password
        // fail.
        Pattern pattern_pasw1 = Pattern.compile("^[A-Za-z0-9]{6,20}$");
        Matcher matcher_pasw1 = pattern_pasw1.matcher(pasw);
        if (matcher_pasw1.matches()) {
            return true;
        } else {
            // The failure message is chosen in a fixed order: a space wins over length, so ab c
            // gets the space message; a short or long password without spaces gets the matching
            // length message; anything else that failed, such as abc_def, must contain a
            // disallowed character.
            if (pasw.contains(" ")) {
                Toast.makeText(context, "密码不能包含空格",
                        Toast.LENGTH_SHORT).show();
            } else if (pasw.length() < 6) {
                Toast.makeText(context, "密码长度不能小于6位",
                        Toast.LENGTH_SHORT).show();
            } else if (pasw.length() > 20) {
                Toast.makeText(context, "密码长度不能大于20位",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "密码必须由数字，字母其中一种或多种组成",
                        Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

    public Boolean judgepaswNoToast(String pasw) {
        Pattern pattern_pasw1 = Pattern.compile("^[\\w]{6,18}$");
        Matcher matcher_pasw1 = pattern_pasw1.matcher(pasw);
        if (matcher_pasw1.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public Boolean newJudgepaswNoToast(String pasw) {
        Pattern pattern_pasw1 = Pattern.compile("^[A-Za-z0-9]{6,20}$");
        Matcher matcher_pasw1 = pattern_pasw1.matcher(pasw);
        if (matcher_pasw1.matches()) {
            return true;
        } else {
            return false;
        }
    }

    // 判断两次密码是否一致
    public Boolean judgeequalpasw(String passw, String pasw2, Context context) {
        // Quoting turns the first password into a literal pattern, so matches() is true only when
        // the second string equals it exactly; a.b against axb fails even though an unquoted dot
        // would match any character.
        Pattern pattern_check_pasw_double = Pattern.compile(Pattern.quote(passw));
        Matcher matcher_check_pasw_double2 = pattern_check_pasw_double
                .matcher(pasw2);
        if (matcher_check_pasw_double2.matches()) {
            return true;
        } else {
            Toast.makeText(context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    // 判断手机号
    public Boolean judgephonenum(String phonenum, Context context) {
        // trim() makes a whitespace-only number count as empty, which gets its own message before
        // the format check.
        if (phonenum == null || phonenum.trim().length() == 0) {
            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            Pattern pattern_phone_num = Pattern.compile("^1[\\d]{10}$");
            Matcher matcher_phone_num = pattern_phone_num.matcher(phonenum);
            if (matcher_phone_num.matches()) {
                return true;
            } else {
                Toast.makeText(context, "手机号格式不正确", Toast.LENGTH_SHORT)
                        .show();
                return false;
            }
        }
    }

    // 判断电话号码
    public Boolean judgePhonenumNoToast(String phonenum) {
        // There is no null check here, so a null number throws NullPointerException.
        Pattern pattern_phone_num = Pattern.compile("^1[\\d]{10}$");
        Matcher matcher_phone_num = pattern_phone_num.matcher(phonenum);
        if (matcher_phone_num.matches()) {
            return true;
        } else {
            return false;
        }
    }


    // 判断姓名
    public Boolean judgephonename(String name, Context context) {
        // Emptiness is tested on the trimmed name, but the pattern below sees the untrimmed text,
        // so a name with a leading space fails the format check.
        if (name == null || name.trim().length() == 0) {
            Toast.makeText(context, "姓名不能空", Toast.LENGTH_SHORT).show();
            return false;
        } else {

            // Accepts 2 to 5 characters, all from the CJK range in the pattern, so Latin letters
            // or digits are rejected.
            Pattern pattern_phone_userName = Pattern
                    .compile("^[\\u4e00-\\u9fa5]{2,5}$");
            Matcher matcher_pasw1 = pattern_phone_userName.matcher(name);

            if (matcher_pasw1.matches()) {
                return true;
            } else {
                Toast.makeText(context, "姓名格式不正确，请输入2-5个中文", Toast.LENGTH_SHORT)
                        .show();
                return false;
            }

        }
    }

    // 判断邮政编码
    public Boolean judgezcode(String zcode, Context context) {
        // A digit followed by five more digits means exactly six digits: 100000 passes, 10000 and
        // 1000000 fail.
        Pattern pattern_zcode = Pattern.compile("^[0-9][\\d]{5}$");
        Matcher matcher_zcode = pattern_zcode.matcher(zcode);
        if (matcher_zcode.matches()) {
            return true;
        } else {
            Toast.makeText(context, "邮编格式错误", Toast.LENGTH_SHORT).show();
            return false;
        }

    }

    public boolean judgeArea(String area, Context mContext) {
        // Fails only when the text equals the address_place_hint string resource; any other value,
        // including an empty string, passes, and a null area throws.
        if (area.equals(mContext.getString(R.string.address_place_hint))) {
            Toast.makeText(mContext, "请选择所在地区", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;

    }

    // 判断街道地址
    public Boolean judgeaddress(String address, Context context) {
        // No trim happens here, so a whitespace-only address gets past this test and is rejected
        // by the pattern instead.
        if (address == null || address.length() == 0) {
            Toast.makeText(context, "街道地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // The address must contain no whitespace at all, so an address with a space between
            // words fails.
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

    public Boolean judgecode(String code, Context context) {
        // Exactly six digits: 123456 passes, 12345 and 12a456 fail.
        Pattern pattern_zcode = Pattern.compile("^\\d{6}$");
        Matcher matcher_code = pattern_zcode.matcher(code);
        if (matcher_code.matches()) {
            return true;
        } else {
            Toast.makeText(context, "验证码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }

    }

    public Boolean judgecodeNoToast(String code) {
        Pattern pattern_zcode = Pattern.compile("^\\d{6}$");
        Matcher matcher_code = pattern_zcode.matcher(code);
        if (matcher_code.matches()) {
            return true;
        } else {
            return false;
        }

    }

    public Boolean judgeNumber(String number, int length) {

        // The length is spliced into the quantifier, so length 4 builds ^[\d]{4}$ and accepts 1234
        // but not 123; length 0 accepts only the empty string.
        Pattern pattern_zcode = Pattern.compile("^[\\d]{" + length + "}$");
        Matcher matcher_code = pattern_zcode.matcher(number);
        if (matcher_code.matches()) {
            return true;
        } else {
            return false;
        }
    }

}
