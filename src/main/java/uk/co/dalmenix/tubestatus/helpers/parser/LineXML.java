/*
 * Holds the ID and Name attributes of a Line element nested in LineStatusXML. Both are required,
 * and the root keeps Simple XML's default strict mode, so any extra attribute or child fails the
 * read.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Line")
public class LineXML {
    public static final String TAG = LineXML.class.getSimpleName();

    @Attribute(name = "ID")
    private String mId;

    @Attribute(name = "Name")
    private String mName;

    public String getmId() {
        return mId;
    }

    public String getmName() {
        return mName;
    }

    @Override
    public String toString() {
        return "StatusType{" +
                "mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                '}';
    }
}
