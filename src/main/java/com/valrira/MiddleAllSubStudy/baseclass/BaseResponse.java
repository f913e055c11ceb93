package com.valrira.MiddleAllSubStudy.baseclass;

/**
 * Envelope of every server answer: {code, msg, data, time, csrf_token}, the same as the login
 * library's, whose members it takes.
 */
public class BaseResponse<T> extends com.belrovio.loginlib.net.BaseResponse<T> {
}
