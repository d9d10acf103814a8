/*
 * Holds the departure predictions for one station on one line: ids, codes, names, a timestamp
 * string and a list of PlatformBoard entries, each carrying its own TimeBoard list. The class
 * implements Parcelable, so writeToParcel and the private Parcel constructor must keep the same
 * field order. The nested lists are rebuilt through the creators of PlatformBoard and TimeBoard.
 * Both public constructors leave the board list non-null, while the setter stores whatever it is
 * given.
 */
package uk.co.dalmenix.tubestatus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Departures implements Parcelable {
    public static final String TAG = Departures.class.getSimpleName();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mId);
        parcel.writeInt(mIdLine);
        parcel.writeInt(mIdStation);
        parcel.writeString(mLine);
        parcel.writeString(mStation);
        parcel.writeString(mLineCode);
        parcel.writeString(mStationCode);
        parcel.writeString(mTimeStamp);
        parcel.writeList(mPlatformBoardList);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds a Departures from a
     * Parcel or needs an array of them.
     */
    public static final Parcelable.Creator<Departures> CREATOR
            = new Parcelable.Creator<Departures>() {
        public Departures createFromParcel(Parcel in) {
            return new Departures(in);
        }

        public Departures[] newArray(int size) {
            return new Departures[size];
        }
    };

    public Departures(int mId, int mIdLine, int mIdStation, String mLine, String mStation,
                      String mLineCode, String mStationCode, String mTimeStamp, List<PlatformBoard> mPlatformBoardList) {
        this.mId = mId;
        this.mIdLine = mIdLine;
        this.mIdStation = mIdStation;
        this.mLine = mLine;
        this.mStation = mStation;
        this.mLineCode = mLineCode;
        this.mStationCode = mStationCode;
        this.mTimeStamp = mTimeStamp;
        // A null list becomes an empty ArrayList, so callers can loop over the boards without a
        // null check.
        if (mPlatformBoardList != null) {
            this.mPlatformBoardList = mPlatformBoardList;
        } else {
            this.mPlatformBoardList = new ArrayList<>();
        }

    }

    /**
     * Creates an instance known only by its line and station ids: mId is -1, every string is empty
     * rather than null, and the board list is empty.
     */
    public Departures(int mIdLine, int mIdStation) {
        this.mId = -1;
        this.mIdLine = mIdLine;
        this.mIdStation = mIdStation;
        this.mLine = "";
        this.mStation = "";
        this.mLineCode = "";
        this.mStationCode = "";
        this.mTimeStamp = "";
        this.mPlatformBoardList = new ArrayList<>();
    }

    private Departures(Parcel in) {
        this.mId = in.readInt();
        this.mIdLine = in.readInt();
        this.mIdStation = in.readInt();
        this.mLine = in.readString();
        this.mStation = in.readString();
        this.mLineCode = in.readString();
        this.mStationCode = in.readString();
        this.mTimeStamp = in.readString();
        // readList fills an existing list, so the list is created first; PlatformBoard's class
        // loader lets each element be rebuilt as a PlatformBoard.
        this.mPlatformBoardList = new ArrayList<>();
        in.readList(this.mPlatformBoardList, PlatformBoard.class.getClassLoader());
    }

    private int mId;
    private int mIdLine;
    private int mIdStation;
    private String mLine;
    private String mStation;
    private String mLineCode;
    private String mStationCode;
    private String mTimeStamp;
    private List<PlatformBoard> mPlatformBoardList;

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public int getmIdLine() {
        return mIdLine;
    }

    public void setmIdLine(int mIdLine) {
        this.mIdLine = mIdLine;
    }

    public int getmIdStation() {
        return mIdStation;
    }

    public void setmIdStation(int mIdStation) {
        this.mIdStation = mIdStation;
    }

    public String getmLine() {
        return mLine;
    }

    public void setmLine(String mLine) {
        this.mLine = mLine;
    }

    public String getmStation() {
        return mStation;
    }

    public void setmStation(String mStation) {
        this.mStation = mStation;
    }

    public String getmLineCode() {
        return mLineCode;
    }

    public void setmLineCode(String mLineCode) {
        this.mLineCode = mLineCode;
    }

    public String getmStationCode() {
        return mStationCode;
    }

    public void setmStationCode(String mStationCode) {
        this.mStationCode = mStationCode;
    }

    public String getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(String mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<PlatformBoard> getmPlatformBoardList() {
        return mPlatformBoardList;
    }

    /**
     * Stores the argument as given; unlike the constructors, it does not replace null with an
     * empty list.
     */
    public void setmPlatformBoardList(List<PlatformBoard> mPlatformBoardList) {
        this.mPlatformBoardList = mPlatformBoardList;
    }

    @Override
    public String toString() {
        return "Departures{" +
                "mId=" + mId +
                ", mIdLine=" + mIdLine +
                ", mIdStation=" + mIdStation +
                ", mLine='" + mLine + '\'' +
                ", mStation='" + mStation + '\'' +
                ", mLineCode='" + mLineCode + '\'' +
                ", mStationCode='" + mStationCode + '\'' +
                ", mTimeStamp='" + mTimeStamp + '\'' +
                ", mPlatformBoardList=" + mPlatformBoardList +
                '}';
    }
}
