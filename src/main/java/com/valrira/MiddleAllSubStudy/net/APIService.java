/*
 * Declares the Retrofit endpoints the app calls on its server, from login and profile through
 * courses, exercises, cart, orders, payments, wallet, VIP, coupons, the credits store, tasks,
 * messages and cash back. No method sends anything itself: Retrofit builds an implementation that
 * turns each call's arguments into URL query parameters or a form-encoded or multipart body, and
 * hands back an unexecuted Call that the caller must execute or enqueue. Every method returns a
 * Call of BaseResponse, typed by its data or left raw where no type is given. A null String in any
 * Field or Query parameter is dropped from the request, but an int is always sent, 0 included. The
 * only state the interface holds is the device-id constant.
 */
package com.valrira.MiddleAllSubStudy.net;

import com.belrovio.loginlib.bean.CsrfTokenBean;
import com.belrovio.loginlib.bean.LoginResponseBean;
import com.belrovio.loginlib.bean.VerifyToken;
import com.belrovio.loginlib.net.RefreshTokenData;
import com.valrira.MiddleAllSubStudy.activity.ExchangeHistoryActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AIPracticeReportBean;
import com.valrira.MiddleAllSubStudy.bean.AIPracticeResultBean;
import com.valrira.MiddleAllSubStudy.bean.AIPracticesBean;
import com.valrira.MiddleAllSubStudy.bean.AddressBean;
import com.valrira.MiddleAllSubStudy.bean.AddressForEditBean;
import com.valrira.MiddleAllSubStudy.bean.AddressForGiftBean;
import com.valrira.MiddleAllSubStudy.bean.AdsData;
import com.valrira.MiddleAllSubStudy.bean.AliPayBean;
import com.valrira.MiddleAllSubStudy.bean.AliPayInfoBean;
import com.valrira.MiddleAllSubStudy.bean.AppShareBean;
import com.valrira.MiddleAllSubStudy.bean.AppUpdateBean;
import com.valrira.MiddleAllSubStudy.bean.AreaBean;
import com.valrira.MiddleAllSubStudy.bean.CashBackInfoBean;
import com.valrira.MiddleAllSubStudy.bean.CashBackListBean;
import com.valrira.MiddleAllSubStudy.bean.ChapterData;
import com.valrira.MiddleAllSubStudy.bean.CityBean;
import com.valrira.MiddleAllSubStudy.bean.ContactBean;
import com.valrira.MiddleAllSubStudy.bean.CouponCheckBean;
import com.valrira.MiddleAllSubStudy.bean.CreditsGiftBean;
import com.valrira.MiddleAllSubStudy.bean.CustomContractData;
import com.valrira.MiddleAllSubStudy.bean.CustomizedConditionBean;
import com.valrira.MiddleAllSubStudy.bean.CustomizedPackageBean;
import com.valrira.MiddleAllSubStudy.bean.DiscussReplyBean;
import com.valrira.MiddleAllSubStudy.bean.ExcersizeResultBean;
import com.valrira.MiddleAllSubStudy.bean.ExchangeAllCourseBean;
import com.valrira.MiddleAllSubStudy.bean.ExchangeDetailBean;
import com.valrira.MiddleAllSubStudy.bean.ExerciseBean;
import com.valrira.MiddleAllSubStudy.bean.ExerciseOnceDayBean;
import com.valrira.MiddleAllSubStudy.bean.ExerciseOnceDayData;
import com.valrira.MiddleAllSubStudy.bean.GetReductionCouponBean;
import com.valrira.MiddleAllSubStudy.bean.GoodsDetailDean;
import com.valrira.MiddleAllSubStudy.bean.GuideAdsBean;
import com.valrira.MiddleAllSubStudy.bean.HostDataBean;
import com.valrira.MiddleAllSubStudy.bean.HotSearchBean;
import com.valrira.MiddleAllSubStudy.bean.ImageUploadData;
import com.valrira.MiddleAllSubStudy.bean.IndexSubjectStudyData;
import com.valrira.MiddleAllSubStudy.bean.IsChooseSubjectGradeBean;
import com.valrira.MiddleAllSubStudy.bean.IsFirstPracticeBean;
import com.valrira.MiddleAllSubStudy.bean.KeywordSearchBean;
import com.valrira.MiddleAllSubStudy.bean.LastVideoSeeData;
import com.valrira.MiddleAllSubStudy.bean.LoginResponseData;
import com.valrira.MiddleAllSubStudy.bean.LookQuestionBean;
import com.valrira.MiddleAllSubStudy.bean.LotteryListBean;
import com.valrira.MiddleAllSubStudy.bean.LotteryResultBean;
import com.valrira.MiddleAllSubStudy.bean.MessageBean;
import com.valrira.MiddleAllSubStudy.bean.MobileHomeBean;
import com.valrira.MiddleAllSubStudy.bean.ModuleDoQuestionBean;
import com.valrira.MiddleAllSubStudy.bean.ModuleQuestionInfoBean;
import com.valrira.MiddleAllSubStudy.bean.MyChapterBean;
import com.valrira.MiddleAllSubStudy.bean.MyCouponBean;
import com.valrira.MiddleAllSubStudy.bean.MyQuestionSubjectData;
import com.valrira.MiddleAllSubStudy.bean.MyTaskBean;
import com.valrira.MiddleAllSubStudy.bean.NewsDataBean;
import com.valrira.MiddleAllSubStudy.bean.OndemadVideoBean;
import com.valrira.MiddleAllSubStudy.bean.OnlineExcerciseData;
import com.valrira.MiddleAllSubStudy.bean.OrderBean;
import com.valrira.MiddleAllSubStudy.bean.OrderInfoBean;
import com.valrira.MiddleAllSubStudy.bean.PackageDetailBean;
import com.valrira.MiddleAllSubStudy.bean.PersonalBean;
import com.valrira.MiddleAllSubStudy.bean.PersonalDetailBean;
import com.valrira.MiddleAllSubStudy.bean.ProviceBean;
import com.valrira.MiddleAllSubStudy.bean.QuestionHistoryCountBean;
import com.valrira.MiddleAllSubStudy.bean.RecharHistoryBean;
import com.valrira.MiddleAllSubStudy.bean.RechargeBean;
import com.valrira.MiddleAllSubStudy.bean.RechargeOrderData;
import com.valrira.MiddleAllSubStudy.bean.RecommendVideoBean;
import com.valrira.MiddleAllSubStudy.bean.RefundDetailBean;
import com.valrira.MiddleAllSubStudy.bean.RegisterBean;
import com.valrira.MiddleAllSubStudy.bean.SchoolBean;
import com.valrira.MiddleAllSubStudy.bean.ShopCarAddData;
import com.valrira.MiddleAllSubStudy.bean.ShopCarCountData;
import com.valrira.MiddleAllSubStudy.bean.ShopCarDelData;
import com.valrira.MiddleAllSubStudy.bean.ShoppingCartBean;
import com.valrira.MiddleAllSubStudy.bean.ShowPageBean;
import com.valrira.MiddleAllSubStudy.bean.SingleTaskMessage;
import com.valrira.MiddleAllSubStudy.bean.SubjectAndModuleBean;
import com.valrira.MiddleAllSubStudy.bean.SubmitAnswerData;
import com.valrira.MiddleAllSubStudy.bean.SubmitOrderBean;
import com.valrira.MiddleAllSubStudy.bean.SuperRemindBean;
import com.valrira.MiddleAllSubStudy.bean.UseCouponCourseBean;
import com.valrira.MiddleAllSubStudy.bean.UseCouponPackageBean;
import com.valrira.MiddleAllSubStudy.bean.UselessCouponBean;
import com.valrira.MiddleAllSubStudy.bean.VideoCommentBeanNew;
import com.valrira.MiddleAllSubStudy.bean.VideoDetailBean;
import com.valrira.MiddleAllSubStudy.bean.VideoHistoryData;
import com.valrira.MiddleAllSubStudy.bean.VideoInfoBean;
import com.valrira.MiddleAllSubStudy.bean.VideoIsOrderBean;
import com.valrira.MiddleAllSubStudy.bean.VideoLearnInfoBean;
import com.valrira.MiddleAllSubStudy.bean.VideoWatchTimeBean;
import com.valrira.MiddleAllSubStudy.bean.VipOrderBean;
import com.valrira.MiddleAllSubStudy.bean.VipOrderHistoryBean;
import com.valrira.MiddleAllSubStudy.bean.VipPackageBean;
import com.valrira.MiddleAllSubStudy.bean.VipVerifyBean;
import com.valrira.MiddleAllSubStudy.bean.WXPayBean;
import com.valrira.MiddleAllSubStudy.bean.WxPayInfoBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app's server API. Paths are relative; InterceptorHelper sends every request to the server
 * address setting (ConstantData.MAIN_ADDRESS) with the token, csrf_token and user_device query
 * parameters. Every answer is a BaseResponse {code, msg, data, time, csrf_token}.
 */
