package com.fenvilin.strongmonitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A .txt file of the text screen, and the entity of TEXT_BEAN. The all-args constructor takes the
 * thirteen columns in TextBeanDao's order. The screens know the fields under other names: the
 * file's text is the content, the name is also the search text, the size label is the time text,
 * and state is both the list status and the language choice (0 Chinese to English, 1 English to
 * Chinese) that MainActivity reads.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class TextBean implements Parcelable {
    private Long id;
    private String path;
    private String size;
    private String name;
    private String txt;
    private int index;
    private int state;
    private String taskId;
    private String appId;
    private String secretKey;
    private String from;
    private String to;
    private String filePath;

    public String getContent() {
        return txt;
    }

    public void setContent(String content) {
        this.txt = content;
    }

    public String getText() {
        return name;
    }

    public String getTime() {
        return size;
    }

    public int getStatus() {
        return state;
    }

    public void setStatus(int status) {
        this.state = status;
    }

    public int getLanguageType() {
        return state;
    }

    /**
     * Mirrors writeToParcel: the null flag and the id, then the columns in the DAO's order.
     */
    protected TextBean(Parcel in) {
        this(in.readByte() == 0 ? null : in.readLong(), in.readString(), in.readString(), in.readString()
                , in.readString(), in.readInt(), in.readInt(), in.readString(), in.readString()
                , in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Creator<TextBean> CREATOR = new Creator<TextBean>() {
        @Override
        public TextBean createFromParcel(Parcel in) {
            return new TextBean(in);
        }

        @Override
        public TextBean[] newArray(int size) {
            return new TextBean[size];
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
        dest.writeString(path);
        dest.writeString(size);
        dest.writeString(name);
        dest.writeString(txt);
        dest.writeInt(index);
        dest.writeInt(state);
        dest.writeString(taskId);
        dest.writeString(appId);
        dest.writeString(secretKey);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(filePath);
    }
}
