/*
 * Tests the main screen Start as the launcher opens it. launch() presets the keyboard notice flag,
 * builds Start and waits until its word list exists. type() sets the field's text, puts the cursor
 * at the end, optionally sends a key down and up, and runs the looper. The tests cover the list
 * following typing, opening words by Enter, by tap and through a choice among entries, an old
 * stored serial, the info menu and the flash card menu.
 */
package com.evrivo.mondadori.global.italian_german;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The main screen, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static Start launch() throws InterruptedException {
        // Presets "keyboard.shown", the flag the keyboard notice stores after a ticked OK.
        Start.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("keyboard.shown", true).commit();
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        // The word list is built in the background, so this polls up to 500 times 10 ms until it
        // exists.
        for (int i = 0; i < 500 && start.list == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return start;
    }

    static void type(Start start, String text, int key) {
        EditText field = start.input.getEditText();
        field.setText(text);
        // The cursor goes to the end, so backspace removes the last letter.
        field.setSelection(text.length());
        // Key 0 means only text is typed and no key is sent.
        if (key != 0) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        ShadowLooper.idleMainLooper();
    }

    static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent next(Start start) {
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void listsTheWordsAndFollowsTyping() throws Exception {
        Start start = launch();
        ListView list = start.findViewById(R.id.list);
        assertEquals(13, list.getAdapter().getCount());
        assertEquals("acqua", ((WordItem) list.getAdapter().getItem(0)).getWord());
        // Typing the prefix "cas" makes "casa" the current word.
        type(start, "cas", 0);
        assertEquals("casa", ClientState.getCurrentWord().getWord());
        type(start, "casa", 0);
        // A click on backspace takes off one letter, and a long click clears the field.
        start.findViewById(R.id.backspace).performClick();
        assertEquals("cas", start.input.getEditText().getText().toString());
        start.findViewById(R.id.backspace).performLongClick();
        assertEquals("", start.input.getEditText().getText().toString());
    }

    @Test
    public void enterAndATapOpenTheWord() throws Exception {
        Start start = launch();
        // Enter on a listed word starts TranslateActivity with the word as an extra, and exactly
        // once.
        type(start, "casa", KeyEvent.KEYCODE_ENTER);
        Intent intent = next(start);
        assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("casa", intent.getStringExtra("word"));
        assertNull(next(start));
        ((ListView) start.findViewById(R.id.list)).performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("amico", ((WordItem) next(start).getSerializableExtra("item")).getWord());
        // A word form whose base word is no entry opens the morphology page.
        type(start, "parlato", KeyEvent.KEYCODE_ENTER);
        TranslateActivity form = Robolectric.buildActivity(TranslateActivity.class, next(start)).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(TranslateScreenTest.page(form.window.webView).contains("<h3>parlato</h3>"));
        // Enter on empty text or on a word not in the list starts nothing.
        type(start, "", KeyEvent.KEYCODE_ENTER);
        type(start, "xyz", KeyEvent.KEYCODE_ENTER);
        assertNull(next(start));
    }

    @Test
    public void aWordWithSeveralEntriesOffersAChoice() throws Exception {
        Start start = launch();
        // A word with two entries starts nothing at once and offers both; the second choice is
        // entry 4, sense 1.
        type(start, "banca", KeyEvent.KEYCODE_ENTER);
        assertNull(next(start));
        assertEquals(2, start.choices.size());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        WordItem item = (WordItem) next(start).getSerializableExtra("item");
        assertEquals(4, item.getEntryId());
        assertEquals(1, item.getSense());
    }

    @Test
    public void anOldSerialIsRefusedAndTheBaseStillOpens() throws Exception {
        // A stored serial with "lastActivation" 1 still lets the list open, and the stored time
        // stays 1.
        Start.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("sn", "AAAAABBBBBCCCCC").putLong("lastActivation", 1).commit();
        Start start = launch();
        assertNotNull(start.list);
        assertEquals(1, Start.getPreferences(start).getLong("lastActivation", 0));
    }

    @Test
    public void infoListOpensAboutAndWords() throws Exception {
        Start start = launch();
        // Menu item 5 lists 14 items. Item 0 opens the about page, and item 2 opens a page with
        // type 102 and wordId 1.
        shadowOf(start).clickMenuItem(5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(14, dialog.getListView().getAdapter().getCount());
        assertEquals(start.getString(R.string.dictionary_test_title), dialog.getListView().getAdapter().getItem(0));
        shadowOf(dialog).clickOnItem(0);
        assertEquals(AboutActivity.class.getName(), next(start).getComponent().getClassName());
        shadowOf(start).clickMenuItem(5);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent intent = next(start);
        assertEquals(102, intent.getIntExtra("type", 0));
        assertEquals(1, intent.getIntExtra("wordId", -1));
        // After the switch with menu item 1, the info list's item 1 is the first word of the
        // dictionary now in use.
        shadowOf(start).clickMenuItem(1);
        ShadowLooper.idleMainLooper();
        shadowOf(start).clickMenuItem(5);
        assertEquals(start.getCurrentDictionary().getWord(0), ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(1));
    }

    @Test
    public void flashCardGoesToTheCardsAppOrItsStorePage() throws Exception {
        Start start = launch();
        // With no cards app installed, two positive clicks lead to a store search intent.
        shadowOf(start).clickMenuItem(4);
        click(AlertDialog.BUTTON_POSITIVE);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://market.android.com/search?q=Flash Card Quiz Acme Apps", next(start).getDataString());

        // Registering an activity for the insert action makes the cards app look installed.
        ResolveInfo cards = new ResolveInfo();
        cards.activityInfo = new ActivityInfo();
        cards.activityInfo.packageName = "com.paragon.all_flash";
        cards.activityInfo.name = "Cards";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("com.paragon.all_flash.action.INSERT"), cards);
        start = launch();
        type(start, "gatto", 0);
        shadowOf(start).clickMenuItem(4);
        // The dialog for "gatto" is cancelled, so only the "amico" card is sent.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        type(start, "amico", 0);
        shadowOf(start).clickMenuItem(4);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("amico"));
        // Confirming sends the card: the word first, a content URI ending in the word third, and
        // the sound flag set.
        click(AlertDialog.BUTTON_POSITIVE);
        Intent insert = next(start);
        String[] card = insert.getStringArrayExtra("card");
        assertEquals("amico", card[0]);
        assertEquals("content://com.evrivo.mondadori.global.italian_german/0/1/0#amico", card[2]);
        assertTrue(insert.getBooleanExtra("sound", false));
    }
}
