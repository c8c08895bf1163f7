/*
 * Maps string IDs to files under a configured base directory and stores, copies, moves and deletes
 * those files. A FileStorageRule, read through getRule(), turns each ID into a relative path or
 * URL and generates new IDs, so every ID-based method depends on it. Spring-style setters fill
 * fileBasePath and rule, then init must run to validate the rule and create the base directory
 * before any lookup. Writes that go through createEmptyFile create missing parent directories;
 * createFile expects them to exist. Stream and rename failures mostly become SmthException, but
 * copyFile(File, File) reports failure by returning false.
 */
package org.cytatec.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.Validate;
import org.cytatec.exception.SmthException;
import org.cytatec.exception.SmthExceptionDict;
import org.cytatec.util.EncryDecryUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: 文件服务器统一处理.
 */
public class FileStorageService implements IFileStorageService {
	public static final int DEFAULT_RETRY_TIME=5;
	protected Logger logger = LoggerFactory.getLogger(this.getClass());
	protected String fileBasePath;
	protected long maxFileSize = 5000000;
	protected Map<String, String> allowType;
	/**
	 * Sole source of ID-to-path, ID-to-URL and ID generation logic; init rejects a missing rule.
	 */
	protected FileStorageRule rule;
	protected int retryTime = DEFAULT_RETRY_TIME;

	/**
	 * Runs after injection: a null rule throws IllegalArgumentException from Validate, and a
	 * missing base directory is created with its parents. If the path exists as a plain file,
	 * mkdirs fails and startup stops with a RuntimeException.
	 */
	@PostConstruct
	public void init() {
		Validate.notNull(rule);
		File baseDir = new File(fileBasePath);
		if (!baseDir.exists() || !baseDir.isDirectory()) {
			if (!baseDir.mkdirs()) {
				throw new RuntimeException("base path ["+fileBasePath+"] does not be create.");
			}
			logger.info("create base path ["+fileBasePath+"]");
		}
	}

