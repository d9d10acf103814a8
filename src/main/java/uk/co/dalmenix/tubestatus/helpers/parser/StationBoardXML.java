/*
 * Reads the S element: its CurTime attribute goes into mTimeStamp, and each P child becomes a
 * PlatformBoardXML. The result is the S, P, T nesting ending in TimeBoardXML. Strict false ignores
 * other content.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "S", strict = false)
public class StationBoardXML {
    public static final String TAG = StationBoardXML.class.getSimpleName();

    /**
     * Inline and optional: an S without any P child leaves this null instead of empty.
     */
    @ElementList(inline = true, required = false)
    private List<PlatformBoardXML> mPlatformBoardList;

    /**
     * CurTime is required and kept as unparsed text, so an S without it fails the read.
     */
    @Attribute(name = "CurTime")
    private String mTimeStamp;

    public List<PlatformBoardXML> getmPlatformBoardList() {
        return mPlatformBoardList;
    }

    public String getmTimeStamp() {
        return mTimeStamp;
    }


    @Override
    public String toString() {
        return "StationBoardXML{" +
                "mPlatformBoardList=" + mPlatformBoardList +
                ", mTimeStamp='" + mTimeStamp + '\'' +
                '}';
    }
}
