/*
 * Reads one station element whose four child elements are kept as raw strings. All four are
 * required, and the strict default root rejects extra children.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "station")
public class StaticStationXML {
    public static final String TAG = StaticStationXML.class.getSimpleName();

    @Element(name = "lineId")
    private String mLineId;

    @Element(name = "code")
    private String mCode;

    @Element(name = "name")
    private String mName;

    /**
     * The order value stays text, so callers that sort on it must parse it first; as strings, 10
     * sorts before 9.
     */
    @Element(name = "order")
    private String mOrder;

    public String getmLineId() {
        return mLineId;
    }

    public String getmCode() {
        return mCode;
    }

    public String getmName() {
        return mName;
    }

    public String getmOrder() {
        return mOrder;
    }

    @Override
    public String toString() {
        return "StaticStationXML{" +
                "mLineId='" + mLineId + '\'' +
                ", mCode='" + mCode + '\'' +
                ", mName='" + mName + '\'' +
                ", mOrder='" + mOrder + '\'' +
                '}';
    }
}
