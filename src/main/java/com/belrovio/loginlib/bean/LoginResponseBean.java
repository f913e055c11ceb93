/*
 * Result of a login request as parsed by Gson. HttpCallback's token re-login reads only token from
 * it and stores it together with the response's CSRF token.
 */
package com.belrovio.loginlib.bean;

import com.google.gson.annotations.SerializedName;

public class LoginResponseBean {

    private int total_login_times;
    /**
     * The JSON key is new, a Java keyword, so SerializedName maps it onto newUser; a missing key
     * leaves it false.
     */
    @SerializedName("new")
    private boolean newUser;
    private String user_id;
    private int cridits;
    private String token;

    public int getTotal_login_times() {
        return total_login_times;
    }

    public void setTotal_login_times(int total_login_times) {
        this.total_login_times = total_login_times;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getCridits() {
        return cridits;
    }

    public void setCridits(int cridits) {
        this.cridits = cridits;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
