package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's LocalMedia (its library does not build here): a picked image, by path.
 * Picking itself goes through Android's image-pick intent.
 */
public class LocalMedia {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
