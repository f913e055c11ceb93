/*
 * Mutable holder for the session token and csrf value; TokenStore keeps a single instance and
 * updates it field by field, and APIService.getRefreshToken returns this type as its payload.
 */
package com.belrovio.loginlib.net;

public class RefreshTokenData {

    private String token;
    /**
     * TokenStore persists this value under the same key name, csrf_code_value.
     */
    private String csrf_code_value;

    public RefreshTokenData(String token, String csrf_code_value) {
        this.token = token;
        this.csrf_code_value = csrf_code_value;
    }

    public String getCsrf_code_value() {
        return csrf_code_value;
    }

    public void setCsrf_code_value(String csrf_code_value) {
        this.csrf_code_value = csrf_code_value;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "RefreshTokenData{" +
                "token='" + token + '\'' +
                ", csrf_code_value='" + csrf_code_value + '\'' +
                '}';
    }
}
