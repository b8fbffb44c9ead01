/*
 * Robolectric tests of the dialogs and links that leave the app. They cover the registration link
 * of an article, which leads to the buy page or to the serial entry, the about page's web and mail
 * links, and the keyboard notice, which stores the user's choice in preferences. Each step clicks
 * a button or calls the WebView client directly, then runs the main looper so that work posted by
 * the click has happened before the newest dialog or started intent is read.
 */
package com.evrivo.mondadori.global.italian_german;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Running the looper lets handlers posted by the click, such as the activation answer, show
     * their dialog before the latest one is fetched.
     */
    static AlertDialog click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Takes the next started intent off the queue, so each call sees a later one.
     */
    static String action(Activity a) {
        return shadowOf(a).getNextStartedActivity().getAction();
    }

    @Test
    public void registrationBuyAndRefusedSerial() {
        // the article of "tavola" holds a http://Registration link
        Intent in = new Intent().putExtra("type", 100).putExtra("word", "tavola").putExtra("dictId", 0);
        // Opens the translation screen on the article of "tavola" in dictionary 0.
        TranslateActivity a = Robolectric.buildActivity(TranslateActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();
        WebView w = a.window.webView;
        assertTrue(shadowOf(w).getLastLoadDataWithBaseURL().data.contains("http://Registration"));
        WebViewClient c = shadowOf(w).getWebViewClient();
        // True means the client handles the link itself and the WebView does not load it; here it
        // shows the registration dialog.
        assertTrue(c.shouldOverrideUrlLoading(w, "http://Registration"));
        // The positive button leaves for the buy page with an ACTION_VIEW intent on WindowBuy's
        // buy URL.
        click(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals(WindowBuy.getBuyUrl(a), buy.getDataString());

        c.shouldOverrideUrlLoading(w, "http://Registration");
        // The neutral button of the same dialog opens the three-field serial entry, whose fields
        // are read from the static array.
        AlertDialog code = click(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEUTRAL);
        EditText[] f = WindowRegister.codeFields;
        // Five characters in a field move the focus to the next field.
        f[0].setText("ABCDE");
        assertTrue(f[1].isFocused());
        f[1].setText("FGHIJ");
        assertTrue(f[2].isFocused());
        f[2].setText("KLMNO");
        // Save joins the fields into "ABCDEFGHIJKLMNO" and stores it under "sn". The server
        // refuses it here, so no "lastActivation" is written and the answer says "not accept".
        AlertDialog answer = click(code, BUTTON_POSITIVE);
        SharedPreferences p = Start.getPreferences(a);
        assertEquals("ABCDEFGHIJKLMNO", p.getString("sn", null));
        assertFalse(p.contains("lastActivation"));
        assertTrue(shadowOf(answer).getMessage().toString().contains("not accept"));
        // closing the answer shows the registration dialog again
        AlertDialog again = click(answer, BUTTON_POSITIVE);
        // The answer's OK goes through refreshListener, which brings back the registration dialog
        // with its usual message.
        assertEquals(a.getString(R.string.register_message), shadowOf(again).getMessage().toString());
    }

    @Test
    public void aboutLinksLeaveTheApp() {
        AboutActivity a = Robolectric.setupActivity(AboutActivity.class);
        WebView w = a.findViewById(R.id.about_view);
        assertTrue(shadowOf(w).getLastLoadDataWithBaseURL().data.contains("mailto:"));
        WebViewClient c = shadowOf(w).getWebViewClient();
        // A web link starts ACTION_VIEW, while a mailto: link starts ACTION_SENDTO, following
        // WindowBuy.openLink.
        assertTrue(c.shouldOverrideUrlLoading(w, a.getString(R.string.about_web)));
        assertEquals(Intent.ACTION_VIEW, action(a));
        c.shouldOverrideUrlLoading(w, "mailto:" + a.getString(R.string.about_mail));
        assertEquals(Intent.ACTION_SENDTO, action(a));
    }

    /**
     * Opens the keyboard notice, sets its tick box, then clicks each given button id in order.
     */
    static IncomingMessageDialog keyboard(boolean tick, int... buttons) {
        IncomingMessageDialog d = Robolectric.setupActivity(IncomingMessageDialog.class);
        d.checkBox.setChecked(tick);
        for (int b : buttons)
            d.findViewById(b).performClick();
        return d;
    }

    @Test
    public void keyboardOkTickedOpensStore() {
        // Ticked OK opens the store page, finishes and records the notice as shown.
        IncomingMessageDialog d = keyboard(true, R.id.keyboard_ok);
        assertEquals(Intent.ACTION_VIEW, action(d));
        assertTrue(d.isFinishing());
        assertTrue(Start.getPreferences(d).getBoolean("keyboard.shown", false));
    }

    @Test
    public void keyboardOkUntickedThenYesOrNo() {
        // Unticked OK swaps the info view for the question view and stays open. Yes stores
        // "keyboard.accepted" true. No stores false, which the default of true in the check shows
        // was really written.
        IncomingMessageDialog d = keyboard(false, R.id.keyboard_ok);
        assertEquals(View.GONE, d.infoView.getVisibility());
        assertEquals(View.VISIBLE, d.inputView.getVisibility());
        assertFalse(d.isFinishing());
        d.findViewById(R.id.keyboard_yes).performClick();
        assertTrue(d.isFinishing());
        assertTrue(Start.getPreferences(d).getBoolean("keyboard.accepted", false));
        d = keyboard(false, R.id.keyboard_ok, R.id.keyboard_no);
        assertTrue(d.isFinishing());
        assertFalse(Start.getPreferences(d).getBoolean("keyboard.accepted", true));
    }
}
