/*
 * Holds the CSRF name and token returned as the data of HttpCallback's getCsrfToken request, of
 * which only csrf_token is stored. Gson maps JSON keys onto these field names as written.
 */
package com.belrovio.loginlib.bean;

public class CsrfTokenBean {

    private String csrf_name;
    private String csrf_token;

    public String getCsrf_name() {
        return csrf_name;
    }

    public void setCsrf_name(String csrf_name) {
        this.csrf_name = csrf_name;
    }

    public String getCsrf_token() {
        return csrf_token;
    }

    public void setCsrf_token(String csrf_token) {
        this.csrf_token = csrf_token;
    }

    /**
     * The label reads CsrfTokenData, not the class name, which matters when searching logs.
     */
    @Override
    public String toString() {
        return "CsrfTokenData{" +
                "csrf_name='" + csrf_name + '\'' +
                ", csrf_token='" + csrf_token + '\'' +
                '}';
    }
}
