package com.fenvilin.strongmonitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable description of a recording machine: name, serial number, description, online state
 * and channel count. machineId is boxed and may be null.
 */
public class RecordingMachineBean implements Parcelable {

    private String machineName, serialNumber, description;
    private boolean online;
    private int channelCount;
    private Long machineId;

    public RecordingMachineBean(Long machineId, String machineName, String serialNumber, String description
            , boolean online, int channelCount) {
        this.machineId = machineId;
        this.machineName = machineName;
        this.serialNumber = serialNumber;
        this.description = description;
        this.online = online;
        this.channelCount = channelCount;
    }

    /**
     * Reads the null flag, the id when present, then the strings, online and channelCount, in the
     * same order writeToParcel writes them.
     */
    protected RecordingMachineBean(Parcel in) {
        // A 0 byte means machineId was null and no long follows. This keeps null distinct from 0.
        if (in.readByte() == 0) {
            machineId = null;
        } else {
            machineId = in.readLong();
        }
        machineName = in.readString();
        serialNumber = in.readString();
        description = in.readString();
        // online travels as one byte, and a nonzero byte reads as true.
        online = in.readByte() != 0;
        channelCount = in.readInt();
    }

    public RecordingMachineBean(){}

    public static final Creator<RecordingMachineBean> CREATOR = new Creator<RecordingMachineBean>() {
        @Override
        public RecordingMachineBean createFromParcel(Parcel in) {
            return new RecordingMachineBean(in);
        }

        @Override
        public RecordingMachineBean[] newArray(int size) {
            return new RecordingMachineBean[size];
        }
    };

    public int getChannelCount() {
        return channelCount;
    }

    public Long getMachineId() {
        return machineId;
    }

    public boolean isOnline() {
        return online;
    }

    public String getMachineName() {
        return machineName;
    }

    public String getDescription(){return description;}

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setChannelCount(int channelCount) {this.channelCount = channelCount;}

    public void setMachineId(Long machineId) {
        this.machineId = machineId;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSerialNumber(String serialNumber) {this.serialNumber = serialNumber;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (machineId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(machineId);
        }
        dest.writeString(machineName);
        dest.writeString(serialNumber);
        dest.writeString(description);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeInt(channelCount);
    }
}
