/*
 * Declares how file IDs are generated, parsed and converted to file paths and URLs. The generateID
 * overloads differ only in which of type, business id, date, cycle, deploy, file type and business
 * code the caller supplies. In CommonFileStorageRule every parser expects the fixed layout that
 * generateID writes, and the path and URL methods convert through the ID.
 */
package org.cytatec.io;

import java.util.Date;

/**
 * <p>
 * 文件名规则 ：类型 F 周期类型 L 部署环境 P 文件类型 I 业务类型 BUS 时间 yyyyMMddHHmmssSSS 业务ID 三位随机字母.扩展名
 * <p>
 * 测试环境 ：test 本地环境 ：local 集成测试：integration 预生产：pre 生产：production
 */
public interface FileStorageRule {

  /**
   * In CommonFileStorageRule the missing values default to business id 999, the current time, lon,
   * production, unknow and BUS.
   */
  String generateID(ContentType type);

  String generateID(ContentType type, String bussinessId);

  String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType);

  String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType);

  String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileStorageFileType);

  String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileStorageFileType, IFileStorageBusinessType fileStorageBusinessType);

  /**
   * The String business code must be exactly three characters long, otherwise
   * CommonFileStorageRule throws IllegalArgumentException.
   */
  String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileStorageFileType, String fileBusinessType);

  String generateID(ContentType type, String bussinessId, Date date);

  String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType);

  String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType);

  String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileStorageFileType);

  String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileStorageFileType, IFileStorageBusinessType fileStorageBusinessType);

  String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileStorageFileType, String fileBusinessType);

  String generateNewID(String oldId, Date date);

  /**
   * CommonFileStorageRule returns null when the timestamp digits cannot be parsed.
   */
  Date getCreateTime(String id);

  String getBusinessId(String id);

  String getFirstFileType(String id);

  IFileStorageCycleType getIoStorageCycleType(String id);

  IFileStorageDeployType getIoStorageDeployType(String id);

  IFileStorageFileType getIoStorageFileType(String id);

  IFileStorageBusinessType getIoStorageBusinessType(String id);

  /**
   * 自带的规则
   */
  String firstFileType();

  ContentType getContentType(String id);

  /**
   * The URL is a base URL followed by the path that ID2FilePath gives, with '/' as separator.
   */
  String ID2URL(String id);

  String URL2ID(String url);

  String ID2FilePath(String id);

  String ID2FileName(String id);

  /**
   * Inverse of ID2FileName; both are the identity in CommonFileStorageRule.
   */
  String FileName2ID(String fileName);

  String FilePath2ID(String path);

  String URL2FilePath(String url);

  String FilePath2URL(String path);

  /**
   * In CommonFileStorageRule the get methods other than getFirstFileType call this first and throw
   * IllegalArgumentException when it returns false.
   */
  boolean validId(String id);
}
