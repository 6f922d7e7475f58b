/*
 * Path and file-name helpers built on java.io.File and on the string, regex and array helpers of
 * sibling utility classes. The name helpers go through basename(String), which takes
 * File.getName() of the path, so getExtension and getName only split the last path segment.
 * Several methods log a null File or path through LoggerBase and return null or -1, and the
 * deletion and directory helpers are inherited from FileUtilIOSupport.
 */
package jp.co.cyberagent.adtech;

import java.io.File;
import java.util.ArrayList;

/**
 * ファイル操作を補う便利なクラス
 */
public class FileUtil extends FileUtilIOSupport {
    /**
     * ファイル名を取得する。
     */
    public static String basename(File file) {
        if (empty(file)) {
            LoggerBase.error(FileUtil.class, "basename", "path is null.");
            return null;
        }

        return basename(file.getAbsolutePath());
    }

    /**
     * パスの / と : を _ に置換する。
     *
     * @param oldPath 変更前のパス
     * @return 変更後のパス
     */
    public static String escape(String oldPath) {
        if (StringUtilEmptySupport.empty(oldPath))
            return oldPath;

        String newPath = oldPath;
        newPath = newPath.replace("/", "_");
        newPath = newPath.replace(":", "_");
        return newPath;
    }

    /**
     * 全ファイルの絶対パスを取得する。
     */
    public static String[] getAbsolutePath(File[] paths) {
        ArrayList<String> results = new ArrayList<String>();
        // A null array yields an empty String array, not null. Null elements are skipped, so the
        // result can be shorter than the input.
        if (empty(paths)) return ArrayUtilCastSupport.toStringArray(results);

        for (File path : paths) {
            if (empty(path)) continue;
            results.add(path.getAbsolutePath());
        }

        return ArrayUtilCastSupport.toStringArray(results);
    }

    /**
     * 拡張子を取得する。 http://localhost/a.txt -> txt
     *
     * @param path パス
     * @return 拡張子
     */
    public static String getExtension(String path) {
        String base = basename(path);
        // Uses the last dot: a.tar.gz gives gz, archive. gives an empty string, README gives an
        // empty string, and .bashrc gives bashrc.
        int pos = base.lastIndexOf(".");
        if (pos < 0) return "";
        if (pos == (base.length() - 1)) return "";
        return base.substring(pos + 1);
    }

    /**
     * ファイルの LastModified を取得する。
     *
     * @param path 取得対象ファイルパス
     * @return 時刻
     */
    public static long getLastModified(String path) {
        return getLastModified(new File(path));
    }

    /**
     * ファイル名を取得する。 http://localhost/a.txt -> a
     *
     * @param path パス
     * @return ファイル名
     */
    public static String getName(String path) {
        String base = basename(path);
        // Cuts at the last dot: a.tar.gz gives a.tar, README stays README, and .bashrc gives an
        // empty string.
        int pos = base.lastIndexOf(".");
        if (pos < 0) return base;
        return base.substring(0, pos);
    }

    /**
     * 親ディレクトリを取得する。
     *
     * @param path ファイルパス
     * @return 親ディレクトリ
     */
    public static String getParent(String path) {
        if (path == null) {
            LoggerBase.error(FileUtil.class, "getParent", "path is null.");
            return null;
        }

        File file = new File(path);
        // File.getParent returns null when the path has no separator, e.g. a.txt.
        return file.getParent();
    }

    /**
     * 絶対パスかどうかを判定する。
     */
    public static boolean isAbsolutePath(String path) {
        // Matches the pattern ^/ against the path, so only paths that begin with a slash count as
        // absolute.
        return StringUtilRegexpSupport.preg_match("^/", path);
    }

    /**
     * ルートディレクトリかどうかを判定する。
     */
    public static boolean isRoot(String path) {
        // Only the exact string / counts; // or /. do not.
        return StringUtilEqualsSupport.equals("/", path);
    }

    /**
     * ファイルパスを結合する。
     */
    public static String join(String path1, String path2) {
        // A null or empty first part returns path2 unchanged.
        if (StringUtilEmptySupport.empty(path1)) return path2;
        // Adds a trailing slash so path1 ends as a directory before URIUtil.resolve combines the
        // two, e.g. a/b becomes a/b/ before c is resolved against it.
        if (path1.endsWith("/") == false)
            path1 = String.format("%s/", path1);

        return URIUtil.resolve(path1, path2);
    }

    /**
     * 相対パスを絶対パスに変換する。
     */
    public static String realpath(String path) {
        // File.getAbsolutePath resolves against the working directory but does not collapse .. or
        // follow links.
        return getAbsolutePath(path);
    }

    /**
     * 先頭の / を削除する。
     */
    public static String trimFirstSlash(String url) {
        ArrayList<String> matches = new ArrayList<String>();
        if (StringUtilRegexpSupport.preg_match("^\\/(.*)$", url, matches) == false)
            return url;

        // Group 1 holds everything after the first slash, e.g. /img/a.png gives img/a.png. Only
        // one slash is removed, so //a gives /a.
        return matches.get(1);
    }

    /**
     * 末尾の ? 以降を削除する。
     */
    public static String trimLastQuestion(String url) {
        if (StringUtilRegexpSupport.preg_match("\\?", url) == false)
            return url;

        // The greedy (.*) stops at the last ?, so a?b?c gives a?b.
        return StringUtilRegexpSupport.preg_match("^(.*)\\?.*$", url, 1);
    }

    /**
     * ファイルの LastModified を取得する。
     *
     * @param file 取得対象ファイル
     * @return 時刻
     */
    public static long getLastModified(File file) {
        if (empty(file)) {
            LoggerBase.error(FileUtil.class, "getLastModified", "file is null.");
            return -1;
        }

        // File.lastModified gives 0 for a file that does not exist, so callers see 0 for a missing
        // file and -1 for a null input.
        return file.lastModified();
    }

    /**
     * ファイル名を取得する。
     */
    public static String basename(String path) {
        if (path == null) {
            LoggerBase.error(FileUtil.class, "basename", "path is null.");
            return null;
        }

        File file = new File(path);
        // new File normalises the path first, so a trailing slash is dropped and a/b/ gives b.
        return file.getName();
    }

    /**
     * 絶対パスを取得する。
     */
    public static String getAbsolutePath(String path) {
        return getAbsolutePath(new File(path));
    }

    /**
     * 絶対パスを取得する。
     */
    public static String getAbsolutePath(File file) {
        if (empty(file)) {
            LoggerBase.error(FileUtil.class, "getAbsolutePath", "path is null.");
            return null;
        }

        return file.getAbsolutePath();
    }

    /**
     * 空かどうかを判定する。
     *
     * @param file ファイルインスタンス
     */
    public static boolean empty(File file) {
        // Only null counts as empty; a file that does not exist or has no content does not.
        return (file == null);
    }

    /**
     * 空かどうかを判定する。
     *
     * @param fileList ファイルインスタンスの配列
     */
    public static boolean empty(File[] fileList) {
        // Only null counts as empty; a zero-length array does not.
        return (fileList == null);
    }
}
