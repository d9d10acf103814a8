/*
 * Root of an ArrayOfLineStatus document: each LineStatus child becomes a LineStatusXML, kept in
 * document order.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ArrayOfLineStatus")
public class LinesStatusXmlParsed {
    public static final String TAG = LinesStatusXmlParsed.class.getSimpleName();

    /**
     * Inline means the entries sit directly under the root with no wrapper. With required false, a
     * document with no LineStatus child leaves this null, not empty.
     */
    @ElementList(inline = true, required = false)
    private List<LineStatusXML> mLineList;

    public List<LineStatusXML> getmLineList() {
        return mLineList;
    }

    @Override
    public String toString() {
        return "LinesStatusXmlParsed{" +
                "mLineList=" + mLineList +
                '}';
    }
}
