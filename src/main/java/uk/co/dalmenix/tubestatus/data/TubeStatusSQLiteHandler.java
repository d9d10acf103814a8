/*
 * Creates and manages the app's local SQLite cache: a static reference set of lines, stations and
 * the links between them, plus refreshable tables for line status, station status, planned
 * disruptions, platform boards, time boards and per-table refresh timestamps. The static set is
 * loaded once from bundled XML raw resources. onCreate and onUpgrade build every table in a fixed
 * order, then preload lines, stations and three zero timestamps through the database Android
 * passes in. The remaining public methods are called later and open the helper's own database
 * themselves. Most readers turn each cursor row into a string map and then into a model object,
 * and every reader closes the database before returning.
 */
package uk.co.dalmenix.tubestatus.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import uk.co.dalmenix.tubestatus.R;
import uk.co.dalmenix.tubestatus.helpers.parser.StaticLineXML;
import uk.co.dalmenix.tubestatus.helpers.parser.StaticLinesListXmlParsed;
import uk.co.dalmenix.tubestatus.helpers.parser.StaticStationListXmlParsed;
import uk.co.dalmenix.tubestatus.helpers.parser.StaticStationXML;
import uk.co.dalmenix.tubestatus.models.Line;
import uk.co.dalmenix.tubestatus.models.LineStatus;
import uk.co.dalmenix.tubestatus.models.PlannedDisruption;
import uk.co.dalmenix.tubestatus.models.PlatformBoard;
import uk.co.dalmenix.tubestatus.models.Station;
import uk.co.dalmenix.tubestatus.models.StationStatus;
import uk.co.dalmenix.tubestatus.models.TimeBoard;

/**
 * One helper over the tube_status database. Callers construct it with a Context and use its add,
 * get, update and delete methods, while Android calls onCreate or onUpgrade on the first open.
 */
public class TubeStatusSQLiteHandler extends SQLiteOpenHelper {
    private static final String TAG = TubeStatusSQLiteHandler.class.getSimpleName();

    /**
     * Needed only to open the raw XML resources in inflateLineTable and inflateStationTable, which
     * run while the database is first created or upgraded.
     */
    private Context mContext;

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "tube_status";

    // Line table name
    private static final String TABLE_LINES = "lines";

    // Station table name
    private static final String TABLE_STATIONS = "stations";

    // Line Station table name
    private static final String TABLE_LINE_STATION = "line_station";

    // Line Status table name
    private static final String TABLE_LINES_STATUS = "lines_status";

    // Station Status table name
    private static final String TABLE_STATIONS_STATUS = "stations_status";

    // Planned disruption name
    private static final String TABLE_PLANNED_DISRUPTION = "planned_disruption";

    // Departures table name
    private static final String TABLE_DEPARTURES = "platform_board";

    // Time Board table name
    private static final String TABLE_TIME_BOARD = "time_board";

    // Time Refresh table name
    private static final String TABLE_TIME_REFRESH = "time_refresh";

    // Line Table Columns names
    private static final String KEY_ID = "id";
    /**
     * Shared by the lines and stations tables; getLineStationsCodes selects both, so there it
     * qualifies each with its table name.
     */
    private static final String KEY_CODE = "code";
    /**
     * Column name reused by the lines, lines_status, stations, stations_status and
     * planned_disruption tables.
     */
    private static final String KEY_NAME = "name";
    /**
     * The two colour columns appear in lines, lines_status and planned_disruption, always declared
     * TEXT and stored exactly as the models supply them.
     */
    private static final String KEY_BACKGROUND_COLOUR = "bg_colour";
    private static final String KEY_FRONT_COLOUR = "colour";

    // Line Station Table Columns names
    private static final String KEY_ID_STATION = "id_station";
    /**
     * Each line_station row pairs one station id with one line id, so a station on three lines has
     * three rows.
     */
    private static final String KEY_ID_LINE = "id_line";
    /**
     * Declared TEXT in line_station but INTEGER in time_refresh; the two tables share only the
     * column name.
     */
    private static final String KEY_TIMESTAMP = "timestamp";

    //Line status Table Column names
    private static final String KEY_DESCRIPTION = "description";
    /**
     * Description, details and status id are shared by lines_status and stations_status.
     */
    private static final String KEY_DETAILS = "details";
    private static final String KEY_STATUS_ID = "status_id";

    //Planned disruption Table Column names
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_STATUS_TEXT = "status_text";

    //Departures Table Columns names
    private static final String KEY_ID_DEPARTURES = "id_departures";
    /**
     * Groups platform_board rows: addPlatformBoard writes the caller's id here, and
     * getPlatformBoards and deletePlatformBoardById filter on it.
     */
    private static final String KEY_ID_PLATFORM = "id_platform";
    /**
     * Groups time_board rows in the same way for addTimeBoard, getTimeBoards and
     * deleteTimeBoardById.
     */
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_DESTINATION = "destination";
    private static final String KEY_TIME_TO = "time_to";
    private static final String KEY_LOCATION = "location";

    //Time refresh Table Columns names
    private static final String KEY_NAME_TABLE = "name_table";


    /**
     * Each reader overwrites these with the object it last built. The inflate methods declare
     * locals named mLine and mStation that shadow these fields instead.
     */
    private Line mLine;
    private Station mStation;
    private LineStatus mLineStatus;
    private StationStatus mStationStatus;
    private PlannedDisruption mPlannedDisruption;
    private PlatformBoard mPlatformBoard;
    private TimeBoard mTimeBoard;


    /**
     * Only records the context. The database file is opened, and onCreate or onUpgrade run, on the
     * first getReadableDatabase or getWritableDatabase call.
     */
    public TubeStatusSQLiteHandler(Context context) {
        // Raising DATABASE_VERSION makes Android call onUpgrade on an existing file that has a
        // lower stored version.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Runs once, when the database file does not yet exist, inside a transaction that
     * SQLiteOpenHelper opens around it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Lines are created and filled first. inflateLineTable writes through this same db,
        // because calling getWritableDatabase from inside onCreate would be a recursive open and
        // throws.
        this.createLinesTable(db);
        this.inflateLineTable(db);
        this.createLinesStatusTable(db);
        this.createStationTable(db);
        this.createLineStationTable(db);
        // inflateStationTable inserts into both stations and line_station, so both create calls
        // must come before it.
        this.inflateStationTable(db);
        this.createStationStatusTable(db);
        this.createPlannedDisruptionTable(db);
        this.createPlatformBoardTable(db);
        this.createTimeBoardTable(db);
        this.createTimeRefreshTable(db);
        // Seeds one zero timestamp per status table. updateTimestampTable only updates rows that
        // already exist, so these rows must be inserted here.
        this.addTimeRefresh(db);
    }


