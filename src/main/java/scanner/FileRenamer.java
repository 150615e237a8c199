package scanner;

import java.io.File;

public abstract class FileRenamer {
    public static String renameWithSuffix(String file, String param) {
        File fp = new File(file);
        // The extension is the name's own, from its last dot; a name without a dot keeps none.
        int dot = file.lastIndexOf(".") > file.lastIndexOf("/") ? file.lastIndexOf(".") : file.length();
        String path = file.substring(0, file.lastIndexOf("/") + 1) + param +file.substring(dot, file.length());
        // Keeps folder and extension: "/a/b.jpg" with "x" gives "/a/x.jpg".
        fp.renameTo(new File(path));
        return path;
    }


}
