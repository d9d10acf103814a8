/*
 * Reads one P element. The required N attribute goes into mName, and each T child directly under P
 * becomes a TimeBoardXML. Because strict is false, other attributes and children are ignored.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "P", strict = false)
public class PlatformBoardXML {
    public static final String TAG = PlatformBoardXML.class.getSimpleName();

    @Attribute(name = "N")
    private String mName;

    /**
     * Optional inline list: a P with no T children leaves it null, so callers must check before
     * iterating.
     */
    @ElementList(inline = true, required = false)
    private List<TimeBoardXML> mTimeBoardList;

    public String getmName() {
        return mName;
    }

    public List<TimeBoardXML> getmTimeBoardList() {
        return mTimeBoardList;
    }

    @Override
    public String toString() {
        return "PlatformBoardXML{" +
                "mName='" + mName + '\'' +
                ", mTimeBoardList=" + mTimeBoardList +
                '}';
    }
}
