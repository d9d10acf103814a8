/*
 * One Line child of Lines in the tubeToday document. Its four text children become strings, and a
 * required Status child is read into WeekendLineStatusXML, which holds a WeekendMessageXML. The
 * default strict root fails the read on any unmapped child.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Shares the root name Line with LineXML but reads child elements, not attributes. The class used
 * comes from the field type or the type given to the reader.
 */
@Root(name = "Line")
public class WeekendLineXML {
    public static final String TAG = WeekendLineXML.class.getSimpleName();

    @Element(name = "Name")
    private String mName;

    @Element(name = "Colour")
    private String mColour;

    @Element(name = "BgColour")
    private String mBgColour;

    /**
     * Url is kept as plain text; nothing here checks its form.
     */
    @Element(name = "Url")
    private String mUrl;

    @Element(name = "Status")
    private WeekendLineStatusXML mStatus;

    public String getmName() {
        return mName;
    }

    public String getmColour() {
        return mColour;
    }

    public String getmBgColour() {
        return mBgColour;
    }

    public String getmUrl() {
        return mUrl;
    }

    public WeekendLineStatusXML getmStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        return "WeekendLineXML{" +
                "mName='" + mName + '\'' +
                ", mColour='" + mColour + '\'' +
                ", mBgColour='" + mBgColour + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mStatus='" + mStatus + '\'' +
                '}';
    }
}
