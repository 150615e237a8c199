package com.fenvilin.strongmonitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable audio entry. Its fields are public, so direct writes skip the setters. The parcel
 * layout is set jointly by writeToParcel and the Parcel constructor.
 */
public class AudioBean implements Parcelable {
    public String text, copyright, coverUrl, fileName, filePath,
            title, artist, album;
    private String tag, genre;
    public int trackNumber, quality, type, fileSize;
    private Long audioId;
    public long duration;
    /**
     * Beans built with the no-argument constructor start at 20. The full constructor and setLimit
     * overwrite it.
     */
    public int limit = 20;
    public boolean explicit, enabled, selected;


    /**
     * The argument order differs from both the field declaration order and the parcel order, so
     * check positions when calling.
     */
    public AudioBean(Long audioId, String title, String artist, String filePath, int type, long duration, int fileSize
            , int trackNumber, String album, String text, String tag, String genre, String fileName, String copyright
            , boolean selected, String coverUrl, int quality, boolean enabled, int limit, boolean explicit) {
        this.audioId = audioId;
        this.title = title;
        this.artist = artist;
        this.filePath = filePath;
        this.type = type;
        this.duration = duration;
        this.fileSize = fileSize;
        this.trackNumber = trackNumber;
        this.album = album;
        this.text = text;
        this.tag = tag;
        this.genre = genre;
        this.fileName = fileName;
        this.copyright = copyright;
        this.selected = selected;
        this.coverUrl = coverUrl;
        this.quality = quality;
        this.enabled = enabled;
        this.limit = limit;
        this.explicit = explicit;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a value on only one side shifts every later read.
     */
    protected AudioBean(Parcel in) {
        // A leading 0 byte means the id was null and no long follows. This way a missing id stays
        // null instead of turning into 0.
        if (in.readByte() == 0) {
            audioId = null;
        } else {
            audioId = in.readLong();
        }
        title = in.readString();
        artist = in.readString();
        filePath = in.readString();
        type = in.readInt();
        duration = in.readLong();
        fileSize = in.readInt();
        trackNumber = in.readInt();
        album = in.readString();
        text = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads as true.
        selected = in.readByte() != 0;
        coverUrl = in.readString();
        quality = in.readInt();
        // One byte like selected, as Parcel.readBoolean exists only from Android 10 (API 29) and
        // minSdkVersion is 21.
        enabled = in.readByte() != 0;
        limit = in.readInt();
        fileName = in.readString();
        copyright = in.readString();
        tag = in.readString();
        genre = in.readString();
        explicit = in.readByte() != 0;
    }

    public AudioBean() {
    }

    public static final Creator<AudioBean> CREATOR = new Creator<AudioBean>() {
        @Override
        public AudioBean createFromParcel(Parcel in) {
            return new AudioBean(in);
        }

        @Override
        public AudioBean[] newArray(int size) {
            return new AudioBean[size];
        }
    };

    /**
     * Same flag as isSelected/setSelected under another name. Both pairs read and write selected.
     */
    public boolean isChosen() {
        return selected;
    }

    public void setChosen(boolean selected) {
        this.selected = selected;
    }


    /**
     * Stores into text, which getText returns.
     */
    public void setResult(String text){this.text=text;}
    public void setFileName(String fileName){this.fileName=fileName;}
    public void setCoverUrl(String coverUrl){this.coverUrl=coverUrl;}
    public void setFilePath(String path){this.filePath =path;}
    public void setCopyright(String copyright){this.copyright=copyright;}
    public void setEnabled(boolean enabled){this.enabled=enabled;}
    public void setLimit(int limit){this.limit=limit;}
    public void setSelected(boolean selected){this.selected=selected;}
    public void setArtist(String artist) {
        this.artist = artist;
    }
    public void setQuality(int quality){this.quality=quality;}
    public void setGenre(String genre){this.genre=genre;}
    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }
    public void setAlbum(String album) {
        this.album = album;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType(){return this.type;}
    public Long getAudioId() {
        return audioId;
    }

    public int getFileSize() {
        return fileSize;
    }

    public boolean isExplicit() {
        return explicit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFilePath(){return this.filePath;}


    public String getCopyright() {
        return copyright;
    }

    public int getLimit() {
        return limit;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public String getArtist() {
        return artist;
    }

    public int getQuality(){return quality;}

    public String getGenre(){return genre;}

    public int getTrackNumber() {
        return trackNumber;
    }

    public String getAlbum() {
        return album;
    }

    public String getTag() {
        return tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAudioId(Long audioId) {this.audioId = audioId;}

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setExplicit(boolean explicit) {
        this.explicit = explicit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte before the id: 0 means null with nothing after it, and 1 means a long
        // follows.
        if (audioId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(audioId);
        }
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(filePath);
        dest.writeInt(type);
        dest.writeLong(duration);
        dest.writeInt(fileSize);
        dest.writeInt(trackNumber);
        dest.writeString(album);
        dest.writeString(text);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(coverUrl);
        dest.writeInt(quality);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(limit);
        dest.writeString(fileName);
        dest.writeString(copyright);
        dest.writeString(tag);
        dest.writeString(genre);
        dest.writeByte((byte) (explicit ? 1 : 0));
    }
}
