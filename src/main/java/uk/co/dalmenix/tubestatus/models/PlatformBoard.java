/*
 * Represents one platform's part of a departure board: an int id, the platform label and the list
 * of TimeBoard entries for that platform. A Departures holds a list of these, so parcelling a
 * Departures writes each PlatformBoard, which in turn writes its TimeBoard list. The public
 * constructor and the Parcel constructor both leave the list non-null.
 */
package uk.co.dalmenix.tubestatus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PlatformBoard implements Parcelable {
    public static final String TAG = PlatformBoard.class.getSimpleName();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mId);
        parcel.writeString(mPlatform);
        parcel.writeList(mTimeBoardList);
    }

    /**
     * Android uses this field, found by the name CREATOR, when Departures reads its board list
     * back with PlatformBoard's class loader.
     */
    public static final Parcelable.Creator<PlatformBoard> CREATOR
            = new Parcelable.Creator<PlatformBoard>() {
        public PlatformBoard createFromParcel(Parcel in) {
            return new PlatformBoard(in);
        }

        public PlatformBoard[] newArray(int size) {
            return new PlatformBoard[size];
        }
    };

    public PlatformBoard(int mId, String mPlatform, List<TimeBoard> mTimeBoardList) {
        this.mId = mId;
        this.mPlatform = mPlatform;
        // A null list is replaced by an empty ArrayList, so getmTimeBoardList returns a list after
        // construction.
        if (mTimeBoardList != null) {
            this.mTimeBoardList = mTimeBoardList;
        } else {
            this.mTimeBoardList = new ArrayList<>();
        }

    }

    private PlatformBoard(Parcel in) {
        this.mId = in.readInt();
        this.mPlatform = in.readString();
        // readList adds to the given list, so the list is created empty first; TimeBoard's class
        // loader lets each element be rebuilt through TimeBoard's CREATOR.
        this.mTimeBoardList = new ArrayList<>();
        in.readList(this.mTimeBoardList, TimeBoard.class.getClassLoader());
    }

    private int mId;
    private String mPlatform;
    private List<TimeBoard> mTimeBoardList;

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getmPlatform() {
        return mPlatform;
    }

    public void setmPlatform(String mPlatform) {
        this.mPlatform = mPlatform;
    }

    public List<TimeBoard> getmTimeBoardList() {
        return mTimeBoardList;
    }

    /**
     * There is no null check here, so a null set here is returned as null by getmTimeBoardList.
     */
    public void setmTimeBoardList(List<TimeBoard> mTimeBoardList) {
        this.mTimeBoardList = mTimeBoardList;
    }

    @Override
    public String toString() {
        return "PlatformBoard{" +
                "mId=" + mId +
                ", mPlatform='" + mPlatform + '\'' +
                ", mTimeBoardList=" + mTimeBoardList +
                '}';
    }
}
