/*
 * Holds the ID and Name attributes of a Station element nested in StationStatusXML. Both are
 * required, and the default strict root rejects anything else.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Station")
public class StationXML {
    public static final String TAG = StationXML.class.getSimpleName();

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
