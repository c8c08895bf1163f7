package org.cytatec.util;

/**
 * Reflective helpers for beans.
 */
public class BeanUtils {

  /**
   * A new instance through the no-argument constructor; reflective failures are rethrown
   * unchecked.
   */
  public static <T> T createInstance(Class<T> clazz) {
    try {
      return clazz.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("can not create instance of " + clazz.getName(), e);
    }
  }
}
