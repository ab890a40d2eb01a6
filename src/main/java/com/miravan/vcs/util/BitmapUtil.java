/*
 * Decodes images from a content URI or a file path into bitmaps and fits them into a fixed-size
 * frame. The URI path first reads only the image bounds and derives a sample size from them, so it
 * can decode a smaller bitmap. It then computes one uniform scale factor, scales with a Matrix,
 * and draws the result centred on a transparent maxWidth by maxHeight bitmap. The file-path
 * variant follows the same scale-and-centre steps without sampling. The URI methods log failures
 * and return null.
 */
package com.miravan.vcs.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.InputStream;
import java.util.Locale;

public class BitmapUtil {

    private static final String TAG = "BitmapUtil";


    /**
     * Decodes the whole stream at full resolution; any exception is logged together with the URI,
     * and null is returned.
     */
    public static Bitmap getBitmapFromUri(ContentResolver contentResolver, Uri uri) {
        Bitmap bitmap = null;
        try {
            InputStream is = contentResolver.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            LogUtil.e(TAG, "目录为：" + uri);
            e.printStackTrace();
        }
        return bitmap;
    }




    /**
     * 计算采样率：图片已在要求尺寸内时为 1，否则取高、宽比例中较小的一个
     * @param options 已解码出原图尺寸的选项
     * @param reqWidth 要求的宽
     * @param reqHeight 要求的高
     * @return inSampleSize
     */
    public static int calcInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;
        // Sampling starts only when either dimension exceeds its limit; e.g. a 4000x3000 image
        // with limits 1000x1000 gives a height ratio of 3 and a width ratio of 4, so 3 is
        // returned.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Every branch returns the smaller of the two axis ratios, which fits the source inside the
     * target and enlarges it when the target is larger on both axes; a zero target dimension means
     * no scaling. E.g. 2000x1500 into 1000x1000 gives 0.5 and 0.667, so 0.5.
     */
    private static float calcScale(int srcWidth, int srcHeight, int tgtWidth, int tgtHeight) {
        if (tgtWidth == 0 || tgtHeight == 0) {
            return 1.0f;
        }
        float scaleW = (float) tgtWidth / srcWidth;
        float scaleH = (float) tgtHeight / srcHeight;
        if (tgtWidth >= srcWidth && tgtHeight >= srcHeight) {
            return Math.min(scaleW, scaleH);
        } else if (tgtWidth < srcWidth && tgtHeight < srcHeight) {
            return Math.min(scaleW, scaleH);
        } else {
            return Math.min(scaleW, scaleH);
        }
    }


    public static Bitmap  imageFile2bitmap(ContentResolver contentResolver, Uri uri, int maxWidth, int maxHeight) {
        Bitmap bmp = null;
        try {

            InputStream is = contentResolver.openInputStream(uri);

            LogUtil.e(TAG, "imageFile2bitmap(): uri " + uri);
            LogUtil.e(TAG, "imageFile2bitmap(): is1 " + is);
            LogUtil.e(TAG, "imageFile2bitmap(): --- 111");

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds-only decode fills outWidth/outHeight without allocating pixels, but it
            // consumes the stream, so the stream is closed and reopened before the real decode.
            BitmapFactory.decodeStream(is, null ,options);
            is.close();

            is = contentResolver.openInputStream(uri);

            LogUtil.e(TAG, "imageFile2bitmap(): is2 " + is);
            LogUtil.e(TAG, "imageFile2bitmap(): --- 222");
            LogUtil.e(TAG, "imageFile2bitmap(): options " + options.outWidth + " " + options.outHeight);

            // Sampling cuts memory before the exact scaling; the decoder may not apply this value
            // exactly, so the scale below is taken from the decoded bitmap's actual size.
            options.inSampleSize = calcInSampleSize(options, maxWidth, maxHeight);
            options.inJustDecodeBounds = false;

            Bitmap bitmap1 = BitmapFactory.decodeStream(is, null ,options);
            is.close();

            LogUtil.e(TAG, "imageFile2bitmap(): --- 333");
            LogUtil.e(TAG, "imageFile2bitmap(): bitmap1 " + bitmap1);

            float scale = calcScale(bitmap1.getWidth(), bitmap1.getHeight(), maxWidth, maxHeight);

            LogUtil.d(TAG, String.format(Locale.getDefault(), "imageFile2bitmap(): %d %d %d %d", bitmap1.getWidth(), bitmap1.getHeight(), maxWidth, maxHeight));
            LogUtil.d(TAG, "imageFile2bitmap(): scale = " + scale);
            LogUtil.e(TAG, "imageFile2bitmap(): --- 444");


            Matrix matrix = new Matrix();
            matrix.setScale(scale,scale);

            // Scales the full source rectangle; with 0.5, a 2000x1500 bitmap becomes 1000x750.
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(),matrix,false);
            LogUtil.e(TAG, "imageFile2bitmap(): --- 555");

            LogUtil.d(TAG, "imageFile2bitmap(): " + bitmap2.getWidth() + " " + bitmap2.getHeight());

            // The output size is fixed, and any area the scaled image does not cover stays
            // transparent.
            Bitmap result = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
            // Centring offsets; continuing the example, x = 0 and y = (1000 - 750) / 2 = 125.
            int x = (maxWidth - bitmap2.getWidth()) / 2;
            int y = (maxHeight - bitmap2.getHeight()) / 2;

            LogUtil.d(TAG, "imageFile2bitmap(): " + x + " " + y);

            LogUtil.e(TAG, "imageFile2bitmap(): --- 666");

            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap2, x, y, null);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            LogUtil.e(TAG, "imageFile2bitmap(): --- 777");

