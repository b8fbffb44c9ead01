/*
 * Tests the intent-driven EvrivoService and the ManagerService. open loads the dictionary through
 * a StartThread and stores its bundle on the service; noLicence, which skips it, gets error "3".
 * ask sends an action named under the app's package, carrying word, content type, article id and
 * the current dict value, and last idles every looper and returns the most recent broadcast, which
 * is how each answer is read. The tests cover the info bundles of both directions, plain and HTML
 * articles, lookup errors, article names and entry lists, and the manager, which merges the info
 * of other packages and asks them again once ANSWER_TIME has passed.
 */
package com.evrivo.mondadori.global.italian_german.remote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.os.Looper;
import com.evrivo.mondadori.global.italian_german.*;
import java.util.Arrays;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class EvrivoServiceTest {
    static final String P = "com.evrivo.mondadori.global.italian_german";
    Context app = RuntimeEnvironment.getApplication();
    /**
     * Sent as dictId with each request; article sets it to -1, after which "Freund" is still
     * answered with an article mentioning "amico".
     */
    int dict = 0;
    EvrivoService s = Robolectric.buildService(EvrivoService.class).create().get();

    Bundle open() {
        // load is called directly instead of starting the thread, so the dictionary is loaded when
        // open returns.
        StartThread t = new StartThread(s, Start.createTranslatorListeners(s, s.translation, true, false));
        t.load();
        return s.engineBundle = t.getBundle();
    }

    Intent ask(String action, String word, String type, int id) {
        // The action is the package name plus the action, for example the package followed by
        // ".GET_ARTICLE".
        s.onStart(new Intent(P + "." + action).putExtra("word", word).putExtra("contentType", type).putExtra("articleId", id).putExtra("dictId", dict), 0);
        return last();
    }

    Intent last() {
        // The answer can be produced on a background looper, so every other looper is idled before
        // the main one, and the broadcast has been sent before it is read.
        for (Looper l : ShadowLooper.getAllLoopers()) if (l != Looper.getMainLooper()) shadowOf(l).idle();
        ShadowLooper.idleMainLooper();
        List<Intent> l = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is returned, so each ask must send one for its answer to be
        // read.
        return l.get(l.size() - 1);
    }

    @Test public void noLicence() {
        Intent i = ask("GET_ARTICLE", "amico", "text/plain", -1);
        assertEquals("com.paragon.evrivo.action.RECEIVE_ARTICLE", i.getAction());
        assertEquals("3", i.getStringExtra("error"));
    }

    @Test public void info() {
        Dictionary d = open().getDictionary();
        Intent i = ask("GET_INFO", null, null, -1);
        // Each direction has its own bundle, keyed by the package name plus ".1" or ".2", and
        // "names" has two entries.
        android.os.Bundle one = i.getBundleExtra(P + ".1"), two = i.getBundleExtra(P + ".2");
        assertEquals(2, i.getStringArrayExtra("names").length);
        assertEquals(d.id, one.getInt("dictId"));
        assertEquals(d.getReverse().id, two.getInt("dictId"));
        assertEquals("it-de", one.getString("dir"));
        assertEquals("de-it", two.getString("dir"));
        assertEquals(d.getWordCount(), one.getInt("countArticles"));
    }

    @Test public void article() {
        open();
        String plain = ask("GET_ARTICLE", "amico", "text/plain", -1).getStringArrayListExtra("data").get(0);
        String html = ask("GET_ARTICLE", "amico", "text/html", -1).getStringArrayListExtra("data").get(0);
        assertTrue(plain.startsWith("amico\n") && plain.contains("Freund"));
        assertTrue(html.contains("<h3>amico</h3>"));
        // "banca" has two entries, so its plain answer carries two strings.
        assertEquals(2, ask("GET_ARTICLE", "banca", "text/plain", -1).getStringArrayListExtra("data").size());
        // For "parlato" even a plain-text request comes back as this HTML shell holding only the
        // heading.
        assertEquals("<html><body><h3>parlato</h3></body></html>", ask("GET_ARTICLE", "parlato", "text/plain", -1).getStringArrayListExtra("data").get(0));
        dict = -1;
        assertTrue(ask("GET_ARTICLE", "Freund", "text/plain", -1).getStringArrayListExtra("data").get(0).contains("amico"));
    }

    @Test public void articleErrors() {
        open();
        Intent i = ask("GET_ARTICLE", "amicx", "text/plain", -1);
        // "amicx" is one edit from "amico": the answer is error "4", with the words close to it in
        // the data.
        assertEquals("4", i.getStringExtra("error"));
        assertTrue(i.getStringArrayListExtra("data").contains("amico"));
        // An unsupported content type and an unknown article id both give error "1".
        assertEquals("1", ask("GET_ARTICLE", "amico", "image/png", -1).getStringExtra("error"));
        assertEquals("1", ask("GET_ARTICLE", null, "text/plain", 999).getStringExtra("error"));
    }

    @Test public void nameAndArticles() throws Exception {
        Dictionary d = open().getDictionary();
        assertEquals(d.getWord(3), ask("GET_ARTICLE_NAME", null, null, 3).getStringExtra("data"));
        assertEquals("1", ask("GET_ARTICLE_NAME", null, null, 999).getStringExtra("error"));
        int b = d.findWord("banca");
        // The entries of "banca" are consecutive, starting at its first entry.
        assertEquals(Arrays.asList(b, b + 1), ask("FIND_ARTICLES", "banca", null, -1).getIntegerArrayListExtra("data"));
    }

    @Test public void managerCollectsBundles() {
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "org.other";
        // Makes the package manager find a second package, "org.other", answering the all-evrivo
        // MAIN action.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.paragon.all_evrivo.action.MAIN"), other);
        ServiceController<ManagerService> m = Robolectric.buildService(ManagerService.class).create().startCommand(0, 0);
        open();
        ask("GET_ALL_INFO", null, null, -1);
        // org.other's reply is broadcast, and the manager merges it: three names, two from this
        // app's directions and "org.other.1".
        app.sendBroadcast(new Intent("com.paragon.evrivo.action.RECEIVE_ALL_INFO").putExtra("names", new String[] {"org.other.1"}).putExtra("org.other.1", new android.os.Bundle()));
        Intent i = last();
        assertEquals("com.paragon.evrivo.action.RECEIVE_SERVICES", i.getAction());
        assertEquals(3, i.getStringArrayExtra("names").length);
        assertEquals(0, i.getBundleExtra(P + ".1").getInt("dictId"));
        assertNotNull(i.getBundleExtra("org.other.1"));
        // org.other no longer answers: a request after ANSWER_TIME asks again
        m.startCommand(0, 0);
        ShadowApplication sa = shadowOf((android.app.Application) app);
        while (sa.getNextStartedService() != null);
        // Moves the main looper's clock past ANSWER_TIME, so the next start asks org.other again
        // with its own GET_ALL_INFO action.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ManagerService.ANSWER_TIME + 1));
        m.startCommand(0, 0);
        assertEquals("org.other.GET_ALL_INFO", sa.getNextStartedService().getAction());
    }

    @Test public void managerFound() {
        app.sendOrderedBroadcast(new Intent("com.paragon.evrivo.action.GET_MANAGER"), null);
        // The ordered GET_MANAGER broadcast is answered with this app's package as the manager.
        assertEquals(P, last().getStringExtra("manager"));
    }
}
