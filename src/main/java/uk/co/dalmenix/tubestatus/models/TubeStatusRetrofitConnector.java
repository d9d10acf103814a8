/*
 * Fetches line, station, weekend-disruption and departure-board status from a remote XML service
 * through Retrofit 1 with OkHttp and SimpleXML, then converts the parsed XML objects into the
 * app's model objects. Line and station entries are joined with records from the local SQLite
 * handler: entries whose id is absent there are dropped, and line colours and station line ids
 * come from the database rather than the feed. Most methods return a Map whose "result_code" is
 * MainActivity1.RETROFIT_SUCCESS or RETROFIT_SERVER_ERROR, plus payload keys. The departures
 * method instead fills the Departures object it is given and returns the code as an int. Every
 * method works through the same instance fields, reassigning them on each call, and the sync
 * methods block the calling thread for the whole request.
 */
package uk.co.dalmenix.tubestatus.models;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.SimpleXMLConverter;

import uk.co.dalmenix.tubestatus.activities.MainActivity1;
import uk.co.dalmenix.tubestatus.data.TubeStatusSQLiteHandler;
import uk.co.dalmenix.tubestatus.helpers.parser.LineStatusXML;
import uk.co.dalmenix.tubestatus.helpers.parser.LinesStatusXmlParsed;
import uk.co.dalmenix.tubestatus.helpers.parser.PlatformBoardXML;
import uk.co.dalmenix.tubestatus.helpers.parser.PlatformsBoardXmlParsed;
import uk.co.dalmenix.tubestatus.helpers.parser.StationBoardXML;
import uk.co.dalmenix.tubestatus.helpers.parser.StationStatusXML;
import uk.co.dalmenix.tubestatus.helpers.parser.StationsStatusXmlParsed;
import uk.co.dalmenix.tubestatus.helpers.parser.TimeBoardXML;
import uk.co.dalmenix.tubestatus.helpers.parser.WeekendLineXML;
import uk.co.dalmenix.tubestatus.helpers.parser.WeekendStatusXmlParsed;
import uk.co.dalmenix.tubestatus.interfaces.ApiTFL;

/**
 * Each public method builds its own RestAdapter, so no connection setup is shared between calls;
 * only the instance fields below carry state.
 */
public class TubeStatusRetrofitConnector {

    public static final String TAG = TubeStatusRetrofitConnector.class.getSimpleName();

    /**
     * Working fields for each request type: the parsed XML root, its entry list and the model list
     * built from it, all replaced when the matching method runs again.
     */
    private LinesStatusXmlParsed mLinesStatusXmlParsed;
    private List<LineStatusXML> mLineListXML;
    private List<LineStatus> mLineListStatus;

    private StationsStatusXmlParsed mStationsStatusXmlParsed;
    private List<StationStatusXML> mStationsListXML;
    private List<StationStatus> mStationListStatus;

    private WeekendStatusXmlParsed mWeekendStatusXmlParsed;
    private List<WeekendLineXML> mWeekendLineXML;
    private List<PlannedDisruption> mPlannedDisruptionList;

    private PlatformsBoardXmlParsed mPlatformBoardXmlParsed;
    private StationBoardXML mStationBoardXML;
    private List<PlatformBoard> mPlatformBoardList;
    private List<PlatformBoardXML> mPlatformBoardXmlList;
    private PlatformBoard mPlatformBoard;
    private List<TimeBoard> mTimeBoardList;
    private List<TimeBoardXML> mTimeBoardXMLList;
    private TimeBoard mTimeBoard;

    /**
     * Result map returned by the Map-returning methods; a new HashMap is assigned each time, so a
     * map already handed to a caller keeps its contents when a later call runs.
     */
    private Map<String, Object> mStatusReponse;

    /**
     * Created anew on every call from the Context passed in; getLines and getStations return maps
     * keyed by the id string found in the XML.
     */
    private TubeStatusSQLiteHandler dbTube;
    private Map<String, Line> mLineList;
    private List<Integer> mLinesId;
    private Map<String, Station> mStationList;
    private Line mLine;
    private Station mStation;

    /**
     * Scratch values for the single entry being converted, overwritten on every loop iteration.
     */
    private int mId;
    private String mName;
    private String mDescription;
    private String mDetails;
    private String mStatusId;
    private String mBgColour, mColour;
    private LineStatus mLineStatus;
    private StationStatus mStationStatus;
    private String mMessage;
    private String mStatusText;
    private PlannedDisruption mPlannedDisruption;


