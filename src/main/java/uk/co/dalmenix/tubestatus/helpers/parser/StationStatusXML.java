/*
 * Maps one StationStatus element: the ID and StatusDetails attributes become strings, and the
 * Status and Station children are read into StatusXML and StationXML. It has the same shape as the
 * line status entry, with Station in place of Line.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Strict false skips unknown attributes and children. The four mapped items remain required, so
 * missing Status or Station fails the read.
 */
@Root(name = "StationStatus", strict = false)
public class StationStatusXML {
    public static final String TAG = StationStatusXML.class.getSimpleName();

    @Attribute(name = "ID")
    private String mId;

    @Attribute(name = "StatusDetails")
    private String mStatusDetails;

    @Element(name = "Status")
    private StatusXML mStatus;

    @Element(name = "Station")
    private StationXML mStation;

    public String getmId() {
        return mId;
    }

    public String getmStatusDetails() {
        return mStatusDetails;
    }

    public StatusXML getmStatus() {
        return mStatus;
    }

    public StationXML getmStation() {
        return mStation;
    }

    @Override
    public String toString() {
        return "StationStatusXML{" +
                "mId='" + mId + '\'' +
                ", mStatusDetails='" + mStatusDetails + '\'' +
                ", mStatus=" + mStatus +
                ", mStation=" + mStation +
                '}';
    }
}
