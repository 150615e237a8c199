/*
 * Holds one photo's metadata (id, title, author, location, orientation, MIME type, taken and
 * modified dates, size text, thumbnail path and a favorite flag) and passes it as a Parcelable.
 * writeToParcel writes a presence byte and the id, then eight strings with orientation among them.
 * It adds the favorite boolean only when the running platform is API 29 or later. The Parcel
 * constructor reads back in the same order under the same check.
 */
package com.fenvilin.strongmonitor.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public class PhotoBean implements Parcelable {
    /**
     * Dates and size are held as text, so any parsing or ordering by them is up to the caller.
     */
    private String title,author,location,mimeType,thumbPath,sizeText,dateTaken,modifiedDate;
    private Long photoId;
    //仅在 Android 10 及以上参与 Parcel 序列化
    private boolean favorite;
    //orientation 方向
    private int orientation;

    /**
     * thumbPath comes second here but is the last string in the parcel; the parcel order, not this
     * one, is what reader and writer must share.
     */
    public PhotoBean(Long photoId, String thumbPath, String title, String author, String location, int orientation
            , String mimeType, String dateTaken, String modifiedDate, String sizeText, boolean favorite) {
        this.photoId = photoId;
        this.thumbPath = thumbPath;
        this.title = title;
        this.author = author;
        this.location = location;
        this.orientation = orientation;
        this.mimeType = mimeType;
        this.dateTaken = dateTaken;
        this.modifiedDate = modifiedDate;
        this.sizeText = sizeText;
        this.favorite = favorite;
    }

    protected PhotoBean(Parcel in) {
        if (in.readByte() == 0) {
            photoId = null;
        } else {
            photoId = in.readLong();
        }
        title = in.readString();
        author = in.readString();
        location = in.readString();
        orientation = in.readInt();
        mimeType = in.readString();
        dateTaken = in.readString();
        modifiedDate = in.readString();
        sizeText = in.readString();
        thumbPath = in.readString();
        // This uses the same version test as writeToParcel, so reader and writer agree within one
        // process; below API 29 nothing is read and favorite stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            favorite = in.readBoolean();
        }
    }

    /**
     * Leaves every reference null, orientation 0 and favorite false.
     */
    public PhotoBean() {

    }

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

    public String getDateTaken() {
        return dateTaken;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Long getPhotoId() {
        return photoId;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getLocation() {
        return location;
    }

    public String getSizeText(){return sizeText;}

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setModifiedDate(String modifiedDate) {this.modifiedDate = modifiedDate;}

    public void setPhotoId(Long photoId) {this.photoId = photoId;}

    public void setThumbPath(String thumbPath) {this.thumbPath = thumbPath;}

    public void setTitle(String title) {this.title = title;}

    public void setAuthor(String author) {this.author = author;}

    public void setMimeType(String mimeType) {this.mimeType = mimeType;}

    public void setLocation(String location) {this.location = location;}

    public void setSizeText(String sizeText) {this.sizeText = sizeText;}

    public void setOrientation(int orientation) {this.orientation = orientation;}

    public void setFavorite(boolean favorite) {this.favorite = favorite;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null writes byte 0 alone; for example, photoId 9 writes byte 1 then long 9.
        if (photoId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(photoId);
        }
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(location);
        dest.writeInt(orientation);
        dest.writeString(mimeType);
        dest.writeString(dateTaken);
        dest.writeString(modifiedDate);
        dest.writeString(sizeText);
        dest.writeString(thumbPath);
        // Parcel.writeBoolean exists from API 29 on, which this check guards; on older devices
        // favorite is not carried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(favorite);
        }
    }
}
