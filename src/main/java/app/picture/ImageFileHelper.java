/*
 * Contract for locating and saving bitmaps as files and for translating text. TranslatePresenter
 * implements it: each save returns a path string, and translateText reports asynchronously through
 * a FileOperationListener.
 */
package app.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public interface ImageFileHelper {

    File getPictureFile(String fileName);

    int calculateInSampleSize(BitmapFactory.Options options);

    String savePicture(Bitmap bitmap, String suffix);

    String saveRecognitionBitmap(Bitmap bitmap, String type, String suffix);

    String saveBitmap(Bitmap bitmap, String type, String suffix);

    String saveSharePicture(Bitmap bitmap, String type, String suffix);

    void translateText(FileOperationListener listener, String text, String from, String to);
}
