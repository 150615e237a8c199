/*
 * Starts share intents for a file path. Audio, image and video go to the system chooser with a
 * wildcard type, while sharePdf sends straight to QQ or WeChat after checking that the WeChat
 * package is installed. Every path is first turned into a Uri: either a file URI or a FileProvider
 * content URI whose authority is the package name plus ".fileprovider".
 */
package com.fenvilin.strongmonitor.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public abstract class ShareUtils {

    private static String getMimeType(String path) {
        String mimeType = "*/*";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (path != null) {
            try {
                retriever.setDataSource(path);
                mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (RuntimeException ex) {
            }
            return mimeType;
        }
        return mimeType;
    }

    public static void shareAudio(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Flag value 3 combines FLAG_GRANT_READ_URI_PERMISSION and
        // FLAG_GRANT_WRITE_URI_PERMISSION, so the receiving app can open the content URI.
        intent.addFlags(3);

        intent.setAction(Intent.ACTION_SEND);

        Uri uri;
        int targetSdk = context.getApplicationInfo().targetSdkVersion;
        // File URIs are used only when the device or the app's target is below Android N. From N
        // on, handing a file URI to another app throws FileUriExposedException, so a FileProvider
        // URI is built instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || targetSdk < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(new File(path));
        } else {
            String packageName = context.getApplicationContext().getPackageName();
            // getUriForFile throws if the path lies outside the roots configured for that
            // FileProvider authority.
            uri = FileProvider.getUriForFile(context, packageName + ".fileprovider", new File(path));
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("audio/*");
        context.startActivity(Intent.createChooser(intent, "分享到："));
    }

    public static void sharePdf(Context context, String path, int flag) {
        if(!AppInstallChecker.isAppInstalled(context, "com.tencent.mm")) {
            Toast.makeText(context, "您需要安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        } else {
            File file = new File(path);
            Uri parse;
            // Unlike the other three methods, only the device version decides the URI form here.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                parse = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
            } else {
                parse = Uri.fromFile(file);
            }

            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", parse);
            // The type comes from the file's own metadata through getMimeType instead of a fixed
            // value.
            intent.setType(getMimeType(file.getAbsolutePath()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory("android.intent.category.DEFAULT");
            // flag 1 targets QQ, anything else targets WeChat
            if (flag == 1) {
                intent.setPackage("com.tencent.mobileqq");
            } else {
                intent.setPackage("com.tencent.mm");
            }

            // resolveActivity returns null when the chosen package has no activity for this
            // intent; the toast is shown then, instead of startActivity throwing.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            } else {
                Toast.makeText(context, "没有可以处理该pdf文件的应用", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    public static void shareImage(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(3);

        intent.setAction(Intent.ACTION_SEND);

        Uri uri;
        int targetSdk = context.getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || targetSdk < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(new File(path));
        } else {
            String packageName = context.getApplicationContext().getPackageName();
            uri = FileProvider.getUriForFile(context, packageName + ".fileprovider", new File(path));
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        context.startActivity(Intent.createChooser(intent, "分享到："));
    }

    public static void shareVideo(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(3);

        intent.setAction(Intent.ACTION_SEND);
        Uri uri;
        int targetSdk = context.getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || targetSdk < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(new File(path));
        }
        else {
            String packageName = context.getApplicationContext().getPackageName();
            uri = FileProvider.getUriForFile(context, packageName + ".fileprovider", new File(path));
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("video/*");
        context.startActivity(Intent.createChooser(intent, "分享到："));
    }

}
