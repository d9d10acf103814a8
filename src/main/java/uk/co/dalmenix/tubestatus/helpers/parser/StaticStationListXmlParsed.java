/*
 * Root of a stations document: each station child, listed directly under it with no wrapper,
 * becomes a StaticStationXML in document order.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "stations")
public class StaticStationListXmlParsed {
    public static final String TAG = StaticStationListXmlParsed.class.getSimpleName();

    /**
     * With required false, a stations element with no station child leaves this null rather than
     * empty.
     */
    @ElementList(inline = true, required = false)
    private List<StaticStationXML> mStationList;

    public List<StaticStationXML> getmStationList() {
        return mStationList;
    }

    @Override
    public String toString() {
        return "StaticStationListXmlParsed{" +
                "mStationList=" + mStationList +
                '}';
    }
}
