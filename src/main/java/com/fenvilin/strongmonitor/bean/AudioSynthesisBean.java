/*
 * Wraps one synthesized clip (the text it came from, where its audio is, a time string and whether
 * it is playing) so it can pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor share one order: a presence byte, the id when present, three strings, then the
 * playing byte. The playing flag is reachable through two getters that return the same field.
 */
package com.fenvilin.strongmonitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record pairing source text with an audio URL, the time it was made and a playing flag.
 * synthesisId may be null.
 */
public class AudioSynthesisBean implements Parcelable {
    private String sourceText, audioUrl, time;
    private boolean playing;
    private Long synthesisId;

    /**
     * Sets every field; synthesisId may be null, which the parcel code handles with its flag byte.
     */
    public AudioSynthesisBean(Long synthesisId,String sourceText, String audioUrl, String time, boolean playing) {
        this.synthesisId = synthesisId;
        this.sourceText = sourceText;
        this.audioUrl = audioUrl;
        this.time = time;
        this.playing = playing;
    }

    /**
     * Reads the null flag, the id when present, then sourceText, audioUrl, time and playing,
     * matching the order in writeToParcel.
     */
    protected AudioSynthesisBean(Parcel in) {
        if (in.readByte() == 0) {
            synthesisId = null;
        } else {
            synthesisId = in.readLong();
        }
        sourceText = in.readString();
        audioUrl = in.readString();
        time = in.readString();
        playing = in.readByte() != 0;
    }

    /**
     * Leaves every field null or false, to be filled through the setters.
     */
    public AudioSynthesisBean(){}

    public static final Creator<AudioSynthesisBean> CREATOR = new Creator<AudioSynthesisBean>() {
        @Override
        public AudioSynthesisBean createFromParcel(Parcel in) {
            return new AudioSynthesisBean(in);
        }

        @Override
        public AudioSynthesisBean[] newArray(int size) {
            return new AudioSynthesisBean[size];
        }
    };

    public String getAudioUrl() {return audioUrl;}

    public String getSourceText(){return sourceText;}

    public Long getSynthesisId() {
        return synthesisId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getTime() {
        return time;
    }

    /**
     * Alias of isPlaying; both return playing.
     */
    public boolean isSounding(){return this.playing;}

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public void setSynthesisId(Long synthesisId) {
        this.synthesisId = synthesisId;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes only byte 0; an id of 5 writes byte 1 then long 5, keeping the reader
        // in step.
        if (synthesisId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(synthesisId);
        }
        dest.writeString(sourceText);
        dest.writeString(audioUrl);
        dest.writeString(time);
        // playing is one byte, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (playing ? 1 : 0));
    }

}
