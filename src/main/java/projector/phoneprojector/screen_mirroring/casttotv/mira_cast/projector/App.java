/*
 * Initializes the Mobile Ads SDK once per process when the application is created. Only inside its
 * completion callback does it run AdConfig.load() and then construct an AdManager with the
 * application context, so those two steps never run before initialization finishes.
 */
package projector.phoneprojector.screen_mirroring.casttotv.mira_cast.projector;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import common.AdConfig;
import common.AdManager;

public class App extends Application {

    // here i make simple context variable
    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                AdConfig.load();

                new AdManager(App.this.context);
            }
        });

    }
}
