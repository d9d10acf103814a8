/*
 * Test screen that starts a one-off data request and shows its result as plain text. onCreate
 * shows a non-cancelable progress dialog and schedules the repeating refresh alarm. It then sends
 * DataManagerIntentService an intent that carries a result receiver wrapping a main-thread
 * Handler. When the result bundle comes back, the handler picks a branch by the bundle's
 * "receiver" number and the response's result_code. It writes the unpacked lists into tvTest,
 * appends "finish", and hides the dialog.
 */
package uk.co.dalmenix.tubestatus.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import uk.co.dalmenix.tubestatus.R;
import uk.co.dalmenix.tubestatus.broadcast.RefreshTubeStatusBroadcastReceiver;
import uk.co.dalmenix.tubestatus.helpers.DataManager;
import uk.co.dalmenix.tubestatus.helpers.parser.LinesStatusXmlParsed;
import uk.co.dalmenix.tubestatus.helpers.parser.StationsStatusXmlParsed;
import uk.co.dalmenix.tubestatus.models.Departures;
import uk.co.dalmenix.tubestatus.models.Line;
import uk.co.dalmenix.tubestatus.models.LineStatus;
import uk.co.dalmenix.tubestatus.models.PlannedDisruption;
import uk.co.dalmenix.tubestatus.models.StationStatus;
import uk.co.dalmenix.tubestatus.services.DataManagerIntentService;
import uk.co.dalmenix.tubestatus.services.DataManagerResultReceiver;

/**
 * The Class MainActivity1.
 */
public class MainActivity1 extends ActionBarActivity {

	public TextView tvTest;
	
	public StationsStatusXmlParsed mStationXmlParsed;
	
	public boolean mError = false;
	
	public LinesStatusXmlParsed mLinesStatusXmlParsed;
	
	public final static String RETROFIT_URL = "http://cloud.tfl.gov.uk/";
	
	public final static int RETROFIT_SERVER_ERROR = 1;
	
	/**
	 * The handler labels a response "Internet" when its result_code equals this value, and
	 * "Database" when it equals the literal 2.
	 */
	public final static int RETROFIT_SUCCESS = 0;
	
	private Context mContext;

