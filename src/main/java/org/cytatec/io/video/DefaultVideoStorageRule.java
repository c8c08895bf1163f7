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
     * The header, one or two letters, starts the three-letter business code at index 4: the two
     * letters there are looked up first, then the one.
     */
    @Override
    public IFileStorageBusinessType getIoStorageBusinessType(String id) {
        Validate.isTrue( validId( id ) );
        DefaultVideoStorageType type = DefaultVideoStorageType.getByHeader( id.substring( 4, 6 ) );
        return type != DefaultVideoStorageType.TRASH ? type : DefaultVideoStorageType.getByHeader( id.substring( 4, 5 ) );
    }

}
