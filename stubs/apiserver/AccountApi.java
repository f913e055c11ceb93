package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Token and account paths: token/verify, token/csrf, token/refresh, verify/code, sms/verify,
 * verify/sms (SMS login, registering a new phone), auth/login (password and token forms),
 * verify/forgetCode, verify/changePassword.
 */
class AccountApi {

    static void register() {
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
                    a.bindings.put(type, openid);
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
        c.code = store.randomDigits((int) store.setting("sms_code_length", 4));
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
