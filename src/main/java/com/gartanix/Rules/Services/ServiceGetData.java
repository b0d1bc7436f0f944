/*
 * Refreshes three kinds of server data in a fixed chain: exercises, then routine programs, then
 * programs, and then the service stops itself. Each stage first asks the server whether anything
 * changed. A non-empty id list is joined with | and its changes are fetched, while no changes or
 * an empty list move straight to the next stage. Any error stops the service at once and skips the
 * later stages. init starts the service only when it is not already running.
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
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Server.Request.RequestExercise;
import com.gartanix.Server.Request.RequestProgram;
import com.gartanix.Server.Request.RequestRutineProgram;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ServiceGetData extends Service {

    private static String TAG = "ServiceGetData";
    /**
     * Set this to true to write the progress messages to the log.
     */
    private static boolean DEGUG = false;

    /**
     * Scans the services reported by ActivityManager and matches them on class name.
     */
    private static boolean isMyServiceRunning(Class<?> serviceClass, Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Skips the start when an instance is already running, since another startService would call
     * onStartCommand again and begin a second chain.
     */
    public static void init(Activity activity){

        if(!isMyServiceRunning(ServiceGetData.class, activity)){
            Intent intent = new Intent(activity, ServiceGetData.class);
            activity.startService(intent);

            if(DEGUG)
                Log.d(TAG, "Iniciado 1");

        }else{
            if(DEGUG)
                Log.d(TAG, "YA esta Iniciado");
        }

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(DEGUG)
            Log.d(TAG, "Iniciado 2");

        // The first request starts on a new thread; the later stages start from inside the request
        // callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {

                new RequestExercise().valid(getApplicationContext(), new RequestExercise.CallbackRequestValid() {
                    @Override
                    public void onWithChanges(List<Integer> ids) {

                        // An empty change list is handled the same way as no changes.
                        if(ids.isEmpty()){
                            if(DEGUG)
                                Log.d(TAG, "VACIO EXERCISE");
                            getDataRoutines();
                        }else{
                            // Joins the changed ids into one parameter; for example, [3, 7, 12]
                            // becomes 3|7|12.
                            String in = StringUtils.join(ids,"|");
                            if(DEGUG)
                                Log.d(TAG, "EXERCISE " + in);
                            new RequestExercise().getChange(getApplicationContext(), in, new RequestExercise.CallbackRequest() {
                                @Override
                                public void onSucess() {
                                    getDataRoutines();
                                }

                                @Override
                                public void onError(JsonObject error) {
                                    // A failed fetch stops the service without trying routine
                                    // programs or programs.
                                    finishService();
                                }
                            });
                        }


                    }

                    @Override
                    public void onWithotChanges() {
                        getDataRoutines();
                        if(DEGUG)
                            Log.d(TAG, "Witout EXE");
                    }



                    @Override
                    public void error() {
                        if(DEGUG)
                            Log.d(TAG, "Error EXE");

                        finishService();
                    }
                });

            }
        }).start();


        // With START_NOT_STICKY, the system does not restart the service if its process is killed
        // partway through the chain; the next init starts a fresh chain.
        return START_NOT_STICKY;
    }


    /**
     * This is the second stage: it sends RutineProgram.getCount() with the check, and on success
     * or no changes it continues to getDataProgram.
     */
    public void getDataRoutines(){
        new RequestRutineProgram().valid(getApplicationContext(), RutineProgram.getCount(), new RequestRutineProgram.CallbackRequestValid() {
            @Override
            public void onWithChanges(List<Integer> ids) {
                if(ids.isEmpty()){
                    if(DEGUG)
                        Log.d(TAG, "VACIO RUTINEPROGRAM");
                    getDataProgram();
                }else{
                    String in = StringUtils.join(ids,"|");

                    if(DEGUG)
                        Log.d(TAG, "RUTINEPROGRAM " + in);

                    new RequestRutineProgram().getChanged(getApplicationContext(), in, new RequestRutineProgram.CallbackRequest() {
                        @Override
                        public void onSucess() {
                            if(DEGUG)
                                Log.d(TAG, "SUCESS RP");
                            getDataProgram();
                        }

                        @Override
                        public void onError(JsonObject error) {

                            if(DEGUG)
                                Log.d(TAG, "Error RP");

                            finishService();
                        }
                    });
                }

            }

            @Override
            public void onWithotChanges() {
                getDataProgram();
                if(DEGUG)
                    Log.d(TAG, "Withpout RP");
            }



            @Override
            public void error() {
                if(DEGUG)
                    Log.d(TAG, "Error RP");
                finishService();
            }
        });
    }

    /**
     * This is the last stage: success, no changes and error all end in finishService.
     */
    public void getDataProgram(){
        new RequestProgram().valid(getApplicationContext(), Program.getCount(), new RequestProgram.CallbackRequestValid() {
            @Override
            public void onWithChanges(List<Integer> ids) {
                if(ids.isEmpty()){
                    if(DEGUG)
                        Log.d(TAG, "VACIO PROGRAM");
                    finishService();
                }else{
                    String in = StringUtils.join(ids,"|");
                    if(DEGUG)
                        Log.d(TAG, "PROGRAM " + in);
                    new RequestProgram().getChanged(getApplicationContext(), in, new RequestProgram.CallbackRequest() {
                        @Override
                        public void onSucess() {
                            if(DEGUG)
                                Log.d(TAG, "SUCESS PRO");
                            finishService();
                        }

                        @Override
                        public void onError(JsonObject error) {

                            if(DEGUG)
                                Log.d(TAG, "Error PRO");
                            finishService();
                        }
                    });
                }

            }

            @Override
            public void onWithotChanges() {
                if(DEGUG)
                    Log.d(TAG, "Without PRO");
                finishService();

            }

            @Override
            public void error() {
                if(DEGUG)
                    Log.d(TAG, "Error PRO");
                finishService();
            }
        });
    }

    /**
     * stopService with an explicit intent for this class ends the service no matter how many start
     * requests it received.
     */
    public void finishService(){
        Intent intent = new Intent();
        intent.setClass(this, ServiceGetData.class);
        this.stopService(intent);
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    /**
     * Returns null because the service is only started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
