/*
 * Exposes methods that page script in a WebView calls to drive purchase, sharing, customer-service
 * and navigation flows in the app. Bridge calls arrive on a background thread, so methods that
 * touch views or the WebView hand their work to the UI thread through runOnUiThread or
 * WebView.post, while others start activities directly. Many methods cast the stored context to
 * WebDisActivity or Activity, so the bridge must be built with such an activity as its context.
 * Order screens are opened with an "id" extra and sometimes a "type" extra. buySuccess,
 * groupBuySuccess and groupBuyFail call back into page functions once an order finishes.
 */
package com.valrira.MiddleAllSubStudy.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.activity.ConfirmOrderActivity;
import com.valrira.MiddleAllSubStudy.activity.VideoDetailActivity;
import com.valrira.MiddleAllSubStudy.activity.WebDisActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.SubmitOrderBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.net.RefreshTokenData;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.belrovio.loginlib.net.TokenStore;

import retrofit2.Call;

public class BuyJavaScript extends BaseJavaScript {

    public BuyJavaScript(Context con, WebView wv) {
        super(con, wv);
    }

    @JavascriptInterface
    public void saveToken2Client(String token) {
        // Wraps the page's token in RefreshTokenData, with null as the second argument, and hands
        // it to the shared TokenStore.
        TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(token, null));
    }

    @JavascriptInterface
    public void intentOrderWindow(String orderId) {
    	// Opens the confirm-order screen for a result with request code 35 and the type "web", so
    	// the result comes back to the hosting activity's onActivityResult.
    	Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("id", orderId);
		bundle.putString("type", "web");
    	intent.putExtras(bundle);
    	((Activity)mContext).startActivityForResult(intent, 35);
    }

	/**
	 * 拼团购买，打开确认订单页面
	 */
	@JavascriptInterface
	public void groupBuy(String orderId) {
		// Same launch as intentOrderWindow but with request code 36, so the host activity can tell
		// a group purchase result apart from a normal one.
		Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", orderId);
		bundle.putString("type", "web");
		intent.putExtras(bundle);
		((Activity)mContext).startActivityForResult(intent, 36);
	}

    /**
     * 下单提交订单回调，成功时调用
     */
    @JavascriptInterface
    public void buySuccess() {
        // WebView methods must be called on the UI thread, not the bridge thread, so the script
        // that runs the page's own buySuccess function is posted to the view.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:buySuccess()");
            }
        });
    }

	/**
	 * 下单提交订单回调，成功时调用
	 */
	@JavascriptInterface
	public void groupBuySuccess() {
		// Runs the page's successCb function on the UI thread.
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				mWebView.loadUrl("javascript:successCb()");
			}
		});
	}

	/**
	 * 下单提交订单回调，失败时调用
	 */
	@JavascriptInterface
	public void groupBuyFail() {
		// Runs the page's failCb function on the UI thread.
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				mWebView.loadUrl("javascript:failCb()");
			}
		});
	}

    /**
     * Shows the invite QR code through the hosting WebDisActivity on the UI thread.
     */
    @JavascriptInterface
    public void goInvite(String code) {
        ((WebDisActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((WebDisActivity) mContext).getQrCodeAndShow(mContext);
            }
        });
    }

    /**
     * Shows a fixed short purchase-success toast on the UI thread. The context must be a
     * WebDisActivity for the cast to succeed.
     */
    @JavascriptInterface
    public void showToast(){
        ((WebDisActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext,"购买成功",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @JavascriptInterface
    public void goBuy(final String courseId){
        // Submits an order for the course, with empty strings for the other two fields. On success
        // the returned order id opens the confirm-order screen without a type extra. On error the
        // server message is shown as a toast.
        RetrofitClient.getAPIService().postSubmitOrder("",courseId,"")
                .enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                        // getData() must be non-null here. The numeric id is turned into text, for
                        // example 1024 becomes "1024", matching the String "id" extra the other
                        // launches use.
                        String sid = String.valueOf(response.getData().getId());
                        Bundle bundle = new Bundle();
                        bundle.putString("id", sid);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Asks the host activity to go back, on the UI thread.
     */
    @JavascriptInterface
    public void goBack(int type) {
        ((WebDisActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((WebDisActivity) mContext).goBack();
            }
        });

    }

    @JavascriptInterface
    public void goToCourseDetail(String cid) {
        // Opens the course detail screen with the course id under the "cid" key.
        Intent intent = new Intent(mContext, VideoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        intent.putExtras(bundle);
        ((Activity)mContext).startActivity(intent);
    }

    /**
     * Opens the host's share window with all four values, on the UI thread.
     */
    @JavascriptInterface
    public void share(String title, String text, String url, String imageUrl) {
        ((WebDisActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((WebDisActivity) mContext).showshareWindow(title, text, url, imageUrl);
            }
        });
    }

    /**
     * Same as share, but with no image, so null is passed in its place.
     */
    @JavascriptInterface
    public void goShare(String title, String text, String url) {
        ((WebDisActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((WebDisActivity) mContext).showshareWindow(title, text, url, null);
            }
        });
    }

    /**
     * Forwards the package id to the host activity's package-detail navigation.
     */
    @JavascriptInterface
    public void toPackageDetail(String id) {
        ((WebDisActivity) mContext).goPackageDetail(id);
    }

    /**
     * Opens the host's online-service screen on the UI thread.
     */
    @JavascriptInterface
    public void toOnlineService(int id) {
        ((WebDisActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((WebDisActivity) mContext).goOnlineService();
            }
        });
    }

    /**
     * Passes the type straight to the host activity's mini-program launch.
     */
    @JavascriptInterface
    public void toWechatMiniprogram(int type) {
        ((WebDisActivity) mContext).goWechatMiniprogram(type);
    }
    /**
     * Passes the four share values straight to the host activity's mini-program share.
     */
    @JavascriptInterface
    public void shareWechatMiniprogram(int type,String title, String imageUrl, String path) {
        ((WebDisActivity) mContext).shareWechatMiniprogram(type,title,imageUrl,path);
    }
    /**
     * Hands the page's info text to the host's WeChat service flow, on the UI thread.
     */
    @JavascriptInterface
    public void toWechatService(String info) {
        ((WebDisActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((WebDisActivity) mContext).goWechatService(info);
            }
        });
    }
    /**
     * Shows the host's service dialog for the given type, on the UI thread.
     */
    @JavascriptInterface
    public void toShowServiceDialog(int type) {
        ((WebDisActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((WebDisActivity) mContext).goShowServiceDialog(type);
            }
        });
    }
    /**
     * Passes the id straight to the host activity's cash-back screen.
     */
    @JavascriptInterface
    public void toCashBack(int id) {
        ((WebDisActivity) mContext).goCashBack(id);
    }
    @JavascriptInterface
    public void toPayOrder(String order_id) {
        // The page can send the literal text "undefined" when it has no order, and then nothing
        // opens. order_id must not be null, or equals throws.
        if (!order_id.equals("undefined")){
            Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", order_id);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
    /**
     * Overload with a paid flag that leaves the decision to the host's goPayOrder, run on the UI
     * thread.
     */
    @JavascriptInterface
    public void toPayOrder(String order_id,int is_payed) {

            ((WebDisActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((WebDisActivity) mContext).goPayOrder(order_id,is_payed);
                }
            });


    }

    /**
     * Opens the same QR-code display as goInvite.
     */
    @JavascriptInterface
    public void toInviteGetCash(int type) {
        ((WebDisActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((WebDisActivity) mContext).getQrCodeAndShow(mContext);
            }
        });
    }

    @JavascriptInterface
    public void ifShare(boolean isShare) {
        // true shows the share icon in the host activity and false hides it.
        if (isShare) {
            ((WebDisActivity) mContext).showShareIcon();
        } else {
            ((WebDisActivity) mContext).hideShareIcon();
        }
    }

}
