/*
 * Bundles, for images and for videos, the MediaStore content URIs and column names needed to query
 * media rows and their thumbnails. The constructor stores each name and builds two projection
 * arrays up front, so a query can pass getColumns() or getThumbColumns() directly. IMAGE passes an
 * empty duration column, which gives it a six-column projection; VIDEO's projection has seven. The
 * getters return the stored fields themselves, so the arrays are shared by every caller of the
 * same constant.
 */
package com.valvovik.publicwelfare.util;

import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

public enum MediaType {
    /**
     * Empty last argument means no duration column, so IMAGE's projection stops after the
     * modify-time column.
     */
    IMAGE(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
            MediaStore.Images.Thumbnails.IMAGE_ID,
            MediaStore.Images.Thumbnails.DATA,
            ""),
    /**
     * Duration is the seventh and last projection entry for VIDEO, at index 6 of getColumns().
     */
    VIDEO(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
            MediaStore.Video.Thumbnails.VIDEO_ID,
            MediaStore.Video.Thumbnails.DATA,
            MediaStore.Video.Media.DURATION);

    private Uri uri;
    private String idColumn;
    private String dataColumn;
    private String nameColumn;
    private String widthColumn;
    private String heightColumn;
    private String modifyTimeColumn;
    private Uri thumbUri;
    private String thumbIdColumn;
    private String thumbPathColumn;
    private String durationColumn;
    /**
     * Order is id, data, name, width, height, modify time, then duration when present; code
     * reading a cursor by index depends on this order.
     */
    private String[] columns;
    private String[] thumbColumns;

    MediaType(Uri uri, String idColumn, String dataColumn, String nameColumn, String widthColumn,
              String heightColumn, String modifyTimeColumn, Uri thumbUri, String thumbIdColumn,
              String thumbPathColumn, String durationColumn) {
        this.uri = uri;
        this.idColumn = idColumn;
        this.dataColumn = dataColumn;
        this.nameColumn = nameColumn;
        this.widthColumn = widthColumn;
        this.heightColumn = heightColumn;
        this.modifyTimeColumn = modifyTimeColumn;
        this.thumbUri = thumbUri;
        this.thumbIdColumn = thumbIdColumn;
        this.thumbPathColumn = thumbPathColumn;
        this.durationColumn = durationColumn;
        // TextUtils.isEmpty treats null and "" alike, so either one drops the duration column from
        // the projection.
        if (TextUtils.isEmpty(durationColumn)) {
            this.columns = new String[]{this.idColumn, this.dataColumn, this.nameColumn,
                    this.widthColumn, this.heightColumn, this.modifyTimeColumn};
        } else {
            this.columns = new String[]{this.idColumn, this.dataColumn, this.nameColumn,
                    this.widthColumn, this.heightColumn, this.modifyTimeColumn,this.durationColumn};
        }

        // Thumbnail projection is always the owning media id first, then the thumbnail file path.
        this.thumbColumns = new String[]{this.thumbIdColumn, this.thumbPathColumn};
    }

    public Uri getUri() {
        return this.uri;
    }

    public String getIdColumn() {
        return this.idColumn;
    }

    public String getDataColumn() {
        return this.dataColumn;
    }

    public String getNameColumn() {
        return this.nameColumn;
    }

    public String getWidthColumn() {
        return this.widthColumn;
    }

    public String getHeightColumn() {
        return this.heightColumn;
    }

    public String getModifyTimeColumn() {
        return this.modifyTimeColumn;
    }

    public Uri getThumbUri() {
        return this.thumbUri;
    }

    public String getThumbIdColumn() {
        return this.thumbIdColumn;
    }

    public String getThumbPathColumn() {
        return this.thumbPathColumn;
    }

    /**
     * Returns the field without copying; since enum constants are single instances, writing into
     * this array changes the projection for every later query of that type.
     */
    public String[] getColumns() {
        return this.columns;
    }

    public String[] getThumbColumns() {
        return this.thumbColumns;
    }

    /**
     * Returns "" for IMAGE, so a caller should check for emptiness before using it as a column
     * name.
     */
    public String getDurationColumn() {
        return durationColumn;
    }

}
