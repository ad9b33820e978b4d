/*
 * Gives each presenter subclass a main-thread Handler and the shared HttpManager. The constructor
 * calls initObject to create both, so they are ready as soon as a subclass constructor runs.
 */
package com.alrador.boji.stay.pay;

import android.os.Handler;
import android.os.Looper;

import com.alrador.boji.BoJiApplication;
import com.alrador.boji.common.HttpManager;

public abstract class AbstractPresenter {
    protected Handler okHttpHandler;
    protected HttpManager httpManager;

    AbstractPresenter() {
        initObject();
    }

    public void initObject() {
        okHttpHandler = new Handler(Looper.getMainLooper());
        httpManager = HttpManager.getInstance(BoJiApplication.getContext());
    }
}
