/*
 * Marker type for audio storage rules; it adds nothing to FileStorageRule.
 */
package org.cytatec.io.audio;

import org.cytatec.io.FileStorageRule;

public interface AudioStorageRule extends FileStorageRule {
}
