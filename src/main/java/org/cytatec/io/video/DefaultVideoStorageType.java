/*
 * Enumerates the kinds of stored video, each with a maximum width and height, a display text, a
 * header of one or two letters and a description. getByHeader maps a header back to its constant,
 * and DefaultVideoStorageRule uses it to read the business code out of an id. Each constant is a
 * single shared instance whose display and header can be changed at run time, so any change
 * reaches every caller.
 */
package org.cytatec.io.video;

import org.cytatec.io.IFileStorageBusinessType;

public enum DefaultVideoStorageType implements IFileStorageBusinessType<DefaultVideoStorageType> {

    ORIGINAL(0,0,"原始图","O","y"),
    SMALL(120,120, "小型缩略图", "S","小型缩略图"),
    MIDDLE(320,320, "中型缩略图", "M","中型缩略图"),
    LARGE(480,480, "大型缩略图", "L","大型缩略图"),
    HUGE(800,800, "巨型缩略图", "H","巨型缩略图"),
    FACE_SMALL(35,35,"头像小型缩略图", "FS", "头像小型缩略图"),
    FACE_MIDDLE(70,70,"头像中型缩略图", "FM", "头像中型缩略图"),
    FACE_LARGE(150,150,"头像大型缩略图", "FL", "头像大型缩略图"),
    FACE_HUGE(300,300,"头像巨型缩略图", "FH", "头像巨型缩略图"),
    WATERMARK(0,0,"水印图", "W", "水印图"),
    TRASH(0,0,"被删除", "D","被删除");

    String display;
    String header;
    String disciption;
    int maxWidth;
    int maxHeight;

    DefaultVideoStorageType(int maxWidth, int maxHeight,String display, String header, String disciption) {
        this.display = display;
        this.header = header;
        this.disciption = disciption;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        // Any header longer than two characters fails with IllegalArgumentException while the
        // constants are built.
        if(header.length()>2){
            throw new IllegalArgumentException("Header at most two letters.");
        }
    }

    /**
     * Scans the constants in declaration order and returns the first whose header equals the
     * argument. A null or unknown header, such as "F", gives TRASH, and so does "D", so a caller
     * cannot tell a miss from a real TRASH.
     */
    public static DefaultVideoStorageType getByHeader(String header){
        DefaultVideoStorageType[] values = DefaultVideoStorageType.values();
        for(DefaultVideoStorageType value: values){
            if(value.getHeader().equals(header)){
                return value;
            }
        }
        return TRASH;
    }

    public String getName() {
        return name();
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    @Override
    public String getHeader() {
        return header;
    }

    /**
     * Bypasses the constructor's two-letter limit and changes what getByHeader returns.
     */
    public void setHeader(String header) {
        this.header = header;
    }
}
