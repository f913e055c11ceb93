/*
 * Each test starts the local ApiServer, points ConstantData.MAIN_ADDRESS at it and clears the
 * stored refresh data. It then sends requests through RetrofitClient with HttpCallback handlers
 * that append one outcome string to results. login() signs in through the password endpoint and
 * saves the returned token in TokenStore. Moving the server clock forward then makes the next
 * getVerifyToken call meet an old or idle token, and the test checks that the call still ends in
 * onSuccess and which token TokenStore holds afterwards. Callbacks are waited for by pumping the
 * Robolectric main looper between short sleeps.
 */
package com.valrira.MiddleAllSubStudy.net;

import android.os.Looper;

import com.belrovio.loginlib.bean.LoginResponseBean;
import com.belrovio.loginlib.bean.VerifyToken;
import com.belrovio.loginlib.net.RefreshTokenData;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's network core against the local server: login stores the token; an out-of-date or
 * idle token is renewed and the call repeated (a login on another device: LoginTest).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest {

    /**
     * JUnit 4 makes a new instance for each test, so this list starts empty and results.get(0) is
     * the first callback answer.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void pointAtServer() {
        // Must run before any RetrofitClient call so requests reach this server; clearing the
        // refresh data drops any token left by an earlier test.
        ConstantData.MAIN_ADDRESS = ApiServer.start();
        TokenStore.getTokenStore().setRefreshTokenData(null);
    }

    @After
    public void stopServer() {
        // Runs after every test, pass or fail, so each test gets a newly started server.
        ApiServer.stop();
    }

    @Test
    public void outOfDateTokenIsRefreshedAndCallRepeated() {
        String token = login("13800000001", "study123");
        // Moves the server clock by 3 * 3600 = 10800; the assertions below need this jump to leave
        // the token out of date but still renewable.
        ApiServer.advanceClock(3 * 3600);
        verify();
        assertEquals("ok", results.get(0));
        // The server records which token renewed the old session, and the client must now hold
        // exactly that one, showing it took the refreshed token and repeated the call.
        assertEquals(ApiServer.store().sessions.get(token).renewedBy.token, TokenStore.getTokenStore().getToken());
    }

    @Test
    public void idleSessionLogsInWithTokenAndRepeats() {
        String token = login("13800000001", "study123");
        // A far larger jump, 8 * 86400 = 691200; here only a changed token is asserted, since the
        // session is renewed by logging in with the token.
        ApiServer.advanceClock(8 * 86400);
        verify();
        assertEquals("ok", results.get(0));
        assertNotEquals(token, TokenStore.getTokenStore().getToken());
    }

    @Test
    public void wrongPasswordGoesToOnError() {
        RetrofitClient.getAPIService().postUserNameLogin("android", "username", "13800000001", "nope", null, null, null)
                .enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                        results.add("ok");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        results.add(code + " " + msg);
                    }
                });
        await();
        // HttpCallback passes the server's failure to onError as a code and a message, which the
        // handler joins with one space.
        assertEquals("10005 该手机号未设置密码或密码错误", results.get(0));
    }

    /**
     * Signs in and stores the token as the current refresh data, so later calls carry it. onError
     * adds null, so a failed login ends the wait early and then fails assertNotNull.
     */
    private String login(String phone, String password) {
        final List<String> tokens = new ArrayList<>();
        RetrofitClient.getAPIService().postUserNameLogin("android", "username", phone, password, null, null, null)
                .enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                        tokens.add(response.getData().getToken());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        tokens.add(null);
                    }
                });
        // Waits at most 500 rounds of about 20 ms each, roughly 10 seconds, and stops as soon as
        // either callback has answered.
        for (int i = 0; i < 500 && tokens.isEmpty(); i++) {
            idle();
        }
        assertNotNull(tokens.get(0));
        TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(tokens.get(0), null));
        return tokens.get(0);
    }

    /**
     * Sends one token check and waits for it; the outcome is "ok" or "error " followed by the
     * code.
     */
    private void verify() {
        RetrofitClient.getAPIService().getVerifyToken().enqueue(new HttpCallback<BaseResponse<VerifyToken>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VerifyToken>> call, BaseResponse<VerifyToken> response) {
                results.add("ok");
            }

            @Override
            public void onError(int code, String msg) {
                results.add("error " + code);
            }
        });
        await();
    }

    /**
     * Uses the same 500-round limit, ends once any callback has added a result, and fails with "no
     * answer" if none came.
     */
    private void await() {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            idle();
        }
        assertTrue("no answer", !results.isEmpty());
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, where these callbacks are awaited, then sleeps
        // so the network threads can progress before the next round; an interrupt becomes an
        // AssertionError, so the wait cannot end silently.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
