/*
 * Unpacks a zip archive entry by entry into a destination folder. Subfolders are created as
 * entries need them, and any entry whose path resolves outside the folder stops the extraction.
 */
package com.example.feng.xuehuiwang.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压下载好的资料压缩包
 */
public class ZipUtils {

    /**
     * 把压缩包解压到指定目录，目录不存在时创建。
     * Only zip archives are read; anything else gives an IOException and no folder.
     */
    public static void extract(String archive, String destDir) throws IOException {
        File dir = new File(destDir);
        ZipInputStream in = new ZipInputStream(new FileInputStream(archive));
        try {
            ZipEntry entry = in.getNextEntry();
            // An archive with no entries, which is also how ZipInputStream reads a file that is
            // not a zip, throws before anything is written.
            if (entry == null) {
                throw new IOException("not a zip archive: " + archive);
            }
            byte[] buffer = new byte[8192];
            for (; entry != null; entry = in.getNextEntry()) {
                File target = new File(dir, entry.getName());
                String dirPath = dir.getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                // Canonical paths resolve names such as ../x. The added separator keeps a sibling
                // folder like out2 from passing for out. Files written by earlier entries stay on
                // disk when this throws.
                if (!targetPath.equals(dirPath) && !targetPath.startsWith(dirPath + File.separator)) {
                    throw new IOException("entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made first, because a file entry may come before its folder
                // entry or without one.
                target.getParentFile().mkdirs();
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    int len;
                    // read returns -1 at the end of the current entry, not of the archive, so this
                    // loop copies exactly one file.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
