/*
 * Gathers dictionary info from every package that declares an activity for the shared MAIN action,
 * in query rounds. onStart lists those packages, resets serviceCount, responseCount and
 * infoBundles, and starts each package's GET_ALL_INFO service. AllInfoReceiver, registered in
 * onCreate, counts the replies into those same fields and broadcasts the merged result. A request
 * starts a new round only when none is running or the current one began more than ANSWER_TIME ago.
 */
package com.evrivo.mondadori.global.italian_german.remote;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Сбор данных всех приложений.
 */
public class ManagerService extends Service {

    private BroadcastReceiver allInfoReceiver;
    int serviceCount;
    int responseCount;
    boolean started = false;
    /** Начало сбора: приложение, не ответившее за ANSWER_TIME мс, не держит следующие запросы. */
    long startTime;
    /**
     * In milliseconds: a request 4000 ms into a round is ignored, while one at 12000 ms starts a
     * new round.
     */
    static final long ANSWER_TIME = 10000;
    HashMap infoBundles;

    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // "Ответ" от других приложений
        allInfoReceiver = new AllInfoReceiver(this);
        final IntentFilter allInfoFilter = new IntentFilter();
        allInfoFilter.addAction("com.paragon.evrivo.action.RECEIVE_ALL_INFO");
        allInfoFilter.addCategory("com.evrivo.mondadori.global.italian_german");
        registerReceiver(allInfoReceiver, allInfoFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (allInfoReceiver != null) {
            unregisterReceiver(allInfoReceiver);
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // Единственное событие, на которое реагируем
        // все остальные события проигнорировать
        if (!started || SystemClock.elapsedRealtime() - startTime > ANSWER_TIME) {
            started = true;
            startTime = SystemClock.elapsedRealtime();

            final Intent queryIntent = new Intent("com.paragon.all_evrivo.action.MAIN");

            final PackageManager pManager = getPackageManager();
            final List<ResolveInfo> rinfo = pManager.queryIntentActivities(queryIntent, 0);

            final ArrayList<String> packageList = new ArrayList<String>();
            for (ResolveInfo info : rinfo) {
                // Packages are not deduplicated, so a package with two matching activities counts
                // twice in serviceCount and gets two requests.
                packageList.add(info.activityInfo.packageName);
            }

            // With no matching packages, serviceCount is 0 and nothing is sent, so started stays
            // true until ANSWER_TIME passes.
            serviceCount = packageList.size();
            responseCount = 0;
            infoBundles = new HashMap();

            // "Отправка" запроса
            for (String packageName : packageList) {
                // The action is the package name plus .GET_ALL_INFO, the form EvrivoService
                // compares against its own package prefix; setPackage limits the intent to that
                // package.
                final Intent sendIntent = new Intent(packageName + '.' + ServiceAction.GET_ALL_INFO);
                sendIntent.setPackage(packageName);
                startService(sendIntent);
            }
        }
    }
}
