/*
 * Holds one planned disruption: an int id, a message, a status text, a name and two colour
 * strings. It implements Parcelable, and writeToParcel and the private Parcel constructor share
 * one field order. The public constructor stores every argument unchanged, nulls included.
 */
package uk.co.dalmenix.tubestatus.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PlannedDisruption implements Parcelable {
    public static final String TAG = PlannedDisruption.class.getSimpleName();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mId);
        parcel.writeString(mMessage);
        parcel.writeString(mStatusText);
        parcel.writeString(mName);
        parcel.writeString(mColour);
        parcel.writeString(mBgColour);
    }


    /**
     * Android finds this field by the name CREATOR to rebuild a PlannedDisruption from a Parcel or
     * to allocate an array of them.
     */
    public static final Parcelable.Creator<PlannedDisruption> CREATOR
            = new Parcelable.Creator<PlannedDisruption>() {
        public PlannedDisruption createFromParcel(Parcel in) {
            return new PlannedDisruption(in);
        }

        public PlannedDisruption[] newArray(int size) {
            return new PlannedDisruption[size];
        }
    };

    public PlannedDisruption(int mId, String mMessage, String mStatusText, String mName, String mColour, String mBgColour) {
        this.mId = mId;
        this.mMessage = mMessage;
        this.mStatusText = mStatusText;
        this.mName = mName;
        this.mColour = mColour;
        this.mBgColour = mBgColour;
    }

    /**
     * Mirrors the write order of writeToParcel; any string written as null is read back as null.
     */
    private PlannedDisruption(Parcel in) {
        this.mId = in.readInt();
        this.mMessage = in.readString();
        this.mStatusText = in.readString();
        this.mName = in.readString();
        this.mColour = in.readString();
        this.mBgColour = in.readString();
    }

    private int mId;
    private String mMessage;
    private String mStatusText;
    private String mName;
    /**
     * Both colour values are kept as plain strings; nothing here parses or checks their format.
     */
    private String mColour;
    private String mBgColour;

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getmStatusText() {
        return mStatusText;
    }

    public void setmStatusText(String mStatusText) {
        this.mStatusText = mStatusText;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmColour() {
        return mColour;
    }

    public void setmColour(String mColour) {
        this.mColour = mColour;
    }

    public String getmBgColour() {
        return mBgColour;
    }

    public void setmBgColour(String mBgColour) {
        this.mBgColour = mBgColour;
    }

    @Override
    public String toString() {
        return "PlannedDisruption{" +
                "mId=" + mId +
                ", mMessage='" + mMessage + '\'' +
                ", mStatusText='" + mStatusText + '\'' +
                ", mName='" + mName + '\'' +
                ", mColour='" + mColour + '\'' +
                ", mBgColour='" + mBgColour + '\'' +
                '}';
    }
}
