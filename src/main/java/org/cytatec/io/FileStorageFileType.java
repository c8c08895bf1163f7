/*
 * Lists the one-letter media type codes stored at position 3 of a file ID; overloads that take no
 * file type write unknow, so such IDs carry N there.
 */
package org.cytatec.io;

public enum FileStorageFileType implements IFileStorageFileType<FileStorageFileType> {
  video("视频", "V", "video files"),
  audio("音频", "A", "audio files"),
  image("图片", "I", "image  files"),
  document("文档", "D", "document files"),
  unknow("未知", "N", "formal files");


  String display;
  String header;
  String disciption;

  FileStorageFileType(String display, String header, String disciption) {
    this.display = display;
    this.header = header;
    this.disciption = disciption;
    if (header.length() > 1) {
      throw new IllegalArgumentException("Header only one letter.");
    }
  }

  /**
   * Null or unmatched headers map to unknow.
   */
  public static FileStorageFileType getByHeader(String header) {
    FileStorageFileType[] values = FileStorageFileType.values();
    for (FileStorageFileType value : values) {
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

  /**
   * Returns the header letter; CommonFileStorageRule writes this value, not the constant's name,
   * into IDs and directory paths.
   */
  @Override
  public String getCycle() {
    return getHeader();
  }
}
