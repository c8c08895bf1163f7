/*
 * Builds file IDs that pack storage metadata into fixed positions, and parses them back. Every
 * generateID overload fills in defaults and ends in the one that takes a Date and a String
 * business code. That overload writes a 24-character prefix of four one-letter codes, a
 * three-letter business code and 17 timestamp digits, then the business id, three letters, a dot
 * and the extension. The get methods slice those positions and map each code through the enums'
 * getByHeader, and ID2FilePath builds a directory path from the parsed parts. Paths and URLs
 * reduce to their last segment, which is the ID itself, and baseUrl must be set before init runs.
 */
package org.cytatec.io;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.PostConstruct;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.cytatec.util.IdentifierKeyHelper;

public class CommonFileStorageRule implements FileStorageRule {

  protected String baseUrl = "";

  @PostConstruct
  public void init() {
    Validate.notEmpty(baseUrl, "baseUrl must be set!");
  }

  @Override
  public String firstFileType() {
    return "F";
  }

  /**
   * Through the delegation chain this uses business id 999, the current time, cycle lon, deploy
   * production, file type unknow and business BUS, so the ID starts FLPNBUS.
   */
  @Override
  public String generateID(ContentType type) {
    return generateID(type, "999");
  }

  @Override
  public String generateID(ContentType type, String bussinessId) {
    return generateID(type, bussinessId, new Date());
  }

