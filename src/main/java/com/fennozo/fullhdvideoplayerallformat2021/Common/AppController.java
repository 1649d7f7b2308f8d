/*
 * Application subclass that stores itself in a static context during onCreate, so the field stays
 * null until the application has been created.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Common;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for code that has no activity at hand.
 */
public class AppController extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
