package scanner;

import java.io.File;

public abstract class FileRenamer {
    public static String renameWithSuffix(String file, String param) {
        File fp = new File(file);
        String path = file.substring(0, file.lastIndexOf("/") + 1) + param +file.substring(file.lastIndexOf("."), file.length());
        // Keeps folder and extension: "/a/b.jpg" with "x" gives "/a/x.jpg".
        fp.renameTo(new File(path));
        return path;
    }


}
