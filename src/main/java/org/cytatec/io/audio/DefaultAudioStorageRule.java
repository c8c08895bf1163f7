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
        // The header, one or two letters, starts the three-letter business code at index 4: the
        // two letters there are looked up first, then the one; an unmatched header yields TRASH.
        DefaultAudioStorageType type = DefaultAudioStorageType.getByHeader(id.substring(4, 6));
        return type != DefaultAudioStorageType.TRASH ? type : DefaultAudioStorageType.getByHeader(id.substring(4, 5));
    }
}
