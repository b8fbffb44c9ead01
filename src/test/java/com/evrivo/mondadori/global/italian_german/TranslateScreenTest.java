/*
 * Drives TranslateActivity and its WindowTranslate under Robolectric. open builds the activity
 * from an intent and calls loaded, which runs the posted translation and then the page-finished
 * calls; click hands a URL to the WebView client and loads again, and page reads the HTML last
 * given to a WebView. The tests follow dict, link, image, table, mail, web, registration, info and
 * sound links, step back and forward, send a typed letter back to the list screen, and read the
 * history of words. The static History instance is cleared before each test, and once inside a
 * test to act as a restart.
 */
package com.evrivo.mondadori.global.italian_german;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The translation screen: articles, their links, back/forward and the history of words read. */
@RunWith(RobolectricTestRunner.class)
public class TranslateScreenTest {
    /**
     * Set by open, so every helper except word needs open to have run first.
     */
    TranslateActivity act;
    WindowTranslate w;

    @Before
    public void restart() {
        // Clearing the singleton through reflection keeps the next use from reusing the History
        // held in memory; called inside a test, it stands for an app restart.
        ReflectionHelpers.setStaticField(History.class, "instance", null);
    }

    void open(Intent intent) {
        act = Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
        w = act.window;
        loaded();
    }

    Intent word(String word, int dictId) {
        return new Intent().putExtra("type", 100).putExtra("word", word).putExtra("dictId", dictId);
    }

    /** Runs the posted translation, then the page-finished calls a WebView makes (anchor reloads too). */
    void loaded() {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 3; i++)
            client().onPageFinished(w.webView, "fake:/translation");
    }

    TranslateWebViewClient client() {
        return (TranslateWebViewClient) shadowOf(w.webView).getWebViewClient();
    }

    void click(String url) {
        // true means the client handled the URL itself instead of letting the WebView load it.
        assertTrue(client().shouldOverrideUrlLoading(w.webView, url));
        loaded();
    }

    static String page(WebView view) {
        // Only the latest loadDataWithBaseURL is read, so this is the page the last translation
        // rendered.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    boolean shows(String title) {
        return page(w.webView).contains("<h3>" + title + "</h3>");
    }

    Intent next() {
        return shadowOf(act).getNextStartedActivity();
    }

    String webImage() {
        // Starts WebImage from the next intent the translation screen started, and takes the
        // WebView that is the first child of its content view.
        WebView view = (WebView) ((ViewGroup) Robolectric.buildActivity(WebImage.class, next()).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        return page(view);
    }

    @Test
    public void opensFromTheListFollowsDictLinksAndGoesBackAndForward() throws Exception {
        Start start = MainScreenTest.launch();
        MainScreenTest.type(start, "amico", KeyEvent.KEYCODE_ENTER);
        // Enter in the main screen's field starts the translation screen for "amico"; its intent
        // is opened here.
        open(shadowOf(start).getNextStartedActivity());
        assertTrue(shows("amico") && page(w.webView).contains("Freund"));
        // With only one page read there is nothing to go back to.
        assertFalse(act.back.isEnabled());
        // The lang=1 dict link switches to dictionary 1, as the current word's dictionary index
        // shows.
        click("dict:/0?lang=1#Freund");
        assertTrue(shows("Freund"));
        assertEquals(1, ClientState.getCurrentWord().getDictIndex());
        act.back.performClick();
        loaded();
        assertTrue(shows("amico") && act.forward.isEnabled());
        // With a page start signalled and no finish yet, the first forward press leaves "amico"
        // showing; only after the page-finished calls does the second press reach "Freund", the
        // end of the history, where forward turns off.
        client().onPageStarted(w.webView, "fake:/translation", null);
        act.forward.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shows("amico"));
        loaded();
        act.forward.performClick();
        loaded();
        assertTrue(shows("Freund") && !act.forward.isEnabled());
    }

    @Test
    public void linkJumpsToItsLabelAndCutsTheWordsAfter() {
        open(new Intent().putExtra("type", 102).putExtra("dictId", 0).putExtra("wordId", 6));
        assertTrue(shows("cane"));
        // The link shows "bello" and then loads the translation URL with the label as its anchor.
        click("link:/0?label=uso#bello");
        assertTrue(shows("bello"));
        assertEquals("fake:/translation#uso", shadowOf(w.webView).getLastLoadedUrl());
        act.back.performClick();
        loaded();
        // Following a link after going back drops the words read after the current one: "bello" is
        // gone, so two words remain, with the newest, "Hund", at index 0 and the position back at
        // 0.
        click("dict:/0?lang=1#Hund");
        assertEquals(2, w.history.size());
        assertEquals("Hund", w.history.getWord(0).getWord());
        assertEquals(0, w.position);
    }

    @Test
    public void infoImageTableAndOutsideLinks() throws Exception {
        open(word("amico", 0));
        // An image link opens WebImage with the picture as a base64 JPEG data URI.
        click("image://pic/IMAG0001");
        assertTrue(webImage().startsWith("<img src=\"data:image/jpg;base64,"));
        // The table link's return value is not checked; only the WebImage page it starts, holding
        // the table's cells, is.
        client().shouldOverrideUrlLoading(w.webView, "table:/TABL0000");
        assertTrue(webImage().contains("<td>andiamo</td>"));
        click("mailto:info@evrivo.example");
        assertEquals(Intent.ACTION_SENDTO, next().getAction());
        click("http://www.evrivo.example/buch");
        assertEquals("http://www.evrivo.example/buch", next().getDataString());
        click("http://Registration");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click("info:/0?label=abbr#0");
        assertTrue(page(w.webView).contains("Abbreviations"));
    }

    @Test
    public void aTypedLetterGoesBackToTheList() throws Exception {
        Start start = MainScreenTest.launch();
        open(word("banca", 0));
        // For "banca" the screen finishes at once with result code 2 instead of staying open.
        assertTrue(act.isFinishing());
        assertEquals(2, shadowOf(act).getResultCode());
        open(word("Freund", 1));
        // The shadow WebView does not pass keys to its OnKeyListener: the test does.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(w.webView, "mListenerInfo"), "mOnKeyListener");
        KeyEvent b = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B);
        click("sound:/0?id=4");
        keys.onKey(w.webView, KeyEvent.KEYCODE_B, b);
        // A typed letter after a sound link leaves the screen open; after a dict link it finishes
        // the screen, and the list screen's onResume then puts the letter in its field.
        assertFalse(act.isFinishing());
        click("dict:/0?lang=1#amico");
        keys.onKey(w.webView, KeyEvent.KEYCODE_B, b);
        assertTrue(act.isFinishing());
        start.onResume();
        ShadowLooper.idleMainLooper();
        assertEquals("b", start.input.getEditText().getText().toString());
    }

    @Test
    public void historyListsTheWordsReadAfterARestartAndOpensThem() {
        open(word("parlato", 0));
        open(word("gatto", 0));
        click("dict:/0?lang=1#Katze");
        // Three words have been read, parlato, gatto and Katze, and the History instance is
        // cleared before the list is built.
        restart();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(3, history.getListView().getCount());
        // The newest word is listed first.
        assertEquals("Katze", history.adapter.getItem(0).getWord());
        // The click passes the same number as position and id: position 1 opens "gatto" and
        // position 3 opens "parlato".
        history.getListView().performItemClick(null, 1, 1);
        open(shadowOf(history).getNextStartedActivity());
        assertTrue(shows("gatto"));
        history.getListView().performItemClick(null, 3, 3);
        open(shadowOf(history).getNextStartedActivity());
        assertTrue(shows("parlato"));
    }
}
