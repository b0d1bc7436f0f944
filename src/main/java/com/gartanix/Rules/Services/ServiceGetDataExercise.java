/*
 * Handles exercise data in one of two modes. init with VERIFY_AND_UPDATE sets
 * KEY_VERIFY_AND_UPDATE, and onStartCommand then only asks the server whether exercises changed
 * before stopping, whatever the answer. Any other type starts the service without the extra, which
 * runs a full exercise download and, on success, clears the GET_DATA_EXERCISE setting before
 * stopping. Both modes run on a new thread and return START_NOT_STICKY.
 */
package com.gartanix.Rules.Services;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Models.Settings;
import com.gartanix.Server.Request.RequestExercise;

import java.util.List;

public class ServiceGetDataExercise extends Service {


    private static String TAG = "ServiceGetDataExercise";
    public static boolean DEBUG = false;

    public static String KEY_VERIFY_AND_UPDATE = "KEY_VERIFY_AND_UPDATE";
    /**
     * Only VERIFY_AND_UPDATE is tested in init, so any other value, UPDATE included, selects the
     * full download.
     */
    public static int VERIFY_AND_UPDATE = 1;
    public static int UPDATE = -1;

    private int type=0;

    private static boolean isMyServiceRunning(Class<?> serviceClass, Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    public static void init(Activity activity, int type){

        if(type == VERIFY_AND_UPDATE){
            // The running check is per class, so a start in either mode is ignored while a run in
            // either mode is still active.
            if(!isMyServiceRunning(ServiceGetDataExercise.class, activity)){
                Intent intent = new Intent(activity, ServiceGetDataExercise.class);
                intent.putExtra(KEY_VERIFY_AND_UPDATE, true);
                activity.startService(intent);
                if(DEBUG)
                    Log.d(TAG, "Iniciado 1 KEY_VERIFY_AND_UPDATE");
            }else{
                if(DEBUG)
                    Log.d(TAG, "YA esta Iniciado KEY_VERIFY_AND_UPDATE");
            }
        }else {
            if(!isMyServiceRunning(ServiceGetDataExercise.class, activity)){
                Intent intent = new Intent(activity, ServiceGetDataExercise.class);
                activity.startService(intent);
            }else{
                if(DEBUG)
                    Log.d(TAG, "YA esta Iniciado");
            }
        }

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // An intent without the extra reads as false and takes the full download path.
        if (intent.getBooleanExtra(KEY_VERIFY_AND_UPDATE, false)) {

            if(DEBUG)
                Log.d(TAG, "Iniciado 2 KEY_VERIFY_AND_UPDATE");

            new Thread(new Runnable() {
                @Override
                public void run() {
                    new RequestExercise().valid(ServiceGetDataExercise.this, new RequestExercise.CallbackRequestValid() {
                        @Override
                        public void onWithChanges(List<Integer> ids) {

                            if(DEBUG)
                                Log.d(TAG, "onWithChanges KEY_VERIFY_AND_UPDATE = "+  ids.size());


                            // The changed ids only appear as a count in the log; this mode fetches
                            // nothing and stops.
                            finishService();
                        }



                        @Override
                        public void onWithotChanges() {
                            if(DEBUG)
                                Log.d(TAG, "onWithotChanges KEY_VERIFY_AND_UPDATE");
                            finishService();
                        }


                        @Override
                        public void error() {
                            if(DEBUG)
                                Log.d(TAG, "error KEY_VERIFY_AND_UPDATE");
                            finishService();
                        }
                    });
                }
            }).start();

        }else{
            new Thread(new Runnable() {
                @Override
                public void run() {

                    new RequestExercise().getData(ServiceGetDataExercise.this, new RequestExercise.CallbackRequest() {
                        @Override
                        public void onSucess() {

                            if(DEBUG)
                                Log.d(TAG, "UPDATE -> onSucess");

                            // The GET_DATA_EXERCISE flag is cleared only after a successful
                            // download, so an error leaves it as it was.
                            Settings.getBoolean(Settings.GET_DATA_EXERCISE, false).setValueBoolean(false);
                            finishService();

                        }

                        @Override
                        public void onError(JsonObject error) {

                            if(DEBUG)
                                Log.d(TAG, "error UPDATE");
                            finishService();

                        }
                    });

                }
            }).start();

        }

        // With START_NOT_STICKY, a killed service is not restarted, so an interrupted download
        // waits for the next init.
        return START_NOT_STICKY;
    }



    /**
     * stopService ends the service no matter how many start requests it received.
     */
    public void finishService(){
        Intent intent = new Intent();
        intent.setClass(this, ServiceGetDataExercise.class);
        this.stopService(intent);
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {


        if(DEBUG)
            Log.d(TAG, "Terminado");


        super.onDestroy();

    }

    /**
     * This is a start-only service, so binding returns null.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
