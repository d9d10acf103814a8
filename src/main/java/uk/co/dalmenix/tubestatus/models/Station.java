package uk.co.dalmenix.tubestatus.models;

import java.util.List;

/**
 * A station as stored in the stations table, with the ids of the lines that serve it.
 */
public class Station {
    public static final String TAG = Station.class.getSimpleName();

    private int mId;
    private String mCode;
    private String mName;
    /**
     * Stored as given, so whoever holds the list can change it under this station.
     */
    private List<Integer> mLinesId;

    public Station(int mId, String mCode, String mName, List<Integer> mLinesId) {
        this.mId = mId;
        this.mCode = mCode;
        this.mName = mName;
        this.mLinesId = mLinesId;
    }

    public int getmId() {
        return mId;
    }

    /**
     * The id is the only field that can change after construction.
     */
    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getmCode() {
        return mCode;
    }

    public String getmName() {
        return mName;
    }

    public List<Integer> getmLinesId() {
        return mLinesId;
    }
}
