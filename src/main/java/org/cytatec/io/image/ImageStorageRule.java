/*
 * Marks image storage rules and adds nothing to FileStorageRule.
 */
package org.cytatec.io.image;

import org.cytatec.io.FileStorageRule;

public interface ImageStorageRule extends FileStorageRule {


}
