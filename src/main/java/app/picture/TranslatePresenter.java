/*
 * Saves bitmaps as JPEG files in directories under the app's recording path, and translates text
 * off the main thread. Each save method creates its directory, compresses at quality 100 and
 * returns the file's absolute path. translateText runs on an RxJava io thread and sends short text
 * in one request. It cuts long text with splitSentences and translates the pieces one by one.
 * translation pulls the "dst" lines out of each JSON answer before the result reaches the
 * listener's onTranslated on the main thread.
 */
package app.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.translate.BaiduTranslator;

import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;
import com.fenvilin.strongmonitor.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import scanner.ImageEnhancer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class TranslatePresenter implements ImageFileHelper {

    private FileOperationListener view;
    private Context context;
    /**
     * These paths are computed once, when the class loads, from the application instance.
     * getPictureFile uses bitmapDir, and savePicture, saveRecognitionBitmap and saveSharePicture
     * use the other three.
     */
    public static String bitmapDir = FileUtils.getRecordingPath(MyApplication.getInstance()) + "/bitmap";
    public static String pictureDir = FileUtils.getRecordingPath(MyApplication.getInstance()) + "/picture";
    public static String sharePictureDir = FileUtils.getRecordingPath(MyApplication.getInstance()) + "/sharePicture";
    public static String recognitionDir = FileUtils.getRecordingPath(MyApplication.getInstance()) + "/recognition";

    public TranslatePresenter(FileOperationListener view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Only the directory is created; the returned File is neither created nor written, and its
     * path is bitmapDir plus "/picture_" plus fileName as given.
     */
    @Override
    public File getPictureFile(String fileName) {
        if (!(new File(bitmapDir).exists())) {
            FileUtils.createDirectory(bitmapDir);
        }
        String filePath = bitmapDir + "/picture_" + fileName;
        return new File(filePath);
    }

    /**
     * Reads only outHeight and outWidth, so options must already hold the measured bounds. The
     * larger side is divided by 1000 with integer truncation: width 4000 and height 3000 give 4, a
     * larger side of 1999 gives 1, and sides up to 1000 keep 1.
     */
    @Override
    public int calculateInSampleSize(BitmapFactory.Options options)
    {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;//不缩放
        int expect = 1000;
        if (height > expect || width > expect)
        {
            //如果大于预期，就压缩为原来的几分之一
            if (height > width)
            {
                inSampleSize = height / expect;
            }
            else
            {
                inSampleSize = width / expect;
            }
        }

        if (inSampleSize < 1) inSampleSize = 1;
        return inSampleSize;
    }

    /**
     * The name embeds DateTimeUtils.currentDateTime() and the suffix, which only shapes the name,
     * since the encoding is always JPEG. On IOException the trace is printed and the composed path
     * is still returned, with no guarantee that a complete file exists there.
     */
    @Override
    public String savePicture(Bitmap bitmap, String suffix) {
        String imagePath;
        FileUtils.createDirectory(pictureDir);
        imagePath = pictureDir + "/picture_" + DateTimeUtils.currentDateTime() + suffix;
        File file = new File(imagePath);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            imagePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * The name is type plus suffix, so repeating them replaces the earlier file, because
     * FileOutputStream truncates it; failure behaves as in savePicture.
     */
    @Override
    public String saveRecognitionBitmap(Bitmap bitmap, String type, String suffix) {
        String imagePath;
        FileUtils.createDirectory(recognitionDir);
        imagePath = recognitionDir + "/" + type + suffix;
        File file = new File(imagePath);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            imagePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * Same steps as saveRecognitionBitmap, but into ImageEnhancer.effectDir.
     */
    @Override
    public String saveBitmap(Bitmap bitmap, String type, String suffix) {
        String imagePath;
        FileUtils.createDirectory(ImageEnhancer.effectDir);
        imagePath = ImageEnhancer.effectDir + "/" + type + suffix;
        File file = new File(imagePath);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            imagePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * Same steps into sharePictureDir.
     */
    @Override
    public String saveSharePicture(Bitmap bitmap, String type, String suffix) {
        String imagePath;
        FileUtils.createDirectory(sharePictureDir);
        imagePath = sharePictureDir + "/" + type + suffix;
        File file = new File(imagePath);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            imagePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * subscribe runs on Schedulers.io() and onNext is observed on AndroidSchedulers.mainThread(),
     * so listener.onTranslated is called on the main thread with the single emitted result.
     */
    @Override
    public void translateText(final FileOperationListener listener, final String text, final String from, final String to) {
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                boolean translating = true;
                String result;
                // Each character outside 0x00–0xFF becomes two asterisks and so counts twice:
                // "你好ab" becomes "****ab", length 6. Only text whose weighted, trimmed length
                // exceeds 5500 is split.
                int textLength = text.replaceAll("[^\\x00-\\xff]","**").trim().length();
                if (textLength > 5500) {
                    StringBuffer dst = new StringBuffer();
                    // Splits after each . 。 ？ ： ！ ? ! or double quote, and each piece keeps its
                    // delimiter.
                    String[] textArr = splitSentences(text,"(\\.|\\。|\\？|\\：|\\！|\\?|\\!|\\\")");
                    List<String> list = new ArrayList<String>(Arrays.asList(textArr));
                    // Pieces are taken from the front, so translations are appended in source
                    // order with no separator, and empty ones are skipped. The thread sleeps one
                    // second after every request, the last included, so n pieces take at least n
                    // seconds.
                    while (translating) {
                        String dstStr = translation(BaiduTranslator.getInstance().translate(list.remove(0), from, to));
                        if (dstStr != null && !"".equals(dstStr)) {
                            dst.append(dstStr);
                        }
                        if (list.size() == 0) {
                            translating = false;
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    result = dst.toString();
                } else {
                    result = translation(BaiduTranslator.getInstance().translate(text, from, to));
                }
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            // onSubscribe, onError and onComplete do nothing, so an exception in subscribe reaches
            // the listener as no callback at all.
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onError(Throwable e) {

            }

            public void onResult(String result) {
                listener.onTranslated(result);
            }

            // onNext casts the emitted value to String and hands it to the helper onResult, which
            // is not an Observer method.
            @Override
            public void onNext(Object o) {
                onResult((String) o);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /** The translated lines of a Fanyi answer; "" for an error answer or none. */
    private static String translation(String answer) {
        // Each "trans_result" entry adds its "dst" string, with a newline before every entry after
        // the first: entries "a" and "b" yield "a\nb". If an exception occurs partway, the lines
        // already appended are still returned.
        StringBuilder dst = new StringBuilder();
        try {
            JSONArray results = new JSONObject(answer).getJSONArray("trans_result");
            for (int i = 0; i < results.length(); i++) {
                dst.append(i == 0 ? "" : "\n").append(results.getJSONObject(i).getString("dst"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dst.toString();
    }

    /**
     * 按符号分割句子
     */
    public String[] splitSentences(CharSequence text, String regex) {
        List<CharSequence> list = new ArrayList<CharSequence>();
        int start = 0;

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text.toString());

        while (matcher.find()) {
            // Each piece ends at matcher.start() + 1, keeping the first character of the match,
            // which is the whole delimiter for translateText's single-character pattern. "Hi. Yo!"
            // gives "Hi." and " Yo!", and then an empty remainder that the loop below drops.
            list.add(text.subSequence(start, matcher.start() + 1).toString());
            start = matcher.end();
        }

        if (start == 0) {
            // zero matches found: the entire string
            return new String[]{text.toString()};
        }

        // add the remainder of the string
        list.add(text.subSequence(start, text.length()).toString());

        // discard trailing empty strings, as split() does
        int i = list.size();
        while (i > 0 && list.get(i - 1).equals("")) {
            i--;
        }
        // convert the ArrayList to a string array and return
        return list.subList(0, i).toArray(new String[i]);
    }

}
