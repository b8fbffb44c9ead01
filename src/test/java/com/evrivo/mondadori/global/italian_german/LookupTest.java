/*
 * Tests near-word search from the main screen and the lookup card reached through the LOOKUP
 * action. fuzzy() types the text into Start, picks menu item 2 and builds FuzzySearch from the
 * intent Start started. Because results arrive in the background, it waits until the list adapter
 * exists. Other tests check what a tap on a result or a row opens.
 */
package com.evrivo.mondadori.global.italian_german;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.*;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

/** The fuzzy search from the main screen, and the lookup card. */
@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    /** Searches text from Start's menu (reporting to parent if given) and waits for the results. */
    static FuzzySearch fuzzy(Start start, String text, Handler parent) throws Exception {
        MainScreenTest.type(start, text, 0);
        shadowOf(start).clickMenuItem(2);
        // parentHandler is set before the activity is built so that the search reports to it.
        if (parent != null)
            FuzzySearch.parentHandler = parent;
        FuzzySearch search = Robolectric.buildActivity(FuzzySearch.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // Waits up to 500 times 10 ms for the adapter; a timeout returns the search without
        // results.
        for (int i = 0; i < 500 && search.getListAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return search;
    }

    @Test
    public void aWordOneLetterOffListsTheWordAndATapOpensIt() throws Exception {
        Start start = MainScreenTest.launch();
        // After menu item 1 the search runs on the dictionary with id 1, where "Freund" is, as the
        // dictId of the opened intent shows.
        shadowOf(start).clickMenuItem(1);
        ShadowLooper.idleMainLooper();
        FuzzySearch search = fuzzy(start, "Freunt", null);
        assertEquals("Freund", ((WordItem) search.getListAdapter().getItem(0)).getWord());
        // A tap finishes the search, and Start opens TranslateActivity with dictId 1 and the
        // word's entry id.
        search.getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(search.isFinishing());
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("dictId", 0));
        assertEquals(start.getCurrentDictionary().findWord("Freund", -1, false).getEntryId(), open.getIntExtra("wordId", -1));
    }

    @Test
    public void aWordWithNothingCloseListsNothingAndStillReports() throws Exception {
        // An array lets the anonymous handler store the message code it receives.
        int[] got = {0};
        FuzzySearch search = fuzzy(MainScreenTest.launch(), "xyzxyz", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got[0] = msg.what;
            }
        });
        assertEquals(0, search.getListAdapter().getCount());
        // Even with nothing found, the search still sends the parent a message, whose what the
        // test checks.
        assertEquals(14, got[0]);
    }

    @Test
    public void lookupCardFollowsTheWordOpensAndPlaysRows() throws Exception {
        Intent intent = new Intent("com.evrivo.mondadori.global.italian_german.LOOKUP").putExtra("word", "banca");
        // The LOOKUP action resolves to LookupCard through the package manager.
        assertEquals(LookupCard.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        LookupCard card = Robolectric.buildActivity(LookupCard.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = card.suggestions.listView;
        // "banca" selects row 3, its first entry, and typing "gat" moves the selection to row 8.
        assertEquals(3, list.getSelectedItemPosition());
        card.inputField.setText("gat");
        ShadowLooper.idleMainLooper();
        assertEquals(8, list.getSelectedItemPosition());
        // Blank input leaves the selection at row 8.
        card.inputField.setText(" ");
        ShadowLooper.idleMainLooper();
        assertEquals(8, list.getSelectedItemPosition());
        // A tap on row 3 opens TranslateActivity with wordId 3, and the sound button of row 1
        // plays entry 1's sound.
        list.performItemClick(null, 3, 3);
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(card).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("wordId", -1));
        SoundSpeechTest.assertPlays(card.dictionary.getSound(1), list.getAdapter().getView(1, null, list).findViewById(R.id.sound)::performClick);
    }
}