public interface APIService {

    /**
     * Device id sent with every request as user_device: the login library's.
     */
    int APP_USE_DEVICE_ID = com.belrovio.loginlib.net.APIService.APP_USE_DEVICE_ID;

    // ---------------------------------------------------------------- token and account

    @GET("token/verify")
    Call<BaseResponse<VerifyToken>> getVerifyToken();

    /**
     * Takes no arguments and returns the token in data as the login library's CsrfTokenBean. A few
     * methods further down also send csrf_token themselves: the two home/mobile queries, and
     * clearUselessCoupon and exchangeCourse as form fields.
     */
    @GET("token/csrf")
    Call<BaseResponse<CsrfTokenBean>> getCsrfToken();

    /**
     * No current token is passed as an argument, so the request carries only what is added outside
     * this method; the result parses into the login library's RefreshTokenData.
     */
    @GET("token/refresh")
    Call<BaseResponse<RefreshTokenData>> getRefreshToken();

    /**
     * Sends only the phone number; the raw BaseResponse gives data no declared type.
     */
    @FormUrlEncoded
    @POST("verify/code")
    Call<BaseResponse> postSMSCode(@Field("phone") String phone);

    /**
     * @param type publicCode, loginCode, regCode (or default)
     */
    @FormUrlEncoded
    @POST("sms/verify")
    Call<BaseResponse> postSMSVerify(@Field("phone") String phone, @Field("code") String code, @Field("type") String type);

    /**
     * Login with an SMS code; registers the phone on its first use.
     */
    @FormUrlEncoded
    @POST("verify/sms")
    Call<BaseResponse<LoginResponseBean>> postReg(@Field("phone") String phone,
                                                  @Field("code") String code,
                                                  @Field("user_from") String user_from,
                                                  @Field("channel_name") String channel_name,
                                                  @Field("user_device") int user_device);

    /**
     * Registration with a password and an SMS code, binding a third-party account.
     */
    @FormUrlEncoded
    @POST("auth/register")
    Call<BaseResponse<RegisterBean>> postReg(@Field("phone") String phone,
                                             @Field("password") String password,
                                             @Field("code") String code,
                                             @Field("from") String from,
                                             @Field("open_type") String open_type,
                                             @Field("invite_code") String invite_code,
                                             @Field("access_token") String access_token,
                                             @Field("openid") String openid,
                                             @Field("type") String type,
                                             @Field("channel_name") String channel_name,
                                             @Field("user_device") int user_device);

    /**
     * Shares auth/login with postWithTokenLogin and differs only in its fields. Null String fields
     * are dropped, so a plain username login can pass null for access_token and openid, and those
     * two fields are then left out of the form entirely.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<BaseResponse<LoginResponseBean>> postUserNameLogin(@Field("from") String from,
                                                            @Field("type") String type,
                                                            @Field("username") String username,
                                                            @Field("password") String password,
                                                            @Field("access_token") String access_token,
                                                            @Field("openid") String openid,
                                                            @Field("driver") String driver);

    /**
     * Same path and same LoginResponseBean result as postUserNameLogin, but a single token field
     * takes the place of username, password and the third-party fields.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<BaseResponse<LoginResponseBean>> postWithTokenLogin(@Field("from") String from,
                                                             @Field("type") String type,
                                                             @Field("token") String token);

    /**
     * Carrier one-click login with the gateway token of the SIM's number.
     */
    @FormUrlEncoded
    @POST("auth/oneclick")
    Call<BaseResponse<LoginResponseData>> postOneClickVerify(@Field("phone") String phone,
                                                             @Field("carrier_token") String carrier_token,
                                                             @Field("carrier") String carrier,
                                                             @Field("channel_name") String channel_name,
                                                             @Field("invite_code") String invite_code,
                                                             @Field("user_device") int user_device);

    /**
     * Sends only the phone number, under the same verify/ prefix as postSMSCode and
     * postVerifyChangePassword.
     */
    @FormUrlEncoded
    @POST("verify/forgetCode")
    Call<BaseResponse> postForgetCode(@Field("phone") String phone);

    /**
     * This method does not compare newpass with newpass2. Both values go to the server exactly as
     * given, together with the phone and code.
     */
    @FormUrlEncoded
    @POST("verify/changePassword")
    Call<BaseResponse> postVerifyChangePassword(@Field("phone") String phone,
                                                @Field("code") String code,
                                                @Field("newpass") String newpass,
                                                @Field("newpass2") String newpass2);

