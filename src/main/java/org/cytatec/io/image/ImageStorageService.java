/*
 * Image storage service that takes all its behaviour from FileStorageService.
 */
package org.cytatec.io.image;

import org.cytatec.io.FileStorageService;

public class ImageStorageService extends FileStorageService {

}
