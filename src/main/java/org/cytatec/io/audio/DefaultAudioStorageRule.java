package org.cytatec.io.audio;

import org.apache.commons.lang.Validate;
import org.cytatec.io.CommonFileStorageRule;
import org.cytatec.io.IFileStorageBusinessType;

public class DefaultAudioStorageRule extends CommonFileStorageRule implements AudioStorageRule {
    @Override
    public String firstFileType() {
        return "A";
    }

    @Override
    public IFileStorageBusinessType getIoStorageBusinessType(String id) {
        // An id that fails validId throws IllegalArgumentException here, before substring can go
        // out of range.
        Validate.isTrue(this.validId(id));
        // Characters at indexes 2 to 4 are looked up as the header; an unmatched header yields
        // TRASH.
        String source = id.substring(2, 5);
        return DefaultAudioStorageType.getByHeader(source);
    }
}
