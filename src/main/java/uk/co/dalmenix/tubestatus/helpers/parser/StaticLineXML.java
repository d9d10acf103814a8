/*
 * Reads one line element whose five values are child elements with text content, not attributes.
 * Each value is kept as a raw string with no conversion. All five are required, and the default
 * strict root rejects any child not mapped here.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "line")
public class StaticLineXML {
    public static final String TAG = StaticLineXML.class.getSimpleName();

    @Element(name = "id")
    private String mId;

    @Element(name = "code")
    private String mCode;

    @Element(name = "name")
    private String mName;

    @Element(name = "bgColour")
    private String mBgColour;

    /**
     * Element names match case-sensitively, so this child must be spelled Colour with a capital C
     * while its siblings are lower case.
     */
    @Element(name = "Colour")
    private String mColour;

    public String getmId() {
        return mId;
    }

    public String getmCode() {
        return mCode;
    }

    public String getmName() {
        return mName;
    }

    public String getmBgColour() {
        return mBgColour;
    }

    public String getmColour() {
        return mColour;
    }

    @Override
    public String toString() {
        return "StaticLineXML{" +
                "mId='" + mId + '\'' +
                ", mCode='" + mCode + '\'' +
                ", mName='" + mName + '\'' +
                ", mBgColour='" + mBgColour + '\'' +
                ", mColour='" + mColour + '\'' +
                '}';
    }
}
