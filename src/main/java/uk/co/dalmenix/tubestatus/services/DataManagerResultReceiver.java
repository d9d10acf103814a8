/*
 * Turns each service result into a Handler message. For codes 0 to 4 it sets the class loader of
 * the model type carried by that result, so the bundle's parcelable contents can be read, and adds
 * the code under "receiver"; for any other code the data is dropped and the message carries only
 * the code.
 */
package uk.co.dalmenix.tubestatus.services;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;

import uk.co.dalmenix.tubestatus.models.Departures;
import uk.co.dalmenix.tubestatus.models.LineStatus;
import uk.co.dalmenix.tubestatus.models.PlannedDisruption;
import uk.co.dalmenix.tubestatus.models.StationStatus;

public class DataManagerResultReceiver extends ResultReceiver {

    public static final String TAG = DataManagerResultReceiver.class.getSimpleName();
    Handler mHandler;

    public DataManagerResultReceiver(Handler handler) {
        super(handler);
        mHandler = handler;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        Message mMessage = new Message();
        if (resultCode == 1) {
            resultData.setClassLoader(StationStatus.class.getClassLoader());
            resultData.putInt("receiver", resultCode);
        } else if (resultCode == 0) {
            resultData.setClassLoader(LineStatus.class.getClassLoader());
            resultData.putInt("receiver", resultCode);
        } else if (resultCode == 2) {
            resultData.setClassLoader(StationStatus.class.getClassLoader());
            resultData.putInt("receiver", resultCode);
        } else if (resultCode == 3) {
            resultData.setClassLoader(PlannedDisruption.class.getClassLoader());
            resultData.putInt("receiver", resultCode);
        } else if (resultCode == 4) {
            resultData.setClassLoader(Departures.class.getClassLoader());
            resultData.putInt("receiver", resultCode);
        } else {
            resultData = new Bundle();
            resultData.putInt("receiver", resultCode);
        }
        mMessage.setData(resultData);
        // dispatchMessage hands the message to the handler at once on the current thread rather
        // than queueing it; its what field stays 0, so handlers read the "receiver" int to tell
        // results apart.
        mHandler.dispatchMessage(mMessage);
    }
}
