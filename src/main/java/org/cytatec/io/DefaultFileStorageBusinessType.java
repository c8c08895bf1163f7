/*
 * Lists the three-letter business codes written at positions 4 to 6 of a file ID, and maps a code
 * back to its constant, falling back to unknow.
 */
package org.cytatec.io;

public enum DefaultFileStorageBusinessType implements IFileStorageBusinessType<DefaultFileStorageBusinessType> {
  business("", "BUS", "business files"),//default business
  unknow("未知", "999", "un know files");

  String display;
  String header;
  String disciption;

  DefaultFileStorageBusinessType(String display, String header, String disciption) {
    this.display = display;
    this.header = header;
    this.disciption = disciption;
    // A header of any other length fails while the enum initialises, which keeps the fixed
    // 24-character ID prefix intact.
    if (header.length() != 3) {
      throw new IllegalArgumentException("Header lenght Must be equal to three.");
    }
  }

  /**
   * Linear scan in declaration order; a null or unmatched header gives unknow, so a custom code in
   * an ID reads back as 999.
   */
  public static DefaultFileStorageBusinessType getByHeader(String header) {
    DefaultFileStorageBusinessType[] values = DefaultFileStorageBusinessType.values();
    for (DefaultFileStorageBusinessType value : values) {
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
}
