package org.cytatec.io.image;

import org.apache.commons.lang.Validate;
import org.cytatec.io.CommonFileStorageRule;
import org.cytatec.io.IFileStorageBusinessType;

public class DefaultImageStorageRule extends CommonFileStorageRule implements ImageStorageRule {

    @Override
    public String firstFileType() {
        return "I";
    }
    
    /**
     * The header, one or two letters, starts the three-letter business code at index 4: the two
     * letters there are looked up first, then the one.
     */
    @Override
    public IFileStorageBusinessType getIoStorageBusinessType(String id) {
        Validate.isTrue( validId( id ) );
        DefaultImageStorageType type = DefaultImageStorageType.getByHeader( id.substring( 4, 6 ) );
        return type != DefaultImageStorageType.TRASH ? type : DefaultImageStorageType.getByHeader( id.substring( 4, 5 ) );
    }
}
