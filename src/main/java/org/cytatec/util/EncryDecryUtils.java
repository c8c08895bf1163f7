package org.cytatec.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Digests of file contents.
 */
public class EncryDecryUtils {

  /**
   * The lowercase 32-character hex MD5 of the file's bytes.
   */
  public static String getMD5(File file) {
    try (InputStream in = new FileInputStream(file)) {
      return DigestUtils.md5Hex(in);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