	/**
	 * Builds a new File on every call and recreates the directory if it was removed after init, so
	 * ID lookups keep resolving under it.
	 */
	@Override
	public File getBaseFileDirectory() {
		File file = new File(fileBasePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	@Override
	public File getFileById(String id) {
		// Joins the rule's relative path to the base directory; if the rule maps an id to
		// "a/b.jpg", the result is <base>/a/b.jpg.
		return new File(getBaseFileDirectory(), getRule().ID2FilePath(id));
	}

	@Override
	public String getFileMd5(String id) {
		File file = getFileById(id);
		// A missing file gives an empty string rather than an exception, so callers must treat ""
		// as "no file".
		if (!file.exists()) {
			return "";
		}
		return EncryDecryUtils.getMD5(file);
	}

	@Override
	public String getFileFullName(String id) {
		// Same location as getFileById, returned as a String joined with the platform separator.
		return this.getBaseFileDirectory() + File.separator + getRule().ID2FilePath(id);
	}

	@Override
	public String ID2URL(String id) {
		return getRule().ID2URL(id);
	}

	@Override
	public boolean writeFile(File sourceFile, String newId) {
		// A null or missing source throws here; failures during the copy itself come back as false
		// from copyFile.
		if (sourceFile == null) {
			throw new SmthException("file is null");
		}
		if (!sourceFile.exists()) {
			throw new SmthException("file " + sourceFile.getAbsolutePath() + " not exist.");
		}
		return copyFile(sourceFile, newId);
	}

	@Override
	public boolean writeFile(InputStream inputStream, String id) {
		FileOutputStream fos = null;
		try {
			File file = getFileById(id);
			// Creates missing parent directories; an existing file is kept and then truncated by
			// the FileOutputStream below.
			createEmptyFile(file);
			fos = new FileOutputStream(file);
			IOUtils.copy(inputStream, fos);
			fos.flush();
		} catch (IOException e) {
			throw new SmthException(SmthExceptionDict.STORE_CanNotWrite, e);
		} finally {
			// The caller's stream is closed on success and failure alike, so it cannot be reused
			// afterwards.
			IOUtils.closeQuietly(inputStream);
			IOUtils.closeQuietly(fos);
		}
		return true;
	}


	@Override
	public boolean createEmptyFile(String id) {
		File file = getFileById(id);
		return createEmptyFile(file);
	}

	@Override
	public boolean createEmptyFile(File file) {
		if (file.exists()) {
			return true;
		}
		if (!file.getParentFile().exists()) {
			if (!file.getParentFile().mkdirs()) {
				throw new SmthException(SmthExceptionDict.STORE_CanNotWrite);
			}
		}
		try{
			// createNewFile returns false when the file appeared after the exists check above,
			// which is treated as a write failure as well.
			if(!file.createNewFile()){
				throw new SmthException(SmthExceptionDict.STORE_CanNotWrite);
			}
		} catch (IOException e) {
			logger.debug("", e);
			throw new SmthException(SmthExceptionDict.STORE_CanNotWrite,e);
		}
		return true;
	}

	@Override
	public boolean copyFile(String sourceId, String newId) {
		File oldFile = getFileById(sourceId);
		// The source ID must resolve to an existing file; otherwise SmthException is thrown before
		// any target is created.
		if (!oldFile.exists()) {
			throw new SmthException("file " + oldFile.getAbsolutePath() + " not exist.");
		}
		return copyFile(oldFile, newId);
	}

	@Override
	public boolean copyFile(File sourceFile, String newId) {
		File newFile = getFileById(newId);
		return copyFile(sourceFile, newFile);
	}

	@Override
	public boolean copyFile(File sourceFile, File newFile) {
		if (!newFile.exists()) {
			boolean created = this.createEmptyFile(newFile);
			if (!created){
				throw new SmthException(SmthExceptionDict.STORE_CanNotWrite);
			}
		}
		InputStream inStream = null;
		FileOutputStream fs = null;
		try {
			int bytesum = 0;
			int byteread = 0; // 读取的字节数
			inStream = new FileInputStream(sourceFile);
			fs = new FileOutputStream(newFile);
			byte[] buffer = new byte[1444];
			while ((byteread = inStream.read(buffer)) != -1) {
				bytesum += byteread; //字节数 文件大小
				System.out.println(bytesum);
				fs.write(buffer, 0, byteread);
			}
			// Closing inside the try lets close errors reach the catch and yield false; the quiet
			// closes in finally cover the paths that leave early.
			inStream.close();
			fs.close();
		} catch (Exception e) {
			logger.error("copy file [" + sourceFile + "] to [" + newFile + "] failed", e);
			return false;
		} finally {
			IOUtils.closeQuietly(inStream);
			IOUtils.closeQuietly(fs);
		}
		logger.info("successful create file id[" + newFile.getAbsolutePath() + "]");
		return true;
	}

	@Override
	public boolean createFile(InputStream inputStream, String id) {
		File file = getFileById(id);
		return createFile(inputStream, file);
	}

	@Override
	public boolean createFile(InputStream inputStream, File file) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			IOUtils.copy(inputStream, fos);
			fos.flush();
		} catch (IOException e) {
			throw new SmthException(SmthExceptionDict.STORE_CanNotWrite, e);
		} finally {
			IOUtils.closeQuietly(inputStream);
			IOUtils.closeQuietly(fos);
		}
		logger.info("successful create file id[" + file.getAbsolutePath() + "]");
		return true;
	}