    /**
     * Here oldpass identifies the account instead of a phone code, and the two new values are
     * again sent without being compared.
     */
    @FormUrlEncoded
    @POST("user/password")
    Call<BaseResponse> postResetPasword(@Field("oldpass") String oldpass,
                                        @Field("newpass") String newpass,
                                        @Field("newpass2") String newpass2);

    /**
     * SMS code to the new number when binding or changing the phone.
     */
    @FormUrlEncoded
    @POST("user/phone/code")
    Call<BaseResponse> postSMS(@Field("phone") String phone);

    /**
     * Sends the number and code; unlike postUpdatePhone, no old number is included.
     */
    @FormUrlEncoded
    @POST("user/phone/bind")
    Call<BaseResponse> bingPhone(@Field("phone") String phone, @Field("code") String code);

    /**
     * Sends the old number, the new number and the code in one form; a null oldphone would be
     * dropped from it.
     */
    @FormUrlEncoded
    @POST("user/phone")
    Call<BaseResponse> postUpdatePhone(@Field("oldphone") String oldphone,
                                       @Field("phone") String phone,
                                       @Field("code") String code);

    /**
     * Sends only the address, while postEmail below also includes the account password.
     */
    @FormUrlEncoded
    @POST("user/email/bind")
    Call<BaseResponse> postBindEmail(@Field("email") String email);

    /**
     * The password and the address travel together as plain form fields in the request body.
     */
    @FormUrlEncoded
    @POST("user/email")
    Call<BaseResponse> postEmail(@Field("password") String password, @Field("email") String email);

    /**
     * The third-party account is described by four String fields. Any that are null are omitted
     * from the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("user/bind")
    Call<BaseResponse> postUserBind(@Field("from") String from,
                                    @Field("access_token") String access_token,
                                    @Field("openid") String openid,
                                    @Field("type") String type);

    /**
     * The binding to remove is named by type alone; no access_token or openid is sent.
     */
    @FormUrlEncoded
    @POST("user/unbind")
    Call<BaseResponse> postUnbind(@Field("type") String type);

    // ---------------------------------------------------------------- user

    @GET("user/personal")
    Call<BaseResponse<PersonalBean>> getPersonal();

    /**
     * Same user/personal prefix as getPersonal, but the data parses into PersonalDetailBean
     * instead of PersonalBean.
     */
    @GET("user/personal/detail")
    Call<BaseResponse<PersonalDetailBean>> getPersonalDetail();

    /**
     * @param key the profile field, e.g. nick, username, sex, birthday, grade, classes, role,
     *            subjects, school, area_id
     */
    @FormUrlEncoded
    @POST("user/profile")
    Call<BaseResponse> postUpdateProfile(@Field("value") String value, @Field("key") String key);

    /**
     * @param avatar the image as base64
     */
    @FormUrlEncoded
    @POST("user/avatar")
    Call<BaseResponse> postProfileAvatar(@Field("type") String type, @Field("avatar") String avatar);

    /**
     * data is a JSON object keyed by string and parses into a Map. The region calls take ints step
     * by step: province for getCityInfo, then city for getDistrictInfo. getSchoolInfo instead
     * takes an adcode string plus a grade.
     */
    @GET("area/provinces")
    Call<BaseResponse<Map<String, ProviceBean>>> getProviceInfo();

    /**
     * province is a primitive int, so it is always part of the URL; passing 0 sends province=0
     * instead of leaving the parameter out.
     */
    @GET("area/cities")
    Call<BaseResponse<Map<String, CityBean>>> getCityInfo(@Query("province") int province);

    /**
     * Same shape as getCityInfo one level down: a string-keyed map of AreaBean for the given city.
     */
    @GET("area/districts")
    Call<BaseResponse<Map<String, AreaBean>>> getDistrictInfo(@Query("city") int city);

    /**
     * Unlike the map-returning region calls, schools come back as a List. A null adcode is dropped
     * from the query, while grade, an int, is always sent.
     */
    @GET("area/schools")
    Call<BaseResponse<List<SchoolBean>>> getSchoolInfo(@Query("adcode") String adcode, @Query("grade") int grade);

    // ---------------------------------------------------------------- app

    @GET("app/showPage")
    Call<BaseResponse<ShowPageBean>> getShowPage(@Query("app_id") int app_id);

    /**
     * Takes the same app_id query as getShowPage but parses into GuideAdsBean.
     */
    @GET("app/guidePage")
    Call<BaseResponse<GuideAdsBean>> getGuidePage(@Query("app_id") int app_id);

    /**
     * data is a bare list of the nested AdsData.DataBean, not an AdsData wrapper.
     */
    @GET("app/ads")
    Call<BaseResponse<List<AdsData.DataBean>>> getAdsData();

    /**
     * No version or package is passed as an argument; the request carries only what is added
     * outside this method.
     */
    @GET("app/update")
    Call<BaseResponse<AppUpdateBean>> getAppUpdateData();

    /**
     * Every value, time included, is a String field. Null ones are omitted from the form rather
     * than sent as empty values.
     */
    @FormUrlEncoded
    @POST("app/device")
    Call<BaseResponse> commitDeviceInfo(@Field("platform") String platform,
                                        @Field("device_id") String device_id,
                                        @Field("model") String model,
                                        @Field("channel_name") String channel_name,
                                        @Field("version_name") String version_name,
                                        @Field("package_name") String package_name,
                                        @Field("push_token") String push_token,
                                        @Field("time") String time);

    /**
     * Parses into ContactBean, while getContactData on the next path parses into
     * CustomContractData.
     */
    @GET("app/contact")
    Call<BaseResponse<ContactBean>> getContactInfo();

    /**
     * Same app/ prefix as getContactInfo, with a different path and result type.
     */
    @GET("app/contactData")
    Call<BaseResponse<CustomContractData>> getContactData();

    /**
     * Takes no arguments; the share data comes back as AppShareBean.
     */
    @GET("app/shareCode")
    Call<BaseResponse<AppShareBean>> getAppShareCode();

    /**
     * share_id is an int and always sent; a null platform is dropped from the form.
     */
    @FormUrlEncoded
    @POST("app/shareLog")
    Call<BaseResponse> postShareLog(@Field("platform") String platform, @Field("share_id") int share_id);

    /**
     * images is a single String. Any set of images must already be packed into one value before
     * this call.
     */
    @FormUrlEncoded
    @POST("app/feedback")
    Call<BaseResponse> postSubmitFeedActivity(@Field("content") String content,
                                              @Field("type") String type,
                                              @Field("images") String images);

