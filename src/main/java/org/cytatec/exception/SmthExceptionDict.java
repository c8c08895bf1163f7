package org.cytatec.exception;

/**
 * Error kinds carried by SmthException.
 */
public enum SmthExceptionDict {
  STORE_CanNotWrite,
  STORE_CanNotDelete
}
