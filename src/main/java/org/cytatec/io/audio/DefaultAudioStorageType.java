/*
 * Lists storage business types. Each has a maximum width and height, a display name, a header of
 * one or two letters and a description. Headers link file ids to types through getByHeader, which
 * scans the constants in declaration order and falls back to TRASH.
 */
package org.cytatec.io.audio;

import org.cytatec.io.IFileStorageBusinessType;

public enum DefaultAudioStorageType implements IFileStorageBusinessType<DefaultAudioStorageType> {
    ORIGINAL(0, 0, "原始图", "O", "y"),
    SMALL(120, 120, "小型缩略图", "S", "小型缩略图"),
    MIDDLE(320, 320, "中型缩略图", "M", "中型缩略图"),
    LARGE(480, 480, "大型缩略图", "L", "大型缩略图"),
    HUGE(800, 800, "巨型缩略图", "H", "巨型缩略图"),
    FACE_SMALL(35, 35, "头像小型缩略图", "FS", "头像小型缩略图"),
    FACE_MIDDLE(70, 70, "头像中型缩略图", "FM", "头像中型缩略图"),
    FACE_LARGE(150, 150, "头像大型缩略图", "FL", "头像大型缩略图"),
    FACE_HUGE(300, 300, "头像巨型缩略图", "FH", "头像巨型缩略图"),
    WATERMARK(0, 0, "水印图", "W", "水印图"),
    TRASH(0, 0, "被删除", "D", "被删除");

    String display;
    String header;
    String disciption;
    int maxWidth;
    int maxHeight;

    /**
     * Each header is checked here, so a constant with a header longer than two letters makes the
     * enum fail to initialize. This keeps headers within the one- or two-letter slice that
     * DefaultAudioStorageRule reads from an id.
     */
    DefaultAudioStorageType(int maxWidth, int maxHeight, String display, String header, String disciption) {
        this.display = display;
        this.header = header;
        this.disciption = disciption;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        if (header.length() > 2) {
            throw new IllegalArgumentException("Header at most two letters.");
        }
    }

    /**
     * The match is exact and case-sensitive: "FS" gives FACE_SMALL, while "X" or null gives TRASH,
     * so TRASH also means no match.
     */
    public static DefaultAudioStorageType getByHeader(String header) {
        DefaultAudioStorageType[] values = DefaultAudioStorageType.values();
        for (DefaultAudioStorageType value : values) {
            if (value.getHeader().equals(header)) {
                return value;
            }
        }
        return TRASH;
    }

    public String getName() {
        return this.name();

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
     * Constants are shared singletons, so changing a header here changes what getByHeader matches
     * everywhere.
     */
    public void setHeader(String header) {
        this.header = header;
    }
}
