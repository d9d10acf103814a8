/*
 * Maps one LineStatus element: the ID and StatusDetails attributes become strings, and the Status
 * and Line children are read into nested StatusXML and LineXML objects. Simple XML fills the
 * fields when it reads the document, and the getters only hand them back.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict false, unknown attributes or children are skipped, but all four mapped items stay
 * required, so a LineStatus without Status or Line fails the read.
 */
@Root(name = "LineStatus", strict = false)
public class LineStatusXML {

    public static final String TAG = LineStatusXML.class.getSimpleName();

    @Attribute(name = "ID")
    private String mId;

    @Attribute(name = "StatusDetails")
    private String mStatusDetails;

    @Element(name = "Status")
    private StatusXML mStatus;

    @Element(name = "Line")
    private LineXML mLine;

    public String getmId() {
        return mId;
    }

    public String getmStatusDetails() {
        return mStatusDetails;
    }

    public StatusXML getmStatus() {
        return mStatus;
    }

    public LineXML getmLine() {
        return mLine;
    }

    @Override
    public String toString() {
        return "LineStatusXML{" +
                "mId='" + mId + '\'' +
                ", mStatusDetails='" + mStatusDetails + '\'' +
                ", mStatus=" + mStatus +
                ", mLine=" + mLine +
                '}';
    }
}
