/*
 * Root of a lines document: each line child, listed directly under it, becomes a StaticLineXML in
 * document order.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "lines")
public class StaticLinesListXmlParsed {
    public static final String TAG = StaticLinesListXmlParsed.class.getSimpleName();

    /**
     * With required false, a lines element with no line child leaves this null, not an empty list.
     */
    @ElementList(inline = true, required = false)
    private List<StaticLineXML> mLineList;

    public List<StaticLineXML> getmLineList() {
        return mLineList;
    }

    @Override
    public String toString() {
        return "StaticLinesListXmlParsed{" +
                "mLineList=" + mLineList +
                '}';
    }
}
