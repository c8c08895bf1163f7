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
     * Reads the three characters at indexes 3 to 5; ids shorter than six characters throw.
     */
    @Override
    public IFileStorageBusinessType getIoStorageBusinessType(String id) {
        Validate.isTrue( validId( id ) );
        String source = id.substring( 3, 6 );
        return DefaultImageStorageType.getByHeader(source);
    }
}
