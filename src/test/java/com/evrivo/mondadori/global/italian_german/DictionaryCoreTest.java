/*
 * Loads the dictionary bundle before each test and checks it against a small word list of 13
 * Italian entries. The checks cover words by index, closest-word and word-form lookup, article ids
 * and senses, translation to HTML and plain text, near-word search and sound data. All calls run
 * on the test thread.
 */
package com.evrivo.mondadori.global.italian_german;

import static org.junit.Assert.*;

import com.evrivo.sound.SoundData;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dictionary core on the real data: StartThread opens both directions. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryCoreTest {
    private Bundle bundle;
    private Dictionary it;

    @Before
    public void open() {
        PhoneticRenderer.init(RuntimeEnvironment.getApplication());
        // The override reads the field it each time it is called, so the translator uses the
        // dictionary that is assigned after loading, not the null the field holds at this point.
        Translation translation = new Translation(RuntimeEnvironment.getApplication()) {
            @Override
            protected Dictionary getDictionary() {
                return it;
            }
        };
        StartThread thread = new StartThread(RuntimeEnvironment.getApplication(),
                Start.createTranslatorListeners(RuntimeEnvironment.getApplication(), translation, true, false));
        // load() is called directly rather than through a thread start, so loading finishes before
        // the next line runs.
        thread.load();
        bundle = thread.getBundle();
        it = bundle.getDictionary();
    }

    @Test
    public void opensBothDirectionsEachTheReverseOfTheOther() throws Exception {
        Dictionary de = bundle.getDictionary(1);
        assertEquals("it-de", it.getDirection().getCode());
        // Each direction points to the other as its reverse, and looking up German-to-Italian by
        // Direction returns the same object as index 1.
        assertSame(de, it.getReverse());
        assertSame(it, de.getReverse());
        assertSame(de, bundle.getDictionary(new Direction(Language.GERMAN.getId(), Language.ITALIAN.getId())));
        // Indexes 3 and 4 are both "banca": one headword with two entries.
        assertEquals(Arrays.asList("acqua", "amico", "andare", "banca", "banca"),
                Arrays.asList(it.getWord(0), it.getWord(1), it.getWord(2), it.getWord(3), it.getWord(4)));
        assertEquals("Buch", de.getWord(2));
        assertEquals(13, it.getWordCount());
    }

    @Test
    public void findsClosestWordsFormsAndEntries() throws Exception {
        // "ba" gives the first word starting with it, "banca", and "zz" gives "tavola".
        assertEquals("banca", it.findClosestWord("ba"));
        assertEquals("tavola", it.findClosestWord("zz"));
        // With word forms on, "andato" resolves to its base "andare" at index 2. With them off,
        // the item carries no morphology.
        WordItem form = it.findWord("andato", -1, true);
        assertEquals("andare", form.getWord());
        assertEquals(2, form.resolveIndex());
        assertNull(it.findWord("andato", -1, false).getMorpho());
        // The search ignores case: "Banca" finds both entries, 3 and 4, and entry 4 is sense 1.
        WordItem banca = it.findWord("Banca", -1, true);
        assertEquals(Arrays.asList(3, 4), it.getArticleIds(banca));
        assertEquals(2, it.getMatchCount(banca));
        assertEquals(1, it.getItem(4).getSense());
        // The one-argument findWord returns an index, -1 when nothing matches. The two-argument
        // one finds "Haus" in the dictionary with index 1.
        assertEquals(-1, it.findWord("xyz"));
        assertEquals(1, it.findWord("Haus", -1).getDictIndex());
    }

    @Test
    public void wordNotInTheDataGivesAnItemWithNoEntry() {
        // An unknown word still yields an item, with entry and article -1, no morphology and an
        // empty article list, so callers need no null check.
        WordItem item = it.findWord("xyz", -1, true);
        assertEquals(-1, item.getEntryId());
        assertEquals(-1, item.getArticleId());
        assertNull(item.getMorpho());
        assertTrue(it.getArticleIds(item).isEmpty());
    }

    @Test
    public void translatesAnEntryToHtmlAndPlainText() throws Exception {
        // translate() leaves its output in ClientState.translationResult: HTML with the phonetic
        // span and plain text with the word, its transcription and its senses.
        it.translate(it.findWord("casa"));
        assertTrue(ClientState.translationResult.getHtml().toString().contains("<h3>casa</h3><span class=\"ph\">[ˈkaːsa]</span>"));
        assertEquals("casa\n[ˈkaːsa] f Haus, Wohnung", ClientState.translationResult.getPlainText().toString());
    }

    @Test
    public void searchesCloseWordsAndReadsSounds() throws Exception {
        // The near-word search returns a dictionary of its own; "amica" puts "amico" (entry 1)
        // first, and a string with no near word gives an empty one.
        Dictionary found = it.search("amica", 10);
        assertEquals("amico", found.getWord(0));
        assertEquals(1, found.getItem(0).getEntryId());
        assertEquals(0, it.search("qqqqqq", 10).getWordCount());
        // Entry 1 has a sound at 8000 Hz, while entry 0 has none, so writing it returns false.
        SoundData sound = it.getSound(1);
        assertEquals(8000, sound.freq);
        assertNull(it.getSound(0));
        assertFalse(it.writeSound(0, new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.wav")));
    }
}
