package apiserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's HTTP API server (see ApiServer).
 *
 * Token and account paths: token/verify, token/csrf, token/refresh, verify/code, sms/verify,
 * verify/sms (SMS login, registering a new phone), auth/login (password and token forms),
 * verify/forgetCode, verify/changePassword, auth/oneclick, auth/register, user/password,
 * user/phone/code, user/phone/bind, user/phone, cashback/account.
 */
public class AccountApi {

    public static final int ONECLICK_TO_LOGIN = 50002;
    public static final int ONECLICK_TO_REGISTER = 50003;
    public static final int PHONE_TAKEN = 10009;

    /**
     * user_id -> the cash-back (Alipay) account bound: {account, name}.
     */
    public static final Map<String, Map<String, String>> cashBackAccounts = new LinkedHashMap<>();

    static void register() {
        cashBackAccounts.clear();
        registerMore();
        ApiServer.route("GET", "token/verify", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                int added = store.checkIn(req.account);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("count", req.account.streakDays);
                data.put("credits", added);
                return data;
            }
        });
        ApiServer.route("GET", "token/csrf", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                req.replyCsrfToken = store.newCsrfToken();
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("csrf_name", "csrf_token");
                data.put("csrf_token", req.replyCsrfToken);
                return data;
            }
        });
        ApiServer.route("GET", "token/refresh", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Store.Session old = knownSession(req.token(), store);
                Store.Session s = store.renew(old);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("token", s.token);
                data.put("csrf_code_value", store.newCsrfToken());
                return data;
            }
        });
        ApiServer.route("POST", "verify/code", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                sendCode(store, phone(req), "login");
                return null;
            }
        });
        ApiServer.route("POST", "verify/forgetCode", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String phone = phone(req);
                if (store.accountByPhone(phone) == null) {
                    throw new ApiException(Codes.NO_ACCOUNT, "该手机号未注册");
                }
                sendCode(store, phone, "forget");
                return null;
            }
        });
        ApiServer.route("POST", "sms/verify", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String type = req.param("type");
                String purpose = "loginCode".equals(type) || "regCode".equals(type) ? "login" : null;
                checkCode(store, phone(req), req.required("code"), purpose);
                return null;
            }
        });
        ApiServer.route("POST", "verify/sms", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String phone = phone(req);
                Store.SmsCode code = checkCode(store, phone, req.required("code"), "login");
                store.smsCodes.remove(phone);
                Store.Account a = store.accountByPhone(code.phone);
                boolean isNew = a == null;
                if (isNew) {
                    a = store.newAccount(phone);
                }
                return loginAnswer(store, a, isNew);
            }
        });
        ApiServer.route("POST", "auth/login", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                if ("token".equals(req.param("type"))) {
                    Store.Session old = knownSession(req.param("token"), store);
                    Store.Session s = store.renew(old);
                    Store.Account a = store.accounts.get(s.userId);
                    a.totalLoginTimes++;
                    return loginData(store, a, s, false);
                }
                String username = req.required("username");
                String password = req.param("password");
                Store.Account a = store.accountByPhone(username);
                if (a == null || a.passwordHash == null || password == null
                        || !a.passwordHash.equals(Store.hash(password))) {
                    throw new ApiException(Codes.LOGIN_FAILED, "该手机号未设置密码或密码错误");
                }
                String openid = req.param("openid");
                String type = req.param("driver");
                if (openid != null && type != null) {
                    a.bindings.put(platform(type), openid);
                }
                return loginAnswer(store, a, false);
            }
        });
        ApiServer.route("POST", "verify/changePassword", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String phone = phone(req);
                checkCode(store, phone, req.required("code"), "forget");
                String p1 = req.required("newpass");
                String p2 = req.param("newpass2");
                if (!p1.matches("[A-Za-z0-9]{6,20}")) {
                    throw new ApiException(Codes.PASSWORD_RULE, "密码为6-20位字母或数字");
                }
                if (!p1.equals(p2)) {
                    throw new ApiException(Codes.PASSWORD_MISMATCH, "两次输入的密码不一致");
                }
                Store.Account a = store.accountByPhone(phone);
                if (a == null) {
                    throw new ApiException(Codes.NO_ACCOUNT, "该手机号未注册");
                }
                a.passwordHash = Store.hash(p1);
                store.smsCodes.remove(phone);
                return null;
            }
        });
    }

    /**
     * Carrier one-click login, change of password or phone, third-party registration and the
     * cash-back account.
     */
    private static void registerMore() {
        ApiServer.route("POST", "auth/oneclick", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String phone = phone(req);
                if (!phone.equals(carrierNumber(req.param("carrier_token")))) {
                    throw new ApiException(ONECLICK_TO_LOGIN, "本机号码校验失败，请使用其他方式登录");
                }
                Store.Account a = store.accountByPhone(phone);
                if (a == null) {
                    throw new ApiException(ONECLICK_TO_REGISTER, "该手机号未注册");
                }
                return loginAnswer(store, a, false);
            }
        });
        ApiServer.route("POST", "auth/register", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String phone = phone(req);
                String password = req.required("password");
                if (!password.matches("[A-Za-z0-9]{6,20}")) {
                    throw new ApiException(Codes.PASSWORD_RULE, "密码为6-20位字母或数字");
                }
                if (store.accountByPhone(phone) != null) {
                    throw new ApiException(PHONE_TAKEN, "该手机号已注册，请直接绑定");
                }
                checkCode(store, phone, req.required("code"), "login");
                store.smsCodes.remove(phone);
                Store.Account a = store.newAccount(phone);
                a.passwordHash = Store.hash(password);
                String openid = req.param("openid");
                String type = req.param("type");
                if (openid != null && !openid.isEmpty() && type != null && !type.isEmpty()) {
                    a.bindings.put(platform(type), openid);
                }
                a.totalLoginTimes++;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("token", store.login(a).token);
                return data;
            }
        });
        ApiServer.route("POST", "user/password", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String old = req.required("oldpass");
                if (req.account.passwordHash == null || !req.account.passwordHash.equals(Store.hash(old))) {
                    throw new ApiException(Codes.LOGIN_FAILED, "原密码错误");
                }
                req.account.passwordHash = Store.hash(newPassword(req));
                return null;
            }
        });
        ApiServer.route("POST", "user/phone/code", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String phone = phone(req);
                if (store.accountByPhone(phone) != null) {
                    throw new ApiException(PHONE_TAKEN, "该手机号已被其他账号使用");
                }
                sendCode(store, phone, "bind:" + req.account.userId);
                return null;
            }
        });
        ApiServer.route("POST", "user/phone/bind", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                return changePhone(req, store);
            }
        });
        ApiServer.route("POST", "user/phone", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                if (!req.account.phone.equals(req.param("oldphone"))) {
                    throw new ApiException(Codes.BAD_PHONE, "原手机号不正确");
                }
                return changePhone(req, store);
            }
        });
        ApiServer.route("POST", "cashback/account", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String account = req.required("account").trim();
                String name = req.required("name").trim();
                if (!account.matches("1\\d{10}") && !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new ApiException(Codes.BAD_PARAM, "请输入正确的支付宝账号（手机号或邮箱）");
                }
                if (name.isEmpty()) {
                    throw new ApiException(Codes.BAD_PARAM, "请输入真实姓名");
                }
                Map<String, String> a = new LinkedHashMap<>();
                a.put("account", account);
                a.put("name", name);
                cashBackAccounts.put(req.account.userId, a);
                return null;
            }
        });
    }

    /**
     * The new number of a bind or change, checked against the code sent to it for this account.
     */
    private static Object changePhone(ApiRequest req, Store store) throws ApiException {
        String phone = phone(req);
        Store.Account other = store.accountByPhone(phone);
        if (other != null && other != req.account) {
            throw new ApiException(PHONE_TAKEN, "该手机号已被其他账号使用");
        }
        checkCode(store, phone, req.required("code"), "bind:" + req.account.userId);
        store.smsCodes.remove(phone);
        req.account.phone = phone;
        return null;
    }

    private static String newPassword(ApiRequest req) throws ApiException {
        String p1 = req.required("newpass");
        if (!p1.matches("[A-Za-z0-9]{6,20}")) {
            throw new ApiException(Codes.PASSWORD_RULE, "密码为6-20位字母或数字");
        }
        if (!p1.equals(req.param("newpass2"))) {
            throw new ApiException(Codes.PASSWORD_MISMATCH, "两次输入的密码不一致");
        }
        return p1;
    }

    /**
     * The binding key of a third-party type: "qq_app" -> "qq", as MineApi keeps them.
     */
    private static String platform(String type) {
        return type.endsWith("_app") ? type.substring(0, type.length() - 4) : type;
    }

    /**
     * The number a carrier gateway token ("ctcc:" + Base64 of the number) stands for, or null.
     */
    private static String carrierNumber(String token) {
        if (token == null || !token.startsWith("ctcc:")) {
            return null;
        }
        try {
            return new String(Base64.getDecoder().decode(token.substring(5)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String phone(ApiRequest req) throws ApiException {
        String phone = req.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiException(Codes.BAD_PHONE, "请输入正确的手机号");
        }
        return phone;
    }

    private static void sendCode(Store store, String phone, String purpose) throws ApiException {
        Store.SmsCode last = store.smsCodes.get(phone);
        long now = store.now();
        if (last != null && now - last.sent < store.setting("sms_resend_seconds", 60)) {
            throw new ApiException(Codes.SMS_TOO_OFTEN, "验证码发送太频繁，请稍后再试");
        }
        Store.SmsCode c = new Store.SmsCode();
        c.phone = phone;
        c.code = store.randomDigits((int) store.setting("sms_code_length", 6));
        c.purpose = purpose;
        c.sent = now;
        store.smsCodes.put(phone, c);
        SmsGateway.send(phone, "您的验证码是" + c.code + "，5分钟内有效。", c.code);
    }

    /**
     * The valid code sent to the phone (for the purpose, if given). Five wrong tries void it.
     */
    private static Store.SmsCode checkCode(Store store, String phone, String code, String purpose) throws ApiException {
        Store.SmsCode c = store.smsCodes.get(phone);
        if (c == null || store.now() - c.sent > store.setting("sms_code_ttl_seconds", 300)
                || (purpose != null && !purpose.equals(c.purpose))) {
            throw new ApiException(Codes.SMS_CODE_WRONG, "验证码错误或已过期");
        }
        if (!c.code.equals(code)) {
            if (++c.tries >= 5) {
                store.smsCodes.remove(phone);
            }
            throw new ApiException(Codes.SMS_CODE_WRONG, "验证码错误或已过期");
        }
        return c;
    }

    /**
     * A session that may be renewed (token/refresh, login with the token): known, not replaced by
     * another login, and issued within refresh_ttl_seconds.
     */
    private static Store.Session knownSession(String token, Store store) throws ApiException {
        if (token == null || token.isEmpty()) {
            throw new ApiException(Codes.TOKEN_MISSING, "请先登录");
        }
        Store.Session s = store.sessions.get(token);
        if (s == null) {
            throw new ApiException(Codes.TOKEN_UNKNOWN, "登录信息无效，请重新登录");
        }
        if (s.kicked) {
            throw new ApiException(Codes.LOGIN_OTHER_DEVICE, "账号已在其他设备登录");
        }
        if (store.now() - s.issued > store.setting("refresh_ttl_seconds", 30 * 86400)) {
            throw new ApiException(Codes.TOKEN_UNKNOWN, "登录已失效，请重新登录");
        }
        return s;
    }

    private static Object loginAnswer(Store store, Store.Account a, boolean isNew) {
        a.totalLoginTimes++;
        return loginData(store, a, store.login(a), isNew);
    }

    /**
     * LoginResponseBean: total_login_times, new, user_id, cridits (credits added by today's first
     * visit), token.
     */
    private static Object loginData(Store store, Store.Account a, Store.Session s, boolean isNew) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_login_times", a.totalLoginTimes);
        data.put("new", isNew);
        data.put("user_id", a.userId);
        data.put("cridits", store.checkIn(a));
        data.put("token", s.token);
        return data;
    }
}
