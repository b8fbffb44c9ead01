package com.evrivo.engine;

import com.evrivo.sound.SoundData;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the dictionary engine. It opens one dictionary through an sldPRC and works on its
 * resources: HEAD (key, tab, value lines), WORD (the headwords, one per entry, in sorted order),
 * ARTC n (the article of entry n), FORM (word form, tab, base word), INFO n, SOUN n (the sound of
 * entry n: rate, then 16-bit samples, big-endian), IMAG n (the picture of entry n) and TABL n.
 * A search gives a view of the same dictionary that shows only the words found.
 */
public class sldDictionary implements IDictionaryInfo, IBrandDictionary, IMultimediaDictionary {
    private final sldPRC prc;
    private final sldTranslatorListener listener;
    private Map<String, String> header;
    private String[] words;
    private Map<String, Integer> forms;
    private String[] formBases;
    /** The entries this view shows; null shows them all. */
    private int[] view;

    public sldDictionary(sldPRC prc, sldTranslatorListener listener) {
        this.prc = prc;
        this.listener = listener;
    }

    public void open(String name) throws sldExceptionResource {
        prc.open("", name);
        header = new HashMap<String, String>();
        for (String line : lines("HEAD", 0)) {
            int tab = line.indexOf('\t');
            header.put(line.substring(0, tab), line.substring(tab + 1));
        }
        words = lines("WORD", 0);
        String[] formLines = lines("FORM", 0);
        forms = new HashMap<String, Integer>();
        formBases = new String[formLines.length];
        for (int i = 0; i < formLines.length; i++) {
            String[] pair = formLines[i].split("\t");
            forms.put(pair[0].toLowerCase(), i);
            formBases[i] = pair[1];
        }
    }

    public boolean isReady() {
        return words != null;
    }

    /** One read at a time: the data source reads from one stream. */
    private byte[] read(String id, int type) throws sldExceptionResource {
        sldResource res = new sldResource();
        synchronized (prc) {
            prc.getResource(res, id, type);
        }
        return java.util.Arrays.copyOf(res.data, res.size);
    }

    private String text(String id, int type) throws sldExceptionResource {
        return new String(read(id, type), StandardCharsets.UTF_8);
    }

    private String[] lines(String id, int type) throws sldExceptionResource {
        String s = text(id, type);
        return s.isEmpty() ? new String[0] : s.split("\n");
    }

    /** The entry that position i of this view shows. */
    public int getEntry(int i) throws sldExceptionResource {
        if (i < 0 || i >= getNumberOfWords())
            throw new sldExceptionResource(518);
        return view == null ? i : view[i];
    }

    public String getWord(int i) throws sldExceptionResource {
        return words[getEntry(i)];
    }

    @Override
    public int getNumberOfWords() {
        return view == null ? words.length : view.length;
    }

    @Override
    public int getDictID() {
        return Integer.parseInt(header.get("id"));
    }

    @Override
    public String getText(int lang, int kind) {
        String text = header.get("text." + lang + "." + kind);
        return text != null ? text : header.get("text." + kind);
    }

    public String getLanguageFrom() {
        return header.get("from");
    }

    public String getLanguageTo() {
        return header.get("to");
    }

    public String getVersion() {
        return header.get("version");
    }

    private static int compare(String a, String b) {
        return a.toLowerCase().compareTo(b.toLowerCase());
    }

    /** The first entry whose word sorts at or after the prefix; the last entry when none does. */
    public int findClosest(String prefix) {
        int low = 0, high = words.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (compare(words[mid], prefix) < 0)
                low = mid + 1;
            else
                high = mid;
        }
        return Math.min(low, words.length - 1);
    }

    /** The first entry of that word, or -1. */
    public int find(String word) {
        int i = findClosest(word);
        return words[i].equalsIgnoreCase(word) ? i : -1;
    }

    /** The number of entries of that word. */
    public int getEntryCount(String word) {
        int first = find(word), count = 0;
        while (first != -1 && first + count < words.length && words[first + count].equalsIgnoreCase(word))
            count++;
        return count;
    }

    /** The number of the word form, or -1. */
    public int findForm(String form) {
        Integer id = forms.get(form.toLowerCase());
        return id == null ? -1 : id;
    }

    public String getFormBase(int formId) {
        return formBases[formId];
    }

    /**
     * The words within two edits of the text that the filter accepts, nearest first, at most max of
     * them, as a view of this dictionary.
     */
    public sldDictionary search(String text, int max, IRegex filter) throws sldExceptionResource {
        ArrayList<int[]> found = new ArrayList<int[]>();
        for (int i = 0; i < words.length; i++) {
            if (i > 0 && words[i].equals(words[i - 1]))
                continue;
            int distance = distance(text.toLowerCase(), words[i].toLowerCase());
            if (distance <= 2 && filter.wordFound(words[i].toCharArray(), i))
                found.add(new int[] {distance, i});
        }
        found.sort((a, b) -> a[0] != b[0] ? a[0] - b[0] : a[1] - b[1]);
        sldDictionary result = new sldDictionary(prc, listener);
        result.header = header;
        result.words = words;
        result.forms = forms;
        result.formBases = formBases;
        result.view = new int[Math.min(max, found.size())];
        for (int i = 0; i < result.view.length; i++)
            result.view[i] = found.get(i)[1];
        return result;
    }

    private static int distance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++)
            previous[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }

    /** Hands the article of the entry to the listener. */
    public void translate(int entry) throws sldExceptionResource {
        listener.onArticle(entry, words[entry], text("ARTC", entry));
    }

    @Override
    public void getInfoText(int id) throws sldExceptionResource {
        listener.onArticle(id, getText(0, 2), text("INFO", id));
    }

    @Override
    public InputStream getResourceInputStream(String type, int index) throws sldExceptionResource {
        return new ByteArrayInputStream(read(type, index));
    }

    /** The sound of the entry, or null when it has none. */
    public SoundData getSound(int entry) {
        ByteBuffer data;
        try {
            data = ByteBuffer.wrap(read("SOUN", entry));
        } catch (sldExceptionResource e) {
            return null;
        }
        SoundData sound = new SoundData();
        sound.freq = data.getInt();
        sound.samples = new short[data.remaining() / 2];
        data.asShortBuffer().get(sound.samples);
        return sound;
    }

    public void close() throws sldExceptionResource {
        prc.close();
    }
}
