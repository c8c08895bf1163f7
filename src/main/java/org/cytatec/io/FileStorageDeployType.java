/*
 * Lists the one-letter deployment environment codes stored at position 2 of a file ID; production
 * (P) is the default that CommonFileStorageRule fills in.
 */
package org.cytatec.io;

/**
 * local< test< integration< pre < production
 */
public enum FileStorageDeployType implements IFileStorageDeployType<FileStorageDeployType> {
  local("本地测试", "L", "local files"),
  test("测试", "T", "test files"),
  integration("集成测试", "I", "integration  files"),
  pre("预生产", "R", "pre production files"),
  production("正式", "P", "production files"),
  unknow("未知", "N", "formal files");

  String display;
  String header;
  String disciption;

  FileStorageDeployType(String display, String header, String disciption) {
    this.display = display;
    this.header = header;
    this.disciption = disciption;
    if (header.length() > 1) {
      throw new IllegalArgumentException("Header only one letter.");
    }
  }

  /**
   * Returns the first constant whose header equals the argument, and unknow for null or unmatched
   * input. L here and L in the cycle enum do not clash, because each is read from its own
   * position.
   */
  public static FileStorageDeployType getByHeader(String header) {
    FileStorageDeployType[] values = FileStorageDeployType.values();
    for (FileStorageDeployType value : values) {
      if (value.getHeader().equals(header)) {
        return value;
      }
    }
    return unknow;
  }

  public String getDisplay() {
    return display;
  }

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
