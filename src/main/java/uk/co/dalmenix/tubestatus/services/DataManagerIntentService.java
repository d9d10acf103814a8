/*
 * Runs data requests sent by intent on a background task and hands each result back through the
 * ResultReceiver that came with the intent. onHandleIntent reads the receiver and an integer
 * request code, adds a line id for code 2 or a departures list for code 4, then starts an
 * AsyncDataManager; the task calls the matching DataManager query and sends the response map back
 * with the request code as result code. Codes 0 to 4 each have a query; any other code, including
 * a missing "request" extra that defaults to 99, is answered with result code 99.
 */
package uk.co.dalmenix.tubestatus.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.dalmenix.tubestatus.helpers.DataManager;
import uk.co.dalmenix.tubestatus.models.Departures;

public class DataManagerIntentService extends IntentService {

    public static final String TAG = DataManagerIntentService.class.getSimpleName();
    private ResultReceiver mResultReceiver;
    private Context mContext = this;
    private int mRequest;
    private int idLine;
    private ArrayList<Departures> mDeparturesList;
    // Written by the inner AsyncDataManager task
    private int mStatus;

    public DataManagerIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The receiver must be stored before the task is built, because the AsyncDataManager
        // constructor copies it from this field.
        mResultReceiver = intent.getParcelableExtra("receiver");
        mRequest = intent.getIntExtra("request", 99);
        AsyncDataManager mAsyncDataManager = new AsyncDataManager(mContext, this);
        // linemode
        if (mRequest == 2) {
            // A missing "line" extra falls back to 99, which is passed on as the line id
            // unchanged.
            idLine = intent.getIntExtra("line", 99);
            mAsyncDataManager.execute(new Integer(mRequest), new Integer(idLine));
        }
        // departures
        else if (mRequest == 4) {
            mDeparturesList = intent.getParcelableArrayListExtra("departures");
            mAsyncDataManager.execute(new Integer(mRequest), mDeparturesList);
        } else {
            mAsyncDataManager.execute(new Integer(mRequest));
        }
    }

    /**
     * The response map travels under the "data" key. The result code tells the receiver which
     * request it answers; the receiver is the one that came with that request's intent.
     */
    private void deliverResultToReceiver(ResultReceiver mResultReceiver, int resultCode, HashMap<String, Object> mResponse) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mResponse);
        mResultReceiver.send(resultCode, bundle);
    }

    class AsyncDataManager extends AsyncTask<Object, Void, Void> {
        private DataManager mDataManager;
        private HashMap<String, Object> mResponse;
        private DataManagerIntentService mDataManagerIntentService;
        // Kept per task, since the service's field is overwritten by the next intent.
        private ResultReceiver mResultReceiver;

        public AsyncDataManager(Context mContext, DataManagerIntentService mDataManagerIntentService) {
            this.mDataManager = new DataManager(mContext);
            this.mDataManagerIntentService = mDataManagerIntentService;
            this.mResultReceiver = mDataManagerIntentService.mResultReceiver;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Object... args) {
            // args[0] is the boxed request code and equals matches it only against an Integer of
            // the same value; codes 1, 0, 2 and 3 each send their query's map as it is.
            if (args[0].equals(1)) {
                mResponse = (HashMap) mDataManager.getStationsStatus();
                mDataManagerIntentService.deliverResultToReceiver(mResultReceiver, (Integer) args[0], mResponse);
            } else if (args[0].equals(0)) {
                mResponse = (HashMap) mDataManager.getLinesStatus();
                mDataManagerIntentService.deliverResultToReceiver(mResultReceiver, (Integer) args[0], mResponse);
            } else if (args[0].equals(2)) {
                // args[1] is present only for request 2, where onHandleIntent adds the line id.
                mResponse = (HashMap) mDataManager.getStationsStatusByLine((Integer) args[1]);
                mDataManagerIntentService.deliverResultToReceiver(mResultReceiver, (Integer) args[0], mResponse);
            } else if (args[0].equals(3)) {
                mResponse = (HashMap) mDataManager.getWeekendStatus();
                mDataManagerIntentService.deliverResultToReceiver(mResultReceiver, (Integer) args[0], mResponse);
            } else if (args[0].equals(4)) {
                // Request 4 wraps its outcome: the int from getListDepartures goes under
                // "result_code" and the list passed in args[1] goes back under "data", so the
                // receiver finds this map nested under the bundle's own "data" key.
                mStatus = mDataManager.getListDepartures((List) args[1]);
                mResponse = new HashMap<>();
                mResponse.put("result_code", mStatus);
                mResponse.put("data", args[1]);
                mDataManagerIntentService.deliverResultToReceiver(mResultReceiver, (Integer)args[0], mResponse);
            } else {
                // Unknown request: report it with the fallback code
                mDataManagerIntentService.deliverResultToReceiver(mResultReceiver, 99, mResponse);
            }
            // onPostExecute has nothing left to do, since every branch has already sent its result
            // from the background thread.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }
    }
}
