/*
 * Holds one station's status: an id, a description, details, a status id, a name and a list of
 * Integer line ids. It implements Parcelable. writeToParcel and the private Parcel constructor
 * share one field order, with the id list written last and read back as Integers. Both
 * constructors leave the list non-null, but the setter stores whatever it receives.
 */
package uk.co.dalmenix.tubestatus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StationStatus implements Parcelable {
    public static final String TAG = StationStatus.class.getSimpleName();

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
        // writeList writes each element as a Parcel value; Integer is a type Parcel handles
        // directly, so the ids come back without any creator.
        parcel.writeList(mLinesId);
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a StationStatus from a Parcel or to
     * allocate an array of them.
     */
    public static final Parcelable.Creator<StationStatus> CREATOR
            = new Parcelable.Creator<StationStatus>() {
        public StationStatus createFromParcel(Parcel in) {
            return new StationStatus(in);
        }

        public StationStatus[] newArray(int size) {
            return new StationStatus[size];
        }
    };

    /**
     * The list parameter is a raw List, so its elements are not type-checked here. Callers must
     * pass Integer ids for getmLinesId to hold what its type declares. A null list becomes an
     * empty ArrayList.
     */
    public StationStatus(int mId, String mDescription, String mDetails, String mStatusId, String mName, List mLinesId) {
        this.mId = mId;
        this.mDescription = mDescription;
        this.mDetails = mDetails;
        this.mStatusId = mStatusId;
        this.mName = mName;
        if (mLinesId != null) {
            this.mLinesId = mLinesId;
        } else {
            this.mLinesId = new ArrayList<>();
        }
    }

    private StationStatus(Parcel in) {
        this.mId = in.readInt();
        this.mDescription = in.readString();
        this.mDetails = in.readString();
        this.mStatusId = in.readString();
        this.mName = in.readString();
        // The list is created before readList, because readList only appends to an existing list;
        // Integer's class loader is used to read the elements back.
        this.mLinesId = new ArrayList<>();
        in.readList(this.mLinesId, Integer.class.getClassLoader());
    }

    private int mId;
    private String mDescription;
    private String mDetails;
    private String mStatusId;
    private String mName;
    private List<Integer> mLinesId;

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

    public List<Integer> getmLinesId() {
        return mLinesId;
    }

    /**
     * Stores the list as given, without replacing null as the constructor does.
     */
    public void setmLinesId(List<Integer> mLinesId) {
        this.mLinesId = mLinesId;
    }

    @Override
    public String toString() {
        return "StationStatus{" +
                "mId=" + mId +
                ", mDescription='" + mDescription + '\'' +
                ", mDetails='" + mDetails + '\'' +
                ", mStatusId='" + mStatusId + '\'' +
                ", mName='" + mName + '\'' +
                ", mLinesId=" + mLinesId +
                '}';
    }
}
