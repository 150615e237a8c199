/*
 * Records one finished transcription (task id, result text, language, domain, upload key, audio
 * name, source location code, source path and language index, with an optional id) and passes it
 * as a Parcelable. writeToParcel writes a presence byte, the id if any, then the rest in a fixed
 * order. The Parcel constructor, declared after it, reads the same order and is what CREATOR
 * calls. Four fields are public and can change without the setters. languageIndex and language are
 * set independently, so nothing ties one to the other.
 */
package com.fenvilin.strongmonitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result of a finished transcription task: its text, the audio's name, language ("cn" or
 * "en") and domain, the OSS key of the uploaded audio, and whether the audio was local (0) or online (1).
 */
public class TransferCompletedBean implements Parcelable {
    /**
     * taskId has no setter, so after construction only direct field writes change it.
     */
    public String taskId, result, language, domain;
    private String uploadUri, audioName, sourceFilePath;
    /**
     * The language choice: 0 for Chinese, 1 for English.
     */
    public int languageIndex;
    /**
     * An int code that this class does not check; any value is stored and parcelled as is.
     */
    private int sourceFileLocation;
    private Long transferId;

    /**
     * After the id, the arguments match the parcel order, so reader, writer and constructor line
     * up field for field.
     */
    public TransferCompletedBean(Long transferId, int languageIndex, String taskId, String result
            , String language, String domain, String uploadUri, String audioName, int sourceFileLocation, String sourceFilePath) {
        this.transferId = transferId;
        this.languageIndex = languageIndex;
        this.taskId = taskId;
        this.result = result;
        this.language = language;
        this.domain = domain;
        this.uploadUri = uploadUri;
        this.audioName = audioName;
        this.sourceFileLocation = sourceFileLocation;
        this.sourceFilePath = sourceFilePath;
    }

    public String getAudioName() {
        return audioName;
    }

    public Long getTransferId() {
        return transferId;
    }

    public int getLanguageIndex() {
        return languageIndex;
    }

    public String getLanguage() {
        return language;
    }

    public String getDomain() {
        return domain;
    }

    public String getResult() {
        return result;
    }

    public int getSourceFileLocation() {
        return sourceFileLocation;
    }

    public String getSourceFilePath() {
        return sourceFilePath;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUploadUri(){return uploadUri;}

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setTransferId(Long transferId) {
        this.transferId = transferId;
    }

    public void setLanguageIndex(int languageIndex) {
        this.languageIndex = languageIndex;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDomain(String domain) {this.domain = domain;}

    public void setSourceFileLocation(int sourceFileLocation) {
        this.sourceFileLocation = sourceFileLocation;
    }

    public void setSourceFilePath(String sourceFilePath) {
        this.sourceFilePath = sourceFilePath;
    }

    public void setUploadUri(String uploadUri){this.uploadUri=uploadUri;}

    /**
     * Stores into result, which getResult returns.
     */
    public void setResult(String path){this.result=path;}
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null writes byte 0 alone. For example, transferId 20 writes byte 1 then long 20, and the
        // reader reads the long only after a nonzero byte.
        if (transferId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(transferId);
        }
        dest.writeInt(languageIndex);
        dest.writeString(taskId);
        dest.writeString(result);
        dest.writeString(language);
        dest.writeString(domain);
        dest.writeString(uploadUri);
        dest.writeString(audioName);
        dest.writeInt(sourceFileLocation);
        dest.writeString(sourceFilePath);
    }

    /**
     * Leaves every reference null and both ints 0, so languageIndex starts at 0 until it is set.
     */
    public TransferCompletedBean(){}

    /**
     * Mirrors writeToParcel: the null flag and id, languageIndex, six strings, sourceFileLocation, then
     * sourceFilePath.
     */
    protected TransferCompletedBean(Parcel in) {
        // Reading the flag before anything else keeps the remaining reads aligned with what was
        // written.
        if (in.readByte() == 0) {
            transferId = null;
        } else {
            transferId = in.readLong();
        }
        languageIndex = in.readInt();
        taskId = in.readString();
        result = in.readString();
        language = in.readString();
        domain = in.readString();
        uploadUri = in.readString();
        audioName = in.readString();
        // sourceFileLocation is an int, not a string, so it is read with readInt between audioName
        // and sourceFilePath.
        sourceFileLocation = in.readInt();
        sourceFilePath = in.readString();
    }

    public static final Creator<TransferCompletedBean> CREATOR = new Creator<TransferCompletedBean>() {
        @Override
        public TransferCompletedBean createFromParcel(Parcel in) {
            return new TransferCompletedBean(in);
        }

        @Override
        public TransferCompletedBean[] newArray(int size) {
            return new TransferCompletedBean[size];
        }
    };
}
