/* Stand-in for the Umeng push SDK (not served): holds the alias callback type that PushAgent
 * reports to. */
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