	@Override
	public String saveFile(File file, String id, boolean preserveOriginal) {
		try {
			if (preserveOriginal) {
				FileUtils.copyFile(file, getFileById(id));
			} else {
				// Move the file to the destination filename
				File destFile = getFileById(id);
				boolean rename = file.renameTo(destFile);
				if (!rename) {
					FileUtils.copyFile(file, destFile);
					if (!file.delete()) {
						FileUtils.deleteQuietly(destFile);
						throw new SmthException(SmthExceptionDict.STORE_CanNotDelete, "Failed to delete original file '" + file + "' after copy to '" + destFile + "'");
					}
				}
			}
			logger.info("successful create file id[" + id + "]");
			return id;
		} catch (IOException e) {
			throw new SmthException(SmthExceptionDict.STORE_CanNotWrite, e);
		}
	}

	@Override
	public boolean deleteFile(String id) {
		File file = getFileById(id);
		boolean ret = file.delete();
		logger.info("delete file[" + id + "] at file[" + file + "]");
		return ret;
	}

	/**
	 * Each generateID overload passes its arguments unchanged to the rule, so the ID format is
	 * decided entirely by FileStorageRule.
	 */
	@Override
	public String generateID(ContentType type) {
		return getRule().generateID(type);
	}

	@Override
	public String generateID(ContentType type, String bussinessId) {
		return getRule().generateID(type, bussinessId);
	}

	@Override
	public String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType) {
		return getRule().generateID(type, bussinessId, cycleType);
	}

	@Override
	public String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType) {
		return getRule().generateID(type, bussinessId, cycleType, deployType);
	}

	@Override
	public String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType) {
		return getRule().generateID(type, bussinessId, cycleType, deployType, fileType);
	}

	@Override
	public String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType, IFileStorageBusinessType businessType) {
		return getRule().generateID(type, bussinessId, cycleType, deployType, fileType, businessType);
	}

	@Override
	public String generateID(ContentType type, String bussinessId, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType, String businessType) {
		return getRule().generateID(type, bussinessId, cycleType, deployType, fileType, businessType);
	}

	@Override
	public String generateID(ContentType type, String bussinessId, Date date) {
		return getRule().generateID(type, bussinessId, date);
	}

	@Override
	public String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType) {
		return getRule().generateID(type, bussinessId, date, cycleType);
	}

	@Override
	public String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType) {
		return getRule().generateID(type, bussinessId, date, cycleType, deployType);
	}

	@Override
	public String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType) {
		return getRule().generateID(type, bussinessId, date, cycleType, deployType, fileType);
	}

	@Override
	public String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType, IFileStorageBusinessType businessType) {
		return getRule().generateID(type, bussinessId, date, cycleType, deployType, fileType, businessType);
	}

	@Override
	public String generateID(ContentType type, String bussinessId, Date date, IFileStorageCycleType cycleType, IFileStorageDeployType deployType, IFileStorageFileType fileType, String businessType) {
		return getRule().generateID(type, bussinessId, date, cycleType, deployType, fileType, businessType);
	}

	@Override
	public String generateNewID(String oldId, Date date) {
		return getRule().generateNewID(oldId, date);
	}

	public Logger getLogger() {
		return logger;
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}

	public String getFileBasePath() {
		return fileBasePath;
	}

	/**
	 * Must be set before init; init and every later lookup build the base directory from this
	 * string.
	 */
	public void setFileBasePath(String fileBasePath) {
		this.fileBasePath = fileBasePath;
	}

	public long getMaxFileSize() {
		return maxFileSize;
	}

	public void setMaxFileSize(long maxFileSize) {
		this.maxFileSize = maxFileSize;
	}

	public Map<String, String> getAllowType() {
		return allowType;
	}

	public void setAllowType(Map<String, String> allowType) {
		this.allowType = allowType;
	}

	/**
	 * Path, URL and ID logic all read the rule through this getter, so overriding it changes all
	 * three together.
	 */
	public FileStorageRule getRule() {
		return rule;
	}

	public void setRule(FileStorageRule rule) {
		this.rule = rule;
	}

	public int getRetryTime() {
		return retryTime;
	}

	public void setRetryTime(int retryTime) {
		this.retryTime = retryTime;
	}
}
