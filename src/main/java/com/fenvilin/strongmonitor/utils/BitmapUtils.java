/*
 * Static helpers that rotate a bitmap and write a bitmap as a JPEG file under the recording path.
 * Both methods recycle the bitmap they are given, so callers must not draw it afterwards.
 */
package com.fenvilin.strongmonitor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BitmapUtils {
    /**
     * 旋转Bitmap
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        // createBitmap may return the source itself when the matrix changes nothing, such as a 0
        // degree rotation. Recycling it then would break the returned bitmap.
        if (bmp != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bmp;
    }

    //bitmap存储到storge上
    public static String saveBitmap(Bitmap bitmap, String name, Context context) {
        File bmpFile = new File(FileUtils.getRecordingPath(context), "bitmap");
        if (!bmpFile.exists()) {
            bmpFile.mkdirs();
        }

        // The name argument becomes the suffix, so "png" gives "picture.png" while the bytes are
        // still JPEG. An existing file with that name is overwritten.
        File image = new File(bmpFile, "picture." + name);    //设置文件名称为picture.xxx
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(image);
            BufferedOutputStream bos = new BufferedOutputStream(fos);  //创建缓冲输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);    //bitmap压缩输出

            bos.flush();    //刷新
            bos.close();    //关闭输出流

            return image.getAbsolutePath();    //返回文件的绝对路径
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This runs on success and on failure, so the input bitmap is recycled either way.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return null;
    }
}
