package app.config;

import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.utils.FileUtils;

/**
 * Outside addresses and output folders. Each address is read from the Java system property of the
 * same name, and defaults to the address the code gives; the tests and the start command point
 * them at the local stand-in server (stubs/standin/StandInServer).
 */
public abstract class AppConfig {
    // The app's account and order server (mobile/*Servlet).
    public static String accountServer = System.getProperty("accountServer", "http://203.0.113.10:8080/atranscribing_war/");
    // Baidu AI: token, TTS, long-audio transcription, speech translation and image processing.
    public static String aipHost = System.getProperty("aipHost", "https://aip.baidubce.com");
    // Baidu Fanyi text translation.
    public static String fanyiHost = System.getProperty("fanyiHost", "http://api.fanyi.baidu.com");

    private static final String recordingDir = FileUtils.getRecordingPath(MyApplication.getInstance());
    public static String exportDir = recordingDir + "/export";
    public static String ttsOutputDir = recordingDir + "/ttsOutput";
    public static String ttsAudioDir = recordingDir + "/ttsAudio";
}