            return result;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        return bmp;
    }



    /**
     * Same scale-and-centre steps as the URI variant, but reads from a file path. No inSampleSize
     * is set, so the image is decoded at full resolution, and exceptions are not caught.
     */
    public static Bitmap imageFile2byteArray(String imageFilePath, int maxWidth, int maxHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFilePath, options);

        Bitmap bitmap1;
        options.inJustDecodeBounds = false;
        bitmap1 = BitmapFactory.decodeFile(imageFilePath, options);

        float imageScalingRate = calcScale(bitmap1.getWidth(), bitmap1.getHeight(), maxWidth, maxHeight);

        LogUtil.d(TAG, String.format(Locale.getDefault(), "imageFile2byteArray(): %d %d %d %d", bitmap1.getWidth(), bitmap1.getHeight(), maxWidth, maxHeight));
        LogUtil.d(TAG, "imageFile2byteArray(): scale = " + imageScalingRate);

        Matrix matrix = new Matrix();
        matrix.setScale(imageScalingRate,imageScalingRate);

        Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(),matrix,false);
        LogUtil.d(TAG, "imageFile2byteArray(): " + bitmap2.getWidth() + " " + bitmap2.getHeight());

        Bitmap result = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
        int x = (maxWidth - bitmap2.getWidth()) / 2;
        int y = (maxHeight - bitmap2.getHeight()) / 2;

        LogUtil.d(TAG, "imageFile2byteArray(): " + x + " " + y);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap2, x, y, null);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return result;
    }

    private static byte[] imageFile2byteArray1(String imageFilePath, int maxWidth, int maxHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFilePath, options);

        Bitmap bitmap1;
        options.inJustDecodeBounds = false;
        bitmap1 = BitmapFactory.decodeFile(imageFilePath, options);

        // The scale here is computed from the bounds reported in options, not from the decoded
        // bitmap.
        float scale = calcScale(options.outWidth, options.outHeight, maxWidth, maxHeight);

        LogUtil.d(TAG, String.format(Locale.getDefault(), "imageFile2byteArray(): %d %d %d %d", options.outWidth, options.outHeight, maxWidth, maxHeight));
        LogUtil.d(TAG, "imageFile2byteArray(): scale = " + scale);

        Matrix matrix = new Matrix();
        matrix.setScale(scale,scale);

        Bitmap.createBitmap(bitmap1, 0, 0, maxWidth, maxHeight,matrix,false);

        return null;
    }

    /**
     * Draws targetBitmap over overlaidBitmap at the top-left corner, on a new bitmap sized to
     * overlaidBitmap, so parts of targetBitmap beyond that size are clipped. Returns null when
     * overlaidBitmap is null.
     */
    private static Bitmap combineBitmap(Bitmap overlaidBitmap, Bitmap targetBitmap) {
        if (overlaidBitmap == null) {
            return null;
        }

        Bitmap newBitmap = Bitmap.createBitmap(overlaidBitmap.getWidth(), overlaidBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBitmap);
        cv.drawBitmap(overlaidBitmap, 0, 0, null);
        cv.drawBitmap(targetBitmap, 0, 0, null);
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();

        return newBitmap;
    }
}
