/*
 * Holds one image's metadata as plain fields. Equality and hashing use the path alone, so two
 * beans for one file match in sets and maps even when their other fields differ.
 */
package com.talbenix.spycamera.plae;

/**
 * One image of the device, as MediaStore lists it. Two beans with one path are one photo.
 */
public class SpyPhotoBean {
    public String name;
    public String path;
    public long dateAdded;
    public int width;
    public int height;
    public long size;
    public long duration;
    public String mimeType;

    public SpyPhotoBean(String name, String path, long dateAdded, int width, int height, long size,
                        long duration, String mimeType) {
        this.name = name;
        this.path = path;
        this.dateAdded = dateAdded;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(Object other) {
        // Only path is compared, so this bean's path must not be null.
        return other instanceof SpyPhotoBean && path.equals(((SpyPhotoBean) other).path);
    }

    @Override
    public int hashCode() {
        // Hashes the path, matching equals, so equal beans land in one bucket.
        return path.hashCode();
    }
}
