/*
 * Fetches tube line status, station status, planned weekend disruption and departure boards,
 * taking each from the network service or from a local SQLite cache. Each getter first calls
 * isNetworkConnected. When online, it blocks on a synchronous TubeStatusRetrofitConnector call
 * and, on success, replaces the cached rows and records the refresh time. When offline, it builds
 * the same kind of result from the database, with result code 2 and the stored timestamp. Offline
 * departure boards recompute each countdown from the time elapsed since the boards were saved.
 */
package uk.co.dalmenix.tubestatus.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;

import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import uk.co.dalmenix.tubestatus.activities.MainActivity1;
import uk.co.dalmenix.tubestatus.data.TubeStatusSQLiteHandler;
import uk.co.dalmenix.tubestatus.models.Departures;
import uk.co.dalmenix.tubestatus.models.Line;
import uk.co.dalmenix.tubestatus.models.LineStatus;
import uk.co.dalmenix.tubestatus.models.PlannedDisruption;
import uk.co.dalmenix.tubestatus.models.PlatformBoard;
import uk.co.dalmenix.tubestatus.models.Station;
import uk.co.dalmenix.tubestatus.models.StationStatus;
import uk.co.dalmenix.tubestatus.models.TimeBoard;
import uk.co.dalmenix.tubestatus.models.TubeStatusRetrofitConnector;

/**
 * Keeps a Context and, during each call, fills its fields as working storage; the map a status
 * getter returns is the same object held in mStatusReponse until the next status getter replaces
 * it.
 */
public class DataManager {

    public static final String TAG = DataManager.class.getSimpleName();
    private Context mContext;
    /**
     * Result map of the latest status call; the keys in use are "result_code", "data", "stations",
     * "lines", "line" and "timestamp", depending on the method.
     */
    private Map<String, Object> mStatusReponse;
    private TubeStatusSQLiteHandler dbTube;
    private TubeStatusRetrofitConnector mConnector;

    //Tube Line Status
    private List<LineStatus> mLineStatusList;

    //Station Status
    private List<StationStatus> mStationStatusList;
    /**
     * Cached stations keyed by station id as a decimal string, used offline to copy each station's
     * line ids onto its status.
     */
    private Map<String, Station> mStationList;
    private Map<String, Line> mLineList;
    private Station mStation;
    private StationStatus mStationStatus;

    //Timestamp to know the last update
    private Calendar mNow;
    /**
     * The refresh time is taken as epoch milliseconds in mTime and stored per table name in the
     * timestamp table.
     */
    private Date mTimeStamp;
    private long mTime;

    //Planned DISRUPTION
    private List<PlannedDisruption> mPlannedDisruptionList;

    /**
     * The context is the only state set here; every other field is filled by the getters.
     */
    public DataManager(Context context){
        mContext=context;
    }

    /**
     * Returns true only when Android reports an active network and the name "tfl.gov.uk" resolves;
     * any exception from the lookup, such as no DNS answer, yields false.
     */
    public boolean isNetworkConnected(){

        boolean mIsInternetOn = false;
        ConnectivityManager mConnManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnManager.getActiveNetworkInfo();

        // Without an active network the lookup is skipped and the result stays false.
        if (mNetworkInfo != null) {// connected to the internet
            try {
                // Replaces the calling thread's StrictMode policy with one that permits
                // everything, so the blocking DNS lookup below is not rejected on a thread whose
                // policy forbids network access; the relaxed policy stays in force on that thread
                // afterwards.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                //Resolving the host throws when there is no real connectivity
                InetAddress ipAddr = InetAddress.getByName("tfl.gov.uk");
                if (!ipAddr.equals("tfl.gov.uk")) {
                    mIsInternetOn = true;
                }
            } catch (Exception e) {
                mIsInternetOn = false;

            }
        }

        return mIsInternetOn;
    }

