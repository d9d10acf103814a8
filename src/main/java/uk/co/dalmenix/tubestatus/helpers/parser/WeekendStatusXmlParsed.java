/*
 * Root of the tubeToday document: its required Lines child is read into WeekendLinesXML. From
 * there the tree runs through WeekendLineXML and WeekendLineStatusXML down to WeekendMessageXML.
 * Strict false skips other children of the root.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "tubeToday", strict = false)
public class WeekendStatusXmlParsed {
    public static final String TAG = WeekendStatusXmlParsed.class.getSimpleName();

    @Element(name = "Lines")
    private WeekendLinesXML mLines;

    public WeekendLinesXML getmLines() {
        return mLines;
    }

    @Override
    public String toString() {
        return "WeekendStatusXmlParsed{" +
                "mLines=" + mLines +
                '}';
    }
}
