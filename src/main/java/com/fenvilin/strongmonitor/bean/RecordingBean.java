package com.fenvilin.strongmonitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A saved translation, the entity of RECORDING_BEAN. The history screens know its fields under
 * several names, each backed by one field: the text is the content and the title; the synthesized
 * audio is the synthesis, synthesized and synth path. The recording is two files: the record path
 * is the recognizer's raw PCM, the audio path the mp3 made from it, which plays. textType is the
 * editor side the text belongs to. The two playing flags are screen state and are neither stored
 * nor parcelled.
 */
@Getter
@Setter
@NoArgsConstructor
public class RecordingBean implements Parcelable {
    private Long id;
    private String name;
    private String content;
    private int textType;
    private String sourceLanguage;
    private String targetLanguage;
    private String recordPath;
    private String synthesisPath;
    private String originalPath;
    private String translatedPath;
    private String audioPath;
    private boolean recordPlaying;
    private boolean synthPlaying;

    /**
     * Takes the eleven columns in RecordingBeanDao's order.
     */
    public RecordingBean(Long id, String name, String content, int textType, String sourceLanguage
            , String targetLanguage, String recordPath, String synthesisPath, String originalPath
            , String translatedPath, String audioPath) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.textType = textType;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.recordPath = recordPath;
        this.synthesisPath = synthesisPath;
        this.originalPath = originalPath;
        this.translatedPath = translatedPath;
        this.audioPath = audioPath;
    }

    public String getTitle() {
        return content;
    }

    public String getSynthesizedPath() {
        return synthesisPath;
    }

    public String getSynthPath() {
        return synthesisPath;
    }

    public boolean isAudioPlaying() {
        return recordPlaying;
    }

    public void setAudioPlaying(boolean playing) {
        this.recordPlaying = playing;
    }

    public boolean isSynthesisPlaying() {
        return synthPlaying;
    }

    public void setSynthesisPlaying(boolean playing) {
        this.synthPlaying = playing;
    }

    /**
     * Mirrors writeToParcel: the null flag and the id, then the columns in the DAO's order.
     */
    protected RecordingBean(Parcel in) {
        this(in.readByte() == 0 ? null : in.readLong(), in.readString(), in.readString(), in.readInt()
                , in.readString(), in.readString(), in.readString(), in.readString(), in.readString()
                , in.readString(), in.readString());
    }

    public static final Creator<RecordingBean> CREATOR = new Creator<RecordingBean>() {
        @Override
        public RecordingBean createFromParcel(Parcel in) {
            return new RecordingBean(in);
        }

        @Override
        public RecordingBean[] newArray(int size) {
            return new RecordingBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        dest.writeString(content);
        dest.writeInt(textType);
        dest.writeString(sourceLanguage);
        dest.writeString(targetLanguage);
        dest.writeString(recordPath);
        dest.writeString(synthesisPath);
        dest.writeString(originalPath);
        dest.writeString(translatedPath);
        dest.writeString(audioPath);
    }
}
