package com.fenvilin.strongmonitor.utils;

import android.os.Environment;

import java.io.File;

/**
 * Which system recorder folder this device keeps on its external storage, for
 * FileUtils.getRecordingPath: each check is true when that folder exists.
 */
public class RomUtils {

    private static boolean exists(String folder) {
        return new File(Environment.getExternalStorageDirectory(), folder).isDirectory();
    }

    public static boolean isRecordFolder() {
        return exists("record");
    }

    public static boolean isMiuiRecorder() {
        return exists("MIUI/sound_recorder");
    }

    public static boolean isRecordings() {
        return exists("Recordings");
    }

    public static boolean isRecordDir() {
        return exists("Record");
    }

    public static boolean isSounds() {
        return exists("Sounds");
    }
}
