/*
 * Receives the scheduled alarm broadcast and hands the context to
 * Utils.ValidarVersionAndroidNotificacion; an exception from it is printed and does not escape
 * onReceive.
 */
package com.developer.bible.niv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.developer.bible.activities.Utils;

public class MyReceiver extends BroadcastReceiver {


    public void onReceive(Context context, Intent intent) {
        try{

            Utils.ValidarVersionAndroidNotificacion(context);

        }
        catch(Exception ex){
            ex.printStackTrace();

        }
    }

}