    /**
     * Multipart upload: type goes as its own part. Each map entry becomes a further part named by
     * its key, with the RequestBody as its content. Retrofit rejects a null value in the map when
     * the request is built.
     */
    @Multipart
    @POST("app/image")
    Call<BaseResponse<ImageUploadData>> postImageUpload(@Part("type") int type, @PartMap Map<String, RequestBody> params);

    /**
     * Sends an openid and an int scene; no typed data comes back.
     */
    @FormUrlEncoded
    @POST("app/wxMessage")
    Call<BaseResponse> submitWxMessageInfo(@Field("openid") String openid, @Field("scene") int scene);

    // ---------------------------------------------------------------- home, courses, videos

    @GET("home/mobile")
    Call<BaseResponse<MobileHomeBean>> getMobileHomeAndToken(@Query("app_id") String app_id,
                                                             @Query("token") String token,
                                                             @Query("csrf_token") String csrf_token);

    /**
     * Passes token and csrf_token as explicit query parameters alongside index and index_token,
     * much as getMobileHomeAndToken does with app_id. Any of these four Strings that is null is
     * left out of the URL.
     */
    @GET("home/mobile/index")
    Call<BaseResponse<MobileHomeBean>> getMobileHomeWithIndexAndToken(@Query("index") String index,
                                                                      @Query("index_token") String index_token,
                                                                      @Query("token") String token,
                                                                      @Query("csrf_token") String csrf_token);

    /**
     * Both parameters are ints, so app_id and school_rank are always in the query.
     */
    @GET("home/host")
    Call<BaseResponse<HostDataBean>> getHostDataInfo(@Query("app_id") int app_id, @Query("school_rank") int school_rank);

    /**
     * Paged list: page and page_size are ints and always sent. For example, page 2 with page_size
     * 10 becomes page=2&page_size=10 alongside app_id.
     */
    @GET("home/news")
    Call<BaseResponse<NewsDataBean>> getNewsData(@Query("app_id") int app_id,
                                                 @Query("page_size") int page_size,
                                                 @Query("page") int page);

    /**
     * Only school_rank is sent; the hot terms come back as HotSearchBean.
     */
    @GET("search/hot")
    Call<BaseResponse<HotSearchBean>> getHotSearchData(@Query("school_rank") int school_rank);

    /**
     * A null keyword is dropped from the query, while app_id is always sent.
     */
    @GET("search/keyword")
    Call<BaseResponse<KeywordSearchBean>> getKeywordSearchData(@Query("app_id") int app_id, @Query("keyword") String keyword);

    /**
     * Five of the six filters are ints, so none of them can be left out: some value is sent for
     * each. platform is the only one dropped when null.
     */
    @GET("course/chapters")
    Call<BaseResponse<ChapterData>> getChapterData(@Query("subject") int subject,
                                                   @Query("version") int version,
                                                   @Query("grade") int grade,
                                                   @Query("module") int module,
                                                   @Query("school_rank") int school_rank,
                                                   @Query("platform") String platform);

    /**
     * app_id and module are always sent; platform only when it is not null.
     */
    @GET("course/mine")
    Call<BaseResponse<MyChapterBean>> getMyChapter(@Query("app_id") int app_id,
                                                   @Query("module") int module,
                                                   @Query("platform") String platform);

    /**
     * data is a list of the type nested in ChapterData, so package entries parse into the same
     * class here as inside chapter data.
     */
    @GET("course/packages")
    Call<BaseResponse<List<ChapterData.PagckageBean>>> getPackageListData();

    /**
     * sid is a String query, so a null sid is omitted from the URL.
     */
    @GET("course/package")
    Call<BaseResponse<PackageDetailBean>> getPackageDetailInfo(@Query("sid") String sid);

    /**
     * Takes no arguments; the selectable conditions come back as CustomizedConditionBean.
     */
    @GET("course/customized/conditions")
    Call<BaseResponse<CustomizedConditionBean>> getCustomizedConditionData();

    /**
     * grade and textbook are ints and always sent; the result is a list of CustomizedPackageBean.
     */
    @GET("course/customized")
    Call<BaseResponse<List<CustomizedPackageBean>>> getCustomizedPackageData(@Query("grade") int grade,
                                                                             @Query("textbook") int textbook);

    /**
     * Three-argument overload of course/detail; here app_id is passed as a String.
     */
    @GET("course/detail")
    Call<BaseResponse<VideoDetailBean>> getVideoDeatailData(@Query("cid") String cid,
                                                            @Query("vid") String vid,
                                                            @Query("app_id") String app_id);

    /**
     * Two-argument overload of the same path. It produces the same request as the three-argument
     * version called with a null app_id, since a null query is dropped.
     */
    @GET("course/detail")
    Call<BaseResponse<VideoDetailBean>> getVideoDeatailData(@Query("cid") String cid, @Query("vid") String vid);

    /**
     * Both cid and star are ints, so both always reach the form.
     */
    @FormUrlEncoded
    @POST("course/evaluate")
    Call<BaseResponse> commitCourseEvaluation(@Field("cid") int cid, @Field("star") int star);

    /**
     * cid is an int here, while the cart and order-submission calls pass course ids as Strings.
     */
    @FormUrlEncoded
    @POST("course/order")
    Call<BaseResponse> postCourseOrder(@Field("cid") int cid);

    /**
     * Opens a course with a free code.
     */
    @FormUrlEncoded
    @POST("course/verify")
    Call<BaseResponse> postCourseVerify(@Field("cid") int cid, @Field("token") String token, @Field("code") String code);

    /**
     * Video calls in this group take vid as a String, so a null vid is dropped from the query.
     */
    @GET("video/info")
    Call<BaseResponse<VideoInfoBean>> getVideoInfoData(@Query("vid") String vid);

    /**
     * Same String vid query as getVideoInfoData, parsed into VideoIsOrderBean.
     */
    @GET("video/isOrder")
    Call<BaseResponse<VideoIsOrderBean>> getVideoIsOrderData(@Query("vid") String vid);

    /**
     * Takes no arguments; the result parses into LastVideoSeeData.
     */
    @GET("video/last")
    Call<BaseResponse<LastVideoSeeData>> getLastVideoSee();

    /**
     * app_id and page are ints, always sent; the history comes back as a list.
     */
    @GET("video/history")
    Call<BaseResponse<List<VideoHistoryData>>> getVideoHistory(@Query("app_id") int app_id, @Query("page") int page);

    /**
     * Takes no arguments and returns a list of OndemadVideoBean.
     */
    @GET("video/ondemand")
    Call<BaseResponse<List<OndemadVideoBean>>> getOndemandVideoListData();

