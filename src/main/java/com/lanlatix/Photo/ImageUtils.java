/*
 * Decodes picture files in two passes: the first reads only the dimensions to pick a power-of-two
 * sample size, the second decodes at that size. The bitmap is then rotated by the EXIF orientation
 * so it stands upright.
 */
package com.lanlatix.Photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片工具
 */
public class ImageUtils {

    /*缩小后长边的最大像素*/
    private static final int MAX_SIDE = 1280;

    /**
     * 读入一张图片文件，按2的幂缩小到长边不超过1280像素，并按拍照方向转正。
     *
     * @return the bitmap, or null when the path is empty or the file cannot be decoded
     */
    public static Bitmap myScaleBitmap(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing or non-image file yields no positive size, so the method returns null before
        // decoding pixels.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles the sample size until the long side fits: 4000x3000 tests 4000, 2000, then 1000,
        // so sampleSize is 4 and the result is about 1000x750; a 1280-pixel side stays at 1
        // because the test is strictly greater.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degree = readPictureDegree(path);
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source bitmap itself, and recycling it then would destroy
        // the result.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /*照片的旋转角度（EXIF）*/
    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Also covers mirrored orientations, which are not rotated.
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable EXIF block is treated as upright.
            return 0;
        }
    }
}
