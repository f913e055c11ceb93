/*
 * Collects a feedback description, an optional contact number and up to three pictures, then posts
 * them to the server. Each picture, whether it is passed in by the launching intent, shot with the
 * camera or picked from the gallery, goes through createImageLayout. That method adds a thumbnail
 * to llIvs, a full-screen page to photoViewList and an UploadImgWrapper to uploadImgList, and
 * starts the upload at once. The three collections keep one order and are trimmed together by the
 * close icon, the remove button and a failed upload. imgFilePath and whichType must describe the
 * newest picture before createImageLayout runs, because it and uploadImage read them. submit waits
 * until every wrapper holds a server URL and sends those URLs joined by commas.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.VpPhotoViewAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.ImageUploadData;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.net.APIService;
import com.valrira.MiddleAllSubStudy.net.progress.ProgressRequestListener;
import com.valrira.MiddleAllSubStudy.net.progress.ProgressServiceFactory;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.FileUtils;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.valrira.MiddleAllSubStudy.utils.MIUIUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.view.Info;
import com.valrira.MiddleAllSubStudy.view.PhotoView;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * The annotation processor generates SubmitFeedActivityPermissionsDispatcher from the annotated
 * methods below; the two check methods and onRequestPermissionsResult call into it.
 */
@RuntimePermissions
public class SubmitFeedActivity extends BaseActivity {


