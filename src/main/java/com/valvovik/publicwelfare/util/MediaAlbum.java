/*
 * Groups Media by directory. The path constructor names the album after the last path segment, and
 * addMedia accepts only media whose parent equals that path.
 */
package com.valvovik.publicwelfare.util;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 专辑
 */
public class MediaAlbum implements Serializable {
    private String name;
    private String path;
    private List<Media> medias;

    public MediaAlbum(String path) {
        this.path = path;
        // For "/sdcard/DCIM/Camera" the name is "Camera". Without a separator, lastIndexOf gives
        // -1, so the start index is 0 and the whole path is kept.
        this.name = path.substring(path.lastIndexOf(File.separator) + 1, path.length());
        this.medias = new ArrayList<>();
    }

    /**
     * This form leaves path null, so addMedia never adds anything and the given list is used as it
     * is.
     */
    public MediaAlbum(String name, List<Media> medias) {
        this.name = name;
        this.medias = medias;
    }

    public void addMedia(Media media) {
        if (media.getParent().equals(path)) {
            medias.add(media);
        }
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public List<Media> getMedias() {
        return medias;
    }
}
