/*
 * Video storage service that takes all its behaviour from FileStorageService.
 */
package org.cytatec.io.video;

import org.cytatec.io.FileStorageService;

public class VideoStorageService extends FileStorageService {

}
