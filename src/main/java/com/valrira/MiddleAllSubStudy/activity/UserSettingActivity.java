/*
 * Lets the user view and edit their profile. It loads the profile from the API into the rows of
 * this screen, then sends each row tap to a local dialog or to a separate setting screen. Sex and
 * birthday are edited in dialogs and posted straight back. Name, nick, grade, place, school and
 * email are edited on other screens, and their changes show up when onRestart reloads the profile.
 * An avatar change runs camera or gallery, then the system crop screen, then a base64 upload, then
 * a fresh profile fetch whose avatar URL goes into the activity result. Social accounts are bound
 * through UMShareAPI authorization or unbound after a confirmation, and each is followed by a
 * profile reload that repaints the bind buttons.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.PersonalDetailBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.valrira.MiddleAllSubStudy.utils.FileUtils;
import com.valrira.MiddleAllSubStudy.utils.MIUIUtils;
import com.valrira.MiddleAllSubStudy.utils.ToastUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.NumberPickerView;
import com.valrira.MiddleAllSubStudy.view.PersonalItemView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

/**
 * 用户资料设置
 */
public class UserSettingActivity extends BaseActivity {

    /**
     * These fields are marked for ButterKnife binding to views in activity_usersetting. Each
     * PersonalItemView row shows its current value through setTvDescribe, which getProfile fills
     * in.
     */
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    @BindView(R.id.image_avatar)
    ImageView imageAvatar;
    @BindView(R.id.layout_avatar)
    RelativeLayout layoutAvatar;
    @BindView(R.id.piv_name)
    PersonalItemView pivName;
    @BindView(R.id.piv_nick)
    PersonalItemView pivNick;
    @BindView(R.id.piv_sex)
    PersonalItemView pivSex;
    @BindView(R.id.piv_birthday)
    PersonalItemView pivBirthday;
    @BindView(R.id.piv_grades)
    PersonalItemView pivGrades;
    @BindView(R.id.piv_place)
    PersonalItemView pivPlace;
    @BindView(R.id.piv_school)
    PersonalItemView pivSchool;
    @BindView(R.id.piv_email)
    PersonalItemView pivEmail;
    @BindView(R.id.icon_avatar_set)
    IconTextView iconAvatarSet;
    @BindView(R.id.icon_qq)
    IconTextView iconQq;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    /**
     * The bind buttons also serve as unbind buttons: getProfile sets their text and background
     * from the openid flags.
     */
    @BindView(R.id.btn_bind_qq)
    Button btnBindQq;
    @BindView(R.id.layout_qq)
    RelativeLayout layoutQq;
    @BindView(R.id.icon_wechat)
    IconTextView iconWechat;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.btn_bind_wechat)
    Button btnBindWechat;
    @BindView(R.id.layout_wechat)
    RelativeLayout layoutWechat;
    @BindView(R.id.icon_weibo)
    IconTextView iconWeibo;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.btn_bind_weibo)
    Button btnBindWeibo;
    @BindView(R.id.layout_weibo)
    RelativeLayout layoutWeibo;

    /**
     * Holds 1 when the profile has an email and 0 when it has none. It is forwarded unchanged as
     * the "type" extra to EmailSettingActivity.
     */
    private int type_emailset;
    /**
     * The dialogs are kept in fields so that callbacks arriving later, such as unbind or birthday
     * upload results, can dismiss the one currently open. Each show method replaces its field with
     * a newly built dialog.
     */
    private AlertDialog avatarDailog;
    private AlertDialog sexSetDialog;
    private AlertDialog unbindDialog;
    private AlertDialog birthdayDialog;


    /**
     * Birthday parts as strings from the profile. An empty year means no birthday is set. The
     * strings are parsed back to numbers when the picker opens, so they must hold decimal
     * integers.
     */
    private String yearData;
    private String monthData;
    private String dayData;
    /**
     * Grade names passed to GradeSettingActivity, built from the profile's grade map with the
     * "1000" key left out.
     */
    private String[] gradeArray;
    /**
     * Position of the user's grade name within gradeArray. It stays -1 until getProfile finds a
     * grade present in the map.
     */
    private int currentGrade = -1;
    /**
     * Class number as stored, counted from 1, with 0 meaning no class. GradeSettingActivity
     * receives it shifted to count from 0.
     */
    private int currentclass = -1;
    private int currentcity = 0;
    /**
     * Area id from the profile, "0" when there is no area. Together with gradeid it decides
     * whether the school screen may open.
     */
    private String areaid;
    private String gradeid;
    /**
     * msetSex is the pending choice in the open sex dialog, and mSex is the value last accepted by
     * the server. "0" is labelled female and other values male.
     */
    private String msetSex = "0";
    private String mSex = "0";

    /**
     * The camera writes to a fixed file name in avatarDirPath, and the crop writes to a fixed name
     * in its crops subfolder. The file paths are set by openCamera and startCrop, and are read
     * back in onActivityResult and getCropBitmap.
     */
    private String avatarDirPath;// 头像保存路径
    private String avatarFilePath;
    private String avatarCropDirPath;// 头像裁剪路径
    private String avatarCropFilePath;// 头像裁剪文件
    /**
     * Both are set in onActivityResult before cropping. They record whether the image came from
     * the camera and the rotation read from that photo, so getCropBitmap can rotate only camera
     * images.
     */
    private boolean isFromCamera = false;
    private int degree = 0;

    /**
     * Social SDK handle created in initView. It is used to check for installed apps, to start
     * authorization, and indirectly through onActivityResult forwarding.
     */
    private UMShareAPI mShareAPI;
    /**
     * Bind flags per platform from the profile. A value of 1 means bound, and then both the button
     * and the row tap lead to the unbind dialog.
     */
    private int openid_qq;
    private int openid_weixin;
    private int openid_weibo;
    /**
     * Latest nick returned by NickSettingActivity and latest avatar URL after an upload. Each
     * result builder checks the other field, so once both have changed the result carries both.
     */
    private String newNick="";
    private String newAvatarUrl="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_usersetting;
    }

    @Override
    public void initView() {
        mShareAPI = UMShareAPI.get(this);

    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        // Directories are set before the profile request so that any avatar flow started
        // afterwards has its paths ready. The crop directory is the "crops" subfolder of the image
        // directory.
        avatarDirPath = FileUtils.getImageFileDir();
        avatarCropDirPath = avatarDirPath + "crops" + File.separator;
        getProfile();
    }

    //获取个人详情
    private void getProfile(){
        // Fetches the whole profile and repaints every row. It runs at start, after a bind or
        // unbind succeeds, and every time the user returns to this screen through onRestart.
        mAPIService.getPersonalDetail().enqueue(new HttpCallback<BaseResponse<PersonalDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalDetailBean>> call, BaseResponse<PersonalDetailBean> response) {
                PersonalDetailBean data=response.getData();
                final Map<String,PersonalDetailBean.GradeBean> grades=data.getGrades();
                Set set =grades.entrySet();
                Iterator it=set.iterator();
                List<String> mGradeName=new ArrayList<>();
                // gradeArray keeps the map's iteration order, so a grade's index depends on how
                // that map orders its keys, and GradeSettingActivity is given that index.
                while(it.hasNext()){
                    Map.Entry<String,PersonalDetailBean.GradeBean>entry=( Map.Entry<String,PersonalDetailBean.GradeBean>)it.next();
                    // The "1000" entry is never offered as a choice. A gradeid of "1000" is also
                    // treated as unset both here and in the school check.
                    if(!entry.getKey().equals("1000")){
                        mGradeName.add(entry.getValue().getName());
                    }
                }
                gradeArray=new String[mGradeName.size()];
                mGradeName.toArray(gradeArray);
                final PersonalDetailBean.UserBean user=data.getUser();
                List<PersonalDetailBean.SubjectsBean> subjects=data.getSubjects();

                mImageManager.loadCircleImage(user.getAvatar(),imageAvatar);
                // A missing username or nick shows the unset label instead of the word null.
                pivName.setTvDescribe(user.getUsername()==null?"未设置":user.getUsername());
                pivNick.setTvDescribe(user.getNick()==null?"未设置":user.getNick());
                mSex=user.getSex();
                // Any sex value other than "0" is labelled male here, whereas upLoadSexData only
                // relabels for "0" or "1".
                pivSex.setTvDescribe(mSex.equals("0")?"女":"男");
                yearData=user.getBirthday_year();
                monthData=user.getBirthday_month();
                dayData=user.getBirthday_day();
                 // Only the year is checked for emptiness. When it is present, month and day are
                 // joined with hyphens exactly as the server sent them.
                 pivBirthday.setTvDescribe(TextUtils.isEmpty(yearData)?
                          "未设置":yearData+"-"+monthData+"-"+dayData);
                String subjectList="";
                for(PersonalDetailBean.SubjectsBean bean:subjects){
                    if(bean.getChose()==1){
                        subjectList=subjectList+bean.getName()+" ";
                    }
                }
                gradeid=user.getGrade();
                // Integer.parseInt requires the classes field to be a decimal number string. Its
                // value is kept for the grade row and for GradeSettingActivity.
                currentclass=Integer.parseInt(user.getClasses());
                // A grade counts as set only when gradeid is present, is not "1000" and the class
                // is non-zero. Otherwise the row shows the unset label and currentGrade keeps its
                // previous value.
                if(gradeid==null||"1000".equals(gradeid) || currentclass == 0){
                    pivGrades.setTvDescribe("未设置");
                }else{
                    // For a known grade the row shows the grade name, then the class number, then
                    // 班; class 3 gives the name followed by "3班". A gradeid missing from the map
                    // leaves the row text unchanged.
                    PersonalDetailBean.GradeBean gradeName=grades.get(gradeid);
                    if(gradeName!=null){
                        String gradeString=gradeName.getName();
                        currentGrade=mGradeName.indexOf(gradeString);
                        pivGrades.setTvDescribe(gradeString+currentclass+"班");
                    }
                }
                PersonalDetailBean.UserBean.ProvinceBean province = user.getProvince();
                PersonalDetailBean.UserBean.CityBean city = user.getCity();
                PersonalDetailBean.UserBean.AreaBean area = user.getArea();
                // The place text joins the province, city and area names only when an area exists
                // with an id other than "0". Otherwise it shows the unset label.
                areaid=area==null?"0":area.getId();
                //区域是个0，没有设置
                pivPlace.setTvDescribe(area==null || area.getId().equals("0") ?
                        "未设置" : province.getName()+city.getName()+area.getName());
                //学校
                 pivSchool.setTvDescribe(user.getSchool()==null ?"未设置" : user.getSchool().getName());
                //邮箱
                type_emailset=user.getEmail()==null?0:1;
                pivEmail.setTvDescribe(user.getEmail()==null?"未设置":user.getEmail());
                //qq
                openid_qq=user.getOpenid_qq();
                // A bound account gets the grey selector and the unbind label, and an unbound one
                // gets the blue selector and the bind label. The same rule repeats for WeChat and
                // Weibo below.
                btnBindQq.setBackgroundResource(openid_qq==1?R.drawable.btn_roundrect_grey_angle50_selector:R.drawable.btn_roundrect_blue_angle50_selector);
                btnBindQq.setText(openid_qq==1?"解绑":"绑定");
                //微信
                openid_weixin=user.getOpenid_weixin();
                btnBindWechat.setBackgroundResource(openid_weixin==1?R.drawable.btn_roundrect_grey_angle50_selector:R.drawable.btn_roundrect_blue_angle50_selector);
                btnBindWechat.setText(openid_weixin==1?"解绑":"绑定");
                //微博
                openid_weibo=user.getOpenid_weibo();
                btnBindWeibo.setBackgroundResource(openid_weibo==1?R.drawable.btn_roundrect_grey_angle50_selector:R.drawable.btn_roundrect_blue_angle50_selector);
                btnBindWeibo.setText(openid_weibo==1?"解绑":"绑定");
            }
            @Override
            public void onError(int code, String message) {
                // On failure only a toast appears; every row keeps what it showed before.
                Toast.makeText(UserSettingActivity.this.mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //重新获取个人详情拿到头像
    private void getNewAvatar(){
        // Runs after a successful avatar upload to learn the stored avatar URL, since the upload
        // response is not read. It then repaints the avatar and sets the activity result.
        mAPIService.getPersonalDetail().enqueue(new HttpCallback<BaseResponse<PersonalDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalDetailBean>> call, BaseResponse<PersonalDetailBean> response) {
                PersonalDetailBean.UserBean user=response.getData().getUser();
                newAvatarUrl=user.getAvatar();
                mImageManager.loadCircleImage(newAvatarUrl,imageAvatar);
                Intent intent = new Intent();
                Bundle bundle=new Bundle();
                bundle.putString("avatar",newAvatarUrl);
                // The result code depends on whether a nick came back earlier in this visit. 5025
                // carries both avatar and nick, and 5023 carries only the avatar.
                if(!TextUtils.isEmpty(newNick)){
                    bundle.putString("nick",newNick);
                    intent.putExtras(bundle);
                    UserSettingActivity.this.setResult(5025, intent);
                }else{
                    intent.putExtras(bundle);
                    UserSettingActivity.this.setResult(5023, intent);
                }
            }
            @Override
            public void onError(int code, String message) {
                Toast.makeText(UserSettingActivity.this.mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //弹出头像设置
    private void showAvatarWindow() {
        // Bottom sheet with take-photo, choose-from-gallery and cancel rows. It stays open while
        // the camera or gallery runs and is dismissed when a gallery or crop result arrives.
        avatarDailog = new AlertDialog.Builder(mContext, R.style.dialog_common).create();
        Window window =avatarDailog.getWindow();
        // show() must come before setContentView because AlertDialog installs its own content the
        // first time it is shown, which would replace a layout set earlier.
        avatarDailog.show();
        window.setContentView(R.layout.alertdialog_avatar_set);
        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        RelativeLayout chooseLayout=(RelativeLayout)window.findViewById(R.id.layout_choose);
        RelativeLayout photoLayout=(RelativeLayout)window.findViewById(R.id.layout_photo);
        RelativeLayout cancelLayout=(RelativeLayout)window.findViewById(R.id.layout_cancel);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatarDailog.dismiss();
            }
        });
        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path needs CAMERA and WRITE_EXTERNAL_STORAGE, while the gallery path
                // needs only WRITE_EXTERNAL_STORAGE. Both go through the permission dispatcher
                // before any intent is sent.
                checkCameraRequestPermission();
            }
        });
        chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPhotoRequestPermission();
            }
        });
    }


    //裁剪图片
    private void startCrop(Uri uri, int crop_photo) {

        // Sends the image to the system crop action with the crop written to a file, which
        // getCropBitmap reads when the result arrives under crop_photo. Both callers pass 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop directory is created on demand. The crop file path is stored so the result
        // handler can find the output later.
        File cropDir=new File(avatarCropDirPath);
        if (!cropDir.exists()) {
            cropDir.mkdirs();
        }
        File cropFile = new File(avatarCropDirPath,FileUtils.CROP_AVATAR_NAME);
        avatarCropFilePath = cropFile.getAbsolutePath();
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Asks for a square 1:1 frame scaled to a 180 by 180 image in JPEG format.
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 180);// 输出图片大小
        intent.putExtra("outputY", 180);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        // return-data false asks the crop screen not to put the bitmap in the result intent,
        // leaving the file at EXTRA_OUTPUT as the expected source.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        startActivityForResult(intent, crop_photo);
    }

    //上传头像
    private void getCropBitmap(Intent data) {
        // Uses a bitmap from the "data" extra if the crop screen sent one. Otherwise it decodes
        // the file at avatarCropFilePath, which startCrop set, so startCrop must have run first in
        // the same flow.
        Bitmap bitmap = null;
        Bundle extras = data != null ? data.getExtras() : null;
        Log.e("TAG","getCropBitmap"+extras);
        if (extras != null) {
            bitmap = extras.getParcelable("data");
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(avatarCropFilePath);
            // Only an image decoded from the crop file of a camera shot goes through
            // rotaingImageView, using the degree read in onActivityResult. A degree of 0 skips the
            // call.
            if (isFromCamera && degree != 0) {
                bitmap = mImageManager.rotaingImageView(degree, bitmap);
            }
        }
        uploadingAvatar(bitmap);
    }

    private void uploadingAvatar(final Bitmap bitmap){
        // The base64 string is built as an argument before the request is queued. The bitmap is
        // therefore no longer needed when either callback runs, and each callback recycles it.
        mAPIService.postProfileAvatar("1", mImageManager.bitmapToBase64(bitmap)).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // On success a second profile request fetches the stored avatar URL and builds the
                // activity result.
                getNewAvatar();//重新获取数据拿到头像
                Toast.makeText(UserSettingActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(UserSettingActivity.this, "头像上传失败,请重试", Toast.LENGTH_SHORT).show();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });
    }

    //解绑
    private void unBind(final String type){
        // Posts the unbind for the type passed by onViewClicked ("qq", "weixin" or "weibo").
        // Success closes the confirmation dialog and reloads the profile so the flags and buttons
        // flip to unbound. On failure the dialog stays open after the toast.
        mAPIService.postUnbind(type).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                unbindDialog.dismiss();
                Toast.makeText(UserSettingActivity.this, "解除绑定成功", Toast.LENGTH_SHORT).show();
                getProfile();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(UserSettingActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //绑定
    private void userBind(String type,String access_token, String openid){
        // Sends the token and openid from authListener, the fixed string "android", and a type
        // ending in "_app". Success reloads the profile so the button shows the account as bound.
        mAPIService.postUserBind("android", access_token, openid, type).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(UserSettingActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                getProfile();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(UserSettingActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Single click handler for the rows and bind buttons listed in the annotation.
     */
    @OnClick({R.id.btn_bind_qq, R.id.btn_bind_wechat, R.id.btn_bind_weibo, R.id.layout_avatar, R.id.piv_name,
            R.id.piv_nick, R.id.piv_sex, R.id.layout_qq, R.id.layout_wechat, R.id.layout_weibo,
            R.id.piv_birthday, R.id.piv_grades, R.id.piv_place, R.id.piv_school, R.id.piv_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_qq:
                // For a bound account the bind button opens the unbind confirmation. Otherwise the
                // app must be installed and supported before getPlatformInfo starts, and its
                // outcome arrives in authListener.
                if(openid_qq==1){
                    showUnBindWindow("qq");
                }else{
                    if(!mShareAPI.isInstall(UserSettingActivity.this, SHARE_MEDIA.QQ)){
                        Toast.makeText(mContext, "请先安装QQ应用", Toast.LENGTH_SHORT).show();
                    }else if(!mShareAPI.isSupport(UserSettingActivity.this, SHARE_MEDIA.QQ)){
                        Toast.makeText(mContext,"请先更新QQ应用",Toast.LENGTH_SHORT).show();
                    }else{
                        mShareAPI.getPlatformInfo(UserSettingActivity.this, SHARE_MEDIA.QQ, authListener);
                    }
                }
                break;
            // Same flow for WEIXIN, except that its messages go through ToastUtils.
            case R.id.btn_bind_wechat:
                if(openid_weixin==1){
                    showUnBindWindow("weixin");
                }else{
                    if(!mShareAPI.isInstall(UserSettingActivity.this,SHARE_MEDIA.WEIXIN)){
                        ToastUtils.showToast(this.mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
                    }else if(!mShareAPI.isSupport(UserSettingActivity.this,SHARE_MEDIA.WEIXIN)){
                        ToastUtils.showToast(this.mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
                    }else{
                        mShareAPI.getPlatformInfo(UserSettingActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    }
                }
                break;
            // Same flow for SINA, with the "weibo" type for unbinding.
            case R.id.btn_bind_weibo:
                if(openid_weibo==1){
                    showUnBindWindow("weibo");
                }else{
                    if(!mShareAPI.isInstall(UserSettingActivity.this, SHARE_MEDIA.SINA)){
                        Toast.makeText(mContext, "请先安装新浪微博应用", Toast.LENGTH_SHORT).show();
                    }else if(!mShareAPI.isSupport(UserSettingActivity.this, SHARE_MEDIA.SINA)){
                        Toast.makeText(mContext,"请先更新新浪微博应用",Toast.LENGTH_SHORT).show();
                    }else{
                        mShareAPI.getPlatformInfo(UserSettingActivity.this, SHARE_MEDIA.SINA, authListener);
                    }
                }
                break;
            // Tapping the row itself only offers unbinding; binding starts only from the button.
            case R.id.layout_qq:
                if(openid_qq==1){
                    showUnBindWindow("qq");
                }
                break;
            case R.id.layout_wechat:
                if(openid_weixin==1){
                    showUnBindWindow("weixin");
                }
                break;
            case R.id.layout_weibo:
                if(openid_weibo==1){
                    showUnBindWindow("weibo");
                }
                break;
            case R.id.layout_avatar://头像
                showAvatarWindow();
                break;
            case R.id.piv_name:
                // The name screen is started without a result, so a new name appears only through
                // the reload in onRestart.
                startActivity(new Intent(this.mContext, NamesettingActivity.class));
                break;
            case R.id.piv_nick:
                // The nick screen is opened for a result, and its reply is recognised in
                // onActivityResult by result code 5024.
                startActivityForResult(new Intent(this.mContext, NickSettingActivity.class),5012);
                break;
            case R.id.piv_sex:
                showSexsetWindow(mSex);
                break;
            case R.id.piv_birthday:
                showBirthdaySetWindow(yearData,monthData,dayData);
                break;
            case R.id.piv_school:
                Intent intent=new Intent(this.mContext,SchoolSettingActivity.class);
                Bundle gradeBundle = new Bundle();
                // The school screen needs a set grade (present and not "1000") and an area other
                // than "0"; otherwise only a hint toast is shown. The gradeid is then parsed and
                // sent as an int together with the area id.
                if(TextUtils.isEmpty(gradeid) || "1000".equals(gradeid) || areaid.equals("0")){
                    Toast.makeText(this,R.string.choose_area_and_grade_then_school,Toast.LENGTH_SHORT).show();
                }else{
                    int grade=Integer.parseInt(gradeid);
                    gradeBundle.putString("areaid",areaid);
                    gradeBundle.putInt("gradeid",grade);
                    intent.putExtras(gradeBundle);
                    startActivity(intent);
                }
                break;
            case R.id.piv_grades:
                // The class is sent counted from 0: a stored class 3 becomes 2, and an unset class
                // 0 stays 0. gradeid here is the index in gradeArray, which is -1 when no grade
                // was matched.
                Intent intent2 = new Intent(this.mContext, GradeSettingActivity.class);
                Bundle gradeBundle2 = new Bundle();
                gradeBundle2.putStringArray("gradeArray", gradeArray);
                gradeBundle2.putInt("gradeid", currentGrade);
                gradeBundle2.putInt("classid", currentclass!=0?currentclass-1:0);
                intent2.putExtras(gradeBundle2);
                startActivity(intent2);
                break;
            case R.id.piv_place://设置地区
               startActivity(new Intent(this.mContext, PlaceSettingActivity.class));
                break;
            case R.id.piv_email:
                Intent intent1=new Intent(this.mContext,EmailSettingActivity.class);
                Bundle emailType=new Bundle();
                // The email screen gets 0 or 1 from type_emailset, depending on whether the
                // profile already has an email.
                emailType.putInt("type",type_emailset);
                intent1.putExtras(emailType);
                startActivity(intent1);
                break;
        }
    }

    //显示解绑窗口
    private void showUnBindWindow(final String type){
        // Centered confirmation whose width is 0.84 of the screen width truncated to int; a 1080
        // px screen gives 907 px. Confirm starts unBind and leaves the dialog for its success
        // callback to dismiss.
        unbindDialog = new AlertDialog.Builder(mContext, R.style.dialog_center).create();
        Window window =unbindDialog.getWindow();
        unbindDialog.show();
        window.setContentView(R.layout.alertdialog_notitle);
        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.84);  //宽度为屏幕的0.84
        window.setAttributes(p);
        TextView info=(TextView) window.findViewById(R.id.tv_info);
        info.setText("确认解除账号绑定？");
        Button sure=(Button) window.findViewById(R.id.btn_sure);
        Button cancel=(Button) window.findViewById(R.id.btn_cancel);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unBind(type);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindDialog.dismiss();
            }
        });
    }

    //显示生日窗口
    private void showBirthdaySetWindow(String year,String month,String day){
        // Three wheels for year, month and day. Year index i shows 1946 plus i, month index i is
        // month i+1, and day index i is day i+1, so every conversion in this method adds or
        // subtracts these offsets.
        Calendar cal=Calendar.getInstance();
        final int currentYear=cal.get(Calendar.YEAR);
        int currentMonth=cal.get(Calendar.MONTH)+1;
        int currentDay=cal.get(Calendar.DAY_OF_MONTH);
        birthdayDialog = new AlertDialog.Builder(mContext, R.style.dialog_common).create();
        Window window =birthdayDialog.getWindow();
        birthdayDialog.show();
        window.setContentView(R.layout.alertdialog_birthday_set);
        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        TextView cancel=(TextView)window.findViewById(R.id.tv_cancel);
        TextView sure=(TextView)window.findViewById(R.id.tv_sure);
        final NumberPickerView wheel_year=(NumberPickerView)window.findViewById(R.id.npv_year);
        final NumberPickerView wheel_month=(NumberPickerView)window.findViewById(R.id.npv_month);
        final NumberPickerView wheel_day=(NumberPickerView)window.findViewById(R.id.npv_day);
        // One entry for each year from 1946 up to the current year inclusive, hence the +1.
        int value=currentYear-1946+1;
        String[] valueTemp=new String[value];
        for(int i=0;i<valueTemp.length;i++){
            valueTemp[i]=""+(1946+i);
        }
        wheel_year.refreshByNewDisplayedValues(valueTemp);
        wheel_month.setMinValue(0);
        wheel_month.setMaxValue(11);
        // With no stored birthday the wheels start on today's date; otherwise they start on the
        // stored date. In both cases the day list is sized by DateUtils.getMonthDays for that year
        // and month.
        if(TextUtils.isEmpty(year)){
            int daymax=DateUtils.getMonthDays(currentYear,currentMonth);
            String[] dayTemp=new String[daymax];
            for(int i=0;i<dayTemp.length;i++){
                dayTemp[i]=""+(1+i);
            }
            wheel_day.refreshByNewDisplayedValues(dayTemp);
            wheel_year.setValue(currentYear-1946);
            wheel_month.setValue(currentMonth-1);
            wheel_day.setValue(currentDay-1);
        }else{
            int daymax=DateUtils.getMonthDays(Integer.parseInt(year),Integer.parseInt(month));
            String[] dayTemp=new String[daymax];
            for(int i=0;i<dayTemp.length;i++){
                dayTemp[i]=""+(1+i);
            }
            wheel_day.refreshByNewDisplayedValues(dayTemp);
            wheel_year.setValue(Integer.parseInt(year)-1946);
            wheel_month.setValue(Integer.parseInt(month)-1);
            wheel_day.setValue(Integer.parseInt(day)-1);
        }
        wheel_year.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // Only month index 1, the second month, has a day count that can change with the
                // year, so year changes rebuild the day list just for that month.
                if(wheel_month.getValue()==1){
                    int daymax=DateUtils.getMonthDays(1946+newVal, 2);
                    String[] dayTemp=new String[daymax];
                    for(int i=0;i<dayTemp.length;i++){
                        dayTemp[i]=""+(1+i);
                    }
                    wheel_day.refreshByNewDisplayedValues(dayTemp);
                }
            }
        });
        wheel_month.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // A month change rebuilds the day list for the new month in the year currently on
                // the year wheel.
                int daymax=DateUtils.getMonthDays(1946+wheel_year.getValue(), newVal+1);
                String[] dayTemp=new String[daymax];
                for(int i=0;i<dayTemp.length;i++){
                    dayTemp[i]=""+(1+i);
                }
                wheel_day.refreshByNewDisplayedValues(dayTemp);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthdayDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raw indexes are mapped back to values, so indexes 0, 0 and 0 give year 1946,
                // month 1 and day 1. The dialog closes only after the upload succeeds.
                int pickerMonth = wheel_month.getPickedIndexRelativeToRaw() + 1;
                int pickerYear =1946+ wheel_year.getPickedIndexRelativeToRaw();
                int pickerDay =wheel_day.getPickedIndexRelativeToRaw() + 1;
                uploadBirthdayData(pickerYear,pickerMonth,pickerDay);
            }
        });
    }

    //显示性别窗口
    private void showSexsetWindow(final String sex){
        // The pending choice starts at the current value. Confirm uploads only when the choice
        // differs, and it closes the dialog either way.
        msetSex = sex;
        sexSetDialog = new AlertDialog.Builder(mContext, R.style.dialog_center).create();
        Window window =sexSetDialog.getWindow();
        sexSetDialog.show();
        window.setContentView(R.layout.alertdialog_sex_set);
        LinearLayout manLayout=(LinearLayout)window.findViewById(R.id.layout_man);
        LinearLayout womanLayout=(LinearLayout)window.findViewById(R.id.layout_woman);
        final ImageView icon_woman = (ImageView) window.findViewById(R.id.icon_woman);
        final ImageView icon_man = (ImageView) window.findViewById(R.id.icon_man);
        if (sex.equals("0")) {
            icon_man.setImageResource(R.drawable.icon_sexset_man_uncheck);
            icon_woman.setImageResource(R.drawable.icon_sexset_woman_checked);
        } else{
            icon_man.setImageResource(R.drawable.icon_sexset_man_checked);
            icon_woman.setImageResource(R.drawable.icon_sexset_woman_uncheck);
        }
        Button mConfirm=(Button) window.findViewById(R.id.btn_comfirm);
        manLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                icon_man.setImageResource(R.drawable.icon_sexset_man_checked);
                icon_woman.setImageResource(R.drawable.icon_sexset_woman_uncheck);
                msetSex="1";
            }
        });
        womanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                icon_man.setImageResource(R.drawable.icon_sexset_man_uncheck);
                icon_woman.setImageResource(R.drawable.icon_sexset_woman_checked);
                msetSex="0";
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!msetSex.equals(sex)) {
                    upLoadSexData(msetSex);
                }
                sexSetDialog.dismiss();
            }
        });
    }

    //上传性别
    private void upLoadSexData(final String sex) {
        // mSex changes only after the server accepts the new value, so a failed upload leaves both
        // the label and the next dialog on the old value.
        mAPIService.postUpdateProfile(String.valueOf(sex), "sex").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                mSex = sex;
                Toast.makeText(UserSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                if(mSex.equals("0")){
                    pivSex.setTvDescribe("女");
                }else if(mSex.equals("1")){
                    pivSex.setTvDescribe("男");
                }
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(UserSettingActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //上传生日数据
    private void uploadBirthdayData(final int year,final int month,final int day){
        // Sends year, month and day joined by commas, such as 1946,1,1. On success the cached
        // strings and the label are updated, so reopening the picker starts from the new date, and
        // the dialog is closed.
        mAPIService.postUpdateProfile(year+","+month+","+day, "birthday").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(UserSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                yearData = String.valueOf(year);
                monthData = String.valueOf(month);
                dayData = String.valueOf(day);
                pivBirthday.setTvDescribe(year+"-"+month+"-"+day);
                birthdayDialog.dismiss();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(UserSettingActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Receives the outcome of getPlatformInfo started by the bind buttons. onComplete reads
     * "accessToken" and "uid" from the returned map and maps QQ, WEIXIN or SINA to a bind type;
     * any other platform sends nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String access_token=data.get("accessToken");
            String openId=data.get("uid");
            if(platform.equals(SHARE_MEDIA.QQ)){
                userBind("qq_app",access_token,openId);
            }else if(platform.equals(SHARE_MEDIA.WEIXIN)){
                userBind("weixin_app",access_token,openId);
            }else if(platform.equals(SHARE_MEDIA.SINA)){
                userBind("weibo_app",access_token,openId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancellations only show a toast; nothing is sent to the server and the
            // button keeps its state.
            Toast.makeText(UserSettingActivity.this.mContext,t.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(UserSettingActivity.this.mContext,"取消绑定",Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();//从其他页面返回,更新数据，防止基本信息改变后，不能及时更新数据。
        // Every setting screen opened with startActivity returns no result, so this reload is what
        // brings their changes onto this screen.
        getProfile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to UMShareAPI lets the authorization started by getPlatformInfo finish. It
        // runs for every request code before this screen's own handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A reply from the nick screen keeps the new nick. If no avatar was uploaded yet,
            // result 5024 is passed on unchanged; otherwise the avatar is added and 5025 returned.
            // A reply without a bundle in that second case sets no result.
            if(resultCode == 5024){
                newNick = data.getStringExtra("nick");
                if(TextUtils.isEmpty(newAvatarUrl)){
                    setResult(5024,data);
                }else{
                    Bundle bundle=data.getExtras();
                    if(bundle!=null){
                        bundle.putString("avatar",newAvatarUrl);
                        data.putExtras(bundle);
                        setResult(5025, data);
                    }
                }
            }
        }
        switch (requestCode) {
            // The camera returns its photo through avatarFilePath set by openCamera, not through
            // data. Rotation is read now, before cropping, and stored for getCropBitmap.
            case 1:// 调用相机返回
                Log.e("TAG","拍照完成回调");
                if (resultCode == RESULT_OK) {
                    // Without mounted external storage the flow stops here without cropping.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(UserSettingActivity.this, "SD卡不可用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    isFromCamera = true;
                    File file = new File(avatarFilePath);
                    degree = mImageManager.readPictureDegree(file.getAbsolutePath());
                    Uri uri = FileUtils.getImageContentUri(mContext, file);
                    startCrop(uri, 3);
                }
                break;
            case 2:// 调用相册返回
                Log.e("TAG","选择完成回调");
                // Gallery and crop results close the avatar sheet, while a camera result leaves it
                // open until the crop returns.
                if (avatarDailog != null) {
                    avatarDailog.dismiss();
                }
                if (data != null && resultCode == RESULT_OK) {
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(mContext, "SD卡不可用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Gallery images are never rotated, so the flag left by an earlier camera run
                    // is cleared here.
                    isFromCamera = false;
                    Uri uri = data.getData();
                    Log.e("TAG","uri"+uri);
                    startCrop(uri, 3);
                }
                break;
            case 3:// 截图返回
                Log.e("TAG","裁剪完成回调");
                if (avatarDailog != null) {
                    avatarDailog.dismiss();
                }
                // Any crop result other than RESULT_OK shows the cancel toast and uploads nothing.
                if (resultCode == RESULT_OK) {
                    getCropBitmap(data);
                }else {
                    Toast.makeText(this, "取消选择", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 照相获取图片
     */
    private void openCamera() {
        // Every camera shot overwrites the same file in avatarDirPath. Its path is kept for the
        // request code 1 result.
        File tempDir = new File(avatarDirPath);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        File imageFile = new File(tempDir, FileUtils.AVATAR_NAME);
        avatarFilePath = imageFile.getAbsolutePath();
        FileUtils.startActionCapture(this, imageFile, 1);
    }

    /**
     * 选择图片库图片
     */

    private void openPhoto() {
        Intent intent;
        // Below API 19 the picker uses ACTION_PICK and from 19 on it uses ACTION_OPEN_DOCUMENT. On
        // MIUI it uses ACTION_GET_CONTENT at any API level. If no activity can handle the intent,
        // nothing is started and no message is shown.
        if(Build.VERSION.SDK_INT < 19){
            intent = new Intent(Intent.ACTION_PICK);
        }else{
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        }
        if(MIUIUtils.isMIUI()){
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(getPackageManager()) != null){
            startActivityForResult(intent, 2);
        }
    }
    private void checkCameraRequestPermission() {
        // The dispatcher calls cameraPermission once both permissions are granted,
        // cameraShowRationale when an explanation is due, and cameraNeverAskAgain after a
        // permanent denial.
        UserSettingActivityPermissionsDispatcher.cameraPermissionWithCheck(UserSettingActivity.this);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraPermission() {
        openCamera();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraShowRationale(final PermissionRequest request) {
        // Proceed continues to the system permission request, while cancel ends the flow without
        // opening the camera.
        new MyDailogBuilder(mContext)
                .setTitle("温馨提示")
                .setContent("开启摄像头权限及读写图片权限，允许拍摄照片并读写")
                .addConfirmBtn("开启", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {
                        request.proceed();
                        dialog.dismiss();
                    }
                })
                .addCancelBtn("拒绝", new MyDailogBuilder.OnCancelListener() {
                    @Override
                    public void cancelBtnOnClick(AlertDialog dialog) {
                        request.cancel();
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraNeverAskAgain() {
        // After a permanent denial, the way forward is the app's system details page, opened by
        // package name so the user can grant the permissions by hand.
        new MyDailogBuilder(mContext)
                .setTitle("温馨提示")
                .setContent("相机及读写图片权限被拒绝，请前往设置页面手动为示例应用开启权限。"
                )
                .addConfirmBtn("去开启", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {
                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    private void checkPhotoRequestPermission() {
        // Same dispatcher pattern for the gallery: photoPermission runs once storage access is
        // granted.
        UserSettingActivityPermissionsDispatcher.photoPermissionWithCheck(UserSettingActivity.this);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void photoPermission() {
        openPhoto();
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void photoShowRationale(final PermissionRequest request) {
        new MyDailogBuilder(mContext)
                .setTitle("温馨提示")
                .setContent("开启相册权限，允许访问设备上的照片及文件")
                .addConfirmBtn("开启", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {
                        request.proceed();
                        dialog.dismiss();
                    }
                })
                .addCancelBtn("拒绝", new MyDailogBuilder.OnCancelListener() {
                    @Override
                    public void cancelBtnOnClick(AlertDialog dialog) {
                        request.cancel();
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void photoNeverAskAgain() {
        new MyDailogBuilder(mContext)
                .setTitle("温馨提示")
                .setContent("请手动开启相册权限，允许访问设备上的照片及文件。"
                )
                .addConfirmBtn("去开启", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {
                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results must be forwarded to the dispatcher, or the annotated permission methods
        // never run after the system prompt.
        UserSettingActivityPermissionsDispatcher.onRequestPermissionsResult(UserSettingActivity.this, requestCode, grantResults);
    }
}
