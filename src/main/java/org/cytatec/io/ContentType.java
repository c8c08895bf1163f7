package org.cytatec.io;

/**
 * File content types. Each constant's name is the lowercase file extension that ends an ID, so
 * CommonFileStorageRule.getContentType can read it back with valueOf.
 */
public enum ContentType {
  jpg, png, gif, mp3, wav, mp4, avi, doc, xls, pdf, txt;

  public String getExtName() {
    return name();
  }
}
