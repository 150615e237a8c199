/*
 * Picks a bitmap downsampling factor from the decoded bounds: the longer side divided by 1000, or
 * 1 when neither side is over 1000.
 */
package app.image;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.utils.FileUtils;

public class DefaultSampleSizeCalculator implements SampleSizeCalculator{

    /**
     * Computed once, when the class loads, from the application's recording path.
     */
    public static String pictureDir = FileUtils.getRecordingPath(MyApplication.getInstance())+"/picture";
    private Context context;
    public DefaultSampleSizeCalculator(Context context) {
        this.context = context;
    }

    @Override
    public int calculateInSampleSize(BitmapFactory.Options options) {
        int sampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > 1000 || width > 1000) {
            if (height > width) {
                // Example: a 2500 by 1800 image gives 2, and a height of 1999 gives 1, since
                // integer division truncates.
                sampleSize = height / 1000;
            } else {
                sampleSize = width / 1000;
            }
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        return sampleSize;
    }
}
