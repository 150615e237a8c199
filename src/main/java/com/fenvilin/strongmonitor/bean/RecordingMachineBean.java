/*
 * Holds one recording (title, a duration string, file path, playing flag, duration as an int and
 * an optional id) and passes it between components as a Parcelable. writeToParcel and the Parcel
 * constructor agree on one order, with a presence byte ahead of the id, and CREATOR ties the
 * constructor to Android's unparceling. durationText and duration are stored separately, and
 * nothing here keeps them in step.
 */
package com.fenvilin.strongmonitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable take of the recorder screen: its title, duration text, file path, playing state and
 * duration in milliseconds. machineId is boxed and may be null.
 */
public class RecordingMachineBean implements Parcelable {

    /**
     * durationText is free text set on its own; setDuration does not update it.
     */
    private String title, durationText, filePath;
    private boolean playing;
    private int duration;
    private Long machineId;

    /**
     * After the id, the arguments follow the parcel order, so the constructor and the parcel
     * methods are easy to compare.
     */
    public RecordingMachineBean(Long machineId, String title, String durationText, String filePath
            , boolean playing, int duration) {
        this.machineId = machineId;
        this.title = title;
        this.durationText = durationText;
        this.filePath = filePath;
        this.playing = playing;
        this.duration = duration;
    }

    /**
     * Reads the null flag, the id when present, then the strings, playing and duration, in the
     * same order writeToParcel writes them.
     */
    protected RecordingMachineBean(Parcel in) {
        if (in.readByte() == 0) {
            machineId = null;
        } else {
            machineId = in.readLong();
        }
        title = in.readString();
        durationText = in.readString();
        filePath = in.readString();
        // playing travels as one byte, and a nonzero byte reads as true.
        playing = in.readByte() != 0;
        duration = in.readInt();
    }

    /**
     * Leaves the strings and machineId null, playing false and duration 0.
     */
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

    public int getDuration() {
        return duration;
    }

    public Long getMachineId() {
        return machineId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath(){return filePath;}

    public String getDurationText() {
        return durationText;
    }

    public void setDuration(int duration) {this.duration = duration;}

    public void setMachineId(Long machineId) {
        this.machineId = machineId;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDurationText(String durationText) {this.durationText = durationText;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes byte 0 and no long; for example, machineId 3 writes byte 1 then long 3.
        if (machineId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(machineId);
        }
        dest.writeString(title);
        dest.writeString(durationText);
        dest.writeString(filePath);
        dest.writeByte((byte) (playing ? 1 : 0));
        // duration goes last, matching the constructor's final readInt.
        dest.writeInt(duration);
    }
}