    /**
     * Online, returns the connector's map as it is, and only when its result code equals
     * RETROFIT_SUCCESS replaces the cached line statuses with its "data" list and stamps
     * "lines_status"; any other code caches nothing. Offline, builds a map with code 2, the cached
     * list and the stored timestamp.
     */
    public Map getLinesStatus(){
        //Check Internet Connection
        if(isNetworkConnected()){
            mConnector = new TubeStatusRetrofitConnector();
            mStatusReponse= mConnector.getLinesStatusSync(mContext);//Suspends the thread until it receives the result
            if(((Integer)mStatusReponse.get("result_code")).equals(MainActivity1.RETROFIT_SUCCESS)){
                dbTube = new TubeStatusSQLiteHandler(mContext);
                mLineStatusList = (List<LineStatus>) mStatusReponse.get("data");
                // Old rows are deleted before the new list is added, so the table holds only the
                // latest response.
                dbTube.deleteLineStatus();
                dbTube.addLinesStatus(mLineStatusList);
                // Current time in epoch milliseconds, saved so the offline branch can report when
                // the cache was last refreshed.
                mNow = Calendar.getInstance();
                mTimeStamp = mNow.getTime();
                mTime=mTimeStamp.getTime();
                dbTube.updateTimestampTable(mTime,"lines_status");
            }
        }
        else{
            dbTube = new TubeStatusSQLiteHandler(mContext);
            mLineStatusList = dbTube.getLinesStatus();
            mStatusReponse = new HashMap<String, Object>();
            mTime = dbTube.getTimeTableUpdate("lines_status");
            mStatusReponse.put("result_code",new Integer(2));
            mStatusReponse.put("data", mLineStatusList);
            mStatusReponse.put("timestamp", new Long(mTime));
        }

        return mStatusReponse;
    }

    /**
     * Same online and offline pattern as getLinesStatus, but the list travels under "stations",
     * and the offline map also carries the cached lines under "lines".
     */
    public Map getStationsStatus(){
        //Check Internet Connection
        if(isNetworkConnected()){
            mConnector = new TubeStatusRetrofitConnector();
            mStatusReponse=mConnector.getStationsStatusSync(mContext);//Suspends the thread until it receives the result
            if(((Integer)mStatusReponse.get("result_code")).equals(MainActivity1.RETROFIT_SUCCESS)){
                dbTube = new TubeStatusSQLiteHandler(mContext);
                mStationStatusList=(List<StationStatus>)mStatusReponse.get("stations");
                dbTube.deleteStationsStatus();
                dbTube.addStationsStatus(mStationStatusList);
                mNow = Calendar.getInstance();
                mTimeStamp = mNow.getTime();
                mTime=mTimeStamp.getTime();
                dbTube.updateTimestampTable(mTime,"stations_status");
            }
        }
        else{
            dbTube = new TubeStatusSQLiteHandler(mContext);
            mLineList = dbTube.getLines();
            mStationList = dbTube.getStations();
            mStationStatusList = dbTube.getStationsStatus();
            // Cached statuses lack their line ids, so each one copies them from the station with
            // the same id. Every cached status needs a matching station, keyed by its id as a
            // decimal string; for example, id 42 is looked up as "42".
            for(int i=0;i<mStationStatusList.size();i++){
                mStationStatus = mStationStatusList.get(i);
                mStation = mStationList.get(new Integer(mStationStatus.getmId()).toString());
                mStationStatus.setmLinesId(mStation.getmLinesId());
            }

            mTime = dbTube.getTimeTableUpdate("stations_status");

            //Create the result map
            mStatusReponse = new HashMap<String, Object>();
            mStatusReponse.put("result_code",new Integer(2));
            mStatusReponse.put("stations",mStationStatusList);
            mStatusReponse.put("lines",mLineList);
            mStatusReponse.put("timestamp", new Long(mTime));
        }

        return mStatusReponse;
    }

