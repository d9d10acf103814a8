/*
 * Top of the board tree, a ROOT element whose required S child is read into StationBoardXML. That
 * object then holds PlatformBoardXML entries and their TimeBoardXML children. Strict false lets
 * other ROOT children pass.
 */
package uk.co.dalmenix.tubestatus.helpers.parser;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT", strict = false)
public class PlatformsBoardXmlParsed {
    public static final String TAG = PlatformsBoardXmlParsed.class.getSimpleName();

    @Element(name = "S")
    private StationBoardXML mStationBoard;

    public StationBoardXML getmStationBoard() {
        return mStationBoard;
    }

    @Override
    public String toString() {
        return "PlatformsBoardXmlParsed{" +
                "mStationBoard=" + mStationBoard +
                '}';
    }
}
