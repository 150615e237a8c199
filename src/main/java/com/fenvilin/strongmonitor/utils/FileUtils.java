/*
 * Groups static helpers for files on device storage: deleting files and directory trees, measuring
 * and formatting sizes, collecting and reading .txt files, building fixed folder paths under
 * external storage, and writing timestamped export files. The delete helpers call one another:
 * delete() dispatches to deleteFile() or deleteDirectory(), which recurses and stops at the first
 * failure. getFileSize() walks the tree through getDirectorySize() and getSingleFileSize() and
 * turns the byte total into a label with formatSize(). Above API level Q, the recording and export
 * paths use the app's own external files directory instead of the shared storage root.
 */
package com.fenvilin.strongmonitor.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.fenvilin.strongmonitor.bean.TextBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public abstract  class FileUtils {

    /**
     * Shared formatter for export name prefixes, giving names of the form
     * yyyy-MM-dd-HH-mm-ss-name; two exports with one name in the same second get the same path.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");


    /**
     * Picks the largest unit the size reaches in binary steps of 1024 and prints two decimals:
     * 1536 bytes gives 1536 / 1024 = 1.5, printed as "1.50KB", and 500 bytes gives "500.00B". Zero
     * is handled first and gives "0B".
     */
    private static String formatSize(long size) {
        DecimalFormat fnum = new DecimalFormat("#.00");
        String resultSize = "0B";
        if(size == 0){
            resultSize = "0B";
        }else if (size < 1024) {
            resultSize = fnum.format((double) size) + "B";
        } else if (size < 1048576) {
            resultSize = fnum.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            resultSize = fnum.format((double) size / 1048576) + "MB";
        } else {
            resultSize = fnum.format((double) size / 1073741824) + "GB";
        }
        return resultSize;
    }


    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param sPath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String sPath) {
        //如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        // A missing path or a plain file returns false without deleting anything; delete() handles
        // either kind.
        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            System.out.println("删除目录失败："+sPath+"不存在！");
            return false;
        }
        boolean flag = true;
        //删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        // Children go first because File.delete() removes only an empty directory; the first child
        // that fails stops the loop, so later children stay in place.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag){
                    break;
                }
            } //删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        // After a child failure the directory itself is left, possibly partly emptied, and false
        // is returned.
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            System.out.println("删除目录" + sPath + "成功！");
            return true;
        } else {
            // Here every child is gone but the directory entry itself could not be removed.
            return false;
        }
    }

    /**
     * 删除单个文件
     *
     * @param sPath 被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String sPath) {
        // True only when the path names an existing regular file and File.delete() succeeds; a
        // directory or a missing path gives false with a printed message, not an exception.
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                System.out.println("删除单个文件" + sPath + "成功！");
                flag = true;
            } else {
                System.out.println("删除单个文件" + sPath + "失败！");
            }
        }else{
            System.out.println("删除单个文件失败：" + sPath + "不存在！");
        }
        return flag;
    }

    /**
     * Same checks and result as deleteFile, but nothing is printed in any case.
     */
    public static boolean deleteFileQuietly(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                new StringBuilder().append("Copy_Delete.deleteSingleFile: 删除单个文件").append(sPath).append("成功！");
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 删除文件或者目录
     */
    public static boolean delete(String fileName) {
        // Existence is checked once, then regular files go to deleteFile() and everything else to
        // deleteDirectory(), which recurses through the tree.
        File file = new File(fileName);
        if (!file.exists()) {
            System.out.println("删除文件失败:" + fileName + "不存在！");
            return false;
        } else {
            if (file.isFile())
                return deleteFile(fileName);
            else
                return deleteDirectory(fileName);
        }
    }

    /**
     * Any exception while measuring is printed and leaves size at 0, so the label is "0B". A
     * missing path is not an error: getSingleFileSize creates it as an empty file and reports 0.
     */
    public static String getFileSize(String path) {
        long size = 0;
        File f = new File(path);
        try {
            if(f.isDirectory()){
                size = getDirectorySize(f);
            }else{
                size = getSingleFileSize(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatSize(size);
    }

    /**
     * Returns the text between the last '/' and the last '.', e.g. "/a/b/song.mp3" gives "song".
     * Returns null when either character is absent from the name after the last '/'. Only '/'
     * counts as a separator.
     */
    public static String getFileBaseName(String path){
        int startIndex = path.lastIndexOf("/");
        int endIndex = path.lastIndexOf(".");
        // Requiring the dot after the slash rejects a dot in a folder name: "/a.b/c" has its last
        // '.' at index 2 and last '/' at index 4, so it returns null, while "/x/song.tar.gz" gives
        // "song.tar".
        if (startIndex != -1 && endIndex > startIndex) {
            return path.substring(startIndex + 1, endIndex);
        }
        return null;
    }

    /**
     * Walks depth first, descending through each subdirectory's own listFiles(); a null array, as
     * listFiles() returns for an unreadable directory, is skipped. Each file whose name ends in
     * ".txt" (case-sensitive) becomes one TextBean appended to listByTxt, which the caller owns
     * and which is not cleared first.
     */
    public static void collectTxtFiles(File[] files, List<TextBean> listByTxt) {
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                collectTxtFiles(f.listFiles(), listByTxt);
            } else {
                String fileName = f.getName();
                if (fileName.endsWith(".txt")) {
                    // The name keeps everything before the last dot, so "a.b.txt" gives "a.b".
                    String videoName = fileName.substring(0, fileName.lastIndexOf(".")).toString();
                    TextBean textBean = new TextBean();
                    textBean.setName(videoName);
                    textBean.setPath(f.getPath());
                    // Lengths over 1024 bytes are divided by 1024 and labelled "KB"; smaller ones
                    // keep the raw count labelled "B". So 2048 bytes gives "2KB" and 500 bytes
                    // gives "500B".
                    textBean.setSize(f.length() > 1024 ? f.length() / 1024 + "KB" : f.length() + "B");
                    listByTxt.add(textBean);
                }
            }
        }

    }


    /**
     * 取得单个文件的大小，文件不存在时创建空文件
     */
    private static long getSingleFileSize(File f) throws IOException {
        // The size comes from available() on a fresh stream over the file, and finally closes the
        // stream even if that call throws. A path that does not exist is created as an empty file
        // and counts as 0; createNewFile throws IOException when the parent folder is missing.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        }else{
            f.createNewFile();
        }
        return size;
    }
    /**
     * 取得文件夹大小
     */
    private static long getDirectorySize(File f) throws IOException{
        // Sums file sizes recursively, each missing or empty entry adding 0; any IOException from
        // one entry aborts the whole sum and reaches the caller.
        long size = 0;
        File flist[] = f.listFiles();
        for(int i = 0;i<flist.length;++i){
            if(flist[i].isDirectory()){
                size = size + getDirectorySize(flist[i]);
            }else{
                size = size + getSingleFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * Decodes the file as GBK line by line and appends "\n" after every line, the last one
     * included, so "a\r\nb" comes back as "a\nb\n". A name not ending in ".txt" returns the
     * initial result without opening the file; a file that cannot be opened does the same
     * silently, and a read that fails partway returns the lines read so far.
     */
    public static String readTxtFile(File file) {
        String result = "";
        if (file.getName().endsWith(".txt")) {
            try {
                //文件流
                InputStream instream = new FileInputStream(file);
                // 编码以字节为单位
                InputStreamReader inputreader = new InputStreamReader(instream, "GBK");
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;

                while ((line = buffreader.readLine()) != null) {
                    result += line + "\n";
                }
                instream.close();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
                e.getMessage();
            }
        }
        return result;
    }

    /**
     * Maps type 0 to 6 to a fixed folder under the external storage root and returns its path; any
     * other type uses an empty child name under the root. Nothing is created or checked on disk.
     */
    public static String getDownloadPath(int type, Context context){
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String dowPath = "";
        File file;
        switch (type){
            case 0:
                file = new File(externalStorageDirectory, "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv");
                break;
            case 1:
                file = new File(externalStorageDirectory, "Android/data/com.tencent.mm/MicroMsg/Download");
                break;
            case 2:
                file = new File(externalStorageDirectory, "Android/data/com.baidu.searchbox/files/downloads");
                break;
            case 3:
                file = new File(externalStorageDirectory, "BaiduNetdisk");
                break;
            case 4:
                file = new File(externalStorageDirectory, "DingTalk");
                break;
            case 5:
                file = new File(externalStorageDirectory, "tingshu");
                break;
            case 6:
                file = new File(externalStorageDirectory, "Android/data/com.tencent.wework/files/filecache");
                break;
            default:
                file = new File(externalStorageDirectory, "");
                break;
        }
        dowPath = file.getPath();
        return dowPath;
    }

    /**
     * Above API level Q the app's own external files directory is returned. Otherwise the first
     * RomUtils check that passes, in the order shown, picks a folder under the storage root; when
     * none passes, the path of an empty File is returned.
     */
    public static String getRecordingPath(Context context){
        String dowPath = "";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
            dowPath = context.getExternalFilesDir(null).getPath();
            return dowPath;
        }
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File file;
        if (RomUtils.isRecordFolder()) {
            file = new File(externalStorageDirectory, "record");
        } else if (RomUtils.isMiuiRecorder()){
            file = new File(externalStorageDirectory, "MIUI/sound_recorder");
        } else if (RomUtils.isRecordings()){
            file = new File(externalStorageDirectory, "Recordings");
        } else if (RomUtils.isRecordDir()){
            file = new File(externalStorageDirectory, "Record");
        } else if (RomUtils.isSounds()){
            file = new File(externalStorageDirectory, "Sounds");
        } else {
            file = new File("");
        }
        dowPath = file.getPath();
        return dowPath;
    }

    /**
     * Same folder choice as getRecordingPath but on every API level, so above Q it still gives a
     * shared-storage path.
     */
    public static String getRecordingDefaultPath(Context context){
        String dowPath = "";
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File file;
        if (RomUtils.isRecordFolder()) {
            file = new File(externalStorageDirectory, "record");
        } else if (RomUtils.isMiuiRecorder()){
            file = new File(externalStorageDirectory, "MIUI/sound_recorder");
        } else if (RomUtils.isRecordings()){
            file = new File(externalStorageDirectory, "Recordings");
        } else if (RomUtils.isRecordDir()){
            file = new File(externalStorageDirectory, "Record");
        } else if (RomUtils.isSounds()){
            file = new File(externalStorageDirectory, "Sounds");
        } else {
            file = new File("");
        }
        dowPath = file.getPath();
        return dowPath;
    }

    /**
     * Same type-to-folder mapping as getDownloadPath.
     */
    public static String getDownloadFolder(int type, Context context){
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String dowPath = "";
        File file;
        switch (type){
            case 0:
                file = new File(externalStorageDirectory, "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv");
                break;
            case 1:
                file = new File(externalStorageDirectory, "Android/data/com.tencent.mm/MicroMsg/Download");
                break;
            case 2:
                file = new File(externalStorageDirectory, "Android/data/com.baidu.searchbox/files/downloads");
                break;
            case 3:
                file = new File(externalStorageDirectory, "BaiduNetdisk");
                break;
            case 4:
                file = new File(externalStorageDirectory, "DingTalk");
                break;
            case 5:
                file = new File(externalStorageDirectory, "tingshu");
                break;
            case 6:
                file = new File(externalStorageDirectory, "Android/data/com.tencent.wework/files/filecache");
                break;
            default:
                file = new File(externalStorageDirectory, "");
                break;
        }
        dowPath = file.getPath();
        return dowPath;
    }

    /**
     * Same type-to-folder mapping as getDownloadPath.
     */
    public static String getDownloadDirectory(int type, Context context){
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String dowPath = "";
        File file;
        switch (type){
            case 0:
                file = new File(externalStorageDirectory, "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv");
                break;
            case 1:
                file = new File(externalStorageDirectory, "Android/data/com.tencent.mm/MicroMsg/Download");
                break;
            case 2:
                file = new File(externalStorageDirectory, "Android/data/com.baidu.searchbox/files/downloads");
                break;
            case 3:
                file = new File(externalStorageDirectory, "BaiduNetdisk");
                break;
            case 4:
                file = new File(externalStorageDirectory, "DingTalk");
                break;
            case 5:
                file = new File(externalStorageDirectory, "tingshu");
                break;
            case 6:
                file = new File(externalStorageDirectory, "Android/data/com.tencent.wework/files/filecache");
                break;
            default:
                file = new File(externalStorageDirectory, "");
                break;
        }
        dowPath = file.getPath();
        return dowPath;
    }

    /**
     * mkdirs() also creates missing parents; its result is not checked, and an existing path, file
     * or folder, is left as it is.
     */
    public static void createDirectory(String path){
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 写入用户数据
     */
    public static String writeExportFile(String fileName, String keylines, Context context) {
        // The timestamp prefix keeps earlier exports apart: "notes.txt" is saved as
        // <timestamp>-notes.txt in the export folder.
        String mobTime = dateFormat.format(new Date());
        String fileNewName = mobTime + "-" + fileName;
        String exFile="";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
            exFile = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "export" + File.separator;
        } else {
            exFile = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "export" + File.separator;
        }
        File file = new File(exFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        String url = exFile + fileNewName;
        // keylines is written in the platform default charset and replaces any file already at
        // that path. A failure is only printed, and the same path is returned either way.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(url);
            fileOutputStream.write(keylines.getBytes());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

}
