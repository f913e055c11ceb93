package apiserver;

/**
 * Part of the stand-in for the app's HTTP API server (see ApiServer).
 *
 * Result codes of the server. 0 is success; the 400xx codes are the token and csrf codes the
 * app's HttpCallback acts on; the others are refusals shown to the user.
 */
public class Codes {
    public static final int SUCCESS = 0;

    public static final int TOKEN_EXPIRED_IDLE = 40000;
    public static final int TOKEN_MISSING = 40003;
    public static final int TOKEN_UNKNOWN = 40004;
    public static final int TOKEN_OUT_OF_DATE = 40005;
    public static final int CSRF_INVALID = 40009;
    public static final int LOGIN_OTHER_DEVICE = 40011;

    public static final int BAD_PARAM = 10001;
    public static final int BAD_PHONE = 10002;
    public static final int SMS_TOO_OFTEN = 10003;
    public static final int SMS_CODE_WRONG = 10004;
    public static final int LOGIN_FAILED = 10005;
    public static final int PASSWORD_RULE = 10006;
    public static final int PASSWORD_MISMATCH = 10007;
    public static final int NO_ACCOUNT = 10008;
    public static final int NOT_FOUND = 10020;
    public static final int ALREADY_DONE = 10021;
    public static final int NOT_BOUGHT = 10022;
}
