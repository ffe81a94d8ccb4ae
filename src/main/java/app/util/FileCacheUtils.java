/*
 * Finds cache files and their .temp counterparts under a parent directory, reports how many bytes
 * are already on disk, and writes a byte range at an offset in a RandomAccessFile.
 */
package app.util;

import java.io.File;
import java.io.RandomAccessFile;

public abstract class FileCacheUtils {
  public static long getCachedFileSize(String parentDir, String fileName) {
    File file = getCacheFile(parentDir, fileName);
    // A finished cache file takes priority over the temp file, and the size is 0 when neither
    // exists; for example, if only name.temp exists with 4096 bytes, the result is 4096.
    if (file.exists()) {
      return file.length();
    } else {
      file = getTempFile(parentDir, fileName);
      return file.exists() ? file.length() : 0L;
    }
  }

  public static void writeBytesAt(RandomAccessFile raf, byte[] bytes, int start, int len, String fileName) {
    try {
      raf.seek(start);
      raf.write(bytes, 0, len);
    } catch (Throwable ignored) {
    }
  }

  public static File getCacheFile(String parentDir, String fileName) {
    // Make sure the parent directory exists
    File dir = new File(parentDir);
    // A plain file at the directory path is deleted first so that mkdirs can create the directory
    // in its place.
    if (dir.isFile()) {
      dir.delete();
    }
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return new File(dir, fileName);
  }

  public static File getTempFile(String parentDir, String fileName) {
    // Make sure the parent directory exists
    File dir = new File(parentDir);
    if (dir.isFile()) {
      dir.delete();
    }
    if (!dir.exists()) {
      dir.mkdirs();
    }
    fileName = fileName + ".temp";
    return new File(dir, fileName);
  }
}
