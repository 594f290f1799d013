/*
 * Hands out random five-digit member codes to one bound listener and keeps pushing new ones. A
 * client binds, gets the LocalBinder from onBind, and calls setListener. That call pushes a code
 * at once and posts RefreshTask on the handler. Each run of RefreshTask pushes another code and
 * posts itself again after 10 seconds. clearListener drops the listener and removes the pending
 * task, which ends the chain.
 */
package com.zalnevo.c.ui.mine.membercode.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.zalnevo.c.ui.mine.membercode.callback.MemberCodeListener;

import java.lang.ref.WeakReference;

public class MemberCodeService extends Service {
    private IBinder binder =new LocalBinder();

    private RefreshTask refreshTask =new RefreshTask();

    private MemberCodeHandler handler=new MemberCodeHandler(this);

    private MemberCodeListener listener;

    private Thread refreshThread;

    @Override
    public void onCreate() {
        super.onCreate();
        refreshThread =new Thread(refreshTask);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }



    /**
     * 产生会员码
     *
     * @return String
     */
    public String generateCode() {
        // Math.random() is in [0,1), so the product is in [10000,100000) and the cast gives
        // 10000..99999; for example 0.5 gives 5.5*10000 = "55000".
        return String.valueOf((int)((Math.random()*9.0+1.0)*10000.0));
    }

    private class MemberCodeHandler extends Handler{
        private WeakReference<Context> contextRef;
        public MemberCodeHandler(Context context){
            this.contextRef=new WeakReference<>(context);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
   //每10秒刷新一次会员码
   public class RefreshTask implements  Runnable{

       @Override
       public void run() {
           listener.pushCode(generateCode());
           // Posting itself again keeps the chain going; removeCallbacks(refreshTask) in
           // clearListener is what stops it.
           handler.postDelayed(this,10*1000);
       }
   }

    public class LocalBinder extends Binder {

        public void setListener(MemberCodeListener listener){
           if(listener !=null){
               MemberCodeService.this.listener=listener;
               // The first code is pushed at once, so the caller does not wait 10 seconds for its
               // first value.
               MemberCodeService.this.listener.pushCode(generateCode());
               handler.postDelayed(refreshTask,10*1000);
           }
        }

        public void clearListener(MemberCodeListener listener){
            if(listener !=null){
                 MemberCodeService.this.listener=null;
                 // Removing the pending task means no RefreshTask run is left queued to push codes
                 // after the listener is gone.
                 handler.removeCallbacks(refreshTask);
            }
        }
    }
}
