/*
 * Packs a flat set of files into a zip archive and extracts an archive into a directory. zip
 * stores each file under its last path segment only. unzip creates directories as needed and
 * overwrites existing files. It throws IOException for any entry whose canonical path falls
 * outside the destination. Both methods use an 8 KB buffer and close their streams in finally
 * blocks.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * ファイルを読み込んでzipファイルに圧縮
     */
    public static void zip(String[] files, String zipFile) throws Exception {
        BufferedInputStream origin = null;
        // Opened before the loop so all entries go into one archive, and closing it in finally
        // writes the zip's central directory.
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
        try {
            final int BUFFER_SIZE = 8 * 1024;

            byte data[] = new byte[BUFFER_SIZE];

            for (int i = 0; i < files.length; i++) {
                FileInputStream fi = new FileInputStream(files[i]);
                origin = new BufferedInputStream(fi, BUFFER_SIZE);
                try {
                    // Uses the text after the last "/": "/data/logs/a.txt" becomes "a.txt", and a
                    // name without "/" is kept whole. Two inputs with the same last segment make
                    // putNextEntry throw a duplicate entry ZipException.
                    ZipEntry entry = new ZipEntry(files[i].substring(files[i].lastIndexOf("/") + 1));
                    out.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                        out.write(data, 0, count);
                    }
                } finally {
                    // Each input is closed before the next opens, even if the copy fails.
                    origin.close();
                }
            }
        } finally {
            out.close();
        }
    }

    /**
     * zipファイルを解凍してファイルに書き出す。
     */
    public static void unzip(String srcZip, String destDir) throws Exception {

        final int BUFFER_SIZE = 8 * 1024;
        byte data[] = new byte[BUFFER_SIZE];

        // Entry names are appended by plain concatenation, so the directory must end in "/": "out"
        // plus "a/b.txt" would otherwise give "outa/b.txt".
        if (!destDir.endsWith("/")) {
            destDir = destDir + "/";
        }

        File destDirFile = new File(destDir);
        if (!destDirFile.isDirectory() && !destDirFile.exists()) {
            if (!destDirFile.mkdirs()) {
                throw new IOException("mkdirs fail: " + destDirFile.getAbsolutePath());
            }
        }

        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(srcZip), BUFFER_SIZE));

        try {
            // The trailing separator stops a sibling such as "/data/outside" from passing a prefix
            // test against "/data/out".
            String destDirCanonical = destDirFile.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                String destFileHierarchy = destDir + entry.getName();
                File destFileHierarchyFile = new File(destFileHierarchy);
                // reject entries that would be written outside the destination directory
                String destFileCanonical = destFileHierarchyFile.getCanonicalPath();
                // An entry such as "../x.txt" resolves outside and is rejected before anything is
                // written; an entry that resolves to the destination itself passes through the
                // second test.
                if (!destFileCanonical.startsWith(destDirCanonical)
                        && !(destFileCanonical + File.separator).equals(destDirCanonical)) {
                    throw new IOException("invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!destFileHierarchyFile.isDirectory() && !destFileHierarchyFile.exists()) {
                        if (!destFileHierarchyFile.mkdirs()) {
                            throw new IOException("mkdirs fail: " + destFileHierarchyFile.getAbsolutePath());
                        }
                    }
                } else {
                    int count;

                    // Parent directories are created here too, because an archive may list a file
                    // before its directory entry, or leave that entry out.
                    File destFileHierarchyFileParent = destFileHierarchyFile.getParentFile();
                    if (destFileHierarchyFileParent != null && !destFileHierarchyFileParent.isDirectory() && !destFileHierarchyFileParent.exists()) {
                        if (!destFileHierarchyFileParent.mkdirs()) {
                            throw new IOException("mkdirs fail: " + destFileHierarchyFileParent.getAbsolutePath());
                        }
                    }

                    // false opens the file for overwrite, so an existing file with the same name
                    // is replaced.
                    FileOutputStream fos = new FileOutputStream(destFileHierarchyFile, false);
                    BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER_SIZE);
                    try {
                        // read on the zip stream returns -1 at the end of the current entry, not
                        // at the end of the archive.
                        while ((count = zin.read(data, 0, BUFFER_SIZE)) != -1) {
                            dest.write(data, 0, count);
                        }
                        zin.closeEntry();
                    } finally {
                        // Flushing and closing in finally keeps the file handle from leaking when
                        // a read fails midway.
                        dest.flush();
                        dest.close();
                    }
                }
            }
        } finally {
            zin.close();
        }
    }
}
