/*
 * Holds one audio item (track metadata, transcription text and task fields, plus flags for
 * selection, enablement, progress and transcription state) and carries it between Android
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, which CREATOR calls, reads them back in that same order. That order differs from
 * both the declaration order and the full constructor's argument order. A field added later must
 * therefore go at the same place in both parcel methods. Besides the public fields, getters and
 * setters give a second way into most of the state.
 */
package com.fenvilin.strongmonitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioBean implements Parcelable {
    /**
     * These fields are public, so they can be read and written directly as well as through the
     * accessors below; a setter is not the only way a value changes.
     */
    public String text, domain, coverUrl, language, filePath,
            title, artist, album;
    private String taskId, genre;
    public int trackNumber, quality, duration, languageIndex;
    /**
     * Boxed so that an item with no id can be represented; the parcel code marks null with a
     * leading 0 byte instead of writing a long.
     */
    private Long audioId;
    public long fileSize;
    /**
     * Beans from the no-argument constructor start at 20. The full constructor and setProgress
     * overwrite it.
     */
    public int progress = 20;
    public boolean transcribing, enabled, selected;


    /**
     * Takes every field at once, including progress, so the default of 20 does not apply here. The
     * argument order matches neither the parcel order nor the field declarations, so check each
     * position with care when calling it.
     */
    public AudioBean(Long audioId, String title, String artist, String filePath, int duration, long fileSize, int languageIndex
            , int trackNumber, String album, String text, String taskId, String genre, String language, String domain
            , boolean selected, String coverUrl, int quality, boolean enabled, int progress, boolean transcribing) {
        this.audioId = audioId;
        this.title = title;
        this.artist = artist;
        this.filePath = filePath;
        this.duration = duration;
        this.fileSize = fileSize;
        this.languageIndex = languageIndex;
        this.trackNumber = trackNumber;
        this.album = album;
        this.text = text;
        this.taskId = taskId;
        this.genre = genre;
        this.language = language;
        this.domain = domain;
        this.selected = selected;
        this.coverUrl = coverUrl;
        this.quality = quality;
        this.enabled = enabled;
        this.progress = progress;
        this.transcribing = transcribing;
    }

    /**
     * Must read exactly what writeToParcel wrote and in the same sequence; reading one field out
     * of place shifts every later read onto the wrong bytes.
     */
    protected AudioBean(Parcel in) {
        // A 0 flag byte means no id followed. For example, a bean with audioId 42 was written as
        // byte 1 then long 42, so the else branch reads the long.
        if (in.readByte() == 0) {
            audioId = null;
        } else {
            audioId = in.readLong();
        }
        title = in.readString();
        artist = in.readString();
        filePath = in.readString();
        duration = in.readInt();
        fileSize = in.readLong();
        languageIndex = in.readInt();
        trackNumber = in.readInt();
        album = in.readString();
        text = in.readString();
        // selected was written as one byte, and any nonzero value reads back as true.
        selected = in.readByte() != 0;
        coverUrl = in.readString();
        quality = in.readInt();
        // One byte like selected, as Parcel.readBoolean exists only from Android 10 (API 29) and
        // minSdkVersion is 21.
        enabled = in.readByte() != 0;
        // The value from the parcel replaces the default of 20, so an unparceled bean keeps
        // whatever progress it was sent with.
        progress = in.readInt();
        language = in.readString();
        domain = in.readString();
        taskId = in.readString();
        genre = in.readString();
        transcribing = in.readByte() != 0;
    }

    /**
     * Leaves strings and audioId null, numbers 0 and flags false, apart from progress, which keeps
     * its initializer.
     */
    public AudioBean() {
    }

    /**
     * Android uses this to rebuild beans from parcels and to size arrays of them.
     */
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
     * Reads the same flag as isSelected; setChosen and setSelected likewise both write selected.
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
    public void setLanguage(String language){this.language=language;}
    public void setCoverUrl(String coverUrl){this.coverUrl=coverUrl;}
    public void setFilePath(String path){this.filePath =path;}
    public void setDomain(String domain){this.domain=domain;}
    public void setEnabled(boolean enabled){this.enabled=enabled;}
    public void setProgress(int progress){this.progress=progress;}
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
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getDuration(){return this.duration;}
    public Long getAudioId() {
        return audioId;
    }

    public int getLanguageIndex() {
        return languageIndex;
    }

    public boolean isTranscribing() {
        return transcribing;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getLanguage() {
        return language;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFilePath(){return this.filePath;}


    public String getDomain() {
        return domain;
    }

    public int getProgress() {
        return progress;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public long getFileSize() {
        return fileSize;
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

    public String getTaskId() {
        return taskId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAudioId(Long audioId) {this.audioId = audioId;}

    public void setLanguageIndex(int languageIndex) {
        this.languageIndex = languageIndex;
    }

    public void setTranscribing(boolean transcribing) {
        this.transcribing = transcribing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a presence byte first so the reader can tell null from any real id, including 0.
        if (audioId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(audioId);
        }
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(filePath);
        dest.writeInt(duration);
        dest.writeLong(fileSize);
        dest.writeInt(languageIndex);
        dest.writeInt(trackNumber);
        dest.writeString(album);
        dest.writeString(text);
        // Booleans travel as one byte each, 1 for true and 0 for false, matching the != 0 checks
        // in the reader.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(coverUrl);
        dest.writeInt(quality);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(progress);
        dest.writeString(language);
        dest.writeString(domain);
        dest.writeString(taskId);
        dest.writeString(genre);
        dest.writeByte((byte) (transcribing ? 1 : 0));
    }
}
