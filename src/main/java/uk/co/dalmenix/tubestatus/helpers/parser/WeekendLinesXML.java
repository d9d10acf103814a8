/*
 * The Lines element of the tubeToday document: each Line child, listed directly under it, becomes
 * a WeekendLineXML in document order.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Lines")
public class WeekendLinesXML {
    public static final String TAG = WeekendLinesXML.class.getSimpleName();

    /**
     * With required false, a Lines element without any Line child leaves this null, not empty.
     */
    @ElementList(inline = true, required = false)
    private List<WeekendLineXML> mLineList;

    public List<WeekendLineXML> getmLineList() {
        return mLineList;
    }

    @Override
    public String toString() {
        return "LinesStatusXmlParsed{" +
                "mLineList=" + mLineList +
                '}';
    }
}
