/*
 * XORs the leading bytes of a file with the bytes of the device id from CommonUtils.getDeviceId,
 * through a memory-mapped read-write region. XOR with the same key undoes itself, so one call both
 * scrambles and restores a file, but only where getDeviceId yields the same id. xorPath applies
 * this to one file or to the files directly inside a folder, and retries using failCount.
 */
package com.example.feng.xuehuiwang.utils;

import android.content.Context;

import com.example.feng.xuehuiwang.MyApp;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 文件异或加解密
 */
public class FileXorGuard {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static FileXorGuard instance = null;

    private FileXorGuard() {

    }

    public static FileXorGuard getInstance() {
        synchronized (FileXorGuard.class) {
            if (instance == null) {
                instance = new FileXorGuard();
            }
        }

        return instance;
    }

    /**
     * Counts xorFile failures on the shared instance. xorPath gives up once it reaches 3, and
     * nothing in this class sets it back to zero.
     */
    private int failCount;

    /**
     * 对指定文件或文件夹下一层的文件进行异或处理，失败时重试
     *
     * @param folderOrFilePath 文件夹或文件完整路径
     * @return true - 处理完成，false - 失败次数达到上限
     */
    public boolean xorPath(String folderOrFilePath) {
        // Subfolders are not entered; only direct child files are processed. After a failure below
        // the limit, xorPath runs again on the same path, which for a folder walks all its files
        // from the first one, and the result of that call is not used. A path that does not exist
        // returns true.
        File file = new File(folderOrFilePath);

        if (file.exists() && file.isFile()) {// 文件
            if (!xorFile(MyApp.getContext(), folderOrFilePath)) {
                failCount++;

                if (failCount >= 3) {

                    return false;

                } else {
                    xorPath(folderOrFilePath);
                }
            }
        } else if (file.exists() && file.isDirectory()) {// 文件夹
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File iteration = files[i];
                if (iteration.isFile()) {
                    if (!xorFile(MyApp.getContext(), iteration.getAbsolutePath())) {
                        failCount++;
                        if (failCount >= 3) {
                            return false;
                        } else {
                            xorPath(folderOrFilePath);
                        }
                    }
                }
            }
        }

        return true;
    }

    public boolean xorFile(Context context, String filePath) {
        return xorFileWithKey(context, filePath);
    }

    /**
     * 用设备专属的密钥对文件开头部分进行异或操作（加解密）
     *
     * @param context
     * @param filePath
     * @return
     */
    private boolean xorFileWithKey(Context context, String filePath) {
        // With a 36-character UUID as the id, at most 36 leading bytes of the file change.
        String key = CommonUtils.getDeviceId(context);
        byte[] keyBytes = key.getBytes();
        int keyLength = keyBytes.length;
        boolean success = false;

        try {
            final long start = System.currentTimeMillis();
            File file = new File(filePath);

            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            long len = raf.length();
            LogUtils.logWithTag("TAG", "totalLen=" + len);
            // A file shorter than the key is processed over its full length. An empty file maps
            // zero bytes and still counts as success.
            if (len < keyLength) {
                keyLength = (int) len;
            }

            FileChannel channel = raf.getChannel();
            // Only the first keyLength bytes are mapped. Example: 0x41 XOR 0x36 gives 0x77, and
            // 0x77 XOR 0x36 gives 0x41 again.
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, keyLength);

            for (int i = 0; i < keyLength; i++) {
                byte b = buffer.get(i);
                byte b1 = keyBytes[i];
                buffer.put(i, (byte) (b ^ b1));
            }
            // force writes the changed bytes back to the file before the channel closes.
            buffer.force();
            ((Buffer) buffer).clear();
            channel.close();
            raf.close();
            long end = System.currentTimeMillis();
            LogUtils.logWithTag("TAG", ";差值=" + (end - start));
            success = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return success;
    }

}
