/*
 * Audio storage service whose behaviour all comes from FileStorageService unchanged.
 */
package org.cytatec.io.audio;

import org.cytatec.io.FileStorageService;

public class AudioStorageService extends FileStorageService {
}
