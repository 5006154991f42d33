/*
 * Builds and creates the app's data folder under external storage, holds a download path derived
 * from it, and deletes folder contents recursively; getDataHome creates the folder on first use.
 */
package braneto.com.sighome.util;

import android.os.Environment;

import java.io.File;

/**
 * 应用在外部存储上的数据目录
 */
public class SdCardUtil {

    private static final String DATA_DIR = "SigHome/";

    /**
     * Null until setDataHome runs; DownloadPath's static initializer calls getDataHome, so loading
     * the class already sets it and creates the folder.
     */
    private static String sDataHome;

    /**
     * 安装包、固件的下载目录，setDataHome之后由TabMainActivity设置
     */
    public static String DownloadPath = getDataHome() + "DOWNLOAD/";

    /**
     * 设置数据目录（外部存储下的SigHome/），并创建它
     */
    public static void setDataHome() {
        sDataHome = Environment.getExternalStorageDirectory().getPath() + File.separator + DATA_DIR;
        new File(sDataHome).mkdirs();
    }

    /**
     * 数据目录，以"/"结尾
     */
    public static String getDataHome() {
        if (sDataHome == null) {
            setDataHome();
        }
        return sDataHome;
    }

    /**
     * 删除目录下的所有文件（含子目录）
     */
    public static void DeleteAllPackages(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first because delete fails on a non-empty directory; the
                // starting folder itself is kept.
                DeleteAllPackages(file.getPath());
            }
            file.delete();
        }
    }
}
