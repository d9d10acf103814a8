/*
 * Declares the HTTP GET endpoints for line status, station status, weekend status and per-station
 * departure predictions, each response parsed into its own result type. Every feed has a pair of
 * methods. The Async form returns nothing and passes the parsed result or the failure to a
 * Callback. The Sync form returns the parsed result directly.
 */
package uk.co.dalmenix.tubestatus.interfaces;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

import uk.co.dalmenix.tubestatus.helpers.parser.LinesStatusXmlParsed;
import uk.co.dalmenix.tubestatus.helpers.parser.PlatformsBoardXmlParsed;
import uk.co.dalmenix.tubestatus.helpers.parser.StationsStatusXmlParsed;
import uk.co.dalmenix.tubestatus.helpers.parser.WeekendStatusXmlParsed;

public interface ApiTFL {


    @GET("/TrackerNet/LineStatus?app_id=YOUR_APP_ID&app_key=YOUR_APP_KEY")
    void getLineStatusAsync(Callback<LinesStatusXmlParsed> callback);

    /**
     * Runs the request on the calling thread and blocks until the response has been parsed.
     */
    @GET("/TrackerNet/LineStatus?app_id=YOUR_APP_ID&app_key=YOUR_APP_KEY")
    LinesStatusXmlParsed getLineStatusSync();


    @GET("/TrackerNet/StationStatus?app_id=YOUR_APP_ID&app_key=YOUR_APP_KEY")
    void getStationsStatusAsync(Callback<StationsStatusXmlParsed> callback);

    @GET("/TrackerNet/StationStatus?app_id=YOUR_APP_ID&app_key=YOUR_APP_KEY")
    StationsStatusXmlParsed getStationsStatusSync();


    @GET("/tfl/syndication/feeds/TubeThisWeekend_v1.xml")
    void getWeekendStatusAsync(Callback<WeekendStatusXmlParsed> callback);

    @GET("/tfl/syndication/feeds/TubeThisWeekend_v1.xml?app_id=YOUR_APP_ID&app_key=YOUR_APP_KEY")
    WeekendStatusXmlParsed getWeekendStatusSync();


    /**
     * The line code and station code are substituted into the {line} and {station} segments of the
     * path.
     */
    @GET("/TrackerNet/PredictionDetailed/{line}/{station}")
    void getDepartureBoardsAsync(@Path("line") String lineCode, @Path("station") String stationCode, Callback<PlatformsBoardXmlParsed> callback);

    @GET("/TrackerNet/PredictionDetailed/{line}/{station}")
    PlatformsBoardXmlParsed getDepartureBoardsSync(@Path("line") String lineCode, @Path("station") String stationCode);


}