    /**
     * Sends the video id as a String form field.
     */
    @FormUrlEncoded
    @POST("video/like")
    Call<BaseResponse> postVideoLike(@Field("vid") String vid);

    /**
     * position and start_time are Strings and are dropped when null. left_seconds is an int and
     * always sent, so 0 goes out as left_seconds=0.
     */
    @FormUrlEncoded
    @POST("video/playEnd")
    Call<BaseResponse> postPlayEnd(@Field("vid") String vid,
                                   @Field("position") String position,
                                   @Field("start_time") String start_time,
                                   @Field("left_seconds") int left_seconds);

    /**
     * Takes the same app_id and pattern pair as getVideoWatchTimeData; a null pattern is omitted.
     */
    @GET("video/learnInfo")
    Call<BaseResponse<VideoLearnInfoBean>> getVideoLearnInfoData(@Query("app_id") int app_id, @Query("pattern") String pattern);

    /**
     * Same query pair as getVideoLearnInfoData, parsed into VideoWatchTimeBean.
     */
    @GET("video/watchTime")
    Call<BaseResponse<VideoWatchTimeBean>> getVideoWatchTimeData(@Query("app_id") int app_id, @Query("pattern") String pattern);

    /**
     * Takes no arguments; the per-subject study data comes back as IndexSubjectStudyData.
     */
    @GET("study/subjects")
    Call<BaseResponse<IndexSubjectStudyData>> getIndexSubjectStudyData();

    /**
     * Same String vid query as the video/ calls above, parsed into LotteryListBean.
     */
    @GET("video/lottery")
    Call<BaseResponse<LotteryListBean>> getLotteryListData(@Query("vid") String vid);

    /**
     * Same vid query on the result path, parsed into LotteryResultBean.
     */
    @GET("video/lottery/result")
    Call<BaseResponse<LotteryResultBean>> getLotteryResultData(@Query("vid") String vid);

    // ---------------------------------------------------------------- comments

    /**
     * @param type 0 all comments, 1 hot comments
     */
    @GET("comment/list")
    Call<BaseResponse<VideoCommentBeanNew>> getVideoCommentData(@Query("vid") int vid,
                                                                @Query("type") int type,
                                                                @Query("page") int page,
                                                                @Query("page_size") int page_size);

    /**
     * vid is an int here, while the video/ endpoints take vid as a String; a caller holding a
     * String id must convert it first.
     */
    @FormUrlEncoded
    @POST("comment/add")
    Call<BaseResponse> submitVideoComment(@Field("vid") int vid, @Field("content") String content);

    /**
     * @param type 0 a comment, 1 a reply
     */
    @FormUrlEncoded
    @POST("comment/like")
    Call<BaseResponse> commitCommentLike(@Field("id") int id, @Field("type") int type);

    /**
     * Paged replies for comment id; all three parameters are ints and always sent.
     */
    @GET("comment/replies")
    Call<BaseResponse<DiscussReplyBean>> getDiscussReplyData(@Query("id") int id,
                                                             @Query("page") int page,
                                                             @Query("page_size") int page_size);

    /**
     * id is a boxed Integer, so a null id leaves the field out of the form instead of failing on
     * unboxing. The new reply comes back as one DiscussReplyBean.DataBean.
     */
    @FormUrlEncoded
    @POST("comment/reply")
    Call<BaseResponse<DiscussReplyBean.DataBean>> replyParentComment(@Field("id") Integer id, @Field("content") String content);

    /**
     * Same form and result type as replyParentComment, sent to the reply/sub path.
     */
    @FormUrlEncoded
    @POST("comment/reply/sub")
    Call<BaseResponse<DiscussReplyBean.DataBean>> replyParentSubComment(@Field("id") Integer id, @Field("content") String content);

    // ---------------------------------------------------------------- exercises

    @GET("exercise/video")
    Call<BaseResponse<ExerciseBean>> getVideoQuestion(@Query("vid") int vid, @Query("qid") int qid, @Query("type") int type);

    /**
     * qid and time are ints and always sent; choice is dropped when null.
     */
    @FormUrlEncoded
    @POST("exercise/answer")
    Call<BaseResponse<SubmitAnswerData>> postSubmitAnswer(@Field("qid") int qid,
                                                          @Field("choice") String choice,
                                                          @Field("time") int time);

    /**
     * One question by id (ExerciseSingleActivity).
     */
    @GET("exercise/single")
    Call<BaseResponse<ExerciseBean>> getSingleQuestion(@Query("qid") int qid);

    /**
     * vid is an int here.
     */
    @GET("exercise/result")
    Call<BaseResponse<ExcersizeResultBean>> getExcersizeResult(@Query("vid") int vid);

    /**
     * vid is a String here, unlike the int vid of getExcersizeResult and getVideoQuestion.
     */
    @GET("exercise/question")
    Call<BaseResponse<OnlineExcerciseData>> getQuestion(@Query("vid") String vid);

    /**
     * Three ints always sent, plus content, which is omitted when null.
     */
    @FormUrlEncoded
    @POST("exercise/feedback")
    Call<BaseResponse> postExcerciseFeedback(@Field("qid") int qid,
                                             @Field("type") int type,
                                             @Field("source") int source,
                                             @Field("content") String content);

    /**
     * Takes no arguments and returns a list of MyQuestionSubjectData.
     */
    @GET("exercise/subjects")
    Call<BaseResponse<List<MyQuestionSubjectData>>> getQuestionSubejects();

    /**
     * Of the filters, only time_pattern is a String and can be left out by passing null. subject,
     * istrue, cid and the paging ints always appear in the query.
     */
    @GET("exercise/history")
    Call<BaseResponse<LookQuestionBean>> getLookQuestionData(@Query("subject") int subject,
                                                             @Query("time_pattern") String time_pattern,
                                                             @Query("istrue") int istrue,
                                                             @Query("cid") int cid,
                                                             @Query("page") int page,
                                                             @Query("page_size") int page_size);

    /**
     * Counts for one subject, returned as a list of QuestionHistoryCountBean.
     */
    @GET("exercise/history/count")
    Call<BaseResponse<List<QuestionHistoryCountBean>>> getQuestionHistoryCount(@Query("subject") int subject);

    /**
     * Takes the app_id and pattern pair again; it shares the query shape of
     * getModuleDoQuestionData.
     */
    @GET("exercise/moduleInfo")
    Call<BaseResponse<ModuleQuestionInfoBean>> getModuleQuestionInfoData(@Query("app_id") int app_id, @Query("pattern") String pattern);

