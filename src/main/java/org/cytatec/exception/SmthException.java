package org.cytatec.exception;

/**
 * Unchecked error of this library. When built from a SmthExceptionDict entry, the message starts
 * with the entry's name.
 */
public class SmthException extends RuntimeException {

  public SmthException(String message) {
    super(message);
  }

  public SmthException(SmthExceptionDict dict) {
    super(dict.name());
  }

  public SmthException(SmthExceptionDict dict, Throwable cause) {
    super(dict.name(), cause);
  }

  public SmthException(SmthExceptionDict dict, String message) {
    super(dict.name() + ": " + message);
  }
}
