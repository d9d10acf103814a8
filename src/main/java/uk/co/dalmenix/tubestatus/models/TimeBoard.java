/*
 * Holds one train entry on a platform board: an int id and strings for destination, time-to,
 * location and current time-to. It is parcelled as an element of PlatformBoard's list.
 * writeToParcel and the private Parcel constructor share one field order.
 */
package uk.co.dalmenix.tubestatus.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeBoard implements Parcelable {
    public static final String TAG = TimeBoard.class.getSimpleName();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mId);
        parcel.writeString(mDestination);
        parcel.writeString(mTimeTo);
        parcel.writeString(mLocation);
        parcel.writeString(mCurrentTimeTo);
    }

    /**
     * PlatformBoard rebuilds its list elements through this field, which Android finds by the name
     * CREATOR.
     */
    public static final Parcelable.Creator<TimeBoard> CREATOR
            = new Parcelable.Creator<TimeBoard>() {
        public TimeBoard createFromParcel(Parcel in) {
            return new TimeBoard(in);
        }

        public TimeBoard[] newArray(int size) {
            return new TimeBoard[size];
        }
    };

    /**
     * Leaves mCurrentTimeTo null. It is still written and read back as a null string, so
     * parcelling an object built this way does not fail.
     */
    public TimeBoard(int mId, String mDestination, String mTimeTo, String mLocation) {
        this.mId = mId;
        this.mDestination = mDestination;
        this.mTimeTo = mTimeTo;
        this.mLocation = mLocation;
    }

    /**
     * Matches the four-argument constructor but also sets mCurrentTimeTo.
     */
    public TimeBoard(int mId, String mDestination, String mTimeTo, String mLocation, String mCurrentTimeTo) {
        this.mId = mId;
        this.mDestination = mDestination;
        this.mTimeTo = mTimeTo;
        this.mLocation = mLocation;
        this.mCurrentTimeTo = mCurrentTimeTo;
    }

    private TimeBoard(Parcel in) {
        this.mId = in.readInt();
        this.mDestination = in.readString();
        this.mTimeTo = in.readString();
        this.mLocation = in.readString();
        this.mCurrentTimeTo = in.readString();
    }

    private int mId;
    private String mDestination;
    private String mTimeTo;
    private String mLocation;
    private String mCurrentTimeTo;

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getmDestination() {
        return mDestination;
    }

    public void setmDestination(String mDestination) {
        this.mDestination = mDestination;
    }

    public String getmTimeTo() {
        return mTimeTo;
    }

    public void setmTimeTo(String mTimeTo) {
        this.mTimeTo = mTimeTo;
    }

    public String getmLocation() {
        return mLocation;
    }

    public void setmLocation(String mLocation) {
        this.mLocation = mLocation;
    }

    public String getmCurrentTimeTo() {
        return mCurrentTimeTo;
    }

    public void setmCurrentTimeTo(String mCurrentTimeTo) {
        this.mCurrentTimeTo = mCurrentTimeTo;
    }

    @Override
    public String toString() {
        return "TimeBoard{" +
                "mId=" + mId +
                ", mDestination='" + mDestination + '\'' +
                ", mTimeTo='" + mTimeTo + '\'' +
                ", mLocation='" + mLocation + '\'' +
                ", mCurrentTimeTo='" + mCurrentTimeTo + '\'' +
                '}';
    }
}