    /**
     * Same query pair as getModuleQuestionInfoData, parsed into ModuleDoQuestionBean.
     */
    @GET("exercise/moduleDo")
    Call<BaseResponse<ModuleDoQuestionBean>> getModuleDoQuestionData(@Query("app_id") int app_id, @Query("pattern") String pattern);

    /**
     * Takes no arguments; the day's exercise parses into ExerciseOnceDayData.
     */
    @GET("exercise/daily")
    Call<BaseResponse<ExerciseOnceDayData>> getExercisesOnceDayData();

    /**
     * Same daily prefix, but the data parses into ExerciseOnceDayBean.
     */
    @GET("exercise/daily/share")
    Call<BaseResponse<ExerciseOnceDayBean>> getExercisesOnceDay();

    /**
     * Declared as a GET, so credits travels in the URL query, not in a form body.
     */
    @GET("exercise/daily/commit")
    Call<BaseResponse> getCommitExerciseOnceDay(@Query("credits") int credits);

    /**
     * Takes no arguments; the answer parses into IsChooseSubjectGradeBean.
     */
    @GET("ai/isChoose")
    Call<BaseResponse<IsChooseSubjectGradeBean>> isChooseSubjectGrade();

    /**
     * Takes no arguments; the answer parses into IsFirstPracticeBean.
     */
    @GET("ai/isFirst")
    Call<BaseResponse<IsFirstPracticeBean>> isFirstPractice();

    /**
     * Reads from ai/subjectModule by sid; setSubjectAndModule posts to the same path with mid.
     */
    @GET("ai/subjectModule")
    Call<BaseResponse<SubjectAndModuleBean>> getSubjectAndModule(@Query("sid") String sid);

    /**
     * Same path as getSubjectAndModule but a form POST carrying mid; no typed data comes back.
     */
    @FormUrlEncoded
    @POST("ai/subjectModule")
    Call<BaseResponse> setSubjectAndModule(@Field("mid") String mid);

    /**
     * mid is a String, so a null mid is omitted from the query.
     */
    @GET("ai/practices")
    Call<BaseResponse<AIPracticesBean>> getAIPractices(@Query("mid") String mid);

    /**
     * qs_id and qid are ints, always sent, and the result uses the same AIPracticesBean as
     * getAIPractices.
     */
    @GET("ai/practices/next")
    Call<BaseResponse<AIPracticesBean>> getNextAIPractices(@Query("qs_id") int qs_id, @Query("qid") int qid);

    /**
     * qs_id and qid are always sent; choice is dropped from the form when null.
     */
    @FormUrlEncoded
    @POST("ai/answer")
    Call<BaseResponse> submitAnswer(@Field("qs_id") int qs_id, @Field("qid") int qid, @Field("choice") String choice);

    /**
     * Keyed by the int qs_id; the result parses into AIPracticeResultBean.
     */
    @GET("ai/result")
    Call<BaseResponse<AIPracticeResultBean>> getAIPracticeResult(@Query("qs_id") int qs_id);

    /**
     * Takes no arguments; the report comes back as AIPracticeReportBean.
     */
    @GET("ai/report")
    Call<BaseResponse<AIPracticeReportBean>> getAIPracticeReport();

    /**
     * Keyed by an int qid; the result parses into RecommendVideoBean.
     */
    @GET("ai/recommendVideo")
    Call<BaseResponse<RecommendVideoBean>> getRecommendVideoData(@Query("qid") int qid);

    // ---------------------------------------------------------------- shopping cart and orders

    @GET("cart/count")
    Call<BaseResponse<ShopCarCountData>> getNumShopCar();

    /**
     * @param type 0 a course, 1 a package
     */
    @FormUrlEncoded
    @POST("cart/add")
    Call<BaseResponse<ShopCarAddData>> postAddShopCar(@Field("id") String id, @Field("type") int type);

    /**
     * cid and sid name a course or a package. Passing null for the one not used drops that field,
     * so only the other is sent.
     */
    @FormUrlEncoded
    @POST("cart/remove")
    Call<BaseResponse<ShopCarDelData>> postDelShopCar(@Field("cid") String cid, @Field("sid") String sid);

    /**
     * Takes no arguments; the cart comes back as ShoppingCartBean.
     */
    @GET("cart")
    Call<BaseResponse<ShoppingCartBean>> getShoppingCart();

    /**
     * Same either-or pattern as postDelShopCar, using chapter_id and package_id, and it returns a
     * ShoppingCartBean.
     */
    @FormUrlEncoded
    @POST("cart/delete")
    Call<BaseResponse<ShoppingCartBean>> postCartDel(@Field("chapter_id") String chapter_id, @Field("package_id") String package_id);

    /**
     * All three ids are Strings, so any passed as null are left out of the order form.
     */
    @FormUrlEncoded
    @POST("order/submit")
    Call<BaseResponse<SubmitOrderBean>> postSubmitOrder(@Field("chapter_id") String chapter_id,
                                                        @Field("package_id") String package_id,
                                                        @Field("vid") String vid);

    /**
     * order_id is a String query, dropped when null; type is always sent.
     */
    @GET("order/info")
    Call<BaseResponse<OrderInfoBean>> getOrderInfo(@Query("order_id") String order_id, @Query("type") int type);

    /**
     * is_coins is an int and always sent, while coupon_id is a String, so a null coupon is omitted
     * rather than sent.
     */
    @FormUrlEncoded
    @POST("order/pay")
    Call<BaseResponse> postPayOrder(@Field("order_id") String order_id,
                                    @Field("is_coins") int is_coins,
                                    @Field("coupon_id") String coupon_id);

    /**
     * page and type are ints, always in the query; the orders come back as a list.
     */
    @GET("order/list")
    Call<BaseResponse<List<OrderBean>>> getOrder(@Query("page") int page, @Query("type") int type);

    /**
     * The order id is a String form field here.
     */
    @FormUrlEncoded
    @POST("order/cancel")
    Call<BaseResponse> postCancelOrder(@Field("id") String id);

    /**
     * Like postCancelOrder, the order id is sent as a String.
     */
    @FormUrlEncoded
    @POST("order/delete")
    Call<BaseResponse> postDeleteOrder(@Field("id") String id);

    /**
     * id is an int here, while postCancelOrder and postDeleteOrder take the id as a String.
     */
    @FormUrlEncoded
    @POST("order/rebuy")
    Call<BaseResponse> postNewlyBuy(@Field("id") int id);

    /**
     * Both reason and order_id are Strings and are omitted when null.
     */
    @FormUrlEncoded
    @POST("order/refund")
    Call<BaseResponse> postRefund(@Field("reason") String reason, @Field("order_id") String order_id);

