/*
 * Checks the playback of a word's sound and the voice-input button. assertPlays listens on
 * Robolectric's AudioTrack shadow, runs an action and compares the sample rate and samples of the
 * data written with the SoundData; it is used for a list row's sound button and for a "sound:"
 * link on the translation page. The speech test installs a fake recognizer, found through
 * voice-search resolution, that answers the language-details broadcast with its languages; it then
 * turns voice input on and off from the menu and feeds a recognition result back to the screen.
 */
package com.evrivo.mondadori.global.italian_german;

import static org.junit.Assert.*;
import static android.speech.RecognizerIntent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import com.evrivo.sound.SoundData;
import java.nio.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** A word's sound, and voice input. */
@RunWith(RobolectricTestRunner.class)
public class SoundSpeechTest {
    /** The action makes an AudioTrack play the sound's samples at its frequency. */
    static void assertPlays(SoundData sound, Runnable action) throws Exception {
        // Sized to the sound: if the data written holds fewer samples, ShortBuffer.get throws
        // BufferUnderflowException and the latch is never counted down.
        short[] got = new short[sound.samples.length];
        // An array, so the listener lambda can store the rate it saw.
        int[] rate = {0};
        CountDownLatch done = new CountDownLatch(1);
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            rate[0] = format.getSampleRate();
            // The track receives 16-bit PCM bytes in little-endian order, which are read back as
            // shorts.
            ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(got);
            done.countDown();
        });
        action.run();
        // Playback can happen on another thread, so the test waits up to five seconds for the
        // listener before comparing.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(sound.freq, rate[0]);
        assertArrayEquals(sound.samples, got);
    }

    @Test
    public void aRowsButtonAndASoundLinkPlayTheWord() throws Exception {
        Start start = MainScreenTest.launch();
        ListView list = start.findViewById(R.id.list);
        // Row 0 shows no sound button, while row 1's button must play entry 1's sound.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.sound).getVisibility());
        SoundData sound = start.getCurrentDictionary().getSound(1);
        assertPlays(sound, list.getAdapter().getView(1, null, list).findViewById(R.id.sound)::performClick);
        // The translation screen is opened for word id 1, so its WebView client can be handed a
        // sound link.
        WebView web = Robolectric.buildActivity(TranslateActivity.class, new Intent().putExtra("type", 102)
                .putExtra("wordId", 1)).setup().get().window.webView;
        // The link carries id=1, the same entry as the row, so it must produce the same rate and
        // samples.
        assertPlays(sound, () -> shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sound:/0?id=1"));
    }

    @Test
    public void speakShowsForTheRecognizersLanguageAndFillsTheField() throws Exception {
        // The device's recognizer: found through voice search, telling its languages.
        ResolveInfo info = new ResolveInfo();
        // The package manager resolves the web-search intent to package "rec", whose metadata
        // names its details receiver.
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "rec";
        info.activityInfo.metaData = new android.os.Bundle();
        info.activityInfo.metaData.putString(DETAILS_META_DATA, "rec.Details");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(ACTION_WEB_SEARCH), info);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                // The answer goes into the ordered broadcast's result extras, which the sender
                // reads back as the supported languages.
                getResultExtras(true).putStringArrayList(EXTRA_SUPPORTED_LANGUAGES,
                        new ArrayList<>(List.of("de-DE", "en-US")));
            }
        }, new IntentFilter(ACTION_GET_LANGUAGE_DETAILS));

        Start start = MainScreenTest.launch();
        View speak = start.findViewById(R.id.speak);
        // Voice input starts hidden; menu item 1 shows the button once the main looper has run and
        // the language query has been answered.
        assertEquals(View.GONE, speak.getVisibility());
        shadowOf(start).clickMenuItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, speak.getVisibility());
        speak.performClick();
        Intent asked = shadowOf(start).getNextStartedActivityForResult().intent;
        // The recognition request started by the button asks for the language "de".
        assertEquals("de", asked.getStringExtra(EXTRA_LANGUAGE));
        // The recognizer's first result, "Freund", must fill the input field and become the
        // current word.
        shadowOf(start).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(EXTRA_RESULTS, new ArrayList<>(List.of("Freund"))));
        ShadowLooper.idleMainLooper();
        assertEquals("Freund", start.input.getEditText().getText().toString());
        assertEquals("Freund", ClientState.getCurrentWord().getWord());
        // Clicking menu item 1 a second time hides the button again, so the item toggles.
        shadowOf(start).clickMenuItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, speak.getVisibility());
    }
}