    /**
     * Returns station statuses filtered to those whose line ids contain mLine. Online, the
     * connector's map is changed in place: on success its "stations" entry becomes the filtered
     * list and "line" is added, while on failure the unfiltered map is returned without "line".
     * Offline, the map holds code 2, the filtered stations, the cached lines, the timestamp and
     * the line.
     */
    public Map getStationsStatusByLine(int mLine){
        List<StationStatus> mStationStatusListAux;
        //Check Internet Connection
        if(isNetworkConnected()){
            mConnector = new TubeStatusRetrofitConnector();
            mStatusReponse = mConnector.getStationsStatusSync(mContext);//Suspends the thread until it receives the result
            if(((Integer)mStatusReponse.get("result_code")).equals(MainActivity1.RETROFIT_SUCCESS)) {
                dbTube = new TubeStatusSQLiteHandler(mContext);
                mStationStatusList = (List<StationStatus>)mStatusReponse.get("stations");
                dbTube.deleteStationsStatus();
                // The full list is cached before filtering, so the stored table still holds every
                // station.
                dbTube.addStationsStatus(mStationStatusList);
                List<Integer> mLinesId;
                mStationStatusListAux = new ArrayList<StationStatus>();
                for(int i=0;i<mStationStatusList.size();i++) {
                    mLinesId = mStationStatusList.get(i).getmLinesId();
                    // A station is added once per matching entry in its line ids, so an id
                    // repeated in one station's list adds that station twice; order follows the
                    // source list.
                    for(int j=0;j < mLinesId.size();j++){
                        if(mLinesId.get(j)==mLine) {
                            mStationStatusListAux.add(mStationStatusList.get(i));
                        }
                    }
                }
                mStatusReponse.put("stations",mStationStatusListAux);
                mStatusReponse.put("line", new Integer(mLine));
            }
        }
        else{
            dbTube = new TubeStatusSQLiteHandler(mContext);
            mLineList = dbTube.getLines();
            mStationList = dbTube.getStations();
            mStationStatusList = dbTube.getStationsStatus();
            // Line ids are restored from the stations table first, because the filter below
            // depends on them.
            for(int i=0;i<mStationStatusList.size();i++) {
                mStationStatus = mStationStatusList.get(i);
                mStation = mStationList.get(new Integer(mStationStatus.getmId()).toString());
                mStationStatus.setmLinesId(mStation.getmLinesId());
            }
            List<Integer> mLinesId;
            mStationStatusListAux = new ArrayList<StationStatus>();
            for(int i=0;i<mStationStatusList.size();i++) {
                mLinesId = mStationStatusList.get(i).getmLinesId();
                for(int j=0;j < mLinesId.size();j++){
                    if(mLinesId.get(j)==mLine) {
                        mStationStatusListAux.add(mStationStatusList.get(i));
                    }
                }
            }

            mTime=dbTube.getTimeTableUpdate("stations_status");

            //Create the result map
            mStatusReponse = new HashMap<String, Object>();
            mStatusReponse.put("result_code",new Integer(2));
            mStatusReponse.put("stations",mStationStatusListAux);
            mStatusReponse.put("lines",mLineList);
            mStatusReponse.put("timestamp", new Long(mTime));
            mStatusReponse.put("line", new Integer(mLine));
        }

        return mStatusReponse;
    }


    /**
     * Same pattern for planned disruption. Online results are cached under "planned_disruption" on
     * success; offline returns the cached list under "data" with code 2 and the stored timestamp.
     * Unlike the other fetches, this connector call takes no context.
     */
    public Map getWeekendStatus(){
        //Check Internet Connection
        if(isNetworkConnected()){
            mConnector = new TubeStatusRetrofitConnector();
            mStatusReponse= mConnector.getWeekendStatusSync();//Suspends the thread until it receives the result
            if(((Integer)mStatusReponse.get("result_code")).equals(MainActivity1.RETROFIT_SUCCESS)){
                dbTube = new TubeStatusSQLiteHandler(mContext);
                mPlannedDisruptionList = (List<PlannedDisruption>) mStatusReponse.get("data");
                dbTube.deletePlannedDisruption();
                dbTube.addPlannedDisruption(mPlannedDisruptionList);
                mNow = Calendar.getInstance();
                mTimeStamp = mNow.getTime();
                mTime=mTimeStamp.getTime();
                dbTube.updateTimestampTable(mTime,"planned_disruption");
            }
        }
        else{
            dbTube = new TubeStatusSQLiteHandler(mContext);
            mPlannedDisruptionList = dbTube.getPlannedDisruption();
            mStatusReponse= new HashMap<String, Object>();
            mTime = dbTube.getTimeTableUpdate("planned_disruption");
            mStatusReponse.put("result_code",new Integer(2));
            mStatusReponse.put("data",mPlannedDisruptionList);
            mStatusReponse.put("timestamp", new Long(mTime));
        }

        return mStatusReponse;
    }

