/*
 * Finds audio and video files on the device and reads their metadata into AudioBean and MediaBean
 * lists. Each kind has two paths: a MediaStore content provider query (queryAudioFiles,
 * queryVideoFiles) or a listing of a directory on disk (scanAudioDirectory, scanVideoDirectory).
 * The directory paths read durations and thumbnails from the files themselves through
 * getAudioDuration and getVideoFrame. scanMediaFile asks the system scanner to index a new file so
 * later MediaStore queries can find it. One shared instance is reached through getInstance, and
 * the class keeps no other state.
 */
package com.fenvilin.strongmonitor.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.MediaBean;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaScanner {

    /**
     * Created lazily on the first getInstance call. Being public, it can also be assigned
     * directly.
     */
    public static MediaScanner instance;

    public static MediaScanner getInstance() {
        if (instance == null) {
            instance = new MediaScanner();
        }
        return instance;
    }

    /**
     * Any exception from building the File, such as one from a null path, is reported as false
     * rather than thrown.
     */
    public boolean fileExists(String paramString) {
        try {
            boolean bool = new File(paramString).exists();
            if (!bool)
                return false;
            return true;
        } catch (Exception localException) {
        }
        return false;
    }

    /**
     * Returns the length in milliseconds that MediaPlayer reports after preparing the file, an int
     * widened to double.
     */
    public double getAudioDuration(String paramString) {

        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            File file = new File(paramString);
            // try-with-resources closes the stream after prepare. The player does not need the
            // descriptor once setDataSource has returned.
            try (FileInputStream
                    fileInputStream = new FileInputStream(file)) {
                mediaPlayer.setDataSource(fileInputStream.getFD());
                mediaPlayer.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int duration = mediaPlayer.getDuration();

        // release frees the native player resources once the duration has been read.
        mediaPlayer.release();
        return duration;
    }

    /**
     * Reads every row of the external audio table, with all columns because the projection is
     * null, sorted by the is_music column. It returns the rows that pass the duration and
     * extension checks, and a null cursor gives an empty list.
     */
    public List queryAudioFiles(Context paramContext) {
        ArrayList localArrayList = new ArrayList();
        ContentResolver localContentResolver = paramContext.getContentResolver();

        Cursor localCursor = localContentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                "is_music");

        if (localCursor != null) {
            while (true) {
                // The cursor is closed only here, when the rows run out, just before the list is
                // returned.
                if (!localCursor.moveToNext()) {
                    localCursor.close();
                    break;
                }
                AudioBean audioInfo = new AudioBean();

                // duration receives the duration column. Rows with zero or negative duration are
                // skipped before any other column is read.
                audioInfo.duration = localCursor.getInt(localCursor
                        .getColumnIndexOrThrow("duration"));
                if (audioInfo.duration <= 0)
                    continue;
                audioInfo.artist = localCursor.getString(localCursor
                        .getColumnIndexOrThrow("_display_name"));
                // The test trims and lowercases the name, so "Song.MP3 " passes. Names that end in
                // anything other than the six listed extensions skip the row.
                if ((!(audioInfo.artist.trim().toLowerCase()
                        .endsWith(".mp3")))
                        && (!(audioInfo.artist.trim().toLowerCase()
                        .endsWith(".aac")))
                        && (!(audioInfo.artist.trim().toLowerCase()
                        .endsWith(".m4a")))
                        && (!(audioInfo.artist.trim().toLowerCase()
                        .endsWith(".wav")))
                        && (!(audioInfo.artist.trim().toLowerCase()
                        .endsWith(".flac")))
                        && (!(audioInfo.artist.trim().toLowerCase()
                        .endsWith(".ogg"))))
                    continue;
                // title gets the artist column and fileSize gets the _size column. The split below
                // can overwrite title and artist.
                audioInfo.title = localCursor.getString(localCursor
                        .getColumnIndexOrThrow("artist"));
                audioInfo.filePath = localCursor.getString(localCursor
                        .getColumnIndexOrThrow("_data"));
                audioInfo.fileSize = localCursor.getLong(localCursor
                        .getColumnIndexOrThrow("_size"));
                // display names of the form "artist-title"
                if (audioInfo.artist.contains("-")) {
                    // Example: "Singer-Song.mp3" gives title "Singer" and artist "Song.mp3", and
                    // for "a-b-c" only the first two parts are used. "x-" splits into one part
                    // because trailing empty strings are dropped, so nothing changes.
                    String[] arrayOfString = audioInfo.artist.split("-");
                    if (arrayOfString.length > 1) {
                        audioInfo.title = arrayOfString[0];
                        audioInfo.artist = arrayOfString[1];
                    }
                }
                localArrayList.add(audioInfo);
            }
            return localArrayList;
        }

        return localArrayList;
    }

    /**
     * Lists one directory without going into subdirectories and returns an AudioBean for each file
     * with one of the six audio extensions. A missing path or an unreadable directory gives an
     * empty list.
     */
    public List scanAudioDirectory(String directoryPath) {
        List localArrayList = new ArrayList();
        if (!fileExists(directoryPath)) {
            return localArrayList;
        }
        File directory = new File(directoryPath);
        // listFiles returns null when the path is not a directory or cannot be read.
        File[] files = directory.listFiles();
        if (files == null) {
            return localArrayList;
        }
        for (int i = 0;; i++) {
            if (i >= files.length)
                return localArrayList;
            File file = files[i];
            if (file.isDirectory())
                continue;
            String name = file.getName();
            String path = file.getPath();
            if ((!(name.trim().toLowerCase()
                    .endsWith(".mp3")))
                    && (!(name.trim().toLowerCase()
                    .endsWith(".aac")))
                    && (!(name.trim().toLowerCase()
                    .endsWith(".m4a")))
                    && (!(name.trim().toLowerCase()
                    .endsWith(".wav")))
                    && (!(name.trim().toLowerCase()
                    .endsWith(".flac")))
                    && (!(name.trim().toLowerCase()
                    .endsWith(".ogg"))))
                continue;
            AudioBean audioBean = new AudioBean();
            audioBean.setFilePath(path);
            // Each match is opened with MediaPlayer, so the time taken grows with the number of
            // files. The millisecond duration is truncated to an int.
            double duration = getAudioDuration(path);
            audioBean.setDuration((int) duration);
            // The file name, extension included, goes into the artist field.
            audioBean.setArtist(name);
            localArrayList.add(audioBean);
        }
    }

    /**
     * Queries four columns of the external video table, newest first by date_added. It keeps the
     * rows that pass the size, duration and extension checks.
     */
    public List queryVideoFiles(Context context) {
        String[] projection = {"_data",
                "_display_name", "duration", "_size"};
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added DESC ");
        if (localCursor == null)
            return localArrayList;
        try {
            while (localCursor.moveToNext()) {
                // The limit 629145600 used below is 600 × 1024 × 1024 bytes.
                long size = localCursor.getLong(localCursor.getColumnIndexOrThrow("_size"));
                // The duration column is read as an int and widened to long.
                long duration = localCursor.getInt(localCursor.getColumnIndexOrThrow("duration"));
                // only videos smaller than 600 MB with a positive duration
                if (size < 629145600L && duration > 0L) {
                    MediaBean videoBean = new MediaBean();
                    String displayName = localCursor.getString(localCursor.getColumnIndex("_display_name"));
                    if (displayName.trim().toLowerCase().endsWith(".mp4") || displayName.trim().toLowerCase().endsWith(".3gp") || displayName.trim().toLowerCase().endsWith(".wmv") || displayName.trim().toLowerCase().endsWith(".rmvb") || displayName.trim().toLowerCase().endsWith(".mov") || displayName.trim().toLowerCase().endsWith(".m4v")
                            || displayName.trim().toLowerCase().endsWith(".avi") ||
                            displayName.trim().toLowerCase().endsWith(".m3u8") ||
                            displayName.trim().toLowerCase().endsWith(".3gpp") ||
                            displayName.trim().toLowerCase().endsWith(".3gpp2") ||
                            displayName.trim().toLowerCase().endsWith(".mkv") ||
                            displayName.trim().toLowerCase().endsWith(".flv") ||
                            displayName.trim().toLowerCase().endsWith(".divx") ||
                            displayName.trim().toLowerCase().endsWith(".f4v") ||
                            displayName.trim().toLowerCase().endsWith(".rm") ||
                            displayName.trim().toLowerCase().endsWith(".asf") ||
                            displayName.trim().toLowerCase().endsWith(".ram") ||
                            displayName.trim().toLowerCase().endsWith(".mpg")) {
                        // The bean fields are reused here: author holds the file path, start time
                        // holds the duration in milliseconds, and end time holds the size in
                        // bytes.
                        String path = localCursor.getString(localCursor.getColumnIndexOrThrow("_data"));
                        videoBean.setDisplayName(displayName);
                        videoBean.setAuthor(path);
                        videoBean.setStartTime(duration);
                        videoBean.setEndTime(size);
                        // A thumbnail is decoded for each accepted row, so the cost of this query
                        // grows with the number of videos. getVideoFrame may return null.
                        Bitmap thumbnail = getVideoFrame(path);
                        videoBean.setThumbnail(thumbnail);
                        localArrayList.add(videoBean);
                    }
                }
            }
        } catch (Exception localException) {
            // Any exception ends the loop, and the rows gathered so far are still returned. The
            // finally block closes the cursor either way.
            localException.printStackTrace();
        } finally {
            localCursor.close();
        }
        return localArrayList;
    }

    /**
     * Walks localFile recursively and appends a MediaBean for each video to paramList, which is
     * also returned. The results come from side effects inside the filter, not from the array that
     * listFiles returns.
     */
    public List scanVideoDirectory(final List paramList, File localFile) {
        localFile.listFiles(
                new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        String name = file.getName();
                        // The extension is taken from the last dot, so "clip.final.mp4" yields
                        // ".mp4". Only names without a dot reach the directory branch and are
                        // descended into.
                        int dot = name.lastIndexOf('.');
                        if (dot != -1) {
                            String extension = name.substring(dot);
                            if ((extension.equalsIgnoreCase(".mp4")) || (extension.equalsIgnoreCase(".3gp")) || (extension.equalsIgnoreCase(".wmv")) || (extension.equalsIgnoreCase(".rmvb")) || (extension.equalsIgnoreCase(".mov")) || (extension.equalsIgnoreCase(".m4v"))
                                    || (extension.equalsIgnoreCase(".avi")) || (extension.equalsIgnoreCase(".m3u8")) || (extension.equalsIgnoreCase(".3gpp")) || (extension.equalsIgnoreCase(".3gpp2")) || (extension.equalsIgnoreCase(".mkv")) || (extension.equalsIgnoreCase(".flv"))
                                    || (extension.equalsIgnoreCase(".divx")) || (extension.equalsIgnoreCase(".f4v")) || (extension.equalsIgnoreCase(".rm")) || (extension.equalsIgnoreCase(".asf")) || (extension.equalsIgnoreCase(".ram")) || (extension.equalsIgnoreCase(".mpg"))) {
                                MediaBean videoBean = new MediaBean();
                                file.getUsableSpace();
                                videoBean.setDisplayName(file.getName());
                                videoBean.setAuthor(file.getAbsolutePath());
                                // Here author holds the absolute path and end time the length in
                                // bytes, and start time is left unset.
                                videoBean.setEndTime(file.length());
                                Bitmap thumbnail = getVideoFrame(file.getAbsolutePath());
                                videoBean.setThumbnail(thumbnail);
                                new StringBuilder()
                                        .append("最后的大小ScannerAnsyTask---视频名称--name--")
                                        .append(videoBean.getAuthor());
                                paramList.add(videoBean);
                                return true;
                            }
                        } else if (file.isDirectory()) {
                            // The recursive call adds into the same paramList.
                            scanVideoDirectory(paramList, file);
                        }
                        return false;
                    }
                });
        return paramList;
    }

    /**
     * Opens the path with MediaMetadataRetriever and returns a representative frame chosen by the
     * retriever. It returns null when the source cannot be opened or decoded.
     */
    public Bitmap getVideoFrame(String paramString) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(paramString);
            return retriever.getFrameAtTime();
        } catch (IllegalArgumentException localIllegalArgumentException) {
            localIllegalArgumentException.printStackTrace();
        } catch (RuntimeException localRuntimeException) {
            localRuntimeException.printStackTrace();
        } finally {
            // The finally block releases the retriever even after the return in the try. release
            // is declared to throw IOException, and both that and runtime errors are only printed.
            try {
                try {
                    retriever.release();
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            } catch (RuntimeException localRuntimeException) {
                localRuntimeException.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Asks the system media scanner to index one path so it shows up in MediaStore queries such as
     * queryAudioFiles and queryVideoFiles. The null MIME array lets the scanner infer the type
     * from the extension. The scan runs asynchronously, and completion is reported to the
     * listener.
     */
    public void scanMediaFile(Context paramContext, String paramString) {
        try {
            MediaScannerConnection.scanFile(paramContext,
                    new String[]{paramString}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String paramString,
                                                    Uri paramUri) {
                            new StringBuilder().append("Scanned ").append(paramString).append(":");
                            new StringBuilder().append("-> uri=").append(paramUri);
                        }
                    });
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
