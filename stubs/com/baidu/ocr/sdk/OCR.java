package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.Tools;

/**
 * Stand-in for the Baidu OCR Android SDK (stubs/; the SDK is not served here). initAccessToken is
 * the vendor's API sign-in: it answers a token made here. recognizeGeneralBasic hands the image to
 * Debian's tesseract (languages eng and chi_sim; orientation detected when asked) on a worker
 * thread and returns its lines as words.
 */
public class OCR {
    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onResult(new AccessToken(UUID.randomUUID().toString()));
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        new Thread(() -> {
            String text;
            try {
                String language = "ENG".equals(params.getLanguageType()) ? "eng" : "chi_sim+eng";
                // Page segmentation 1 detects the text's orientation first; 3 is tesseract's default.
                String segmentation = params.getDetectDirection() ? "1" : "3";
                text = Tools.run("tesseract", params.getImageFile().getPath(), "stdout", "-l", language,
                        "--psm", segmentation);
            } catch (Exception e) {
                listener.onError(new OCRError("recognition failed: " + e.getMessage(), e));
                return;
            }
            List<WordSimple> words = new ArrayList<>();
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) {
                    words.add(new WordSimple(line.trim()));
                }
            }
            listener.onResult(new GeneralResult(words));
        }).start();
    }
}