    //Departure boards from the service, or from the database when offline
    public int getDepartures(Departures mDepartures){
        int mResponse;
        if(isNetworkConnected()){
            dbTube = new TubeStatusSQLiteHandler(mContext);
            Map<String,String> mLineStationsCodesResult = dbTube.getLineStationsCodes(mDepartures.getmIdLine(),mDepartures.getmIdStation());
            // The id is parsed from a string, so a value that is not an integer throws here before
            // any network call.
            mDepartures.setmId(new Integer(mLineStationsCodesResult.get("line_station.id")));
            mDepartures.setmLineCode(mLineStationsCodesResult.get("lines.code"));
            mDepartures.setmStationCode(mLineStationsCodesResult.get("stations.code"));
            mConnector = new TubeStatusRetrofitConnector();
            mResponse= mConnector.getDepartureBoardsSync(mDepartures);//Suspends the thread until it receives the result
            // On success, the stored timestamp is refreshed and the boards are replaced. Old
            // platform boards are read before deletion because their ids are needed to delete
            // their time boards. New time boards are added after their platform boards, keyed by
            // each platform board's id.
            if(mResponse==MainActivity1.RETROFIT_SUCCESS){
                int idDepartures = mDepartures.getmId();
                String timeStamp = mDepartures.getmTimeStamp();
                List<PlatformBoard> mListPlatformBoard = mDepartures.getmPlatformBoardList();
                dbTube.updateTimestampDepartures(idDepartures,timeStamp);
                List<PlatformBoard> mListPlatformBoardDelete = dbTube.getPlatformBoards(idDepartures);
                dbTube.deletePlatformBoardById(idDepartures);
                for(int i=0;i<mListPlatformBoardDelete.size();i++){
                    PlatformBoard mPlatformBoard = mListPlatformBoardDelete.get(i);
                    dbTube.deleteTimeBoardById(mPlatformBoard.getmId());
                }
                dbTube.addPlatformBoard(mListPlatformBoard,idDepartures);
                for(int i=0;i<mListPlatformBoard.size();i++) {
                    PlatformBoard mPlatformBoard = mListPlatformBoard.get(i);
                    dbTube.addTimeBoard(mPlatformBoard.getmTimeBoardList(), mPlatformBoard.getmId());
                }
            }
        }
        else {
            // Offline, the saved boards are reloaded and each countdown is reduced by the time
            // elapsed since the saved timestamp, so the shown times still count down without a
            // network.
            dbTube = new TubeStatusSQLiteHandler(mContext);
            Map<String,String> mLineStationsCodesResult = dbTube.getLineStationsCodes(mDepartures.getmIdLine(),mDepartures.getmIdStation());
            mDepartures.setmId(new Integer(mLineStationsCodesResult.get("line_station.id")));
            mDepartures.setmLineCode(mLineStationsCodesResult.get("lines.code"));
            mDepartures.setmStationCode(mLineStationsCodesResult.get("stations.code"));
            mDepartures.setmTimeStamp(mLineStationsCodesResult.get("line_station.timestamp"));
            List<PlatformBoard> mListPlatformBoard = dbTube.getPlatformBoards(mDepartures.getmId());
            Calendar mNow = Calendar.getInstance();
            Calendar mCalendarAux = Calendar.getInstance();
            SimpleDateFormat mFormat = new SimpleDateFormat("mm:ss");
            SimpleDateFormat mFormat2 = new SimpleDateFormat("HH:mm:ss");
            Date mDateNow = mNow.getTime();
            // Both values default to now. If the stored timestamp fails to parse, neither is
            // replaced, the elapsed time is 0 and the saved countdowns are shown unchanged.
            Date mTimeStamp = mNow.getTime();
            try {
                mTimeStamp =  mFormat2.parse(mDepartures.getmTimeStamp());
                mDateNow = mFormat2.parse(mFormat2.format(mDateNow));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The stored 24-hour "HH:mm:ss" string and "now" are both read as times of day, so
            // this difference is only the time elapsed since the boards were saved.
            long difference = mDateNow.getTime() - mTimeStamp.getTime();
            // Elapsed time as a Date; for example, boards saved at "10:15:30" and read at 10:17:00
            // give 90,000 ms.
            Date mDateDiference = new Date(difference);
            for(int i=0; i<mListPlatformBoard.size(); i++){
                PlatformBoard mPlatformBoard = mListPlatformBoard.get(i);
                List<TimeBoard> mListTimeBoard = dbTube.getTimeBoards(mPlatformBoard.getmId());
                String mTimeTo;
                Iterator<TimeBoard> iterator = mListTimeBoard.iterator();
                while (iterator.hasNext()) {
                    TimeBoard mTimeBoard = iterator.next();
                    mTimeTo = mTimeBoard.getmTimeTo();
                // Entries whose time is "-" have no countdown and are dropped from the list.
                if(mTimeTo.equals("-")){
                        iterator.remove();
                    }
                else{
                    try {
                        // The "mm:ss" value is parsed in the default zone and read back below in
                        // the same zone, so the zone offset cancels out. With 90 s elapsed,
                        // "03:00" gives 180,000 − 90,000 = 90,000 ms, read as 00:01:30. mDateNow
                        // is reused here as scratch and is not read again as the current time.
                        long difference1 = mFormat.parse(mTimeBoard.getmTimeTo()).getTime() - mDateDiference.getTime();
                        mDateNow.setTime(difference1);
                        mCalendarAux.setTime(mDateNow);
                        int mHoursCurrent = mCalendarAux.get(Calendar.HOUR_OF_DAY);
                        int mMinCurrent = mCalendarAux.get(Calendar.MINUTE);
                        int mSecCurrent = mCalendarAux.get(Calendar.SECOND);
                        // A train already due wraps below zero. For example, "02:00" with 3
                        // minutes elapsed gives −60,000 ms, which reads back as 23:59:00 of the
                        // previous day, so any nonzero hour means the train has passed and the
                        // entry is removed.
                        if(mHoursCurrent>0){
                            iterator.remove();
                        }
                        else {
                            // Minutes are left unpadded and seconds are padded to two digits, so
                            // 90 s left shows as "1:30" and 65 s as "1:05".
                            String mMinCurrentString = new Integer(mMinCurrent).toString();
                            String mSecCurrentString = new Integer(mSecCurrent).toString();
                            if (mSecCurrentString.length() < 2) {
                                mSecCurrentString = "0" + mSecCurrentString;
                            }
                            mTimeBoard.setmCurrentTimeTo(mMinCurrentString + ":" + mSecCurrentString);
                        }
                        }catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The filtered list replaces this platform board's time boards; afterwards the
                // platform boards replace those on mDepartures.
                mPlatformBoard.setmTimeBoardList(mListTimeBoard);
            }
            mDepartures.setmPlatformBoardList(mListPlatformBoard);
            // Offline always reports code 2, whether or not any boards were found.
            mResponse=2;
        }

        return mResponse;
    }

    /**
     * Runs the getDepartures logic for each entry in order, updating each Departures in place.
     * Returns 2 for an empty list or when offline. Online, it returns the code from the last
     * entry's request, so earlier entries' codes are not reflected in the result.
     */
    public int getListDepartures(List<Departures> mDeparturesList){
        int mResponse=2;
        if(isNetworkConnected()){
            dbTube = new TubeStatusSQLiteHandler(mContext);
            for(int pos=0; pos<mDeparturesList.size();pos++) {
                Departures mDepartures = mDeparturesList.get(pos);
                // As in getDepartures, a line-station id that does not parse as an integer throws
                // here and ends the loop, leaving earlier entries already updated.
                Map<String, String> mLineStationsCodesResult = dbTube.getLineStationsCodes(mDepartures.getmIdLine(), mDepartures.getmIdStation());
                mDepartures.setmId(new Integer(mLineStationsCodesResult.get("line_station.id")));
                mDepartures.setmLineCode(mLineStationsCodesResult.get("lines.code"));
                mDepartures.setmStationCode(mLineStationsCodesResult.get("stations.code"));
                mConnector = new TubeStatusRetrofitConnector();
                mResponse = mConnector.getDepartureBoardsSync(mDepartures);//Suspends the thread until it receives the result
                // Each successful entry's boards are replaced in the database right away,
                // independently of the other entries.
                if (mResponse == MainActivity1.RETROFIT_SUCCESS) {
                    int idDepartures = mDepartures.getmId();
                    String timeStamp = mDepartures.getmTimeStamp();
                    List<PlatformBoard> mListPlatformBoard = mDepartures.getmPlatformBoardList();
                    dbTube.updateTimestampDepartures(idDepartures, timeStamp);
                    List<PlatformBoard> mListPlatformBoardDelete = dbTube.getPlatformBoards(idDepartures);
                    dbTube.deletePlatformBoardById(idDepartures);
                    for (int i = 0; i < mListPlatformBoardDelete.size(); i++) {
                        PlatformBoard mPlatformBoard = mListPlatformBoardDelete.get(i);
                        dbTube.deleteTimeBoardById(mPlatformBoard.getmId());
                    }
                    dbTube.addPlatformBoard(mListPlatformBoard, idDepartures);
                    for (int i = 0; i < mListPlatformBoard.size(); i++) {
                        PlatformBoard mPlatformBoard = mListPlatformBoard.get(i);
                        dbTube.addTimeBoard(mPlatformBoard.getmTimeBoardList(), mPlatformBoard.getmId());
                    }
                }
            }
        }
        else {
            dbTube = new TubeStatusSQLiteHandler(mContext);
            for(int pos=0; pos<mDeparturesList.size();pos++) {
                Departures mDepartures = mDeparturesList.get(pos);
                Map<String, String> mLineStationsCodesResult = dbTube.getLineStationsCodes(mDepartures.getmIdLine(), mDepartures.getmIdStation());
                mDepartures.setmId(new Integer(mLineStationsCodesResult.get("line_station.id")));
                mDepartures.setmLineCode(mLineStationsCodesResult.get("lines.code"));
                mDepartures.setmStationCode(mLineStationsCodesResult.get("stations.code"));
                mDepartures.setmTimeStamp(mLineStationsCodesResult.get("line_station.timestamp"));
                List<PlatformBoard> mListPlatformBoard = dbTube.getPlatformBoards(mDepartures.getmId());
                // The current time is taken per entry, so elapsed time is computed separately for
                // each departure board.
                Calendar mNow = Calendar.getInstance();
                Calendar mCalendarAux = Calendar.getInstance();
                SimpleDateFormat mFormat = new SimpleDateFormat("mm:ss");
                SimpleDateFormat mFormat2 = new SimpleDateFormat("HH:mm:ss");
                Date mDateNow = mNow.getTime();
                Date mTimeStamp = mNow.getTime();
                try {
                    mTimeStamp = mFormat2.parse(mDepartures.getmTimeStamp());
                    mDateNow = mFormat2.parse(mFormat2.format(mDateNow));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long difference = mDateNow.getTime() - mTimeStamp.getTime();
                Date mDateDiference = new Date(difference);
                for (int i = 0; i < mListPlatformBoard.size(); i++) {
                    PlatformBoard mPlatformBoard = mListPlatformBoard.get(i);
                    List<TimeBoard> mListTimeBoard = dbTube.getTimeBoards(mPlatformBoard.getmId());
                    String mTimeTo;
                    Iterator<TimeBoard> iterator = mListTimeBoard.iterator();
                    while (iterator.hasNext()) {
                        TimeBoard mTimeBoard = iterator.next();
                        mTimeTo = mTimeBoard.getmTimeTo();
                        // Same countdown adjustment as in getDepartures: "-" entries are dropped,
                        // passed trains are removed, and the rest are shown as unpadded minutes
                        // and two-digit seconds.
                        if (mTimeTo.equals("-")) {
                            iterator.remove();
                        } else {
                            try {
                                long difference1 = mFormat.parse(mTimeBoard.getmTimeTo()).getTime() - mDateDiference.getTime();
                                mDateNow.setTime(difference1);
                                mCalendarAux.setTime(mDateNow);
                                int mHoursCurrent = mCalendarAux.get(Calendar.HOUR_OF_DAY);
                                int mMinCurrent = mCalendarAux.get(Calendar.MINUTE);
                                int mSecCurrent = mCalendarAux.get(Calendar.SECOND);
                                if (mHoursCurrent > 0) {
                                    iterator.remove();
                                } else {
                                    String mMinCurrentString = new Integer(mMinCurrent).toString();
                                    String mSecCurrentString = new Integer(mSecCurrent).toString();
                                    if (mSecCurrentString.length() < 2) {
                                        mSecCurrentString = "0" + mSecCurrentString;
                                    }
                                    mTimeBoard.setmCurrentTimeTo(mMinCurrentString + ":" + mSecCurrentString);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    mPlatformBoard.setmTimeBoardList(mListTimeBoard);
                }
                mDepartures.setmPlatformBoardList(mListPlatformBoard);
            }
            mResponse=2;
        }

        return mResponse;
    }
}
