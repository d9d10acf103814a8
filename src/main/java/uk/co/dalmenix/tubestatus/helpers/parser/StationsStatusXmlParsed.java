/*
 * Root of an ArrayOfStationStatus document: each StationStatus child directly under it becomes a
 * StationStatusXML, kept in document order.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ArrayOfStationStatus")
public class StationsStatusXmlParsed {
    public static final String TAG = StationsStatusXmlParsed.class.getSimpleName();

    /**
     * With required false, a document with no StationStatus child leaves this null, so
     * getmStationsList can return null.
     */
    @ElementList(inline = true, required = false)
    private List<StationStatusXML> mStationList;

    public List<StationStatusXML> getmStationsList() {
        return mStationList;
    }

    @Override
    public String toString() {
        return "StationsStatusXmlParsed{" +
                "mStationList=" + mStationList +
                '}';
    }
}