  @Override
  public String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType) {
    return generateID(type, bussinessId, cycleType, FileStorageDeployType.production);
  }

  @Override
  public String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType) {
    return generateID(type, bussinessId, cycleType, deployType, FileStorageFileType.unknow);
  }

  @Override
  public String generateID(ContentType type, String bussinessId, Date date) {
    return generateID(type, bussinessId, date, FileStorageCycleType.lon, FileStorageDeployType.production);
  }

  @Override
  public String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType) {
    return generateID(type, bussinessId, date, cycleType, FileStorageDeployType.production);
  }

  @Override
  public String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType) {
    return generateID(type, bussinessId, date, cycleType, deployType, FileStorageFileType.unknow);
  }


  @Override
  public String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType) {
    return generateID(type, bussinessId, cycleType, deployType, fileType, DefaultFileStorageBusinessType.business);
  }

  @Override
  public String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType, IFileStorageBusinessType businessType) {
    return generateID(type, bussinessId, cycleType, deployType, fileType, businessType.getHeader());
  }



  @Override
  public String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType, String businessType) {
    return generateID(type, bussinessId, new Date(), cycleType, deployType, fileType, businessType);
  }

  @Override
  public String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType) {
    return generateID(type, bussinessId, date, cycleType, deployType, fileType, DefaultFileStorageBusinessType.business);
  }

  @Override
  public String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType, IFileStorageBusinessType businessType) {
    return generateID(type, bussinessId, date, cycleType, deployType, fileType, businessType.getHeader());
  }

  /**
   * The four single-letter codes, the three-letter business code and the 17 timestamp digits make
   * the 24-character prefix that the get methods slice by index, so each getCycle must return
   * exactly one character. Example: lon, production, image and BUS give FLPIBUS, followed by the
   * timestamp digits.
   */
  @Override
  public String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType, String businessType) {
    if (businessType.length() != 3) {
      throw new IllegalArgumentException("businessType lenght Must be equal to three.");
    }
    //yyyyMMddHHmmssSSS: 17 characters
    SimpleDateFormat myFmt = new SimpleDateFormat("yyyyMMddHHmmssSSS");


    //layout: first type, cycle, deploy, file type (1 char each), business type (3), time (17),
    //business id, 3 random letters, '.', extension
    StringBuilder builder = new StringBuilder();
    builder.append(firstFileType());
    builder.append(cycleType.getCycle());
    builder.append(deployType.getCycle());
    builder.append(fileType.getCycle());
    builder.append(businessType);
    builder.append(myFmt.format(date));
    builder.append(bussinessId);
    // getBusinessId drops exactly three characters before the last dot, so this key is assumed to
    // be three characters long.
    builder.append(IdentifierKeyHelper.getLetterIdKey(3));
    builder.append('.');
    builder.append(type.getExtName());
    return builder.toString();
  }

  /**
   * Rebuilds the ID from oldId's own parsed fields, creation time included, so the usual change is
   * only in the three letters; codes that getByHeader does not know come back as N or 999.
   */
  @Override
  public String generateNewID(String oldId, Date date) {
    Validate.isTrue(validId(oldId));
    return generateID(getContentType(oldId),
      getBusinessId(oldId),
      getCreateTime(oldId),
      getIoStorageCycleType(oldId),
      getIoStorageDeployType(oldId),
      getIoStorageFileType(oldId),
      getIoStorageBusinessType(oldId));
  }

  @Override
  public String getFirstFileType(String id) {
    return id.substring(0,1);
  }

  @Override
  public IFileStorageCycleType getIoStorageCycleType(String id) {
    // validId only checks that the ID is non-blank and at least 26 characters long; when it is
    // false, Validate.isTrue throws IllegalArgumentException.
    Validate.isTrue(validId(id));
    String source = id.substring(1, 2);
    return FileStorageCycleType.getByHeader(source);
  }

  @Override
  public IFileStorageDeployType getIoStorageDeployType(String id) {
    Validate.isTrue(validId(id));
    String source = id.substring(2, 3);
    return FileStorageDeployType.getByHeader(source);
  }

  @Override
  public IFileStorageFileType getIoStorageFileType(String id) {
    Validate.isTrue(validId(id));
    String source = id.substring(3, 4);
    return FileStorageFileType.getByHeader(source);
  }

  @Override
  public IFileStorageBusinessType getIoStorageBusinessType(String id) {
    Validate.isTrue(validId(id));
    String source = id.substring(4, 7);
    return DefaultFileStorageBusinessType.getByHeader(source);
  }

  @Override
  public Date getCreateTime(String id) {
    Validate.isTrue(validId(id));
    try {
      // Positions 7 to 23 hold the timestamp; a ParseException returns null instead of throwing.
      String source = id.substring(7, 24);
      SimpleDateFormat myFmt = new SimpleDateFormat("yyyyMMddHHmmssSSS");

      return myFmt.parse(source);
    } catch (ParseException e) {
      return null;
    }
  }

  @Override
  public String getBusinessId(String id) {
    Validate.isTrue(validId(id));
    // Stops three characters before the last dot to drop the letters. With business id 42, letters
    // abc and extension x, the last dot is at index 29 and substring(24, 26) is 42; an empty
    // business id gives the empty string.
    return id.substring(24, id.lastIndexOf(".") - 3);
  }

  @Override
  public ContentType getContentType(String id) {
    Validate.isTrue(validId(id));
    String ext = id.substring(id.indexOf('.') + 1);
    return ContentType.valueOf(ext);
  }

  @Override
  public String ID2URL(String id) {
    // The path always starts with a separator, so baseUrl is joined without adding one, and
    // platform separators become '/'.
    return baseUrl + ID2FilePath(id).replace(File.separatorChar, '/');
  }

  @Override
  public String URL2ID(String url) {
    // Host and directory parts are dropped; only the last segment, taken as the ID, remains.
    return FilePath2ID(url);
  }

  @Override
  public String ID2FilePath(String id) {
    // Slices the timestamp before any validId check, so an ID shorter than 24 characters throws
    // StringIndexOutOfBoundsException here.
    String time = id.substring(7, 24);
    StringBuilder sb = new StringBuilder();
    sb.append(File.separator);
    sb.append(getFirstFileType(id));
    sb.append(File.separator);
    // Segments come from the re-parsed constants, so an unrecognised code appears as N or 999 in
    // the path while the file name keeps the original ID.
    sb.append(getIoStorageCycleType(id).getCycle());
    sb.append(File.separator);
    sb.append(getIoStorageDeployType(id).getCycle());
    sb.append(File.separator);
    sb.append(getIoStorageFileType(id).getCycle());
    sb.append(File.separator);
    sb.append(getIoStorageBusinessType(id).getHeader());
    sb.append(File.separator);
    // Year, then MMdd, then hour: an ID starting FLPIBUS gives /F/L/P/I/BUS/yyyy/MMdd/HH/ followed
    // by the ID, with '/' as the separator.
    sb.append(time.substring(0, 4));
    sb.append(File.separator);
    sb.append(time.substring(4, 8));
    sb.append(File.separator);
    sb.append(time.substring(8, 10));
    sb.append(File.separator);
    sb.append(ID2FileName(id));
    return sb.toString();
  }

  @Override
  public String ID2FileName(String id) {
    return id;
  }

  @Override
  public String FileName2ID(String fileName) {
    return fileName;
  }

  @Override
  public String FilePath2ID(String path) {
    // '/' and the platform separator count as separators. With none, lastIndexOf is -1, so the
    // whole string (from index 0) is the ID.
    return FileName2ID(path.substring(Math.max(path.lastIndexOf("/"), path.lastIndexOf(File.separator)) + 1));
  }

  @Override
  public String URL2FilePath(String url) {
    String id = URL2ID(url);
    return ID2FilePath(id);
  }

  @Override
  public String FilePath2URL(String path) {
    String id = FilePath2ID(path);
    return ID2URL(id);
  }

  @Override
  public boolean validId(String id) {
    // Checks only blankness and length; 26 is two characters past the 24-character prefix, and the
    // field contents are not verified.
    if (StringUtils.isNotBlank(id) && id.length() >= 26) {
      return true;
    }
    return false;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }
}
