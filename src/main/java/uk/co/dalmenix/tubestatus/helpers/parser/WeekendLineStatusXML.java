/*
 * Reads a line's Status element in the tubeToday document. Three required text children become
 * strings, and a required Message child is read into WeekendMessageXML. The default strict root
 * rejects unmapped children.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Shares the root name Status with StatusXML but maps child elements instead of attributes. Which
 * class applies depends on the declared field type, not on the element name.
 */
@Root(name = "Status")
public class WeekendLineStatusXML {
    public static final String TAG = WeekendLineStatusXML.class.getSimpleName();

    @Element(name = "Text")
    private String mText;

    @Element(name = "Colour")
    private String mColour;

    @Element(name = "BgColour")
    private String mBgColour;

    /**
     * toString wraps the nested message's own toString output in quotes.
     */
    @Element(name = "Message")
    private WeekendMessageXML mMessage;

    public String getmText() {
        return mText;
    }

    public String getmColour() {
        return mColour;
    }

    public String getmBgColour() {
        return mBgColour;
    }

    public WeekendMessageXML getmMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "WeekendLineStatusXML{" +
                "mText='" + mText + '\'' +
                ", mColour='" + mColour + '\'' +
                ", mBgColour='" + mBgColour + '\'' +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }
}
