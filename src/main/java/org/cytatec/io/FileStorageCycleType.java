/*
 * Lists the one-letter storage cycle codes used at position 1 of a file ID. getCycle supplies the
 * letter when an ID is built, and getByHeader turns it back into a constant, with unknow (N) for
 * anything unmatched.
 */
package org.cytatec.io;

public enum FileStorageCycleType implements IFileStorageCycleType<FileStorageCycleType> {
  temp("临时文件", "T", "temp files"),
  lon("长期", "L", "Static files"),
  unknow("未知", "N", "formal files");

  String display;
  String header;
  String disciption;

  FileStorageCycleType(String display, String header, String disciption) {
    this.display = display;
    this.header = header;
    this.disciption = disciption;
    if (header.length() > 1) {
      throw new IllegalArgumentException("Header only one letter.");
    }
  }

  public static FileStorageCycleType getByHeader(String header) {
    FileStorageCycleType[] values = FileStorageCycleType.values();
    for (FileStorageCycleType value : values) {
      if (value.getHeader().equals(header)) {
        return value;
      }
    }
    return unknow;
  }

  public String getDisplay() {
    return display;
  }

  /**
   * Setters change the shared constant for the whole JVM, which alters both the IDs that are built
   * and what getByHeader matches.
   */
  public void setDisplay(String display) {
    this.display = display;
  }

  public String getHeader() {
    return header;
  }

  public void setHeader(String header) {
    this.header = header;
  }

  @Override
  public String getCycle() {
    return getHeader();
  }
}