    /**
     * GET on the same path that postRefund posts to, keyed by rid.
     */
    @GET("order/refund")
    Call<BaseResponse<RefundDetailBean>> getRefundDetailData(@Query("rid") String rid);

    /**
     * The refund id is sent as a String form field.
     */
    @FormUrlEncoded
    @POST("order/refund/cancel")
    Call<BaseResponse> postCancelRefundOrder(@Field("id") String id);

    /**
     * Query-only payment request whose String values are dropped when null; app_id is an int and
     * always sent.
     */
    @GET("pay/alipay/order")
    Call<BaseResponse<AliPayInfoBean>> getAliPayInfo(@Query("order_id") String order_id,
                                                     @Query("type") String type,
                                                     @Query("pay_type") String pay_type,
                                                     @Query("client") String client,
                                                     @Query("app_id") int app_id);

    /**
     * Same query pattern as getAliPayInfo, except that trade_type takes the place of client and
     * the result is WxPayInfoBean.
     */
    @GET("pay/wxpay/order")
    Call<BaseResponse<WxPayInfoBean>> getWxPayInfo(@Query("order_id") String order_id,
                                                   @Query("type") String type,
                                                   @Query("pay_type") String pay_type,
                                                   @Query("trade_type") String trade_type,
                                                   @Query("app_id") int app_id);

    // ---------------------------------------------------------------- wallet and recharge

    @GET("wallet")
    Call<BaseResponse<RechargeBean>> getRechargeInfo();

    /**
     * page and page_size are always sent; qrytime is dropped when null.
     */
    @GET("wallet/history")
    Call<BaseResponse<RecharHistoryBean>> getRecharHistoryInfo(@Query("page") int page,
                                                               @Query("page_size") int page_size,
                                                               @Query("qrytime") String qrytime);

    /**
     * money and coins are ints and always sent; pay_type and remark are omitted when null.
     */
    @FormUrlEncoded
    @POST("wallet/recharge")
    Call<BaseResponse<RechargeOrderData>> postRechargeOrder(@Field("money") int money,
                                                            @Field("pay_type") String pay_type,
                                                            @Field("remark") String remark,
                                                            @Field("coins") int coins);

    /**
     * Same query set as getAliPayInfo on the recharge path, but the data parses into AliPayBean.
     */
    @GET("pay/alipay/recharge")
    Call<BaseResponse<AliPayBean>> getPayInfo(@Query("order_id") String order_id,
                                              @Query("type") String type,
                                              @Query("pay_type") String pay_type,
                                              @Query("client") String client,
                                              @Query("app_id") int app_id);

    /**
     * Same query set as getWxPayInfo on the recharge path, parsed into WXPayBean.
     */
    @GET("pay/wxpay/recharge")
    Call<BaseResponse<WXPayBean>> getWeChatPayInfo(@Query("order_id") String order_id,
                                                   @Query("type") String type,
                                                   @Query("pay_type") String pay_type,
                                                   @Query("trade_type") String trade_type,
                                                   @Query("app_id") int app_id);

    // ---------------------------------------------------------------- vip

    @GET("vip/packages")
    Call<BaseResponse<Map<String, VipPackageBean>>> getVipPackageInfo();

    /**
     * Takes no arguments; the result parses into VipVerifyBean.
     */
    @GET("vip/verify")
    Call<BaseResponse<VipVerifyBean>> vipVerifyInfo();

    /**
     * vip_id is an int and always sent; pay_type is omitted when null.
     */
    @FormUrlEncoded
    @POST("vip/order")
    Call<BaseResponse<VipOrderBean>> createOrder(@Field("pay_type") String pay_type, @Field("vip_id") int vip_id);

    /**
     * Takes no arguments and returns a list of VipOrderHistoryBean.
     */
    @GET("vip/orders")
    Call<BaseResponse<List<VipOrderHistoryBean>>> getVipOrderHistoryInfo();

    /**
     * order_id is an int here, unlike the String order_id of the order and recharge payment calls,
     * and no app_id is sent.
     */
    @GET("pay/alipay/vip")
    Call<BaseResponse<AliPayInfoBean>> getVipAliPayInfo(@Query("order_id") int order_id,
                                                        @Query("type") String type,
                                                        @Query("pay_type") String pay_type,
                                                        @Query("client") String client);

    /**
     * Sends both client and trade_type, plus app_id; the int order_id and app_id are always
     * present.
     */
    @GET("pay/wxpay/vip")
    Call<BaseResponse<WxPayInfoBean>> getVipWxPayInfo(@Query("order_id") int order_id,
                                                      @Query("type") String type,
                                                      @Query("pay_type") String pay_type,
                                                      @Query("client") String client,
                                                      @Query("trade_type") String trade_type,
                                                      @Query("app_id") int app_id);

    // ---------------------------------------------------------------- coupons

    @GET("coupon/check")
    Call<BaseResponse<CouponCheckBean>> checkHaveCoupon();

    /**
     * Overload with an int order_id, so the order_id parameter is always added to the query.
     */
    @GET("coupon/usable")
    Call<BaseResponse<MyCouponBean>> getUsableCouponData(@Query("token") String token, @Query("order_id") int order_id);

    /**
     * Overload without order_id: the same path is requested with token alone.
     */
    @GET("coupon/usable")
    Call<BaseResponse<MyCouponBean>> getUsableCouponData(@Query("token") String token);

    /**
     * token is dropped when null; app_id is always sent.
     */
    @GET("coupon/courses")
    Call<BaseResponse<List<UseCouponCourseBean>>> getUseCouponCouese(@Query("token") String token, @Query("app_id") int app_id);

    /**
     * Unlike getUseCouponCouese, this sends no token, only app_id.
     */
    @GET("coupon/packages")
    Call<BaseResponse<List<UseCouponPackageBean>>> getUseCouponPackage(@Query("app_id") int app_id);

    /**
     * Sends only the token query, which is dropped when null.
     */
    @GET("coupon/useless")
    Call<BaseResponse<UselessCouponBean>> getUselessCoupon(@Query("token") String token);

    /**
     * ids is one String that holds every coupon to clear. token and csrf_token travel as form
     * fields in the request body here.
     */
    @FormUrlEncoded
    @POST("coupon/useless/clear")
    Call<BaseResponse> clearUselessCoupon(@Field("token") String token, @Field("ids") String ids, @Field("csrf_token") String csrf_token);

    /**
     * coupon_id and order_id are ints and always sent; token and csrf_token are omitted when null.
     */
    @FormUrlEncoded
    @POST("coupon/exchange")
    Call<BaseResponse> exchangeCourse(@Field("token") String token,
                                      @Field("coupon_id") int coupon_id,
                                      @Field("order_id") int order_id,
                                      @Field("csrf_token") String csrf_token);

