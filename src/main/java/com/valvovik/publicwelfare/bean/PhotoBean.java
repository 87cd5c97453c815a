/*
 * Describes a photo by its height, width, two URL strings and photoCurtail, and is Parcelable so
 * it can travel in an Android Bundle or Intent. The Parcel constructor, reached through CREATOR,
 * reads the fields back, and writeToParcel writes them. Both must handle the same fields in the
 * same order.
 */
package com.valvovik.publicwelfare.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoBean implements Parcelable {
    private int protoHeight;
    private String protoUrl;
    private int protoWidth;
    private String resizeUrl;
    private String photoCurtail;


    public PhotoBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, String, int, String, String.
     * Reordering or adding a field on one side only shifts every later read onto the wrong value.
     */
    protected PhotoBean(Parcel in) {
        protoHeight = in.readInt();
        protoUrl = in.readString();
        protoWidth = in.readInt();
        resizeUrl = in.readString();
        photoCurtail = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances. newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel in) {
            return new PhotoBean(in);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };

    public int getProtoHeight() {
        return protoHeight;
    }

    public void setProtoHeight(int protoHeight) {
        this.protoHeight = protoHeight;
    }

    public String getProtoUrl() {
        return protoUrl;
    }

    public void setProtoUrl(String protoUrl) {
        this.protoUrl = protoUrl;
    }

    public int getProtoWidth() {
        return protoWidth;
    }

    public void setProtoWidth(int protoWidth) {
        this.protoWidth = protoWidth;
    }

    public String getResizeUrl() {
        return resizeUrl;
    }

    public void setResizeUrl(String resizeUrl) {
        this.resizeUrl = resizeUrl;
    }

    public String getPhotoCurtail() {
        return photoCurtail;
    }

    public void setPhotoCurtail(String photoCurtail) {
        this.photoCurtail = photoCurtail;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(protoHeight);
        dest.writeString(protoUrl);
        dest.writeInt(protoWidth);
        dest.writeString(resizeUrl);
        dest.writeString(photoCurtail);
    }
}
