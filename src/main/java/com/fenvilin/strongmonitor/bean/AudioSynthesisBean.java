package com.fenvilin.strongmonitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record pairing source text with an audio URL, a save path and a finished flag.
 * synthesisId may be null.
 */
public class AudioSynthesisBean implements Parcelable {
    private String sourceText, audioUrl, savePath;
    private boolean finished;
    private Long synthesisId;

    public AudioSynthesisBean(Long synthesisId,String sourceText, String audioUrl, String savePath, boolean finished) {
        this.synthesisId = synthesisId;
        this.sourceText = sourceText;
        this.audioUrl = audioUrl;
        this.savePath = savePath;
        this.finished = finished;
    }

    /**
     * Reads the null flag, the id when present, then sourceText, audioUrl, savePath and finished,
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
        savePath = in.readString();
        finished = in.readByte() != 0;
    }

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

    public boolean isFinished() {
        return finished;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * Alias of isFinished; both return finished.
     */
    public boolean isComplete(){return this.finished;}

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public void setSynthesisId(Long synthesisId) {
        this.synthesisId = synthesisId;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 0 marks a null id with no long after it; 1 is followed by the id.
        if (synthesisId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(synthesisId);
        }
        dest.writeString(sourceText);
        dest.writeString(audioUrl);
        dest.writeString(savePath);
        dest.writeByte((byte) (finished ? 1 : 0));
    }

}
