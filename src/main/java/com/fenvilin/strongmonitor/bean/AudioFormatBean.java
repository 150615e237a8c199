package com.fenvilin.strongmonitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of codec and format details for an audio entry. audioId is boxed and may be
 * null.
 */
public class AudioFormatBean implements Parcelable {
    private String codec, mimeType, bitrate, channels, format;
    private int bitDepth;
    private boolean lossless;
    private Long audioId;

    public AudioFormatBean(Long audioId, String codec, String mimeType, boolean lossless, int bitDepth
            , String format, String channels, String bitrate) {
        this.audioId = audioId;
        this.codec = codec;
        this.mimeType = mimeType;
        this.lossless = lossless;
        this.bitDepth = bitDepth;
        this.format = format;
        this.channels = channels;
        this.bitrate = bitrate;
    }

    /**
     * Mirrors writeToParcel: the null flag, then the id if present, then format, channels, bitrate,
     * codec, mimeType, lossless and bitDepth, in that order.
     */
    protected AudioFormatBean(Parcel in) {
        // A 0 byte means the writer saw a null id and wrote no long after it.
        if (in.readByte() == 0) {
            audioId = null;
        } else {
            audioId = in.readLong();
        }
        format = in.readString();
        channels = in.readString();
        bitrate = in.readString();
        codec = in.readString();
        mimeType = in.readString();
        lossless = in.readByte() != 0;
        bitDepth = in.readInt();
    }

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

    public boolean isLossless() {
        return lossless;
    }

    public Long getAudioId() {return audioId;}

    public int getBitDepth() {
        return bitDepth;
    }

    public String getCodec(){return codec;}

    public String getBitrate() {
        return bitrate;
    }

    public String getChannels() {
        return channels;
    }

    public String getFormat() {
        return format;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setLossless(boolean lossless) {
        this.lossless = lossless;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public void setFormat(String format) {
        this.format = format;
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
        // The id is boxed so it can be null. The byte flag records which case applies before the
        // value itself.
        if (audioId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(audioId);
        }
        dest.writeString(format);
        dest.writeString(channels);
        dest.writeString(bitrate);
        dest.writeString(codec);
        dest.writeString(mimeType);
        dest.writeByte((byte) (lossless ? 1 : 0));
        dest.writeInt(bitDepth);
    }
}
