/*
 * Innermost level of both status trees: the required ID and Description attributes of the
 * StatusType element inside a Status. The root is strict by default, so extra attributes fail the
 * read.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "StatusType")
public class StatusTypeXML {
    public static final String TAG = StatusTypeXML.class.getSimpleName();

    @Attribute(name = "ID")
    private String mId;

    @Attribute(name = "Description")
    private String mDescription;

    public String getmId() {
        return mId;
    }

    public String getmDescription() {
        return mDescription;
    }

    @Override
    public String toString() {
        return "StatusType{" +
                "mId='" + mId + '\'' +
                ", mDescription='" + mDescription + '\'' +
                '}';
    }
}