    /**
     * Drops every table, losing all cached status, board and timestamp rows. It then rebuilds
     * exactly as onCreate does, reloading the static data from the raw resources.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LINES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LINE_STATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LINES_STATUS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATIONS_STATUS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLANNED_DISRUPTION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEPARTURES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TIME_BOARD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TIME_REFRESH);

        // Create tables again
        this.createLinesTable(db);
        // Same order as onCreate: each inflate call follows the create calls for the tables it
        // fills.
        this.inflateLineTable(db);
        this.createLinesStatusTable(db);
        this.createStationTable(db);
        this.createLineStationTable(db);
        this.inflateStationTable(db);
        this.createStationStatusTable(db);
        this.createPlannedDisruptionTable(db);
        this.createPlatformBoardTable(db);
        this.createTimeBoardTable(db);
        this.createTimeRefreshTable(db);
        this.addTimeRefresh(db);

    }

    /**
     * Create all tables
     */
    public void createLinesTable(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so it aliases the rowid. addLines supplies explicit ids from
        // the XML rather than letting SQLite assign them.
        String CREATE_TABLE_LINES = "CREATE TABLE " + TABLE_LINES + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_CODE + " TEXT,"
                + KEY_NAME + " TEXT,"
                + KEY_BACKGROUND_COLOUR + " TEXT,"
                + KEY_FRONT_COLOUR + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_LINES);
    }

    /**
     * lines_status carries its own name and colour columns. getLinesStatus reads them by position
     * 0 to 6, so the column order here must match that reader.
     */
    public void createLinesStatusTable(SQLiteDatabase db) {
        String CREATE_TABLE_LINES_STATUS = "CREATE TABLE " + TABLE_LINES_STATUS + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_DESCRIPTION + " TEXT,"
                + KEY_DETAILS + " TEXT,"
                + KEY_STATUS_ID + " TEXT,"
                + KEY_NAME + " TEXT,"
                + KEY_BACKGROUND_COLOUR + " TEXT,"
                + KEY_FRONT_COLOUR + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_LINES_STATUS);
    }

    /**
     * Holds only id, code and name; which lines serve a station is kept in line_station.
     */
    public void createStationTable(SQLiteDatabase db) {
        String CREATE_TABLE_STATIONS = "CREATE TABLE " + TABLE_STATIONS + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_CODE + " TEXT,"
                + KEY_NAME + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_STATIONS);
    }

    /**
     * Same first five columns as lines_status without the colours; getStationsStatus reads them by
     * position.
     */
    public void createStationStatusTable(SQLiteDatabase db) {
        String CREATE_TABLE_STATIONS_STATUS = "CREATE TABLE " + TABLE_STATIONS_STATUS + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_DESCRIPTION + " TEXT,"
                + KEY_DETAILS + " TEXT,"
                + KEY_STATUS_ID + " TEXT,"
                + KEY_NAME + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_STATIONS_STATUS);
    }

    /**
     * id is assigned by SQLite because addLineStations leaves it out. timestamp starts null and is
     * set later by updateTimestampDepartures.
     */
    public void createLineStationTable(SQLiteDatabase db) {
        String CREATE_TABLE_LINE_STATION = "CREATE TABLE " + TABLE_LINE_STATION + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_ID_LINE + " INTEGER,"
                + KEY_ID_STATION + " INTEGER,"
                + KEY_TIMESTAMP + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_LINE_STATION);
    }

    /**
     * The column order message, status_text, name, bg_colour, colour must match the positions
     * getPlannedDisruption reads.
     */
    public void createPlannedDisruptionTable(SQLiteDatabase db) {
        String CREATE_PLANNED_DISRUPTION = "CREATE TABLE " + TABLE_PLANNED_DISRUPTION + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_MESSAGE + " TEXT,"
                + KEY_STATUS_TEXT + " TEXT,"
                + KEY_NAME + " TEXT,"
                + KEY_BACKGROUND_COLOUR + " TEXT,"
                + KEY_FRONT_COLOUR + " TEXT" + ")";
        db.execSQL(CREATE_PLANNED_DISRUPTION);
    }

    /**
     * Positions matter here: getPlatformBoards reads id at 0, skips id_departures at 1 and reads
     * platform at 2.
     */
    public void createPlatformBoardTable(SQLiteDatabase db) {
        String CREATE_TABLE_LINE_STATION = "CREATE TABLE " + TABLE_DEPARTURES + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_ID_DEPARTURES + " TEXT,"
                + KEY_PLATFORM + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_LINE_STATION);
    }

    /**
     * Positions are id 0, id_platform 1, destination 2, time_to 3 and location 4, matching what
     * getTimeBoards reads.
     */
    public void createTimeBoardTable(SQLiteDatabase db) {
        String CREATE_TABLE_LINE_STATION = "CREATE TABLE " + TABLE_TIME_BOARD + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_ID_PLATFORM + " TEXT,"
                + KEY_DESTINATION + " TEXT,"
                + KEY_TIME_TO + " TEXT,"
                + KEY_LOCATION + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_LINE_STATION);
    }

    /**
     * time_refresh has no primary key. Rows are found by name_table, and getTimeTableUpdate reads
     * timestamp as column 0.
     */
    public void createTimeRefreshTable(SQLiteDatabase db) {
        String CREATE_TABLE_TIME_REFRESH = "CREATE TABLE " + TABLE_TIME_REFRESH + "("
                + KEY_TIMESTAMP + " " + "INTEGER,"
                + KEY_NAME_TABLE + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_TIME_REFRESH);
    }


    /**
     * Add to all tables
     */
    public void addLines(SQLiteDatabase db, List<Line> mLineList) {
        // Writes through the db passed in by inflateLineTable during creation, and each Line keeps
        // its own id. SQLiteDatabase.insert returns -1 instead of throwing when a row is rejected,
        // so a repeated id is skipped without an error.
        for (int i = 0; i < mLineList.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(KEY_ID, new Integer(mLineList.get(i).getmId()));
            values.put(KEY_CODE, mLineList.get(i).getmCode());
            values.put(KEY_NAME, mLineList.get(i).getmName());
            values.put(KEY_BACKGROUND_COLOUR, mLineList.get(i).getmBackgroundColour());
            values.put(KEY_FRONT_COLOUR, mLineList.get(i).getmFrontColour());

            // Inserting Row
            db.insert(TABLE_LINES, null, values);
        }
    }

    /**
     * Opens the writable database itself and inserts each status under its own id. It does not
     * clear the table first (deleteLineStatus does that), and a row whose id is already present is
     * rejected, with insert returning -1.
     */
    public void addLinesStatus(List<LineStatus> mLineStatusList) {
        // Not closed here, unlike in the readers; a later reader's db.close() closes this shared
        // instance.
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < mLineStatusList.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(KEY_ID, new Integer(mLineStatusList.get(i).getmId()));
            values.put(KEY_DESCRIPTION, mLineStatusList.get(i).getmDescription());
            values.put(KEY_DETAILS, mLineStatusList.get(i).getmDetails());
            values.put(KEY_STATUS_ID, mLineStatusList.get(i).getmStatusId());
            values.put(KEY_NAME, mLineStatusList.get(i).getmName());
            values.put(KEY_BACKGROUND_COLOUR, mLineStatusList.get(i).getmBackgroundColour());
            values.put(KEY_FRONT_COLOUR, mLineStatusList.get(i).getmFrontColour());

            // Inserting Row
            db.insert(TABLE_LINES_STATUS, null, values);
        }
    }


    /**
     * Writes station rows through the creation-time db, using the ids numbered in
     * inflateStationTable. Line membership is not stored here; addLineStations stores it.
     */
    public void addStations(SQLiteDatabase db, List<Station> mStationsList) {
        for (int i = 0; i < mStationsList.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(KEY_ID, new Integer(mStationsList.get(i).getmId()));
            values.put(KEY_CODE, mStationsList.get(i).getmCode());
            values.put(KEY_NAME, mStationsList.get(i).getmName());

            // Inserting Row
            db.insert(TABLE_STATIONS, null, values);
        }
    }


    /**
     * Same pattern as addLinesStatus, applied to stations_status. deleteStationsStatus clears the
     * table, and duplicate ids are rejected by insert.
     */
    public void addStationsStatus(List<StationStatus> mStationsStatusList) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (int i = 0; i < mStationsStatusList.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(KEY_ID, new Integer(mStationsStatusList.get(i).getmId()));
            values.put(KEY_DESCRIPTION, mStationsStatusList.get(i).getmDescription());
            values.put(KEY_DETAILS, mStationsStatusList.get(i).getmDetails());
            values.put(KEY_STATUS_ID, mStationsStatusList.get(i).getmStatusId());
            values.put(KEY_NAME, mStationsStatusList.get(i).getmName());

            // Inserting Row
            db.insert(TABLE_STATIONS_STATUS, null, values);
        }
    }

    /**
     * Expands each station's list of line ids into one line_station row per pair. Example: a
     * station with id 12 and line ids [2, 5] produces rows (id_station 12, id_line 2) and (12, 5);
     * a station with an empty list produces no rows.
     */
    public void addLineStations(SQLiteDatabase db, List<Station> mStationsList) {
        for (int i = 0; i < mStationsList.size(); i++) {
            // Created once per station and reused for each pair. Both keys are overwritten before
            // every insert, so no stale value survives, and id and timestamp are never set.
            ContentValues values = new ContentValues();
            List<Integer> mIdLineList = mStationsList.get(i).getmLinesId();
            int mIdStation = new Integer(mStationsList.get(i).getmId());
            for (int j = 0; j < mIdLineList.size(); j++) {
                values.put(KEY_ID_STATION, mIdStation);
                values.put(KEY_ID_LINE, mIdLineList.get(j));
                // Inserting Row
                db.insert(TABLE_LINE_STATION, null, values);
            }
        }
    }

    /**
     * Inserts planned disruptions under their own ids; the model's bg colour and colour go into
     * bg_colour and colour.
     */
    public void addPlannedDisruption(List<PlannedDisruption> mPlannedDisruptionList) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (int i = 0; i < mPlannedDisruptionList.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(KEY_ID, new Integer(mPlannedDisruptionList.get(i).getmId()));
            values.put(KEY_MESSAGE, mPlannedDisruptionList.get(i).getmMessage());
            values.put(KEY_STATUS_TEXT, mPlannedDisruptionList.get(i).getmStatusText());
            values.put(KEY_NAME, mPlannedDisruptionList.get(i).getmName());
            values.put(KEY_BACKGROUND_COLOUR, mPlannedDisruptionList.get(i).getmBgColour());
            values.put(KEY_FRONT_COLOUR, mPlannedDisruptionList.get(i).getmColour());

            // Inserting Row
            db.insert(TABLE_PLANNED_DISRUPTION, null, values);
        }
    }

    /**
     * Every row gets id_departures = idDestination, so one call's platforms can be found and
     * deleted together. No id is supplied, so SQLite assigns one per row.
     */
    public void addPlatformBoard(List<PlatformBoard> mPlatformBoardList, int idDestination) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Logs the whole list under the tag Test on every call.
        Log.i("Test", "mPlatformBoardList:" + mPlatformBoardList.toString());
        for (int i = 0; i < mPlatformBoardList.size(); i++) {
            ContentValues values = new ContentValues();
            Log.i("Test", "mPlatformBoardList.get(i).getmPlatform():" + mPlatformBoardList.get(i).getmPlatform());
            values.put(KEY_ID_DEPARTURES, idDestination);
            values.put(KEY_PLATFORM, mPlatformBoardList.get(i).getmPlatform());

            // Inserting Row
            long id = db.insert(TABLE_DEPARTURES, null, values);
            // Stores the generated rowid back into each model, so the caller holds each board's
            // database id. insert returns -1 on failure, and that value is stored as well;
            // intValue narrows the long rowid to an int.
            mPlatformBoardList.get(i).setmId(new Long(id).intValue());
        }
    }

    /**
     * Inserts each time entry under idPlatform. Rows get SQLite-assigned ids and any model id is
     * ignored; deleteTimeBoardById removes the same group.
     */
    public void addTimeBoard(List<TimeBoard> mTimeBoardList, int idPlatform) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (int i = 0; i < mTimeBoardList.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(KEY_ID_PLATFORM, idPlatform);
            values.put(KEY_DESTINATION, mTimeBoardList.get(i).getmDestination());
            values.put(KEY_TIME_TO, mTimeBoardList.get(i).getmTimeTo());
            values.put(KEY_LOCATION, mTimeBoardList.get(i).getmLocation());

            // Inserting Row
            db.insert(TABLE_TIME_BOARD, null, values);
        }
    }

    /**
     * Only lines_status, stations_status and planned_disruption get a row, each with timestamp 0.
     * For any other name, updateTimestampTable changes nothing and getTimeTableUpdate returns its
     * default.
     */
    public void addTimeRefresh(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(KEY_TIMESTAMP, new Integer(0));
        values.put(KEY_NAME_TABLE, TABLE_LINES_STATUS);

        // Inserting Row
        db.insert(TABLE_TIME_REFRESH, null, values);

        // time refresh for stations
        ContentValues values1 = new ContentValues();
        values1.put(KEY_TIMESTAMP, new Integer(0));
        values1.put(KEY_NAME_TABLE, TABLE_STATIONS_STATUS);

        // Inserting Row
        db.insert(TABLE_TIME_REFRESH, null, values1);

        // time refresh for planned disruptions
        ContentValues values2 = new ContentValues();
        values2.put(KEY_TIMESTAMP, new Integer(0));
        values2.put(KEY_NAME_TABLE, TABLE_PLANNED_DISRUPTION);

        // Inserting Row
        db.insert(TABLE_TIME_REFRESH, null, values2);
    }


    /**
     * Update data
     **/
    public void updateTimestampDepartures(int id, String timestamp) {
        // Sets the timestamp of one line_station row, found by the row's own id rather than by
        // line or station. getLineStationsCodes returns that id under the key line_station.id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TIMESTAMP, timestamp);


        // id is an int, so the clause is always a plain number comparison, for example id=7.
        String updateQuery = KEY_ID + "=" + new Integer(id).toString();
        // updating row
        db.update(TABLE_LINE_STATION, values, updateQuery, null);
    }

    /**
     * Sets the timestamp of the time_refresh row whose name_table equals mTable, passed as a bound
     * argument. If no row has that name, nothing changes.
     */
    public void updateTimestampTable(long mTime, String mTable) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Stored as a long in the INTEGER column, which getTimeTableUpdate reads back with
        // getLong.
        values.put(KEY_TIMESTAMP, mTime);


        String updateQuery = KEY_NAME_TABLE + "=?";
        // updating row
        db.update(TABLE_TIME_REFRESH, values, updateQuery, new String[]{mTable});
    }


    /**
     * Getting station by id
     */
    public Station getStationById(String mId) {
        // Looks up one station by id, bound as a string argument, and returns it with a null line
        // list; callers that need line membership use getStations. The id must exist: with no row
        // the map has no id, and new Integer(null) throws NumberFormatException.
        HashMap<String, String> mDbLine = new HashMap<String, String>();
        String selectQuery = "SELECT  * FROM " + TABLE_STATIONS + " WHERE " + KEY_ID + " = ?";

        // Get data from sqlite database
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{mId});
        cursor.moveToFirst();

        // Only the first row is read; id is the primary key, so there is at most one.
        if (cursor.getCount() > 0) {
            mDbLine.put(KEY_ID, new Integer(cursor.getInt(0)).toString());
            mDbLine.put(KEY_CODE, cursor.getString(1));
            mDbLine.put(KEY_NAME, cursor.getString(2));
        }
        cursor.close();
        // This closes the helper's shared database; the next getReadableDatabase or
        // getWritableDatabase call reopens it.
        db.close();

        Log.d(TAG, "Fetching station from Sqlite: " + mDbLine.toString());

        mStation = new Station(new Integer(mDbLine.get(KEY_ID)), mDbLine.get(KEY_CODE), mDbLine.get(KEY_NAME), null);
        return mStation;
    }

    /**
     * Getting line by Id
     */
    public Line getLineById(String mId) {
        // Same single-row lookup for lines, including both colours. The same rule applies: a
        // missing id leaves new Integer(null) to throw.
        HashMap<String, String> mDbLine = new HashMap<String, String>();
        String selectQuery = "SELECT  * FROM " + TABLE_LINES + " WHERE " + KEY_ID + " = ?";

        // Get data from sqlite database
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{mId});
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            mDbLine.put(KEY_ID, new Integer(cursor.getInt(0)).toString());
            mDbLine.put(KEY_CODE, cursor.getString(1));
            mDbLine.put(KEY_NAME, cursor.getString(2));
            mDbLine.put(KEY_BACKGROUND_COLOUR, cursor.getString(3));
            mDbLine.put(KEY_FRONT_COLOUR, cursor.getString(4));
        }
        cursor.close();
        db.close();

        Log.d(TAG, "Fetching user from Sqlite: " + mDbLine.toString());

        mLine = new Line(new Integer(mDbLine.get(KEY_ID)), mDbLine.get(KEY_CODE), mDbLine.get(KEY_NAME), mDbLine.get(KEY_BACKGROUND_COLOUR), mDbLine.get(KEY_FRONT_COLOUR));
        return mLine;
    }

    /**
     * Returns every line keyed by its id as a string; for example, the row with id 3 is stored
     * under "3". An empty table gives an empty map.
     */
    public Map<String, Line> getLines() {
        Map<String, Line> mLineList = new HashMap<String, Line>();
        HashMap<String, String> mDbLine = new HashMap<String, String>();
        String selectQuery = "SELECT  * FROM " + TABLE_LINES;

        //Step 1
        //Open connection to read only
        SQLiteDatabase db = this.getReadableDatabase();

        //Step 2
        //execute sql query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Step 3
        //loop through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                //Map process
                mDbLine = new HashMap<String, String>();
                // Always true inside the loop, because moveToFirst succeeded. The map is rebuilt
                // for each row, so values never carry over from the previous row.
                if (cursor.getCount() > 0) {
                    mDbLine.put(KEY_ID, new Integer(cursor.getInt(0)).toString());
                    mDbLine.put(KEY_CODE, cursor.getString(1));
                    mDbLine.put(KEY_NAME, cursor.getString(2));
                    mDbLine.put(KEY_BACKGROUND_COLOUR, cursor.getString(3));
                    mDbLine.put(KEY_FRONT_COLOUR, cursor.getString(4));
                }

                //Making the line
                mLine = new Line(new Integer(mDbLine.get(KEY_ID)), mDbLine.get(KEY_CODE), mDbLine.get(KEY_NAME), mDbLine.get(KEY_BACKGROUND_COLOUR), mDbLine.get(KEY_FRONT_COLOUR));

                mLineList.put(mDbLine.get(KEY_ID), mLine);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        //return all lines
        return mLineList;
    }

    /**
     * Returns line statuses in cursor order, with no ORDER BY, read by position 0 to 6. An empty
     * table gives an empty list.
     */
    public List<LineStatus> getLinesStatus() {
        List<LineStatus> mLineStatusList = new ArrayList<LineStatus>();
        HashMap<String, String> mDbLine = new HashMap<String, String>();
        String selectQuery = "SELECT  * FROM " + TABLE_LINES_STATUS;

        //Step 1
        //Open connection to read only
        SQLiteDatabase db = this.getReadableDatabase();

        //Step 2
        //execute sql query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Step 3
        //loop through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                //Map process
                mDbLine = new HashMap<String, String>();
                if (cursor.getCount() > 0) {
                    mDbLine.put(KEY_ID, new Integer(cursor.getInt(0)).toString());
                    mDbLine.put(KEY_DESCRIPTION, cursor.getString(1));
                    mDbLine.put(KEY_DETAILS, cursor.getString(2));
                    mDbLine.put(KEY_STATUS_ID, cursor.getString(3));
                    mDbLine.put(KEY_NAME, cursor.getString(4));
                    mDbLine.put(KEY_BACKGROUND_COLOUR, cursor.getString(5));
                    mDbLine.put(KEY_FRONT_COLOUR, cursor.getString(6));
                }

                //Making the line status
                mLineStatus = new LineStatus(new Integer(mDbLine.get(KEY_ID)), mDbLine.get(KEY_DESCRIPTION), mDbLine.get(KEY_DETAILS), mDbLine.get(KEY_STATUS_ID), mDbLine.get(KEY_NAME), mDbLine.get(KEY_BACKGROUND_COLOUR), mDbLine.get(KEY_FRONT_COLOUR));

                mLineStatusList.add(mLineStatus);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        //return all line statuses
        return mLineStatusList;
    }

    /**
     * Rebuilds each station with the ids of the lines serving it by joining stations to
     * line_station. The inner join drops stations that have no line_station row, and ORDER BY
     * stations.id keeps one station's rows together, which the grouping below relies on.
     */
    public Map<String, Station> getStations() {
        Map<String, Station> mStationList = new HashMap<String, Station>();
        HashMap<String, String> mDbLine = new HashMap<String, String>();
        // SELECT * returns the stations columns id, code, name at positions 0 to 2, followed by
        // the line_station columns id, id_line, id_station, timestamp at 3 to 6, so column 4 is
        // the line id.
        String selectQuery = "SELECT  * FROM " + TABLE_STATIONS + " , " + TABLE_LINE_STATION + " WHERE " + KEY_ID_STATION + " = " + TABLE_STATIONS + "." + KEY_ID + " ORDER BY " + TABLE_STATIONS + "." + KEY_ID;

        //Step 1
        //Open connection to read only
        SQLiteDatabase db = this.getReadableDatabase();

        //Step 2
        //execute sql query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Step 3
        //loop through all rows and adding to list
        if (cursor.moveToFirst()) {
            // The list being filled for the current station; it is replaced each time a new
            // station id starts.
            ArrayList<Integer> mLineList = new ArrayList<Integer>();
            // -1 matches no stored id, so the first row always starts a new station.
            int mStationId = -1;
            do {
                //Map process
                mDbLine = new HashMap<String, String>();
                if (cursor.getCount() > 0) {
                    mDbLine.put(KEY_ID, new Integer(cursor.getInt(0)).toString());
                    mDbLine.put(KEY_CODE, cursor.getString(1));
                    mDbLine.put(KEY_NAME, cursor.getString(2));
                    mDbLine.put(KEY_ID_LINE, new Integer(cursor.getInt(4)).toString());
                }

                // rows are ordered by station, so a new id starts a new station
                if (mStationId != new Integer(mDbLine.get(KEY_ID)).intValue()) {
                    mLineList = new ArrayList<Integer>();
                    mLineList.add(new Integer(mDbLine.get(KEY_ID_LINE)));
                    mStationId = new Integer(mDbLine.get(KEY_ID));
                    mStation = new Station(new Integer(mDbLine.get(KEY_ID)), mDbLine.get(KEY_CODE), mDbLine.get(KEY_NAME), mLineList);
                    mStationList.put(mDbLine.get(KEY_ID), mStation);
                } else {
                    mLineList.add(new Integer(mDbLine.get(KEY_ID_LINE)));
                    mStationId = new Integer(mDbLine.get(KEY_ID));
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        //return all stations
        return mStationList;
    }

    /**
     * Station statuses in cursor order, read by position 0 to 4; each is built with null as its
     * last constructor argument.
     */
    public List<StationStatus> getStationsStatus() {
        List<StationStatus> mStationStatusList = new ArrayList<StationStatus>();
        HashMap<String, String> mDbLine = new HashMap<String, String>();
        String selectQuery = "SELECT  * FROM " + TABLE_STATIONS_STATUS;

        //Step 1
        //Open connection to read only
        SQLiteDatabase db = this.getReadableDatabase();

        //Step 2
        //execute sql query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Step 3
        //loop through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                //Map process
                mDbLine = new HashMap<String, String>();
                if (cursor.getCount() > 0) {
                    mDbLine.put(KEY_ID, new Integer(cursor.getInt(0)).toString());
                    mDbLine.put(KEY_DESCRIPTION, cursor.getString(1));
                    mDbLine.put(KEY_DETAILS, cursor.getString(2));
                    mDbLine.put(KEY_STATUS_ID, cursor.getString(3));
                    mDbLine.put(KEY_NAME, cursor.getString(4));
                }

                //Making the station status
                mStationStatus = new StationStatus(new Integer(mDbLine.get(KEY_ID)), mDbLine.get(KEY_DESCRIPTION), mDbLine.get(KEY_DETAILS), mDbLine.get(KEY_STATUS_ID), mDbLine.get(KEY_NAME), null);

                mStationStatusList.add(mStationStatus);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        //return all station statuses
        return mStationStatusList;
    }

    /**
     * Planned disruptions in cursor order, read by position 0 to 5 in the order
     * createPlannedDisruptionTable declares.
     */
    public List<PlannedDisruption> getPlannedDisruption() {
        List<PlannedDisruption> mPlannedDisruptionList = new ArrayList<PlannedDisruption>();
        HashMap<String, String> mDbLine = new HashMap<String, String>();
        String selectQuery = "SELECT  * FROM " + TABLE_PLANNED_DISRUPTION;

        //Step 1
        //Open connection to read only
        SQLiteDatabase db = this.getReadableDatabase();

        //Step 2
        //execute sql query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Step 3
        //loop through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                //Map process
                mDbLine = new HashMap<String, String>();
                if (cursor.getCount() > 0) {
                    mDbLine.put(KEY_ID, new Integer(cursor.getInt(0)).toString());
                    mDbLine.put(KEY_MESSAGE, cursor.getString(1));
                    mDbLine.put(KEY_STATUS_TEXT, cursor.getString(2));
                    mDbLine.put(KEY_NAME, cursor.getString(3));
                    mDbLine.put(KEY_BACKGROUND_COLOUR, cursor.getString(4));
                    mDbLine.put(KEY_FRONT_COLOUR, cursor.getString(5));
                }

                //Making the planned disruption
                mPlannedDisruption = new PlannedDisruption(new Integer(mDbLine.get(KEY_ID)), mDbLine.get(KEY_MESSAGE), mDbLine.get(KEY_STATUS_TEXT), mDbLine.get(KEY_NAME), mDbLine.get(KEY_BACKGROUND_COLOUR), mDbLine.get(KEY_FRONT_COLOUR));

                mPlannedDisruptionList.add(mPlannedDisruption);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        //return all planned disruptions
        return mPlannedDisruptionList;
    }

    /**
     * Returns raw line_station rows as string maps with the keys id, id_line and id_station; the
     * timestamp at column 3 is not read.
     */
    public List<Map<String, String>> getLineStations() {
        List<Map<String, String>> mLineStationList = new ArrayList<Map<String, String>>();
        HashMap<String, String> mDbLine = new HashMap<String, String>();
        String selectQuery = "SELECT  * FROM " + TABLE_LINE_STATION;

        //Step 1
        //Open connection to read only
        SQLiteDatabase db = this.getReadableDatabase();

        //Step 2
        //execute sql query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Step 3
        //loop through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                //Map process
                mDbLine = new HashMap<String, String>();
                if (cursor.getCount() > 0) {
                    mDbLine.put(KEY_ID, new Integer(cursor.getInt(0)).toString());
                    mDbLine.put(KEY_ID_LINE, new Integer(cursor.getInt(1)).toString());
                    mDbLine.put(KEY_ID_STATION, new Integer(cursor.getInt(2)).toString());
                }

                // A new map is created on each pass, so every list entry is a separate row.
                mLineStationList.add(mDbLine);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        //return all line stations
        return mLineStationList;
    }

    /**
     * Joins line_station, lines and stations to find the link for one line and one station. It
     * returns that link's line_station id, the line code, the station code and the link timestamp,
     * under qualified keys such as "lines.code" and "stations.code", because both tables have a
     * code column.
     */
    public Map<String, String> getLineStationsCodes(int mLineId, int mStationId) {
        HashMap<String, String> mDbLine = new HashMap<String, String>();
        // The two int ids are written straight into the SQL. id_station and id_line exist only in
        // line_station, so they need no table prefix.
        String selectQuery = "SELECT " + TABLE_LINE_STATION + "." + KEY_ID + " , " + TABLE_LINES + "." + KEY_CODE + " , " + TABLE_STATIONS + "." + KEY_CODE + " , " + TABLE_LINE_STATION + "." + KEY_TIMESTAMP + " FROM " + TABLE_STATIONS + " , " + TABLE_LINE_STATION + " , " + TABLE_LINES + " WHERE " + KEY_ID_STATION + " = " + TABLE_STATIONS + "." + KEY_ID + " AND " + KEY_ID_LINE + " = " + TABLE_LINES + "." + KEY_ID + " AND " + KEY_ID_LINE + " = " + new Integer(mLineId).toString() + " AND " + KEY_ID_STATION + " = " + new Integer(mStationId).toString();

        //Step 1
        //Open connection to read only
        SQLiteDatabase db = this.getReadableDatabase();

        //Step 2
        //execute sql query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Step 3
        //loop through all rows, keeping the last one
        if (cursor.moveToFirst()) {
            // If several rows match, each pass replaces the map and the last row wins. With no
            // match, the empty map created at the start is returned.
            do {
                //Map process
                mDbLine = new HashMap<String, String>();
                if (cursor.getCount() > 0) {
                    mDbLine.put(TABLE_LINE_STATION + "." + KEY_ID, new Integer(cursor.getInt(0)).toString());
                    mDbLine.put(TABLE_LINES + "." + KEY_CODE, cursor.getString(1));
                    mDbLine.put(TABLE_STATIONS + "." + KEY_CODE, cursor.getString(2));
                    // Null until updateTimestampDepartures has set it for this link's id.
                    mDbLine.put(TABLE_LINE_STATION + "." + KEY_TIMESTAMP, cursor.getString(3));
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return mDbLine;
    }

    /**
     * Returns every station keyed by its code rather than its id, with null line lists. Rows are
     * ordered by id, so if two stations share a code, the one with the higher id ends up in the
     * map.
     */
    public Map<String, Station> getStationsKeyCode() {
        Map<String, Station> mStationList = new HashMap<String, Station>();
        HashMap<String, String> mDbLine = new HashMap<String, String>();
        String selectQuery = "SELECT  * FROM " + TABLE_STATIONS + " ORDER BY " + KEY_ID;

        //Step 1
        //Open connection to read only
        SQLiteDatabase db = this.getReadableDatabase();

        //Step 2
        //execute sql query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Step 3
        //loop through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                //Map process
                mDbLine = new HashMap<String, String>();
                if (cursor.getCount() > 0) {
                    mDbLine.put(KEY_ID, new Integer(cursor.getInt(0)).toString());
                    mDbLine.put(KEY_CODE, cursor.getString(1));
                    mDbLine.put(KEY_NAME, cursor.getString(2));
                }
                mStation = new Station(new Integer(mDbLine.get(KEY_ID)), mDbLine.get(KEY_CODE), mDbLine.get(KEY_NAME), null);
                mStationList.put(mDbLine.get(KEY_CODE), mStation);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        //return all stations
        return mStationList;
    }

    /**
     * Platform boards for one departures id, each with its SQLite id and platform text; their time
     * boards are left null.
     */
    public List<PlatformBoard> getPlatformBoards(int id) {
        List<PlatformBoard> mPlatformBoardList = new ArrayList<PlatformBoard>();
        HashMap<String, String> mDbLine = new HashMap<String, String>();
        String selectQuery = "SELECT  * FROM " + TABLE_DEPARTURES + " WHERE " + KEY_ID_DEPARTURES + " = " + new Integer(id).toString();

        //Step 1
        //Open connection to read only
        SQLiteDatabase db = this.getReadableDatabase();

        //Step 2
        //execute sql query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Step 3
        //loop through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                //Map process
                mDbLine = new HashMap<String, String>();
                if (cursor.getCount() > 0) {
                    mDbLine.put(KEY_ID, new Integer(cursor.getInt(0)).toString());
                    // Column 1, id_departures, is skipped; platform is at position 2.
                    mDbLine.put(KEY_PLATFORM, cursor.getString(2));
                }

                //Making the platform board
                mPlatformBoard = new PlatformBoard(new Integer(mDbLine.get(KEY_ID)), mDbLine.get(KEY_PLATFORM), null);

                mPlatformBoardList.add(mPlatformBoard);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        //return all platform boards
        return mPlatformBoardList;
    }

    /**
     * Time boards for one platform id. Column 1, id_platform, is skipped, and the other columns
     * are read by position.
     */
    public List<TimeBoard> getTimeBoards(int id) {
        List<TimeBoard> mTimeBoardList = new ArrayList<TimeBoard>();
        HashMap<String, String> mDbLine = new HashMap<String, String>();
        String selectQuery = "SELECT  * FROM " + TABLE_TIME_BOARD + " WHERE " + KEY_ID_PLATFORM + " = " + new Integer(id).toString();

        //Step 1
        //Open connection to read only
        SQLiteDatabase db = this.getReadableDatabase();

        //Step 2
        //execute sql query
        Cursor cursor = db.rawQuery(selectQuery, null);

        //Step 3
        //loop through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                //Map process
                mDbLine = new HashMap<String, String>();
                if (cursor.getCount() > 0) {
                    mDbLine.put(KEY_ID, new Integer(cursor.getInt(0)).toString());
                    mDbLine.put(KEY_DESTINATION, cursor.getString(2));
                    mDbLine.put(KEY_TIME_TO, cursor.getString(3));
                    mDbLine.put(KEY_LOCATION, cursor.getString(4));
                }

                //Making the time board
                mTimeBoard = new TimeBoard(new Integer(mDbLine.get(KEY_ID)), mDbLine.get(KEY_DESTINATION), mDbLine.get(KEY_TIME_TO), mDbLine.get(KEY_LOCATION));

                mTimeBoardList.add(mTimeBoard);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        //return all time boards
        return mTimeBoardList;
    }

    /**
     * Reads the refresh timestamp stored for mTable. If no time_refresh row has that name, the
     * initial value 11111111 is returned unchanged; if several rows matched, the last one read
     * would win.
     */
    public long getTimeTableUpdate(String mTable) {
        long mTimeStamp = 11111111;
        String selectQuery = "SELECT  * FROM " + TABLE_TIME_REFRESH + " WHERE " + KEY_NAME_TABLE + " = ?";

        //Step 1
        //Open connection to read only
        SQLiteDatabase db = this.getReadableDatabase();

        //Step 2
        //execute sql query
        Cursor cursor = db.rawQuery(selectQuery, new String[]{mTable});

        //Step 3
        //loop through all rows, keeping the last timestamp
        if (cursor.moveToFirst()) {
            // Column 0 is timestamp, as createTimeRefreshTable declares it.
            do {
                //Getting timestamp
                mTimeStamp = cursor.getLong(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        //return timestamp
        return mTimeStamp;
    }


    /**
     * Deleting database
     */

    public void deleteLines() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row; the table itself remains.
        db.delete(TABLE_LINES, null, null);
        db.close();
    }

    public void deleteStations() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only stations is cleared; line_station is a separate table and is not touched.
        db.delete(TABLE_STATIONS, null, null);
        db.close();
    }

    public void deleteStationsStatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_STATIONS_STATUS, null, null);
        db.close();
    }

    public void deleteLineStatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LINES_STATUS, null, null);
        db.close();
    }

    public void deletePlannedDisruption() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PLANNED_DISRUPTION, null, null);
        db.close();
    }

    public void deletePlatformBoardById(int idDepartures) {
        SQLiteDatabase db = this.getWritableDatabase();
        // idDepartures is an int, so the clause reads like id_departures=42 and removes every
        // board in that group.
        String delateQuery = KEY_ID_DEPARTURES + "=" + new Integer(idDepartures).toString();
        db.delete(TABLE_DEPARTURES, delateQuery, null);
        db.close();
    }

    public void deleteTimeBoardById(int idPlatform) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every time board stored under that platform id.
        String delateQuery = KEY_ID_PLATFORM + "=" + new Integer(idPlatform).toString();
        db.delete(TABLE_TIME_BOARD, delateQuery, null);
        db.close();
    }

    /**
     * Pre-loading data
     */

    public void inflateLineTable(SQLiteDatabase db) {
        // Opened through mContext outside the try block; the stream is handed straight to the
        // Simple XML Persister.
        InputStream iStream = mContext.getResources().openRawResource(R.raw.lines);

        Serializer serializer = new Persister();


        //set up of serializer and list of lines
        StaticLinesListXmlParsed mStaticLinesXml;
        List<StaticLineXML> mLineListXml;
        List<Line> mLineList;
        // An exception while reading or converting the XML is caught below. addLines runs only
        // after the whole list is built, so a failure part-way inserts no lines, but onCreate
        // still goes on to create the remaining tables.
        try {
            //reading openned file
            mStaticLinesXml = serializer.read(StaticLinesListXmlParsed.class, iStream);
            //getting list of line
            mLineListXml = mStaticLinesXml.getmLineList();
            mLineList = new ArrayList<Line>();

            //for each line
            for (int i = 0; i < mLineListXml.size(); i++) {
                // The XML id becomes the row's primary key in lines.
                int mId = new Integer(mLineListXml.get(i).getmId());
                String mCode = mLineListXml.get(i).getmCode();
                String mName = mLineListXml.get(i).getmName();
                String mBackgroundColour = mLineListXml.get(i).getmBgColour();
                String mFrontColour = mLineListXml.get(i).getmColour();
                Line mLine = new Line(mId, mCode, mName, mBackgroundColour, mFrontColour);

                //adding each line to lists
                mLineList.add(mLine);
            }

            //adding lines to database
            addLines(db, mLineList);
        } catch (Exception e) {
            // Only prints the stack trace; an exception before addLines leaves the lines table
            // empty.
            e.printStackTrace();
        }
    }

    /**
     * Builds the station list by merging twelve raw XML files, read in a fixed order, into a
     * TreeMap keyed by station name. A name seen in several files becomes one Station whose
     * line-id list grows with each file, and its code comes from the first file that named it. All
     * inserts happen at the end, so an exception in any file leaves stations and line_station
     * empty.
     */
    public void inflateStationTable(SQLiteDatabase db) {
        InputStream iStream = mContext.getResources().openRawResource(R.raw.bakerloo);
        Serializer serializer = new Persister();
        // Filled only after all files are merged, in name order, with the extra station appended
        // after them.
        List<Station> listStations = new ArrayList<Station>();


        //set up of serializer and list of lines
        StaticStationListXmlParsed mStaticStationsXml;
        List<StaticStationXML> mStationListXml;
        Map<String, Station> mapStations;

        //Bakerloo line
        try {
            //reading openned file
            mStaticStationsXml = serializer.read(StaticStationListXmlParsed.class, iStream);
            //getting list of line
            mStationListXml = mStaticStationsXml.getmStationList();
            // TreeMap sorts its keys in String order, and that order later fixes the station ids.
            // Names must match exactly, including case and spacing, to merge.
            mapStations = new TreeMap<String, Station>();

            //for each station
            for (int i = 0; i < mStationListXml.size(); i++) {
                // Placeholder only: every station is renumbered after all files are read.
                int mId = -1; //TODO check if the mId is consistent
                String mCode = mStationListXml.get(i).getmCode();
                String mName = mStationListXml.get(i).getmName();
                String mIdLine = mStationListXml.get(i).getmLineId();

                // Example: if a name appears in the first file with line id "1" and in the third
                // with "3", the first creates the entry and the third appends 3, giving [1, 3].
                Station mStation = mapStations.get(mName);
                if (mStation == null) {
                    List<Integer> mLineIdList = new ArrayList<Integer>();
                    // The line id arrives as a String and is parsed here. A non-numeric value
                    // throws NumberFormatException, which abandons the whole method through the
                    // catch.
                    mLineIdList.add(new Integer(mIdLine));
                    mStation = new Station(mId, mCode, mName, mLineIdList);
                    mapStations.put(mName, mStation);
                } else {
                    // A repeated name only appends the line id; code and name keep the values from
                    // the first occurrence.
                    List<Integer> mLineIdList = mStation.getmLinesId();
                    mLineIdList.add(new Integer(mIdLine));
                }
            }

            //central line
            iStream = mContext.getResources().openRawResource(R.raw.central);
            // Each later file follows the same steps with a new Persister, adding to the same map.
            Serializer serializer1 = new Persister();
            //reading openned file
            mStaticStationsXml = serializer1.read(StaticStationListXmlParsed.class, iStream);
            //getting list of line
            mStationListXml = mStaticStationsXml.getmStationList();

            //for each station
            for (int i = 0; i < mStationListXml.size(); i++) {
                int mId = -1; //TODO check if the mId is consistent
                String mCode = mStationListXml.get(i).getmCode();
                String mName = mStationListXml.get(i).getmName();
                String mIdLine = mStationListXml.get(i).getmLineId();

                Station mStation = mapStations.get(mName);
                if (mStation == null) {
                    List<Integer> mLineIdList = new ArrayList<Integer>();
                    mLineIdList.add(new Integer(mIdLine));
                    mStation = new Station(mId, mCode, mName, mLineIdList);
                    mapStations.put(mName, mStation);
                } else {
                    List<Integer> mLineIdList = mStation.getmLinesId();
                    mLineIdList.add(new Integer(mIdLine));
                }
            }

            //circle line
            iStream = mContext.getResources().openRawResource(R.raw.circle);
            // Entries from this file merge into stations created by earlier files whenever the
            // names match.
            Serializer serializer2 = new Persister();
            //reading openned file
            mStaticStationsXml = serializer2.read(StaticStationListXmlParsed.class, iStream);
            //getting list of line
            mStationListXml = mStaticStationsXml.getmStationList();

            //for each station
            for (int i = 0; i < mStationListXml.size(); i++) {
                int mId = -1; //TODO check if the mId is consistent
                String mCode = mStationListXml.get(i).getmCode();
                String mName = mStationListXml.get(i).getmName();
                String mIdLine = mStationListXml.get(i).getmLineId();

                Station mStation = mapStations.get(mName);
                if (mStation == null) {
                    List<Integer> mLineIdList = new ArrayList<Integer>();
                    mLineIdList.add(new Integer(mIdLine));
                    mStation = new Station(mId, mCode, mName, mLineIdList);
                    mapStations.put(mName, mStation);
                } else {
                    List<Integer> mLineIdList = mStation.getmLinesId();
                    mLineIdList.add(new Integer(mIdLine));
                }
            }

            //district line
            iStream = mContext.getResources().openRawResource(R.raw.district);
            // mStaticStationsXml and mStationListXml are reassigned for each file, and the
            // previous file's parsed objects are not used again.
            Serializer serializer3 = new Persister();
            //reading openned file
            mStaticStationsXml = serializer3.read(StaticStationListXmlParsed.class, iStream);
            //getting list of line
            mStationListXml = mStaticStationsXml.getmStationList();

            //for each station
            for (int i = 0; i < mStationListXml.size(); i++) {
                int mId = -1; //TODO check if the mId is consistent
                String mCode = mStationListXml.get(i).getmCode();
                String mName = mStationListXml.get(i).getmName();
                String mIdLine = mStationListXml.get(i).getmLineId();

                Station mStation = mapStations.get(mName);
                if (mStation == null) {
                    List<Integer> mLineIdList = new ArrayList<Integer>();
                    mLineIdList.add(new Integer(mIdLine));
                    mStation = new Station(mId, mCode, mName, mLineIdList);
                    mapStations.put(mName, mStation);
                } else {
                    List<Integer> mLineIdList = mStation.getmLinesId();
                    mLineIdList.add(new Integer(mIdLine));
                }
            }

            //hammersmith and circle line
            iStream = mContext.getResources().openRawResource(R.raw.hammersmith_and_circle);
            // iStream is reassigned to each new resource in turn.
            Serializer serializer4 = new Persister();
            //reading openned file
            mStaticStationsXml = serializer4.read(StaticStationListXmlParsed.class, iStream);
            //getting list of line
            mStationListXml = mStaticStationsXml.getmStationList();

            //for each station
            for (int i = 0; i < mStationListXml.size(); i++) {
                int mId = -1; //TODO check if the mId is consistent
                String mCode = mStationListXml.get(i).getmCode();
                String mName = mStationListXml.get(i).getmName();
                String mIdLine = mStationListXml.get(i).getmLineId();

                Station mStation = mapStations.get(mName);
                if (mStation == null) {
                    List<Integer> mLineIdList = new ArrayList<Integer>();
                    mLineIdList.add(new Integer(mIdLine));
                    mStation = new Station(mId, mCode, mName, mLineIdList);
                    mapStations.put(mName, mStation);
                } else {
                    List<Integer> mLineIdList = mStation.getmLinesId();
                    mLineIdList.add(new Integer(mIdLine));
                }
            }

            //jubilee line
            iStream = mContext.getResources().openRawResource(R.raw.jubilee);
            // Same merge as above: a new name starts a one-element line list, and a known name
            // gains one more line id.
            Serializer serializer5 = new Persister();
            //reading openned file
            mStaticStationsXml = serializer5.read(StaticStationListXmlParsed.class, iStream);
            //getting list of line
            mStationListXml = mStaticStationsXml.getmStationList();

            //for each station
            for (int i = 0; i < mStationListXml.size(); i++) {
                int mId = -1; //TODO check if the mId is consistent
                String mCode = mStationListXml.get(i).getmCode();
                String mName = mStationListXml.get(i).getmName();
                String mIdLine = mStationListXml.get(i).getmLineId();

                Station mStation = mapStations.get(mName);
                if (mStation == null) {
                    List<Integer> mLineIdList = new ArrayList<Integer>();
                    mLineIdList.add(new Integer(mIdLine));
                    mStation = new Station(mId, mCode, mName, mLineIdList);
                    mapStations.put(mName, mStation);
                } else {
                    List<Integer> mLineIdList = mStation.getmLinesId();
                    mLineIdList.add(new Integer(mIdLine));
                }
            }

            //metropolitan line
            iStream = mContext.getResources().openRawResource(R.raw.metropolitan);
            Serializer serializer6 = new Persister();
            //reading openned file
            mStaticStationsXml = serializer6.read(StaticStationListXmlParsed.class, iStream);
            //getting list of line
            mStationListXml = mStaticStationsXml.getmStationList();

            //for each station
            for (int i = 0; i < mStationListXml.size(); i++) {
                int mId = -1; //TODO check if the mId is consistent
                String mCode = mStationListXml.get(i).getmCode();
                String mName = mStationListXml.get(i).getmName();
                String mIdLine = mStationListXml.get(i).getmLineId();

                Station mStation = mapStations.get(mName);
                if (mStation == null) {
                    List<Integer> mLineIdList = new ArrayList<Integer>();
                    mLineIdList.add(new Integer(mIdLine));
                    mStation = new Station(mId, mCode, mName, mLineIdList);
                    mapStations.put(mName, mStation);
                } else {
                    List<Integer> mLineIdList = mStation.getmLinesId();
                    mLineIdList.add(new Integer(mIdLine));
                }
            }

            //northern line
            iStream = mContext.getResources().openRawResource(R.raw.northern);
            // The file order affects only which code a shared name keeps and the order of its line
            // ids, not the final station ids.
            Serializer serializer7 = new Persister();
            //reading openned file
            mStaticStationsXml = serializer7.read(StaticStationListXmlParsed.class, iStream);
            //getting list of line
            mStationListXml = mStaticStationsXml.getmStationList();

            //for each station
            for (int i = 0; i < mStationListXml.size(); i++) {
                int mId = -1; //TODO check if the mId is consistent
                String mCode = mStationListXml.get(i).getmCode();
                String mName = mStationListXml.get(i).getmName();
                String mIdLine = mStationListXml.get(i).getmLineId();

                Station mStation = mapStations.get(mName);
                if (mStation == null) {
                    List<Integer> mLineIdList = new ArrayList<Integer>();
                    mLineIdList.add(new Integer(mIdLine));
                    mStation = new Station(mId, mCode, mName, mLineIdList);
                    mapStations.put(mName, mStation);
                } else {
                    List<Integer> mLineIdList = mStation.getmLinesId();
                    mLineIdList.add(new Integer(mIdLine));
                }
            }

            //picadilly line
            iStream = mContext.getResources().openRawResource(R.raw.picadilly);
            Serializer serializer8 = new Persister();
            //reading openned file
            mStaticStationsXml = serializer8.read(StaticStationListXmlParsed.class, iStream);
            //getting list of line
            mStationListXml = mStaticStationsXml.getmStationList();

            //for each station
            for (int i = 0; i < mStationListXml.size(); i++) {
                int mId = -1; //TODO check if the mId is consistent
                String mCode = mStationListXml.get(i).getmCode();
                String mName = mStationListXml.get(i).getmName();
                String mIdLine = mStationListXml.get(i).getmLineId();

                Station mStation = mapStations.get(mName);
                if (mStation == null) {
                    List<Integer> mLineIdList = new ArrayList<Integer>();
                    mLineIdList.add(new Integer(mIdLine));
                    mStation = new Station(mId, mCode, mName, mLineIdList);
                    mapStations.put(mName, mStation);
                } else {
                    List<Integer> mLineIdList = mStation.getmLinesId();
                    mLineIdList.add(new Integer(mIdLine));
                }
            }

            //victoria line
            iStream = mContext.getResources().openRawResource(R.raw.victoria);
            // Any exception thrown from this or a later file skips all inserts below.
            Serializer serializer9 = new Persister();
            //reading openned file
            mStaticStationsXml = serializer9.read(StaticStationListXmlParsed.class, iStream);
            //getting list of line
            mStationListXml = mStaticStationsXml.getmStationList();

            //for each station
            for (int i = 0; i < mStationListXml.size(); i++) {
                int mId = -1; //TODO check if the mId is consistent
                String mCode = mStationListXml.get(i).getmCode();
                String mName = mStationListXml.get(i).getmName();
                String mIdLine = mStationListXml.get(i).getmLineId();

                Station mStation = mapStations.get(mName);
                if (mStation == null) {
                    List<Integer> mLineIdList = new ArrayList<Integer>();
                    mLineIdList.add(new Integer(mIdLine));
                    mStation = new Station(mId, mCode, mName, mLineIdList);
                    mapStations.put(mName, mStation);
                } else {
                    List<Integer> mLineIdList = mStation.getmLinesId();
                    mLineIdList.add(new Integer(mIdLine));
                }
            }

            //waterloo_and_city line
            iStream = mContext.getResources().openRawResource(R.raw.waterloo_and_city);
            Serializer serializer10 = new Persister();
            //reading openned file
            mStaticStationsXml = serializer10.read(StaticStationListXmlParsed.class, iStream);
            //getting list of line
            mStationListXml = mStaticStationsXml.getmStationList();

            //for each station
            for (int i = 0; i < mStationListXml.size(); i++) {
                int mId = -1; //TODO check if the mId is consistent
                String mCode = mStationListXml.get(i).getmCode();
                String mName = mStationListXml.get(i).getmName();
                String mIdLine = mStationListXml.get(i).getmLineId();

                Station mStation = mapStations.get(mName);
                if (mStation == null) {
                    List<Integer> mLineIdList = new ArrayList<Integer>();
                    mLineIdList.add(new Integer(mIdLine));
                    mStation = new Station(mId, mCode, mName, mLineIdList);
                    mapStations.put(mName, mStation);
                } else {
                    List<Integer> mLineIdList = mStation.getmLinesId();
                    mLineIdList.add(new Integer(mIdLine));
                }
            }

            //no_line line
            iStream = mContext.getResources().openRawResource(R.raw.no_line);
            // no_line is read last, but its stations still take their ids from name order, not
            // file order.
            Serializer serializer11 = new Persister();
            //reading openned file
            mStaticStationsXml = serializer11.read(StaticStationListXmlParsed.class, iStream);
            //getting list of line
            mStationListXml = mStaticStationsXml.getmStationList();

            //for each station
            for (int i = 0; i < mStationListXml.size(); i++) {
                int mId = -1; //TODO check if the mId is consistent
                String mCode = mStationListXml.get(i).getmCode();
                String mName = mStationListXml.get(i).getmName();
                String mIdLine = mStationListXml.get(i).getmLineId();

                // Names already seen on earlier files only gain this file's line id.
                Station mStation = mapStations.get(mName);
                if (mStation == null) {
                    List<Integer> mLineIdList = new ArrayList<Integer>();
                    mLineIdList.add(new Integer(mIdLine));
                    mStation = new Station(mId, mCode, mName, mLineIdList);
                    mapStations.put(mName, mStation);
                } else {
                    List<Integer> mLineIdList = mStation.getmLinesId();
                    mLineIdList.add(new Integer(mIdLine));
                }
            }

            //adding to another list, numbering stations in name order
            Iterator it = mapStations.entrySet().iterator();
            // Ids start at 1 and follow the TreeMap's name order. Example: names "A", "C", "B"
            // read in that order get A = 1, B = 2, C = 3.
            int mId = 1;
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                Station mStation = (Station) pair.getValue();
                // Overwrites the -1 placeholder. These are the ids that addStations writes and
                // that addLineStations uses as id_station.
                mStation.setmId(mId);
                listStations.add(mStation);
                mId += 1;
            }

            //Adding Heathrow Terminal 5
            int mId1 = 284;
            // One more station is appended after the numbered ones, with the fixed id, code and
            // single line id given here. It is not in the TreeMap, so it is neither merged nor
            // renumbered.
            String mCode1 = "HRV";
            String mName1 = "Heathrow Terminal 5";
            List<Integer> mLineIdList = new ArrayList<Integer>();
            mLineIdList.add(new Integer(6));
            Station mStation1 = new Station(mId1, mCode1, mName1, mLineIdList);
            // It comes after the name-ordered stations in the list, so it is inserted last into
            // both tables.
            listStations.add(mStation1);

            //adding stations
            this.addStations(db, listStations);

            //adding to line_station
            this.addLineStations(db, listStations);
        } catch (Exception e) {
            // Prints the stack trace only; onCreate then continues with the remaining tables.
            e.printStackTrace();
        }
    }
}
