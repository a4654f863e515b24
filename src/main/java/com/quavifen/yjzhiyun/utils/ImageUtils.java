package com.quavifen.yjzhiyun.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.bumptech.glide.request.RequestOptions;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.app.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Photos: files for the camera and their content URIs (FileProvider authority
 * "<package>.fileprovider"), paths of picked images, downscaled decoding, and Glide options.
 */
public class ImageUtils {

    /**
     * The picture a screen hands to the full-size viewer.
     */
    public static Drawable mShowBitmap;

    /**
     * A new file name for a camera photo, in the app's external pictures folder.
     */
    public static File createImageFile() {
        Context context = MyApp.getmContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        dir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg";
        return new File(dir, name);
    }

    /**
     * The URI another app (the camera) may write file through: a content URI from Android 7 on.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The file path of the image a gallery returned; content that has no file of its own is
     * copied into the cache folder first.
     */
    public static String getPhotoPathByLocalUri(Context context, Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            path = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (path != null && new File(path).canRead()) {
            return path;
        }
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            return null;
        }
        return copy.getAbsolutePath();
    }

    /**
     * The image at path decoded no larger than needed for width x height (null if unreadable).
     */
    public static Bitmap getSmallBitmapSize(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The image at path at full size (null if unreadable).
     */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Avatars: round, with a placeholder while loading and on error.
     */
    public static RequestOptions getRequestOptions() {
        return new RequestOptions().placeholder(R.drawable.head_placeholder)
                .error(R.drawable.head_placeholder).circleCrop();
    }

    /**
     * Small pictures (logos, thumbnails) filling their view.
     */
    public static RequestOptions getRequestOptionsLittle() {
        return new RequestOptions().placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder).centerCrop();
    }

    /**
     * Documents and truck photos, shown whole.
     */
    public static RequestOptions getRequestOptionsLittleLong() {
        return new RequestOptions().placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder).fitCenter();
    }
}