    public Map getLinesStatusSync(Context mContext){
        // Only this method sets FULL logging, so request and response bodies for line status are
        // written to the log; the other adapters keep Retrofit's default level.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(new OkHttpClient()))
                .setConverter(new SimpleXMLConverter())
                .setEndpoint("http://cloud.tfl.gov.uk/")
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        ApiTFL apiTfl = restAdapter.create(ApiTFL.class);
        try {

            // The synchronous interface call throws RetrofitError on network, HTTP or
            // XML-conversion failure, which sends control to the catch below.
            mLinesStatusXmlParsed = apiTfl.getLineStatusSync();
            mLineListStatus = new ArrayList<>();
            mLineListXML = mLinesStatusXmlParsed.getmLineList();
            dbTube = new TubeStatusSQLiteHandler(mContext);


            mLineList = dbTube.getLines();

            for (int i = 0; i < mLineListXML.size(); i++) {

                // The id string is parsed to an int; a non-numeric id throws
                // NumberFormatException, which the RetrofitError handler does not catch, so it
                // reaches the caller.
                mId = new Integer(mLineListXML.get(i).getmLine().getmId());
                mDescription = mLineListXML.get(i).getmStatus().getmDescription();
                mDetails = mLineListXML.get(i).getmStatusDetails();
                mStatusId = mLineListXML.get(i).getmStatus().getmId();
                mName = mLineListXML.get(i).getmLine().getmName();
                // The lookup key is the raw id string from the XML, not the parsed int. Lines
                // missing from the local database are skipped, as stations are, since their colours
                // come from there.
                mLine = mLineList.get(mLineListXML.get(i).getmLine().getmId());
                if (mLine != null) {
                    mBgColour = mLine.getmBackgroundColour();
                    mColour = mLine.getmFrontColour();

                    mLineStatus = new LineStatus(mId,mDescription,mDetails,mStatusId,mName,mBgColour,mColour);
                    mLineListStatus.add(mLineStatus);
                }

            }

            // On success the map holds "result_code" and "data", the latter a List of LineStatus
            // in feed order, minus skipped lines.
            mStatusReponse = new HashMap<>();
            mStatusReponse.put("result_code", MainActivity1.RETROFIT_SUCCESS);
            mStatusReponse.put("data", mLineListStatus);

        } catch (RetrofitError e) {
            e.printStackTrace();

            // The failure map keeps the same keys with a null payload, so callers must check
            // "result_code" before reading "data".
            mStatusReponse = new HashMap<>();
            mStatusReponse.put("result_code", MainActivity1.RETROFIT_SERVER_ERROR);
            mStatusReponse.put("data", null);
        }

        return mStatusReponse;
    }

    /**
     * Returns "stations" and "lines" instead of "data", so the caller can resolve each station's
     * line ids against the Line map.
     */
    public Map getStationsStatusSync(Context mContext){
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(new OkHttpClient()))
                .setConverter(new SimpleXMLConverter())
                .setEndpoint("http://cloud.tfl.gov.uk/")
                .build();

        ApiTFL apiTfl = restAdapter.create(ApiTFL.class);
        try {

            mStationsStatusXmlParsed = apiTfl.getStationsStatusSync();
            mStationListStatus = new ArrayList<>();
            mStationsListXML = mStationsStatusXmlParsed.getmStationsList();
            dbTube = new TubeStatusSQLiteHandler(mContext);
            mStationList = dbTube.getStations();

            for (int i = 0; i < mStationsListXML.size(); i++) {

                // Same numeric-id parsing as for lines; a non-numeric station id ends the call
                // with NumberFormatException.
                mId = new Integer(mStationsListXML.get(i).getmStation().getmId());
                mDescription = mStationsListXML.get(i).getmStatus().getmDescription();
                mDetails = mStationsListXML.get(i).getmStatusDetails();
                mStatusId = mStationsListXML.get(i).getmStatus().getmId();
                mName = mStationsListXML.get(i).getmStation().getmName();

                // Stations absent from the local database are dropped, because the line ids
                // attached to each status come only from the stored Station.
                mStation = mStationList.get(mStationsListXML.get(i).getmStation().getmId());
                if(mStation != null) {
                    mLinesId = mStation.getmLinesId();
                    mStationStatus = new StationStatus(mId, mDescription, mDetails, mStatusId, mName, mLinesId);
                    mStationListStatus.add(mStationStatus);

                }

            }
            // Read after the loop and returned alongside the stations; it is the full stored line
            // map, not limited to lines that appear in the feed.
            mLineList = dbTube.getLines();

            mStatusReponse = new HashMap<>();
            mStatusReponse.put("result_code", MainActivity1.RETROFIT_SUCCESS);
            mStatusReponse.put("stations", mStationListStatus);
            mStatusReponse.put("lines", mLineList);
        } catch (RetrofitError e) {
            e.printStackTrace();
            mStatusReponse = new HashMap<>();
            mStatusReponse.put("result_code", MainActivity1.RETROFIT_SERVER_ERROR);
            mStatusReponse.put("stations", null);
            mStatusReponse.put("lines", null);

        }

