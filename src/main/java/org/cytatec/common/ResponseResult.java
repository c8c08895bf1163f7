package org.cytatec.common;

/**
 * Result of an operation: whether it succeeded, a message, a code and any data.
 */
public class ResponseResult {
  boolean success;
  String message;
  String code;
  Object data;

  public ResponseResult(boolean success, String message) {
    this(success, message, "", null);
  }

  public ResponseResult(boolean success, Object data) {
    this(success, "", "", data);
  }

  public ResponseResult(boolean success, String message, String code, Object data) {
    this.success = success;
    this.message = message;
    this.code = code;
    this.data = data;
  }

  public boolean isSuccess() {
    return success;
  }

  public String getMessage() {
    return message;
  }
}
