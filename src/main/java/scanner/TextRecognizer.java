/*
 * Runs general text recognition on an image file through the OCR SDK and returns the text with the
 * same path through RecognitionCallback. Both outcomes use that one callback: a success gives each
 * recognized word entry on its own line, and an error gives the error message in place of the
 * text.
 */
package scanner;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;

public abstract class TextRecognizer {
    public interface RecognitionCallback {
        void onRecognized(String result, String path);
    }
    public static void recognizeText(Context context, String path, String langType, final RecognitionCallback callback) {
        GeneralBasicParams generalBasicParams = new GeneralBasicParams();
        // Direction detection is switched on; the language type is passed through from the caller
        // unchanged.
        generalBasicParams.setDetectDirection(true);
        generalBasicParams.setLanguageType(langType);

        generalBasicParams.setImageFile(new File(path));
        OCR.getInstance(context).recognizeGeneralBasic(generalBasicParams, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                handleResult(result);
            }

            @Override
            public void onError(OCRError error) {
                // The error message takes the place of text, so a callback alone cannot tell a
                // failure from recognized text.
                callback.onRecognized(error.getMessage(),path);
            }
            // Each word entry is followed by a newline, so entries "A" and "B" give "A\nB\n",
            // ending in a newline; an empty word list gives an empty string.
            private void handleResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                for (WordSimple wordSimple : result.getWordList()) {
                    sb.append(wordSimple.getWords());
                    sb.append("\n");
                }
                callback.onRecognized(sb.toString(),path);
            }
        });
    }
}
