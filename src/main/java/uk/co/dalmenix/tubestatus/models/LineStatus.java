/*
 * Carries one line's status: an int id, the line name, a status id with its description and
 * details, and two colour strings, all kept as text without parsing. iFragmentSwap.swapFragment
 * takes a LineStatus to pass these details on to a fragment. writeToParcel and the private Parcel
 * constructor share one field order, which lets the object cross component boundaries as a
 * Parcelable.
 */
package uk.co.dalmenix.tubestatus.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Used for storing Line statuses.
 */
public class LineStatus implements Parcelable {
    public static final String TAG = LineStatus.class.getSimpleName();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mId);
        parcel.writeString(mDescription);
        parcel.writeString(mDetails);
        parcel.writeString(mStatusId);
        parcel.writeString(mName);
        parcel.writeString(mBackgroundColour);
        parcel.writeString(mFrontColour);
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild a LineStatus from a Parcel or to
     * allocate an array of them.
     */
    public static final Parcelable.Creator<LineStatus> CREATOR
            = new Parcelable.Creator<LineStatus>() {
        public LineStatus createFromParcel(Parcel in) {
            return new LineStatus(in);
        }

        public LineStatus[] newArray(int size) {
            return new LineStatus[size];
        }
    };

    /**
     * Stores each argument as given with no checks, so a null string passed here is returned
     * unchanged by its getter.
     */
    public LineStatus(int mId, String mDescription, String mDetails, String mStatusId, String mName,
                      String mBackgroundColour, String mFrontColour) {
        this.mId = mId;
        this.mDescription = mDescription;
        this.mDetails = mDetails;
        this.mStatusId = mStatusId;
        this.mName = mName;
        this.mBackgroundColour = mBackgroundColour;
        this.mFrontColour = mFrontColour;
    }

    /**
     * Used only by CREATOR; it must read exactly what writeToParcel wrote, in the same order.
     */
    private LineStatus(Parcel in) {
        super();
        this.mId = in.readInt();
        this.mDescription = in.readString();
        this.mDetails = in.readString();
        this.mStatusId = in.readString();
        this.mName = in.readString();
        this.mBackgroundColour = in.readString();
        this.mFrontColour = in.readString();
    }

    private int mId;
    private String mDescription;
    private String mDetails;
    /**
     * The status id is kept as a string, unlike the int mId.
     */
    private String mStatusId;
    private String mName;
    private String mBackgroundColour;
    private String mFrontColour;

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmDetails() {
        return mDetails;
    }

    public void setmDetails(String mDetails) {
        this.mDetails = mDetails;
    }

    public String getmStatusId() {
        return mStatusId;
    }

    public void setmStatusId(String mStatusId) {
        this.mStatusId = mStatusId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmBackgroundColour() {
        return mBackgroundColour;
    }

    public void setmBackgroundColour(String mBackgroundColour) {
        this.mBackgroundColour = mBackgroundColour;
    }

    public String getmFrontColour() {
        return mFrontColour;
    }

    public void setmFrontColour(String mFrontColour) {
        this.mFrontColour = mFrontColour;
    }

    @Override
    public String toString() {
        return "LineStatus{" +
                "mId=" + mId +
                ", mDescription='" + mDescription + '\'' +
                ", mDetails='" + mDetails + '\'' +
                ", mStatusId='" + mStatusId + '\'' +
                ", mName='" + mName + '\'' +
                ", mBackgroundColour='" + mBackgroundColour + '\'' +
                ", mFrontColour='" + mFrontColour + '\'' +
                '}';
    }
}
