package org.cytatec.io.video;

import org.apache.commons.lang.Validate;
import org.cytatec.io.CommonFileStorageRule;
import org.cytatec.io.IFileStorageBusinessType;

public class DefaultVideoStorageRule extends CommonFileStorageRule implements VideoStorageRule {

    @Override
    public String firstFileType() {
        return "V";
    }

    /**
     * Reads the three characters at indexes 2 to 4; ids shorter than five characters throw.
     */
    @Override
    public IFileStorageBusinessType getIoStorageBusinessType(String id) {
        Validate.isTrue( validId( id ) );
        String source = id.substring( 2, 5 );
        return DefaultVideoStorageType.getByHeader(source);
    }

}
