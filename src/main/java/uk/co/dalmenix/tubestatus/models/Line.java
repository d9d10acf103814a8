package uk.co.dalmenix.tubestatus.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A line of the network as stored in the lines table: TrackerNet id, line code used by the
 * departure boards, name and the line's background and text colours.
 */
public class Line implements Parcelable {
    public static final String TAG = Line.class.getSimpleName();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the read order in Line(Parcel): int, then code, name, background
        // and front colour.
        parcel.writeInt(mId);
        parcel.writeString(mCode);
        parcel.writeString(mName);
        parcel.writeString(mBackgroundColour);
        parcel.writeString(mFrontColour);
    }

    public static final Parcelable.Creator<Line> CREATOR
            = new Parcelable.Creator<Line>() {
        public Line createFromParcel(Parcel in) {
            return new Line(in);
        }

        public Line[] newArray(int size) {
            return new Line[size];
        }
    };

    /**
     * The "#FFF" shorthand, which Color.parseColor does not read, is widened here for every screen
     * that colours by the line.
     */
    public Line(int mId, String mCode, String mName, String mBackgroundColour, String mFrontColour) {
        this.mId = mId;
        this.mCode = mCode;
        this.mName = mName;
        this.mBackgroundColour = mBackgroundColour;
        // Only "#FFF" in any case is widened, for example "#fff" to "#FFFFFF". The background
        // colour and other shorthands are kept as given.
        this.mFrontColour = "#FFF".equalsIgnoreCase(mFrontColour) ? "#FFFFFF" : mFrontColour;
    }

    /**
     * No widening is needed here, since a parcel only carries values already widened by the public
     * constructor.
     */
    private Line(Parcel in) {
        this.mId = in.readInt();
        this.mCode = in.readString();
        this.mName = in.readString();
        this.mBackgroundColour = in.readString();
        this.mFrontColour = in.readString();
    }

    private int mId;
    private String mCode;
    private String mName;
    private String mBackgroundColour;
    private String mFrontColour;

    public int getmId() {
        return mId;
    }

    public String getmCode() {
        return mCode;
    }

    public String getmName() {
        return mName;
    }

    public String getmBackgroundColour() {
        return mBackgroundColour;
    }

    public String getmFrontColour() {
        return mFrontColour;
    }

    @Override
    public String toString() {
        return "Line{" +
                "mId=" + mId +
                ", mCode='" + mCode + '\'' +
                ", mName='" + mName + '\'' +
                ", mBackgroundColour='" + mBackgroundColour + '\'' +
                ", mFrontColour='" + mFrontColour + '\'' +
                '}';
    }
}