	/* (non-Javadoc)
	 * @see android.support.v7.app.ActionBarActivity#onCreate(android.os.Bundle)
	 */
	@SuppressWarnings({ "unchecked" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		mContext = this;
		tvTest = (TextView) findViewById(R.id.tv_test);
		DataManager dm = new DataManager(this);
		// Until a result arrives, tvTest shows only "true" or "false" for network connectivity.
		Boolean b = new Boolean(dm.isNetworkConnected());
		tvTest.setText(b.toString());
		final ProgressDialog pDialog = new ProgressDialog(MainActivity1.this);
		pDialog.setTitle("Loading....");
		pDialog.setCancelable(false);
		pDialog.show();
		// Bound to the main looper so handleMessage runs on the UI thread, where tvTest and the
		// dialog may be changed.
		Handler mHandler = new Handler(Looper.getMainLooper()) {
			/*
			 * handleMessage() defines the operations to perform when the
			 * Handler receives a new Message to process.
			 */
			@Override
			public void handleMessage(Message inputMessage) {
				// Result bundle sent back by the service; "receiver" holds the request type.
				Bundle mData = inputMessage.getData();
				// Selects how the "data" map is read: 0 holds LineStatus entries, 1 and 2 hold
				// stations plus a lines map, 3 holds PlannedDisruption entries, 4 holds
				// Departures. Any other value shows "Fatal error".
				int mResultCode = mData.getInt("receiver");
				if (mResultCode == 0) {
					Map<String, Object> response = (Map<String, Object>) mData
							.getSerializable("data");
					// The Integer is compared by value with the autoboxed constant.
					if (((Integer) response.get("result_code")).equals(RETROFIT_SUCCESS)) {
						List<LineStatus> data = (List<LineStatus>) response
								.get("data");
						tvTest.setText("Internet" + data.toString());
					}
					if (((Integer) response.get("result_code")).equals(2)) {
						List<LineStatus> data = (List<LineStatus>) response
								.get("data");
						tvTest.setText("Database" + data.toString());
					}
				} else if (mResultCode == 1) {
					Map<String, Object> response = (Map<String, Object>) mData
							.getSerializable("data");
					if (((Integer) response.get("result_code")).equals(RETROFIT_SUCCESS)) {
						List<StationStatus> stations = (List<StationStatus>) response
								.get("stations");
						Map<String, Line> lines = (Map<String, Line>) response
								.get("lines");
						tvTest.setText("Internet" + stations.toString()
								+ lines.toString());
					}
					if (((Integer) response.get("result_code")).equals(2)) {
						List<StationStatus> stations = (List<StationStatus>) response
								.get("stations");
						Map<String, Line> lines = (Map<String, Line>) response
								.get("lines");
						tvTest.setText("Database" + stations.toString()
								+ lines.toString());
					}
				} else if (mResultCode == 2) {
					Map<String, Object> response = (Map<String, Object>) mData
							.getSerializable("data");
					if (((Integer) response.get("result_code")).equals(RETROFIT_SUCCESS)) {
						List<StationStatus> stations = (List<StationStatus>) response
								.get("stations");
						Map<String, Line> lines = (Map<String, Line>) response
								.get("lines");
						tvTest.setText("Internet" + stations.toString()
								+ lines.toString());
					}
					if (((Integer) response.get("result_code")).equals(2)) {
						List<StationStatus> stations = (List<StationStatus>) response
								.get("stations");
						Map<String, Line> lines = (Map<String, Line>) response
								.get("lines");
						tvTest.setText("Database" + stations.toString()
								+ lines.toString());
					}
				} else if (mResultCode == 3) {
					Map<String, Object> response = (Map<String, Object>) mData
							.getSerializable("data");
					if (((Integer) response.get("result_code")).equals(RETROFIT_SUCCESS)) {
						List<PlannedDisruption> data = (List<PlannedDisruption>) response
								.get("data");
						tvTest.setText("Internet" + data.toString());
						// Replaces the text set on the line before, so only the "InternetCurrent
						// time" version is shown.
						tvTest.setText("InternetCurrent time" + data.toString());
					}
					if (((Integer) response.get("result_code")).equals(2)) {
						List<PlannedDisruption> data = (List<PlannedDisruption>) response
								.get("data");
						Date time;
						// The database branch also carries a millisecond timestamp, which is
						// turned into a Date and shown before the data.
						Long timestamp = (Long) response.get("timestamp");
						time = new Date(timestamp);
						tvTest.setText("Database" + time + data.toString());
					}
				} else if (mResultCode == 4) {
					Map<String, Object> response = (Map<String, Object>) mData
							.getSerializable("data");
					if (((Integer) response.get("result_code")).equals(RETROFIT_SUCCESS)) {
						List<Departures> data = (List<Departures>) response
								.get("data");
						tvTest.setText("Internet" + data.toString());
					}
					if (((Integer) response.get("result_code")).equals(2)) {
						List<Departures> data = (List<Departures>) response
								.get("data");
						tvTest.setText("Database" + data.toString());
					}
				} else {
					tvTest.setText("Fatal error");
				}
				// Runs for every branch. If result_code is neither 0 nor 2, no branch sets text,
				// so the earlier "true"/"false" stays and "finish" is appended to it.
				tvTest.setText(tvTest.getText() + "finish");
				// The dialog was made non-cancelable, so this call is what releases the screen.
				pDialog.hide();
			}
		};
		registerAlarm(this);
		DataManagerResultReceiver mResultReceiver = new DataManagerResultReceiver(
				mHandler);
		Intent intent = new Intent(this, DataManagerIntentService.class);
		// The service is handed the receiver that forwards its result to mHandler above.
		intent.putExtra("receiver", mResultReceiver);
		// Request type 4 matches the handler branch that reads a List<Departures>.
		intent.putExtra("request", 4);
		ArrayList<Departures> mDepartureList = new ArrayList<Departures>();
		// The three entries differ only in their third argument: 10, 44 and 70. The other
		// arguments are -1, 1, empty strings and null.
		Departures mDeparures = new Departures(-1, 1,
				10, "", "", "", "", "", null);
		mDepartureList.add(mDeparures);
		Departures mDeparures1 = new Departures(-1, 1,
				44, "", "", "", "", "", null);
		mDepartureList.add(mDeparures1);
		Departures mDeparures2 = new Departures(-1, 1,
				70, "", "", "", "", "", null);
		mDepartureList.add(mDeparures2);
		intent.putParcelableArrayListExtra("departures", mDepartureList);
		startService(intent);
		// Uses the same request code and FLAG_CANCEL_CURRENT as the earlier call, so the
		// PendingIntent from the first call is cancelled and replaced.
		registerAlarm(this);
	}

	/**
	 * Register alarm.
	 *
	 * @param context the context
	 */
	public static void registerAlarm(Context context) {
		Intent mIntentBroadcastReceiver = new Intent(context,
				RefreshTubeStatusBroadcastReceiver.class);
		// Request code 1 with FLAG_CANCEL_CURRENT cancels any earlier matching broadcast
		// PendingIntent before a new one is made.
		PendingIntent sender = PendingIntent.getBroadcast(context, 1,
				mIntentBroadcastReceiver, PendingIntent.FLAG_CANCEL_CURRENT);
		// First alarm goes off 3 seconds from now, then every minute.
		long firstTime = SystemClock.elapsedRealtime();
		// For example, if elapsedRealtime is 100000 ms, the first alarm is set for 103000 ms.
		firstTime += 3 * 1000;
		// Schedule the alarm!
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device. The repeat interval 60 *
		// 1000 is 60000 ms, one minute.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, 60
				* 1000, sender);
	}

	/* (non-Javadoc)
	 * @see android.support.v7.app.ActionBarActivity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true makes the menu visible.
		return true;
	}

	/* (non-Javadoc)
	 * @see android.support.v7.app.ActionBarActivity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// The settings item is consumed here without any further action.
		if (id == R.id.action_settings) {
			return true;
		}

		// Every other item is handed to the superclass to handle.
		return super.onOptionsItemSelected(item);
	}

}