    /**
     * coupon_id is a String here, unlike the int coupon_id of exchangeCourse.
     */
    @FormUrlEncoded
    @POST("coupon/exchangeAll")
    Call<BaseResponse<ExchangeAllCourseBean>> exchangeAllCouese(@Field("coupon_id") String coupon_id);

    /**
     * Both type and sid are Strings, and each is omitted when null.
     */
    @GET("coupon/reduction")
    Call<BaseResponse<GetReductionCouponBean>> getReductionCoupon(@Query("type") String type, @Query("sid") String sid);

    // ---------------------------------------------------------------- credits store

    @GET("credits/store")
    Call<BaseResponse<CreditsGiftBean>> getCreditsStore(@QueryMap Map<String, Integer> map);

    /**
     * Both queries are Strings; a null token is simply left out of the URL.
     */
    @GET("credits/goods")
    Call<BaseResponse<GoodsDetailDean>> getGoodsData(@Query("id") String id, @Query("token") String token);

    /**
     * The gift id goes as a String form field.
     */
    @FormUrlEncoded
    @POST("credits/favorite/add")
    Call<BaseResponse> addFavoriteGift(@Field("id") String id);

    /**
     * Mirrors addFavoriteGift on the remove path with the same single id field.
     */
    @FormUrlEncoded
    @POST("credits/favorite/remove")
    Call<BaseResponse> removeFavoriteGift(@Field("id") String id);

    /**
     * pid, num and address_id all go as Strings; num is not checked here for being a number.
     */
    @FormUrlEncoded
    @POST("credits/exchange")
    Call<BaseResponse> postExchangGift(@Field("pid") String pid, @Field("num") String num, @Field("address_id") String address_id);

    /**
     * data parses into a list of ExchangeHistoryActivity.CriditsOrder, a type nested in an
     * activity class. Null filters are omitted from the query.
     */
    @GET("credits/orders")
    Call<BaseResponse<List<ExchangeHistoryActivity.CriditsOrder>>> getCreditsOrder(@Query("token") String token,
                                                                                 @Query("start_time") String start_time,
                                                                                 @Query("end_time") String end_time,
                                                                                 @Query("state") String state);

    /**
     * Keyed by a String id, with a token that is dropped when null.
     */
    @GET("credits/express")
    Call<BaseResponse<ExchangeDetailBean>> getExpressData(@Query("id") String id, @Query("token") String token);

    /**
     * Returns the address list as a List of AddressBean.
     */
    @GET("credits/addresses")
    Call<BaseResponse<List<AddressBean>>> getAddressList(@Query("token") String token);

    /**
     * Takes no arguments and returns a list of AddressForGiftBean.
     */
    @GET("credits/giftAddresses")
    Call<BaseResponse<List<AddressForGiftBean>>> getGiftAddressForCredits();

    /**
     * Fetches one address by id for editing; the data parses into AddressForEditBean.
     */
    @GET("credits/address")
    Call<BaseResponse<AddressForEditBean>> getAddressData(@Query("id") String id, @Query("token") String token);

    /**
     * The caller gives the path: mobile/credits/add_address, mobile/credits/edit_address/{id} or
     * mobile/credits/remove_address/{id} (the last with every field null).
     */
    @FormUrlEncoded
    @POST
    Call<BaseResponse> postAddress(@Url String url,
                                   @Field("province_id") String province_id,
                                   @Field("city_id") String city_id,
                                   @Field("area_id") String area_id,
                                   @Field("address") String address,
                                   @Field("name") String name,
                                   @Field("phone") String phone,
                                   @Field("is_default") String is_default);

    // ---------------------------------------------------------------- tasks and messages

    @GET("task/list")
    Call<BaseResponse<List<MyTaskBean>>> getAllTaskMessage(@Query("token") String token, @Query("type") int type);

    /**
     * id is an int and always sent; token is dropped when null.
     */
    @GET("task/award")
    Call<BaseResponse<SingleTaskMessage>> getTaskMessage(@Query("id") int id, @Query("token") String token);

    /**
     * Only school_rank is sent, and it is always present.
     */
    @GET("message")
    Call<BaseResponse<MessageBean>> getMessageData(@Query("school_rank") int school_rank);

    /**
     * Both school_rank and page are ints and always in the query.
     */
    @GET("message/remind")
    Call<BaseResponse<List<SuperRemindBean>>> getSuperRemindListData(@Query("school_rank") int school_rank, @Query("page") int page);

    /**
     * data is a list of the type nested in MessageBean.
     */
    @GET("message/order")
    Call<BaseResponse<List<MessageBean.OrderMessageBean>>> getOrderMessagesData(@Query("page") int page);

    /**
     * ids is one String carrying every message to mark.
     */
    @FormUrlEncoded
    @POST("message/read")
    Call<BaseResponse> postMarkMessageReaded(@Field("ids") String ids);

    /**
     * Takes the same single ids String as postMarkMessageReaded.
     */
    @FormUrlEncoded
    @POST("message/delete")
    Call<BaseResponse> postDeleteMessage(@Field("ids") String ids);

    // ---------------------------------------------------------------- cash back

    @GET("cashback")
    Call<BaseResponse<CashBackInfoBean>> getCashBackInfo();

    /**
     * Paged by an int page that is always sent.
     */
    @GET("cashback/list")
    Call<BaseResponse<CashBackListBean>> getCashBackListInfo(@Query("page") int page);

    /**
     * Sends only the phone as a form field.
     */
    @FormUrlEncoded
    @POST("cashback/code")
    Call<BaseResponse> sendMessageCaptcha(@Field("phone") String phone);

    /**
     * Declared as a POST despite its get name; phone and code go in the form body.
     */
    @FormUrlEncoded
    @POST("cashback/qualification")
    Call<BaseResponse> getCashBackQualification(@Field("phone") String phone, @Field("code") String code);

    /**
     * Both the account and the name are Strings, omitted when null.
     */
    @FormUrlEncoded
    @POST("cashback/account")
    Call<BaseResponse> bindCashBackAccount(@Field("account") String account, @Field("name") String name);

    /**
     * money is a String here, while postRechargeOrder takes money as an int. Any of the five
     * fields left null is dropped from the form.
     */
    @FormUrlEncoded
    @POST("cashback/withdraw")
    Call<BaseResponse> getCashBack(@Field("phone") String phone,
                                   @Field("code") String code,
                                   @Field("type") String type,
                                   @Field("account") String account,
                                   @Field("money") String money);
}
