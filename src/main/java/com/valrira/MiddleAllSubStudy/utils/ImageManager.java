/*
 * Loads images into views through Picasso from web addresses, absolute file paths or resources,
 * optionally reshaped by one of three transformations. Each transformation draws a new bitmap and
 * recycles its input as Picasso requires. Beside the loaders, the class saves a downloaded image
 * on a background thread, reads and applies EXIF rotation, and downsamples photos for upload. It
 * also snapshots views and probes the GL texture limit. The instance holds no fields of its own.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.belrovio.loginlib.utils.CacheUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.valrira.MiddleAllSubStudy.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

/**
 * Loads images into views through Picasso 2.5.2 (web addresses, local files and resources, plain,
 * circular, rounded), saves a downloaded image, and does the bitmap work of the avatar and
 * feedback screens.
 */
public class ImageManager {
    private static ImageManager instance;

    public static ImageManager getInstance() {
        // Lazy creation without locking; since the class holds no per-instance state, instances
        // made by a race would behave alike.
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    private static Picasso picasso(ImageView view) {
        // Picasso.with returns one shared Picasso per application, so every loader here shares its
        // memory cache.
        return Picasso.with(view.getContext());
    }

    /** A request for a web address or a local file path; null or "" loads nothing. */
    private static RequestCreator request(Picasso p, String urlOrPath) {
        if (TextUtils.isEmpty(urlOrPath)) {
            return p.load((String) null);
        }
        if (urlOrPath.startsWith("/")) {
            return p.load(new File(urlOrPath));
        }
        return p.load(urlOrPath);
    }

    public void loadUrlImage(String url, ImageView imageView) {
        request(picasso(imageView), url).into(imageView);
    }

    /** Loads the image cropped to width x height px. */
    public void loadUrlImage(String url, ImageView imageView, int width, int height) {
        RequestCreator rc = request(picasso(imageView), url);
        // A zero or negative size skips resizing, and the image is loaded at full size.
        if (width > 0 && height > 0) {
            rc.resize(width, height).centerCrop();
        }
        rc.into(imageView);
    }

    /** Loads the image scaled to the width, keeping its proportions (not fitted to the view). */
    public void loadUrlImageNofit(String url, ImageView imageView, int width) {
        RequestCreator rc = request(picasso(imageView), url);
        if (width > 0) {
            // A zero height lets Picasso derive it from the width, so a 1000x500 image at width
            // 300 becomes 300x150.
            rc.resize(width, 0);
        }
        rc.into(imageView);
    }

    /** Loads the image scaled to the width and cut to the height, keeping its bottom part. */
    public void loadImageBottom(String url, ImageView imageView, int width, int height) {
        RequestCreator rc = request(picasso(imageView), url);
        if (width > 0 && height > 0) {
            rc.transform(new BottomCrop(width, height));
        }
        rc.into(imageView);
    }

    /** Loads a web address or a local file, showing the placeholder (may be null) meanwhile. */
    public void loadUrlImageWithGlide(String urlOrPath, Drawable placeholder, ImageView imageView) {
        RequestCreator rc = request(picasso(imageView), urlOrPath);
        if (placeholder != null) {
            rc.placeholder(placeholder);
        }
        rc.into(imageView);
    }

    public void loadCircleImage(String url, ImageView imageView) {
        request(picasso(imageView), url).transform(new CircleTransform(0, 0)).into(imageView);
    }

    /** A circular image with a 2dp ring of the colour (-1 is white). */
    public void loadCircleImageWithBorder(String url, ImageView imageView, int borderColor) {
        request(picasso(imageView), url).transform(new CircleTransform(borderWidth(imageView), borderColor)).into(imageView);
    }

    public void loadCircleImageWithBorder(int resId, ImageView imageView, int borderColor) {
        picasso(imageView).load(resId).transform(new CircleTransform(borderWidth(imageView), borderColor)).into(imageView);
    }

    private static int borderWidth(View view) {
        // 2dp in pixels, rounded to nearest: density 1.5 gives (int) 3.5 = 3, and density 3 gives
        // 6.
        return (int) (2 * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void loadResImage(int resId, ImageView imageView) {
        picasso(imageView).load(resId).into(imageView);
    }

    /** A resource image with 8dp rounded corners. */
    public void loadRoundResImage(int resId, ImageView imageView) {
        // 8dp in pixels, e.g. 24 px at density 3.
        float radius = 8 * imageView.getResources().getDisplayMetrics().density;
        picasso(imageView).load(resId).transform(new RoundTransform(radius)).into(imageView);
    }

    /** A local image file cropped to width x height px with rounded corners of radius px. */
    public void loadRoundLocalImage(String path, ImageView imageView, int width, int height, int radius) {
        // Unlike loadUrlImage, width and height are not checked here, so the caller must pass
        // positive values for resize and centerCrop. Custom transformations run after the crop, so
        // the radius applies to the final size.
        request(picasso(imageView), path).resize(width, height).centerCrop()
                .transform(new RoundTransform(radius)).into(imageView);
    }

    /**
     * Downloads the image in the background into the image folder under fileName, then records
     * fileName as "GUIDE_AD_STORE_NAME" (the cached start-screen ad).
     */
    public void saveUrlImageBitmap(final String url, final String fileName) {
        final Context context = MyApplication.getInstance();
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // get() loads synchronously, which Picasso refuses on the main thread; hence
                    // the worker thread.
                    Bitmap bitmap = Picasso.with(context).load(url).get();
                    File dir = new File(FileUtils.getImageFileDir());
                    if (!dir.exists()) {
                        // A failed mkdirs surfaces as the FileNotFoundException of the stream
                        // below, which the catch logs.
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileName);
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // Case is ignored, so "ad.PNG" is saved as PNG; any other name is written
                        // as JPEG, the only format where quality 90 matters.
                        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                        bitmap.compress(format, 90, out);
                    } finally {
                        out.close();
                    }
                    // Written only after the file is saved, so a failed download leaves the
                    // previously recorded name in place; an existing file of the same name is
                    // overwritten.
                    CacheUtils.putString(context, "GUIDE_AD_STORE_NAME", fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** A resource decoded as RGB_565 (half the memory of ARGB_8888), or null. */
    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            // Returns null when the resource is not a decodable image; the stream is closed either
            // way.
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The rotation recorded in the photo's EXIF data: 0, 90, 180 or 270. */
    public int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Mirrored and transposed orientations also land here and count as 0; a
                    // missing or unreadable file gives 0 through the catch.
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** The bitmap turned clockwise by the angle. */
    public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // An angle that is a multiple of 360 returns the same instance. Any other angle returns a
        // new bitmap and leaves the input for the caller to recycle. A negative angle such as -90
        // turns counterclockwise.
        if (bitmap == null || angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The bitmap as JPEG (quality 90) in Base64, or null for no bitmap. */
    public String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the text on one line, without the line breaks Base64.DEFAULT inserts every
        // 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * A copy of the image for upload: at most 1280 px on its longer side, JPEG quality 80, in dir
     * under "compress_<name>.jpg". A camera photo is first turned upright by its EXIF rotation.
     * When the image cannot be read the original file is returned.
     */
    public File compressImageToFile(boolean fromCamera, String dir, String pathName) {
        File source = new File(pathName);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the dimensions. For a file that is not an image they stay -1, the loop leaves
        // sample at 1, and the full decode returns null.
        BitmapFactory.decodeFile(pathName, options);
        int sample = 1;
        // Doubles until the longer side fits: for 4000x3000, 4000 and 2000 exceed 1280, 1000 does
        // not, so sample is 4 and the decode is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        if (bitmap == null) {
            return source;
        }
        if (fromCamera) {
            // The rotation is put into the pixels because Bitmap.compress writes no EXIF data, so
            // the saved JPEG would otherwise lose the orientation.
            bitmap = rotaingImageView(readPictureDegree(pathName), bitmap);
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        // "IMG_1.jpeg" becomes "compress_IMG_1.jpg"; a name whose only dot is its first character,
        // e.g. ".tmp", is kept whole. Sources with the same base name share one target and
        // overwrite it.
        File target = new File(folder, "compress_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        }
    }

    /** What the view shows, drawn into a bitmap of its size. */
    public static Bitmap getBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        // A view not yet laid out has zero size, so it is measured at its wanted size and laid out
        // at the origin before drawing.
        if (w <= 0 || h <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            w = view.getMeasuredWidth();
            h = view.getMeasuredHeight();
            view.layout(0, 0, w, h);
        }
        // Bitmap.createBitmap rejects a zero dimension, so an empty view still yields a 1x1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The largest GL texture side, read through EGL14 (Android 5 and later); 0 if unknown. */
    public int getGLESTextureLimitEqualAboveLollipop() {
        try {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
                return 0;
            }
            int[] attribs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] num = new int[1];
            // Asks for one config that supports OpenGL ES 2; num[0] tells whether any matched.
            EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, num, 0);
            if (num[0] == 0) {
                EGL14.eglTerminate(display);
                return 0;
            }
            // glGetIntegerv needs a current context, and a context needs a surface, so a small
            // offscreen pbuffer is made just for the query.
            int[] surfaceAttribs = {EGL14.EGL_WIDTH, 64, EGL14.EGL_HEIGHT, 64, EGL14.EGL_NONE};
            EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0], surfaceAttribs, 0);
            int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            android.opengl.EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
            EGL14.eglMakeCurrent(display, surface, surface, context);
            int[] max = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, max, 0);
            // Unbinds first so the surface and context are not current when destroyed; the display
            // is terminated last.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglTerminate(display);
            return max[0];
        } catch (Throwable e) {
            return 0;
        }
    }

