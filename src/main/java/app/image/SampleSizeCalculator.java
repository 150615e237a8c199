/*
 * Decides how much to shrink a large image when decoding it.
 */
package app.image;

import android.graphics.BitmapFactory;

public interface SampleSizeCalculator {
    /**
     * 计算大图片的缩放值
     */
    int calculateInSampleSize(BitmapFactory.Options options);

}
