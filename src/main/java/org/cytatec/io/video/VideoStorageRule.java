/*
 * Marks video storage rules and adds nothing to FileStorageRule.
 */
package org.cytatec.io.video;

import org.cytatec.io.FileStorageRule;

public interface VideoStorageRule extends FileStorageRule {
}
