/*
 * Turns an image file into JPEG bytes. compressTobytes decodes the file and asks readPictureDegree
 * for the EXIF rotation. It then applies rotate90 once per quarter turn to stand the picture
 * upright. Next it encodes at a quality chosen from the shorter side. Finally it re-encodes at
 * falling quality until the output is under 1,000,000 bytes.
 */
package com.miravan.vcs.webrtcdemo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片压缩工具类
 */
public class ImageCompressUtils {
    private static final String TAG = "aaa-ImageCompress:";

    public static byte[] compressTobytes(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // Returns null when the file is missing or cannot be decoded, so callers must check for
        // it.
        if (bitmap == null) {
            return null;
        }
        Log.w(TAG, "size: " + bitmap.getByteCount() + " width: " + bitmap.getWidth() + " heigth:" + bitmap.getHeight());

        int degree = readPictureDegree(filePath);
        Log.i(TAG, "degree : " + degree);
        // The EXIF orientation is applied as one 90-degree turn per quarter: 90, 180 or 270.
        for (int i = 0; i < degree / 90; i++) {
            bitmap = rotate90(bitmap);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The shorter side picks the first quality: 1920x1080 gives 1080, so quality 100;
        // 3000x4000 gives 3000, so quality 50.
        int editSizeMin = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (editSizeMin <= 1080) {// 短边 <= 1080：压缩质量100
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        } else if (editSizeMin > 1080 && editSizeMin < 2160) { // 短边在1080-2160之间：压缩质量80
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        } else { // 短边 >= 2160：压缩质量50
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        byte[] bytes = baos.toByteArray();
        Log.w(TAG, "size: " + bitmap.getByteCount() + " width: " + bitmap.getWidth() + " heigth:" + bitmap.getHeight());
        Log.w(TAG, "size: " + bytes.length);

        // The size loop always restarts at 40, not at the first quality, and steps down by 5 each
        // pass: 40, 35, 30, and so on.
        int quality = 40;
        while (baos.size() >= 1000000) {  //压缩后仍不小于1000000字节时继续压缩
            Log.w(TAG, "size: " + "====1====");
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩options%，把压缩后的数据存放到baos中
            Log.w(TAG, "size: " + baos.size());
            Log.w(TAG, "size: " + "====3====");
            quality -= 5;//每次都减少5
        }
        // This still logs the size of the first encoding, because bytes is reassigned only on the
        // next line.
        Log.w(TAG, "size: " + bytes.length);
        // Reading baos again returns the last pass; if the loop never ran, this equals the first
        // encoding.
        bytes = baos.toByteArray();
        return bytes;
    }

    /**
     * Returns 0 for the normal orientation, a missing tag, any other orientation value such as
     * mirrored ones, and when the EXIF data cannot be read.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public static Bitmap rotate90(Bitmap img) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // Drawing the whole bitmap through the rotation matrix swaps width and height; true turns
        // on filtering for the transform.
        return Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
    }
}
