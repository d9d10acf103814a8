/*
 * Reads one T entry under a P element. TimeTo and Destination are required attributes, while
 * Location is optional. Strict false ignores any other attributes.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "T", strict = false)
public class TimeBoardXML {
    public static final String TAG = TimeBoardXML.class.getSimpleName();

    /**
     * TimeTo stays as text; callers that compute with it must parse it themselves.
     */
    @Attribute(name = "TimeTo")
    private String mTimeTo;

    /**
     * With required false, a T without Location still parses; mLocation is then null, and toString
     * prints it as null.
     */
    @Attribute(name = "Location", required = false)
    private String mLocation;

    @Attribute(name = "Destination")
    private String mDestination;

    public String getmTimeTo() {
        return mTimeTo;
    }

    public String getmLocation() {
        return mLocation;
    }

    public String getmDestination() {
        return mDestination;
    }

    @Override
    public String toString() {
        return "PlatformBoardXML{" +
                "mTimeTo='" + mTimeTo + '\'' +
                ", mLocation='" + mLocation + '\'' +
                ", mDestination='" + mDestination + '\'' +
                '}';
    }
}
