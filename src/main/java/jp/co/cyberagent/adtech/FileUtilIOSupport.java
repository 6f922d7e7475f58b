package jp.co.cyberagent.adtech;

import java.io.File;
import java.io.IOException;

/**
 * FileUtil で入出力を補うクラス
 */
public class FileUtilIOSupport {
    /**
     * 指定したパスのファイルを削除する。 ディレクトリの場合には、中にあるファイルも全て削除する。
     *
     * @param path ファイルパス
     * @return ファイルが null の場合 false
     */
    public static boolean delete(File path) {
        if (path == null) {
            LoggerBase.error(FileUtil.class, "delete", "file is null.");
            return false;
        }

        String pathname = path.getAbsolutePath();
        // Children are deleted first, because File.delete fails on a non-empty directory.
        if (path.isDirectory() && isSymlink(path) == false) {
            String[] children = path.list();
            // 一覧の取得に失敗した場合は null になる
            if (children != null) {
                for (String child : children) {
                    // Child paths are joined with "/" and go through delete(String), so
                    // subdirectories recurse.
                    String file = String.format("%s/%s", pathname, child);
                    delete(file);
                }
            }
        }

        // This is checked after the recursion. A path that is already gone counts as success.
        if (path.exists() == false) {
            LoggerBase.trace(FileUtil.class, "delete", "'%s' is already deleted.", pathname);
            return true;
        }

        if (path.delete() == false) {
            LoggerBase.trace(FileUtil.class, "delete", "failed to delete '%s'.", pathname);
            return false;
        }

        LoggerBase.trace(FileUtil.class, "delete", "'%s' is deleted.", pathname);
        return true;
    }

    private static boolean isSymlink(File file) {
        try {
            File abs = file.getAbsoluteFile();
            File parent = abs.getParentFile();
            if (parent == null) return false;
            File candidate = new File(parent.getCanonicalFile(), abs.getName());
            return candidate.getCanonicalFile().equals(candidate.getAbsoluteFile()) == false;
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * ディレクトリを作成する。
     *
     * @param path ファイルパス
     * @return 作成に成功した場合 true
     */
    public static boolean mkdir(File path) {
        if (path == null) {
            LoggerBase.trace(FileUtil.class, "mkdir", "dir is null.");
            return false;
        }

        if (path.exists() == true) {
            return true;
        }

        // mkdirs also creates any missing parent directories.
        if (path.mkdirs() == false) {
            LoggerBase.error(FileUtil.class, "mkdir", "failed to create directory '%s'.", path);
            return false;
        }

        return true;
    }

    /**
     * ディレクトリを作成する。
     *
     * @param dir 作成するディレクトリ
     * @return 作成に成功した場合 true
     */
    public static boolean mkdir(String dir) {
        if (StringUtilEmptySupport.empty(dir))
            return false;
        return mkdir(new File(dir));
    }

    /**
     * 配列の中にあるファイル全てを削除する。
     *
     * @param files ファイルの配列
     * @return 失敗した場合 false
     */
    public static boolean delete(File[] files) {
        if (files == null) return false;
        for (File file : files) {
            // Stops at the first false and leaves the remaining entries. A null entry or a failed
            // deletion makes delete(File) return false.
            if (delete(file) == false) return false;
        }
        return true;
    }

    /**
     * 指定したパスのファイルを削除する。
     *
     * @param path ファイルパス
     * @return パスが null の場合 false
     */
    public static boolean delete(String path) {
        if (path == null) {
            LoggerBase.error(FileUtil.class, "delete", "path is null.");
            return false;
        }

        return delete(new File(path));
    }

    /**
     * 配列の中にあるパスのファイル全てを削除する。
     *
     * @param paths ファイルパスの配列
     * @return 失敗した場合 false
     */
    public static boolean delete(String[] paths) {
        if (paths == null) return false;
        for (String path : paths) {
            // Stops at the first false. A null path makes delete(String) return false.
            if (delete(path) == false) return false;
        }
        return true;
    }
}
