/*
 * Holds one media entry (display name, author, start and end times, a position, a thumbnail bitmap
 * and a checked flag) and passes it between components as a Parcelable. The Parcel constructor
 * reads fields in the order writeToParcel writes them, with the bitmap nested as a parcelable. It
 * is built empty and filled through setters or its public time fields.
 */
package com.fenvilin.strongmonitor.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaBean implements Parcelable {
    private String displayName, author;
    private boolean checked;
    private Bitmap thumbnail;
    /**
     * These are public, so callers may set them directly as well as through setStartTime and
     * setEndTime.
     */
    public long startTime, endTime;
    private int position;

    public MediaBean(){}

    protected MediaBean(Parcel in) {
        displayName = in.readString();
        author = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        position = in.readInt();
        // Bitmap's class loader is passed so the nested parcelable can be rebuilt; a null
        // thumbnail written by writeParcelable comes back null.
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        checked = in.readByte() != 0;
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    public String getDisplayName() {
        return displayName;
    }

    public String getAuthor(){return author;}

    public boolean isChecked() {
        return checked;
    }

    public void setStartTime(long time){this.startTime=time;}

    public void setDisplayName(String name){this.displayName=name;}

    public void setAuthor(String author){this.author=author;}

    public void setChecked(boolean checked){this.checked=checked;}

    public void setEndTime(long time){this.endTime=time;}

    public void setThumbnail(Bitmap bitmap){this.thumbnail=bitmap;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(author);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(position);
        // The whole bitmap goes into the parcel, so a large thumbnail makes the parcel
        // correspondingly large.
        dest.writeParcelable(thumbnail, flags);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