    /** The largest GL texture side, read through EGL10 (before Android 5); 0 if unknown. */
    public int getGLESTextureLimitBelowLollipop() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            javax.microedition.khronos.egl.EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, new int[2]);
            int[] num = new int[1];
            // The first call, with no array, only counts the configs into num[0]; the second fills
            // an array of that size.
            egl.eglGetConfigs(display, null, 0, num);
            javax.microedition.khronos.egl.EGLConfig[] configs = new javax.microedition.khronos.egl.EGLConfig[num[0]];
            egl.eglGetConfigs(display, configs, num[0], num);
            int[] size = new int[1];
            int max = 0;
            for (javax.microedition.khronos.egl.EGLConfig config : configs) {
                egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_WIDTH, size);
                // The result is the largest EGL_MAX_PBUFFER_WIDTH any config reports; with no
                // configs it stays 0.
                max = Math.max(max, size[0]);
            }
            egl.eglTerminate(display);
            return max;
        } catch (Throwable e) {
            return 0;
        }
    }

    /** Crops to a circle, with an optional ring. */
    private static class CircleTransform implements Transformation {
        private final int border;
        private final int borderColor;

        CircleTransform(int border, int borderColor) {
            this.border = border;
            this.borderColor = borderColor;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            // Centres the square: a 300x200 source gives size 200, x 50, y 0.
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            if (squared != source) {
                // Picasso requires a transformation that returns a new bitmap to recycle its
                // input. When the square covers the whole source, createBitmap returns the source
                // itself, which must stay alive until drawn.
                source.recycle();
            }
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            if (border > 0) {
                Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
                ring.setStyle(Paint.Style.STROKE);
                ring.setStrokeWidth(border);
                ring.setColor(borderColor);
                // A stroke is centred on its path, so shrinking the radius by half the width keeps
                // the ring inside. Size 200 with border 6 gives radius 97, painting from 94 to
                // 100.
                canvas.drawCircle(r, r, r - border / 2f, ring);
            }
            // The shader draw has copied the pixels into result, so squared, which may be the
            // source itself, is no longer needed.
            squared.recycle();
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this key in its cache key, so it must differ for every parameter that
            // changes the output.
            return "circle(" + border + "," + borderColor + ")";
        }
    }

    /** Rounds the corners. */
    private static class RoundTransform implements Transformation {
        private final float radius;

        RoundTransform(float radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The output keeps the source size; only the corners outside the rounded rectangle
            // stay transparent.
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            return "round(" + radius + ")";
        }
    }

    /** Scales to the width and keeps the bottom part at the height. */
    private static class BottomCrop implements Transformation {
        private final int width;
        private final int height;

        BottomCrop(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // The larger ratio makes the scaled image cover the target in both directions: 400x300
            // to 200x200 takes 0.667, giving 267x200.
            float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
            int scaledW = Math.round(source.getWidth() * scale);
            int scaledH = Math.round(source.getHeight() * scale);
            Bitmap scaled = Bitmap.createScaledBitmap(source, scaledW, scaledH, true);
            int x = Math.max(0, (scaledW - width) / 2);
            // Keeps the bottom rows and the horizontal middle. 267x200 gives x 33, y 0, and a
            // 400x800 source at scale 0.5 gives 200x400 with y 200, the lower half.
            int y = Math.max(0, scaledH - height);
            // Math.min covers rounding that leaves a scaled side one pixel short of the target.
            Bitmap result = Bitmap.createBitmap(scaled, x, y, Math.min(width, scaledW), Math.min(height, scaledH));
            if (scaled != source) {
                // The scaling and cropping calls may each return their input as is, so each bitmap
                // is recycled only when it is not the one passed on.
                source.recycle();
            }
            if (result != scaled) {
                scaled.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            return "bottomCrop(" + width + "x" + height + ")";
        }
    }
}
