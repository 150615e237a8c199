/*
 * Carries one recording format preset between components as a Parcelable: strings for codec, MIME
 * type, sample rate, bitrate and channels, a preset index, a selection flag and an optional id.
 * writeToParcel writes a null-flag byte, the id if present, then the fields, and the Parcel
 * constructor reads the same sequence when CREATOR invokes it. Rate, bitrate and channel values
 * are kept as strings, so any numeric use needs parsing by the caller.
 */
package com.fenvilin.strongmonitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of a recording format preset: its channels, bitrate and sample rate. audioId
 * is boxed and may be null.
 */
public class AudioFormatBean implements Parcelable {
    /**
     * These are stored as text rather than numbers, and nothing here checks their format or range.
     */
    private String codec, mimeType, sampleRate, bitrate, channels;
    private int presetIndex;
    private boolean selected;
    private Long audioId;

    /**
     * The argument order differs from the parcel order: channels, bitrate and sampleRate come last
     * here but right after the id in the parcel.
     */
    public AudioFormatBean(Long audioId, String codec, String mimeType, boolean selected, int presetIndex
            , String channels, String bitrate, String sampleRate) {
        this.audioId = audioId;
        this.codec = codec;
        this.mimeType = mimeType;
        this.selected = selected;
        this.presetIndex = presetIndex;
        this.channels = channels;
        this.bitrate = bitrate;
        this.sampleRate = sampleRate;
    }

    /**
     * Mirrors writeToParcel: the null flag, then the id if present, then channels, bitrate,
     * sampleRate, codec, mimeType, selected and presetIndex, in that order.
     */
    protected AudioFormatBean(Parcel in) {
        if (in.readByte() == 0) {
            audioId = null;
        } else {
            audioId = in.readLong();
        }
        channels = in.readString();
        bitrate = in.readString();
        sampleRate = in.readString();
        codec = in.readString();
        mimeType = in.readString();
        selected = in.readByte() != 0;
        presetIndex = in.readInt();
    }

    /**
     * Leaves every string and audioId null, presetIndex 0 and selected false.
     */
    public AudioFormatBean(){}

    public static final Creator<AudioFormatBean> CREATOR = new Creator<AudioFormatBean>() {
        @Override
        public AudioFormatBean createFromParcel(Parcel in) {
            return new AudioFormatBean(in);
        }

        @Override
        public AudioFormatBean[] newArray(int size) {
            return new AudioFormatBean[size];
        }
    };

    public boolean isSelected() {
        return selected;
    }

    public Long getAudioId() {return audioId;}

    public int getPresetIndex() {
        return presetIndex;
    }

    public String getCodec(){return codec;}

    public String getSampleRate() {
        return sampleRate;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getChannels() {
        return channels;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public void setPresetIndex(int presetIndex) {
        this.presetIndex = presetIndex;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setSampleRate(String sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a null audioId writes only byte 0, and the reader then skips the long; any
        // id writes byte 1 followed by the long.
        if (audioId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(audioId);
        }
        dest.writeString(channels);
        dest.writeString(bitrate);
        dest.writeString(sampleRate);
        dest.writeString(codec);
        dest.writeString(mimeType);
        // selected goes out as 1 or 0 and is read back as true for any nonzero byte.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(presetIndex);
    }
}
