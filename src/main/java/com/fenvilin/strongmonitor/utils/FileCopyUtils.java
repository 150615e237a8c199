/*
 * Copies one file byte for byte and reports success as a boolean instead of throwing.
 */
package com.fenvilin.strongmonitor.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public abstract class FileCopyUtils {

    public static boolean copyFile(String sourcePath, String targetPath) {
        try {
            File sourceFile = new File(sourcePath);
            // A missing path, a directory or an unreadable source returns false before any target
            // is opened.
            if(!sourceFile.exists()) {
                return false;
            }

            if(!sourceFile.isFile()) {
                return false;
            }

            if(!sourceFile.canRead()) {
                return false;
            }

            // Both streams are closed on leaving the block, also when opening or copying throws.
            try (FileInputStream input = new FileInputStream(sourcePath);
                 FileOutputStream output = new FileOutputStream(targetPath)) {
                // Copies in 1024-byte chunks until read returns -1; FileOutputStream replaces any
                // existing contents of the target.
                byte[] buffer = new byte[1024];
                while(true) {
                    int read = input.read(buffer);
                    if(-1 == read) {
                        break;
                    }

                    output.write(buffer, 0, read);
                }

                output.flush();
            }
            return true;
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