        return mStatusReponse;
    }


    /**
     * The callback runs only after the request completes, so the returned map is whatever an
     * earlier call left in mStatusReponse, or null if none has run on this instance.
     */
    public Map getStationsStatusAsync(final Context mContext){
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(new OkHttpClient()))
                .setConverter(new SimpleXMLConverter())
                .setEndpoint("http://cloud.tfl.gov.uk/")
                .build();

        ApiTFL apiTfl = restAdapter.create(ApiTFL.class);

        Callback<StationsStatusXmlParsed> callback = new Callback<StationsStatusXmlParsed>() {
            @Override
            public void success(StationsStatusXmlParsed stationsStatusXmlParsed, Response response) {
                    // Builds the same result as getStationsStatusSync but stores it only in the
                    // shared fields; a caller sees it only by reading mStatusReponse again later
                    // through another call.
                    mStationListStatus = new ArrayList<>();
                    mStationsListXML = stationsStatusXmlParsed.getmStationsList();
                    dbTube = new TubeStatusSQLiteHandler(mContext);
                    mStationList = dbTube.getStations();

                    for (int i = 0; i < mStationsListXML.size(); i++) {

                        mId = new Integer(mStationsListXML.get(i).getmStation().getmId());
                        mDescription = mStationsListXML.get(i).getmStatus().getmDescription();
                        mDetails = mStationsListXML.get(i).getmStatusDetails();
                        mStatusId = mStationsListXML.get(i).getmStatus().getmId();
                        mName = mStationsListXML.get(i).getmStation().getmName();

                        mStation = mStationList.get(mStationsListXML.get(i).getmStation().getmId());
                        if (mStation != null) {
                            mLinesId = mStation.getmLinesId();
                            mStationStatus = new StationStatus(mId, mDescription, mDetails, mStatusId, mName, mLinesId);
                            mStationListStatus.add(mStationStatus);

                        }

                    }
                    mLineList = dbTube.getLines();

                    mStatusReponse = new HashMap<>();
                    mStatusReponse.put("result_code", MainActivity1.RETROFIT_SUCCESS);
                    mStatusReponse.put("stations", mStationListStatus);
                    mStatusReponse.put("lines", mLineList);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // There is no try block here; Retrofit delivers network and conversion failures to
                // this method instead of throwing.
                retrofitError.printStackTrace();

                mStatusReponse = new HashMap<>();
                mStatusReponse.put("result_code", MainActivity1.RETROFIT_SERVER_ERROR);
                mStatusReponse.put("stations", null);
                mStatusReponse.put("lines", null);
            }
        };

        // Retrofit 1 runs the HTTP request on its own background executor and on Android posts
        // success or failure to the main thread, so this line returns immediately.
        apiTfl.getStationsStatusAsync(callback);
        // The callback fills mStatusReponse later; this returns whatever it currently holds
        return mStatusReponse;
    }

    /**
     * Uses a different host over HTTPS and needs no Context, because names and colours all come
     * from the XML and no database lookup is made.
     */
    public Map getWeekendStatusSync(){
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(new OkHttpClient()))
                .setConverter(new SimpleXMLConverter())
                .setEndpoint("https://data.tfl.gov.uk/")
                .build();
        ApiTFL apiTfl = restAdapter.create(ApiTFL.class);
        try {

            mWeekendStatusXmlParsed = apiTfl.getWeekendStatusSync();
            mPlannedDisruptionList = new ArrayList<>();
            // The line list sits one level deeper here, under getmLines(), unlike the other feeds.
            mWeekendLineXML = mWeekendStatusXmlParsed.getmLines().getmLineList();

            for (int i = 0; i < mWeekendLineXML.size(); i++) {

                // The id is just the position in the feed, so the third line listed gets id 2; ids
                // are not stable line identifiers.
                mId = i;
                mMessage = mWeekendLineXML.get(i).getmStatus().getmMessage().getmText();
                mStatusText = mWeekendLineXML.get(i).getmStatus().getmText();
                mName = mWeekendLineXML.get(i).getmName();
                // The feed's colour value is prefixed with "#", so a value X becomes "#X"; this
                // differs from the line method, where colours come from the database unchanged.
                mColour = "#" + mWeekendLineXML.get(i).getmColour();
                mBgColour = "#" + mWeekendLineXML.get(i).getmBgColour();

                mPlannedDisruption = new PlannedDisruption(mId, mMessage, mStatusText, mName, mColour, mBgColour);
                mPlannedDisruptionList.add(mPlannedDisruption);
            }
            mStatusReponse = new HashMap<>();
            mStatusReponse.put("result_code", MainActivity1.RETROFIT_SUCCESS);
            mStatusReponse.put("data", mPlannedDisruptionList);
        } catch (RetrofitError e) {
            e.printStackTrace();

            mStatusReponse = new HashMap<>();
            mStatusReponse.put("result_code", MainActivity1.RETROFIT_SERVER_ERROR);
            mStatusReponse.put("data", null);
        }

        return mStatusReponse;
    }

    /**
     * Fills mDepartures in place and returns only the result code; on failure the object keeps
     * whatever it held before, apart from fields already set when the error occurred.
     */
    public int getDepartureBoardsSync(Departures mDepartures){
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(new OkHttpClient()))
                .setConverter(new SimpleXMLConverter())
                .setEndpoint("http://cloud.tfl.gov.uk/")
                .build();

        ApiTFL apiTfl = restAdapter.create(ApiTFL.class);
        int mResponse;
        try {

            // The line and station codes from the Departures object become the request parameters,
            // so both must be set before calling.
            mPlatformBoardXmlParsed = apiTfl.getDepartureBoardsSync(mDepartures.getmLineCode(), mDepartures.getmStationCode());
            mStationBoardXML = mPlatformBoardXmlParsed.getmStationBoard();
            // The timestamp is copied before the platforms are converted.
            mDepartures.setmTimeStamp(mStationBoardXML.getmTimeStamp());
            mPlatformBoardList = new ArrayList<>();
            mPlatformBoardXmlList = mStationBoardXML.getmPlatformBoardList();

            for(int i = 0; i < mPlatformBoardXmlList.size(); i++){

                // Each platform is added with id -1 and no time boards, then completed at the end
                // of this iteration; because the list holds the same object, the later
                // setmTimeBoardList call is visible through it.
                mPlatformBoard = new PlatformBoard(-1,mPlatformBoardXmlList.get(i).getmName(),null);
                mPlatformBoardList.add(mPlatformBoard);

                mTimeBoardXMLList = mPlatformBoardXmlList.get(i).getmTimeBoardList();
                mTimeBoardList = new ArrayList<>();
                // A platform with no time entries in the XML gets an empty list rather than null.
                if (mTimeBoardXMLList != null) {
                    for (int j = 0; j < mTimeBoardXMLList.size(); j++) {

                        mTimeBoard = new TimeBoard(-1, mTimeBoardXMLList.get(j).getmDestination(), mTimeBoardXMLList.get(j).getmTimeTo(), mTimeBoardXMLList.get(j).getmLocation());
                        mTimeBoardList.add(mTimeBoard);
                    }
                }
                mPlatformBoard.setmTimeBoardList(mTimeBoardList);
            }
            mDepartures.setmPlatformBoardList(mPlatformBoardList);
            mResponse = MainActivity1.RETROFIT_SUCCESS;
        } catch (RetrofitError e) {
            e.printStackTrace();
            // Logs the URL of the failed request under the tag "Error", not under this class's
            // TAG.
            Log.e("Error", e.getUrl());
            mResponse = MainActivity1.RETROFIT_SERVER_ERROR;
        }

        return mResponse;
    }
}
