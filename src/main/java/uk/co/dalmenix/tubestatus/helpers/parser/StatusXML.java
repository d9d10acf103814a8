/*
 * Reads the Status element shared by line and station status entries. Its four required attributes
 * are kept as strings, and its required StatusType child is read into StatusTypeXML. The root uses
 * the default strict mode, so unmapped attributes or children fail the read.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Status")
public class StatusXML {
    public static final String TAG = StatusTypeXML.class.getSimpleName();

    @Attribute(name = "ID")
    private String mId;

    @Attribute(name = "CssClass")
    private String mCssClass;

    @Attribute(name = "Description")
    private String mDescription;

    /**
     * IsActive is kept as the attribute's raw text with no boolean conversion. Any test of it must
     * compare strings or parse the value.
     */
    @Attribute(name = "IsActive")
    private String mIsActive;

    /**
     * Required child: a Status without a StatusType element fails the whole read.
     */
    @Element(name = "StatusType")
    private StatusTypeXML mStatusType;

    public String getmId() {
        return mId;
    }

    public String getmCssClass() {
        return mCssClass;
    }

    public String getmDescription() {
        return mDescription;
    }

    public String getmIsActive() {
        return mIsActive;
    }

    public StatusTypeXML getmStatusType() {
        return mStatusType;
    }

    @Override
    public String toString() {
        return "Status{" +
                "mId='" + mId + '\'' +
                ", mCssClass='" + mCssClass + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mIsActive='" + mIsActive + '\'' +
                ", mStatusType=" + mStatusType +
                '}';
    }
}
