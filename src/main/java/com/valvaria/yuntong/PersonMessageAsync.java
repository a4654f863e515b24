package com.valvaria.yuntong;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.PersonMessageItem;
import com.valvaria.yuntong.DataBase.PersonMessageAccess;
import com.valvaria.yuntong.Trans.Trans_PersonMessageList;

/**
 * Bound service that polls the message list for the user set through the binder. It stores results
 * through PersonMessageAccess and reports the unread count to the handler.
 */
public class PersonMessageAsync extends Service {
    PersonMessageAccess pma;
    public PersonMessageAsync() {
        Log.i("PersonMessageAsync","PersonMessageAsync()");
        // An empty user name means no request is sent. Polling starts only after SetUserName.
        UserName = "";
        quit = false;
        pma = new PersonMessageAccess(this);
    }

    private String UserName;

    private PersonMessageBinder binder = new PersonMessageBinder();
    public class PersonMessageBinder extends Binder {
        public void SetNotifiHandler(Handler mainHander){
            mHander = mainHander;
        }
        public void SetUserName(String userName){
            UserName = userName;
        }
    }

    private Handler mHander;

    private boolean quit;
    @Override
    public void onCreate() {
        Log.i("PersonMessageAsync","onCreate()");
        super.onCreate();
        // Polls for new messages of the current user once a minute
        new Thread(){
            @Override
            public void run() {
                while(!quit){
                    try{
                        if(!"".equals(UserName)){
                            // The request starts one past the ID from getBeginMsgID; for example,
                            // 41 asks from 42.
                            long BeginID = pma.getBeginMsgID(UserName);
                            BeginID ++;
                            new Trans_PersonMessageList(){
                                @Override
                                protected void onPostExecute(TransAck result) {
                                    if(result.getCode() == 0){
                                        PersonMessageItem[] ArrayMessage = (PersonMessageItem[]) result.getAckData("MessageList");
                                        for(PersonMessageItem pmiTemp : ArrayMessage){
                                            pma.insert(UserName,pmiTemp);
                                        }
                                    }
                                    // The handler receives what=1 with "UnReadCount" after every
                                    // poll, including one with a non-zero code.
                                    if(mHander != null){
                                        int UnReadCount = pma.getUnReadCount(UserName);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("UnReadCount",UnReadCount);
                                        msg.setData(bundle);
                                        mHander.sendMessage(msg);
                                    }
                                }
                            }.execute(UserName, BeginID);

                        }

                        // Sleeps on every pass, even with no user set. So quit is noticed up to a
                        // minute after onDestroy.
                        Thread.sleep(60000);
                    }catch (Exception e3){
                        e3.printStackTrace();
                    }
                }
            }

        }.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("PersonMessageAsync","onBind()");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("PersonMessageAsync","onUnbind()");

        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("PersonMessageAsync","onDestroy()");
        // Ends the loop at its next check. Clearing UserName stops new requests in the meantime.
        quit = true;
        UserName = "";
    }
}
