package org.cytatec.util;

import org.apache.commons.lang.RandomStringUtils;

/**
 * Random keys for identifiers.
 */
public class IdentifierKeyHelper {

  /**
   * n random ASCII letters, upper or lower case.
   */
  public static String getLetterIdKey(int n) {
    return RandomStringUtils.randomAlphabetic(n);
  }
}
