/*
 * File type exposing a string through getCycle; T bounded to enums.
 */
package org.cytatec.io;

public interface IFileStorageFileType<T extends Enum<?>> {
    String getCycle();
}
