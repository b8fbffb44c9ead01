package com.evrivo.mondadori.global.italian_german;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test: the host's part of starting the app. It launches the activity that the manifest's
 * MAIN/LAUNCHER intent names, lets the start-up work run and prints what the main screen shows.
 * Run it with: mvn -q test -Dtest=StartExample [-Dword=ban]
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is resolved from the manifest rather than named, so the example
        // follows whatever the manifest declares.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // Start-up may fill the list later. This polls up to 500 × 10 ms = 5 s, then goes on
        // anyway. If no adapter has appeared by then, the loop below throws NullPointerException.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        EditText input = activity.findViewById(R.id.input);
        // Without -Dword the field is set to an empty string.
        input.setText(System.getProperty("word", ""));
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + activity.getTitle());
        System.out.println("Input field: [" + input.getText() + "]");
        System.out.println("Current word: " + ClientState.getCurrentWord().getWord());
        // At most the first 8 words are printed.
        for (int i = 0; i < Math.min(8, list.getAdapter().getCount()); i++)
            System.out.println("  " + ((WordItem) list.getAdapter().getItem(i)).getWord());
    }
}
