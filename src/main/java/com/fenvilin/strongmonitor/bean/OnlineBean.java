/*
 * Describes one online song entry (id, title, artist, album, play count, duration, rank, sort
 * order, share, preview and download addresses, result text and a VIP flag) and passes it between
 * components as a Parcelable. writeToParcel writes a presence byte, the id if any, then the fields
 * in a fixed order, which the Parcel constructor reads back through CREATOR. Most fields are
 * public, and only the result text, id, rank and two of the addresses have setters.
 */
package com.fenvilin.strongmonitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OnlineBean implements Parcelable {
    private Long songId;
    /**
     * resultText is also written by setResult; because these fields are public, direct writes
     * bypass the setters.
     */
    public String title, artist, album, downloadUrl, shareUrl, previewUrl, resultText;
    public int playCount, rank, sortOrder;
    public long duration;
    public boolean vip;


    /**
     * The argument order differs from the parcel order: previewUrl and downloadUrl come before vip
     * here but after album in the parcel. Compare the two methods field by field, not by position.
     */
    public OnlineBean(Long songId, String title, String artist, int playCount, long duration, int rank, int sortOrder
            , String shareUrl, String resultText, String previewUrl, String downloadUrl, boolean vip, String album) {
        this.songId = songId;
        this.title = title;
        this.artist = artist;
        this.playCount = playCount;
        this.duration = duration;
        this.rank = rank;
        this.sortOrder = sortOrder;
        this.shareUrl = shareUrl;
        this.resultText = resultText;
        this.previewUrl = previewUrl;
        this.downloadUrl = downloadUrl;
        this.vip = vip;
        this.album = album;
    }

    /**
     * Reads the same sequence writeToParcel writes; a mismatch shifts every later field.
     */
    protected OnlineBean(Parcel in) {
        if (in.readByte() == 0) {
            songId = null;
        } else {
            songId = in.readLong();
        }
        title = in.readString();
        artist = in.readString();
        playCount = in.readInt();
        duration = in.readLong();
        rank = in.readInt();
        sortOrder = in.readInt();
        shareUrl = in.readString();
        resultText = in.readString();
        vip = in.readByte() != 0;
        album = in.readString();
        previewUrl = in.readString();
        downloadUrl = in.readString();
    }

    public static final Creator<OnlineBean> CREATOR = new Creator<OnlineBean>() {
        @Override
        public OnlineBean createFromParcel(Parcel in) {
            return new OnlineBean(in);
        }

        @Override
        public OnlineBean[] newArray(int size) {
            return new OnlineBean[size];
        }
    };

    public int getPlayCount() {
        return playCount;
    }

    public Long getSongId() {
        return songId;
    }

    public int getRank() {
        return rank;
    }

    public boolean isVip() {
        return vip;
    }

    public String getPreviewUrl(){return previewUrl;}

    public String getAlbum(){return album;}

    public String getArtist(){return this.artist;}

    public String getDownloadUrl(){return downloadUrl;}

    public String getResultText(){return resultText;}

    /**
     * Returns a long, unlike the int durations in the other beans here.
     */
    public long getDuration(){return duration;}

    public String getTitle(){return title;}

    public int getSortOrder() {
        return sortOrder;
    }

    public String getShareUrl() {
        return shareUrl;
    }


    public void setResult(String result){this.resultText=result;}
    public void setSongId(Long songId) {
        this.songId = songId;
    }
    public void setRank(int rank) {
        this.rank = rank;
    }
    public void setPreviewUrl(String previewUrl){this.previewUrl=previewUrl;}
    public void setDownloadUrl(String downloadUrl){this.downloadUrl=downloadUrl;}


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, songId 12 is written as byte 1 then long 12, while null writes byte 0
        // alone.
        if (songId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(songId);
        }
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeInt(playCount);
        dest.writeLong(duration);
        dest.writeInt(rank);
        dest.writeInt(sortOrder);
        dest.writeString(shareUrl);
        dest.writeString(resultText);
        // vip goes out as 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (vip ? 1 : 0));
        dest.writeString(album);
        dest.writeString(previewUrl);
        dest.writeString(downloadUrl);
    }
}
