package com.baidu.ocr.sdk.exception;

/** Stand-in for the Baidu OCR SDK's error (stubs/): the reason a recognition or sign-in failed. */
public class OCRError extends Exception {
    public OCRError(String message, Throwable cause) {
        super(message, cause);
    }
}