    /**
     * Request codes for the camera and gallery results; onActivityResult switches on them and
     * copies the matching one into whichType, which uploadImage reads to pick the compression
     * call.
     */
    private static final int REQUESTCODE_CAMERA = 0x000002f8;
    private static final int REQUESTCODE_PHOTOS = 0x000003ad;
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.edit_feedback)
    EditText editFeedback;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ll_ivs)
    LinearLayout llIvs;
    @BindView(R.id.vp_photos)
    ViewPager vpPhotos;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.btn_remove)
    TextView btnRemove;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.et_qq)
    EditText etQq;
    /**
     * Kept in a field so onActivityResult can dismiss the chooser when the camera or gallery
     * returns.
     */
    private AlertDialog cameraOrPhotoDialog;
    /**
     * Path of the picture being added: set from the intent extra, by openCamera before capture, or
     * from the gallery Uri, then read by createImageLayout, addImgToPhotoList and uploadImage.
     */
    private String imgFilePath;
    /**
     * Page last selected in vpPhotos, read by the remove button.
     */
    private int index;
    /**
     * One entry per picture in display order; submit reads imgUrl from each one.
     */
    private List<UploadImgWrapper> uploadImgList = new ArrayList<>();
    private List<PhotoView> photoViewList = new ArrayList<>();//为了存放多张图片
    private VpPhotoViewAdapter vpPhotoViewAdapter;
    /**
     * Stays 0 until a camera or gallery result arrives, so a picture passed in through the intent
     * matches neither branch in uploadImage and is uploaded from its own file.
     */
    private int whichType;
    /**
     * Directory that receives camera captures and compressed copies; initData and openCamera both
     * create it if it is missing.
     */
    private String imgsDirPath;


    @Override
    public int getLayoutId() {
        return R.layout.activity_submitfeed;
    }


    @Override
    public void initView() {
        // The adapter is given photoViewList, and each later add or remove on that list is
        // followed by notifyDataSetChanged.
        vpPhotoViewAdapter = new VpPhotoViewAdapter(photoViewList);
        vpPhotos.setAdapter(vpPhotoViewAdapter);
    }


    @Override
    public void initData() {
        // A caller can open the screen with a picture already chosen; it is added and its upload
        // starts before imgsDirPath is set below.
        imgFilePath = getIntent().getStringExtra("imgPathName");
        if (imgFilePath != null) {
            createImageLayout();
        }

        imgsDirPath = FileUtils.getImageFileDir();
        File uploadImgDir = new File(imgsDirPath);
        if (!uploadImgDir.exists()) {
            uploadImgDir.mkdirs();
        }
    }


    @Override
    public void bindListener() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCameraOrPhotoDialog();
            }
        });
        editFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length after each change, e.g. 37 characters gives "37/100".
                tvLength.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rlPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay background closes the preview, as onBackPressed does.
                rlPhoto.setVisibility(View.GONE);
            }
        });
        vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Stored for btnRemove, which removes by position.
                index = position;
            }
        });
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // index is the page last reported by the ViewPager. Since the three collections
                // share one order, the same index removes the thumbnail, the preview page and the
                // upload entry of one picture, before setCurrentItem below resets index to 0.
                llIvs.removeView(llIvs.getChildAt(index));
                photoViewList.remove(index);
                uploadImgList.remove(index);
                // Refreshes the count, e.g. removing one of three pictures shows "2/3".
                tvPicNum.setText(photoViewList.size() + "/3");
                vpPhotoViewAdapter.notifyDataSetChanged();
                if (photoViewList.size() == 0) {
                    rlPhoto.setVisibility(View.GONE);
                } else {
                    // With pictures left, the pager jumps back to the first one.
                    vpPhotos.setCurrentItem(0, false);
                }
                // Three thumbnails is the limit, so dropping below it brings the add button back.
                if (llIvs.getChildCount() < 3) {
                    ivAdd.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 提交
     */
    private void submit() {
        String content = editFeedback.getText().toString();
        // An empty description stops the submit with a prompt before anything else is checked.
        if (content == null || content.length() == 0) {
            Toast.makeText(this, "请输入您的问题描述", Toast.LENGTH_SHORT).show();
            return;
        }
        String qq = etQq.getText().toString();
        // The contact number is optional, but when given it must be 5 to 15 digits with no leading
        // zero: "12345" passes, while "01234" and "1234" fail.
        if (!TextUtils.isEmpty(qq) && !qq.matches("[1-9][0-9]{4,14}")) {
            Toast.makeText(this, "请输入正确的QQ号码", Toast.LENGTH_SHORT).show();
            return;
        }

        String imgUrls = "";
        // A picture whose upload is still running has a null imgUrl and blocks the submit. Failed
        // uploads never block it, because uploadImage's onError has already taken them out of the
        // list.
        for (UploadImgWrapper item : uploadImgList) {
            if (item.imgUrl == null) {
                Toast.makeText(this, "请耐心等待图片上传完成后再提交", Toast.LENGTH_SHORT).show();
                return;
            }
            imgUrls += item.imgUrl + ",";
        }
        if (imgUrls != null && imgUrls.length() != 0) {
            // Drops the trailing comma, so "a,b," becomes "a,b". With no pictures, imgUrls stays
            // empty.
            imgUrls = imgUrls.substring(0, imgUrls.length() - 1);
        }

        // The description, a platform tag, the device line from getHandSetInfo and the contact
        // number are joined into one content string. On success the screen closes; on error it
        // stays open so the user can submit again.
        mAPIService.postSubmitFeedActivity(content + "\n 来源:android" + " \n" + getHandSetInfo().toString() + " QQ: " + qq, "1", imgUrls).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(SubmitFeedActivity.this, "您提交的内容我们已经收到，谢谢你的反馈。", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onError(int code, String errorMessage) {
                Toast.makeText(SubmitFeedActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 创建图片布局
     */
    private void createImageLayout() {
        // Builds the thumbnail cell for imgFilePath: a 45dp square with a 7dp right margin, loaded
        // with rounded corners through ImageManager.
        View imgLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_feedback_img, null, false);
        ImageView ivClose = ((ImageView) imgLayout.findViewById(R.id.iv_close));
        ImageView ivImage = ((ImageView) imgLayout.findViewById(R.id.iv));
        final ProgressBar pb = ((ProgressBar) imgLayout.findViewById(R.id.pb));
        final RelativeLayout rlProgress = ((RelativeLayout) imgLayout.findViewById(R.id.rl_progress));
        int size = DensityUtil.dip2px(mContext, 45);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(0, 0, DensityUtil.dip2px(mContext, 7), 0);
        imgLayout.setLayoutParams(params);
        mImageManager.loadRoundLocalImage(imgFilePath, ivImage, size, size, 15);
        if (llIvs.getVisibility() == View.GONE) {
            llIvs.setVisibility(View.VISIBLE);
        }
        // The thumbnail, pager page and wrapper are appended in this order, so one index refers to
        // the same picture in all three collections.
        llIvs.addView(imgLayout);
        //添加到链表
        final PhotoView photoView = addImgToPhotoList();
        final UploadImgWrapper uploadImgWrapper = new UploadImgWrapper(imgLayout, photoView, imgFilePath);
        uploadImgList.add(uploadImgWrapper);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Info info = PhotoView.getImageViewInfo(((ImageView) v));
                // The position is looked up at click time, because earlier pictures may have been
                // removed since this one was added.
                int index = uploadImgList.indexOf(uploadImgWrapper);
                vpPhotos.setCurrentItem(index, false);
                rlPhoto.setVisibility(View.VISIBLE);
                // Opens the overlay and animates the full-size page from the thumbnail's on-screen
                // bounds.
                photoView.animaFrom(info);
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Info info = PhotoView.getImageViewInfo(((ImageView) view));
                // Runs the reverse animation, and hides the overlay only once it ends.
                photoView.animaTo(info, new Runnable() {
                    @Override
                    public void run() {
                        rlPhoto.setVisibility(View.GONE);
                    }
                });
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal uses this picture's own objects rather than an index, so it stays
                // correct after other pictures have been removed.
                llIvs.removeView(imgLayout);
                photoViewList.remove(photoView);
                int size = photoViewList.size();
                tvPicNum.setText(size + "/3");
                vpPhotoViewAdapter.notifyDataSetChanged();
                if (photoViewList.size() == 0) {
                    rlPhoto.setVisibility(View.GONE);
                }
                uploadImgList.remove(uploadImgWrapper);
                if (llIvs.getChildCount() < 3) {
                    ivAdd.setVisibility(View.VISIBLE);
                }
            }
        });
        // Progress is the written share in percent, e.g. 512 of 2048 bytes gives 25. When done is
        // true, the progress cell is hidden and the close icon is shown, posted to the UI thread.
        ProgressRequestListener uploadProgressListener = new ProgressRequestListener() {
            @Override
            public void onRequestProgress(final long bytesWritten, final long contentLength, boolean done) {
                Log.e("TAG", bytesWritten + "/" + contentLength + (done ? "已完成" : "上传中"));
                pb.setProgress((int) (((float) bytesWritten / contentLength) * 100));
                if (done) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rlProgress.setVisibility(View.GONE);
                            ivClose.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        };
        // Hides the add button once the third thumbnail is in place.
        if (llIvs.getChildCount() >= 3) {
            ivAdd.setVisibility(View.GONE);
        }
        // The upload starts right away, so a later submit may have to wait for it.
        uploadImage(uploadImgWrapper, uploadProgressListener);
    }

    private PhotoView addImgToPhotoList() {
        PhotoView photoView = new PhotoView(mContext);
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        photoView.enable();
        photoView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The file is decoded for the preview page scaled down by a power of two, to about the
        // screen's size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only reads the image's width and height into options and creates no
        // bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgFilePath, options);
        int screenSize = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        // Doubles the sample while half the image still covers the screen. With a 1920px screen
        // and a 4000x3000 image, 4000/2 = 2000 ≥ 1920 gives sample 2, and 4000/4 = 1000 < 1920
        // stops, so the page shows 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= screenSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imgFilePath, options);
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        photoView.setImageDrawable(drawable);
        photoViewList.add(photoView);
        vpPhotoViewAdapter.notifyDataSetChanged();
        return photoView;
    }

    /**
     * 上传图片
     */
    private void uploadImage(final UploadImgWrapper uploadImg, ProgressRequestListener progressRequestListener) {
        Map<String, RequestBody> params = new HashMap<>();
        // The file is replaced by a compressed copy in imgsDirPath for camera and gallery
        // pictures; the two calls differ only in their boolean argument.
        File file = new File(imgFilePath);
        if (whichType == REQUESTCODE_CAMERA) {
            file = ImageManager.getInstance().compressImageToFile(true, imgsDirPath, uploadImg.pathName);
        } else if (whichType == REQUESTCODE_PHOTOS) {
            file = ImageManager.getInstance().compressImageToFile(false, imgsDirPath, uploadImg.pathName);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        params.put("file" + "\"; filename=\"" + file.getName(), requestBody);
        // The progress listener from createImageLayout is handed to the service factory for this
        // one request.
        ProgressServiceFactory.createReqeustService(APIService.class, progressRequestListener)
                .postImageUpload(2, params)
                .enqueue(new HttpCallback<BaseResponse<ImageUploadData>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<ImageUploadData>> call, BaseResponse<ImageUploadData> response) {
                        // Stores the server's image address; from now on submit treats this
                        // picture as ready.
                        uploadImg.imgUrl = response.getData().getImage();
                        tvPicNum.setText(photoViewList.size() + "/3");
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        Toast.makeText(SubmitFeedActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        // A failed upload takes the picture out of all three collections and
                        // brings the add button back, so it cannot block submit.
                        llIvs.removeView(uploadImg.imgLayout);
                        if (ivAdd.getVisibility() == View.GONE) {
                            ivAdd.setVisibility(View.VISIBLE);
                        }
                        photoViewList.remove(uploadImg.photoView);
                        vpPhotoViewAdapter.notifyDataSetChanged();
                        uploadImgList.remove(uploadImg);
                    }
                });
    }

    /**
     * Ties one picture's thumbnail, preview page and local path to its uploaded URL. imgUrl stays
     * null until the upload succeeds, and removal and indexOf rely on each picture having its own
     * instance.
     */
    private class UploadImgWrapper {
        public View imgLayout;
        public String pathName, imgUrl;
        public PhotoView photoView;

        public UploadImgWrapper(View imgLayout, PhotoView photoView, String pathName) {
            this.imgLayout = imgLayout;
            this.photoView = photoView;
            this.pathName = pathName;
        }
    }

    private void showCameraOrPhotoDialog() {
        // Each tap inflates a fresh chooser and overwrites cameraOrPhotoDialog with it.
        View photoView = LayoutInflater.from(mContext).inflate(R.layout.dialog_photo_choose, null, false);
        cameraOrPhotoDialog = new MyDailogBuilder(mContext).setCustomView(photoView, true).setWidth(1).setGravity(Gravity.BOTTOM).create().show();
        TextView tvCamera = photoView.findViewById(R.id.btn_camera);
        TextView tvPhoto = photoView.findViewById(R.id.btn_photo);
        TextView tvCancel = photoView.findViewById(R.id.btn_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraOrPhotoDialog.dismiss();
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the permission dispatcher, which opens the camera only once the
                // permission is granted.
                checkCameraRequestPermission();
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPhotoRequestPermission();
            }
        });
    }

    /**
     * 获得手机信息
     */
    private String getHandSetInfo() {
        // Joins device model, SDK level, OS release and app version into the one line that submit
        // appends.
        String handSetInfo = "手机型号:" + android.os.Build.MODEL +
                ",SDK版本:" + android.os.Build.VERSION.SDK_INT +
                ",系统版本:" + android.os.Build.VERSION.RELEASE +
                ",软件版本:" + getAppVersionName(SubmitFeedActivity.this);
        return handSetInfo;
    }

    private String getAppVersionName(Context context) {
        // Starts empty so a failed lookup returns "". An empty version name also returns "", so
        // the result is never null.
        String versionName = "";
        try {
            // 检索应用程序的版本名称
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void onBackPressed() {
        // Back closes the preview first. With text or pictures present it asks before discarding
        // them; otherwise it leaves normally.
        if (rlPhoto.getVisibility() == View.GONE) {
            if (editFeedback.getText().length() > 0 || uploadImgList.size() > 0) {
                new MyDailogBuilder(mContext)
                        .setContent("确定要退出此次编辑吗？")
                        .addConfirmBtn("确定", new MyDailogBuilder.OnConfirmListener() {
                            @Override
                            public void confirmBtnOnClick(AlertDialog dialog) {
                                finish();
                            }
                        }).addCancelBtn().create().show();
            } else {
                super.onBackPressed();
            }
        } else {
            rlPhoto.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the chooser left open behind the camera or gallery screen.
        if (cameraOrPhotoDialog != null && cameraOrPhotoDialog.isShowing()) {
            cameraOrPhotoDialog.dismiss();
        }
        // This check runs before either case, so a result is dropped while external storage is not
        // mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 检查sd卡是否可用
            Toast.makeText(mContext, "SD卡不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (requestCode) {
            case REQUESTCODE_CAMERA:
                // The camera writes to the imgFilePath set in openCamera, so nothing is read from
                // data here.
                if (resultCode == RESULT_OK) {
                    whichType = REQUESTCODE_CAMERA;
                    createImageLayout();
                }
                break;
            case REQUESTCODE_PHOTOS:
                if (data != null && resultCode == RESULT_OK) {
                    whichType = REQUESTCODE_PHOTOS;
                    Uri uri = data.getData();
                    Log.e("TAG", "uri" + uri);
                    // The gallery Uri is turned into a file path, which becomes imgFilePath for
                    // createImageLayout and uploadImage.
                    imgFilePath = FileUtils.getRealFilePath(mContext, uri);
                    createImageLayout();
                }
                break;
        }
    }


    /**
     * Called by the dispatcher once CAMERA is granted.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void cameraPermission() {
        openCamera();
    }

    /**
     * Shown when a rationale is due: proceed asks the system again, and cancel drops the request.
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    void cameraShowRationale(final PermissionRequest request) {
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

    /**
     * After a permanent denial, the confirm button opens this app's page in system settings, where
     * the permission can be granted by hand.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void cameraNeverAskAgain() {
        new MyDailogBuilder(mContext)
                .setTitle("温馨提示")
                .setContent("相机及读写图片权限被拒绝，请前往设置页面手动为超级课堂开启权限。")
                .addConfirmBtn("去开启", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {

                        Uri packageUri = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * The dispatcher calls cameraPermission directly when CAMERA is already granted, and otherwise
     * requests it.
     */
    private void checkCameraRequestPermission() {
        SubmitFeedActivityPermissionsDispatcher.cameraPermissionWithCheck(SubmitFeedActivity.this);
    }

    /**
     * Called by the dispatcher once READ_EXTERNAL_STORAGE is granted.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void photoPermission() {
        openPhoto();
    }

    /**
     * Same rationale flow as the camera one, for reading storage.
     */
    @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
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

    /**
     * Same settings shortcut as cameraNeverAskAgain, for reading storage.
     */
    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void photoNeverAskAgain() {
        new MyDailogBuilder(mContext)
                .setTitle("温馨提示")
                .setContent("请手动开启相册权限，允许访问设备上的照片及文件。")
                .addConfirmBtn("去开启", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {

                        Uri packageUri = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    private void checkPhotoRequestPermission() {
        // Same dispatcher path as the camera, ending in photoPermission.
        SubmitFeedActivityPermissionsDispatcher.photoPermissionWithCheck(SubmitFeedActivity.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        SubmitFeedActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    private void openCamera() {
        // The directory is checked again because it may have been removed since initData.
        File uploadImgDir = new File(imgsDirPath);
        if (!uploadImgDir.exists()) {
            uploadImgDir.mkdirs();
        }
        // The capture always uses the fixed FEEDBACK_IMAGE_NAME in imgsDirPath, so every photo
        // reuses the same file.
        File file = new File(uploadImgDir, FileUtils.FEEDBACK_IMAGE_NAME);
        imgFilePath = file.getAbsolutePath();//原图路径
        FileUtils.startActionCapture(this, file, REQUESTCODE_CAMERA);
    }


    private void openPhoto() {
        Intent intent;
        // Uses the document picker on KitKat and later and the older pick action before that; on
        // MIUI the get-content action replaces both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
        }
        if (MIUIUtils.isMIUI()) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picker is launched only when some app can handle the intent; otherwise the tap does
        // nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUESTCODE_PHOTOS);
        }
    }
}
