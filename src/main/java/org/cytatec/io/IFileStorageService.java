/*
 * Defines storage of files addressed by string IDs: resolving an ID to a File, full path, URL or
 * MD5, writing, copying, moving and deleting the file behind it, and generating IDs. The
 * generateID overloads add optional inputs step by step, namely business id, date, cycle, deploy
 * type, file type, and a business type given either typed or as a String, so callers pass only
 * what they have. In FileStorageService every ID is resolved and generated by a FileStorageRule,
 * failures mostly surface as SmthException, and copying from a File to a File reports failure as
 * false.
 */
package org.cytatec.io;

import java.io.File;
import java.io.InputStream;
import java.util.Date;

/**
 * Description: 文件服务器统一接口
 */
public interface IFileStorageService {
   File getBaseFileDirectory();

   File getFileById(String id);

   String getFileMd5(String id);

   String getFileFullName(String id);

   String ID2URL(String id);

   boolean writeFile(File sourceFile, String newId);

   boolean writeFile(InputStream inputStream, String id);

   boolean createEmptyFile(String id);

   boolean createEmptyFile(File file);

   boolean copyFile(String sourceId, String newId);

   boolean copyFile(File sourceFile, String newId);

   boolean copyFile(File sourceFile, File newFile);

   boolean createFile(InputStream inputStream, String id);

   boolean createFile(InputStream inputStream, File file);

   /**
    * Returns the id the file was stored under; preserveOriginal chooses copying over moving.
    */
   String saveFile(File file, String id, boolean preserveOriginal);

   boolean deleteFile(String id);

   String generateID(ContentType type);

   String generateID(ContentType type, String bussinessId);

   String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType);

   String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType);

   String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType);

   String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType, IFileStorageBusinessType businessType);

   String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType, String businessType);

   String generateID(ContentType type, String bussinessId, Date date);

   String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType);

   String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType);

   String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType);

   String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType, IFileStorageBusinessType businessType);

   String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType, String businessType);

   /**
    * Produces an ID for a new date from an existing ID.
    */
   String generateNewID(String oldId, Date date);
}
