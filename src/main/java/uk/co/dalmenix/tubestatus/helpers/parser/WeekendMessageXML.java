/*
 * Innermost part of the weekend tree, read from a Message element. Colour and BgColour are
 * required text children, and Text is optional.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Message")
public class WeekendMessageXML {
    public static final String TAG = WeekendMessageXML.class.getSimpleName();

    /**
     * With required false, a Message without Text still parses, leaving mText null.
     */
    @Element(name = "Text", required = false)
    private String mText;

    @Element(name = "Colour")
    private String mColour;

    @Element(name = "BgColour")
    private String mBgColour;

    public String getmText() {
        return mText;
    }

    public String getmColour() {
        return mColour;
    }

    public String getmBgColour() {
        return mBgColour;
    }

    @Override
    public String toString() {
        return "WeekendMessageXML{" +
                "mText='" + mText + '\'' +
                ", mColour='" + mColour + '\'' +
                ", mBgColour='" + mBgColour + '\'' +
                '}';
    }
}
