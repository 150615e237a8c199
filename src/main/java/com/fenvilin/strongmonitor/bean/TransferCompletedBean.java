package com.fenvilin.strongmonitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result of a finished transfer. Status, speed and checksum are plain strings, so their
 * format is whatever the code filling them chooses.
 */
public class TransferCompletedBean implements Parcelable {
    public String fileName, savePath, checksum, status;
    private String errorMessage, speed, remark;
    /**
     * As an int, totalBytes cannot hold sizes above Integer.MAX_VALUE, which is 2,147,483,647
     * bytes (just under 2 GiB).
     */
    public int totalBytes;
    private int progress;
    private Long transferId;

    public TransferCompletedBean(Long transferId, int totalBytes, String fileName, String savePath
            , String checksum, String status, String errorMessage, String speed, int progress, String remark) {
        this.transferId = transferId;
        this.totalBytes = totalBytes;
        this.fileName = fileName;
        this.savePath = savePath;
        this.checksum = checksum;
        this.status = status;
        this.errorMessage = errorMessage;
        this.speed = speed;
        this.progress = progress;
        this.remark = remark;
    }

    public String getSpeed() {
        return speed;
    }

    public Long getTransferId() {
        return transferId;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getStatus() {
        return status;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getProgress() {
        return progress;
    }

    public String getRemark() {
        return remark;
    }

    public String getFileName() {
        return fileName;
    }

    public String getErrorMessage(){return errorMessage;}

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setTransferId(Long transferId) {
        this.transferId = transferId;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setStatus(String status) {this.status = status;}

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setErrorMessage(String errorMessage){this.errorMessage=errorMessage;}

    /**
     * Stores into savePath, which getSavePath returns.
     */
    public void setResult(String path){this.savePath=path;}
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 0 marks a null id with no long after it; 1 is followed by the id.
        if (transferId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(transferId);
        }
        dest.writeInt(totalBytes);
        dest.writeString(fileName);
        dest.writeString(savePath);
        dest.writeString(checksum);
        dest.writeString(status);
        dest.writeString(errorMessage);
        dest.writeString(speed);
        dest.writeInt(progress);
        dest.writeString(remark);
    }

    public TransferCompletedBean(){}

    /**
     * Mirrors writeToParcel: the null flag and id, totalBytes, six strings, progress, then remark.
     */
    protected TransferCompletedBean(Parcel in) {
        if (in.readByte() == 0) {
            transferId = null;
        } else {
            transferId = in.readLong();
        }
        totalBytes = in.readInt();
        fileName = in.readString();
        savePath = in.readString();
        checksum = in.readString();
        status = in.readString();
        errorMessage = in.readString();
        speed = in.readString();
        progress = in.readInt();
        remark = in.readString();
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
