/*
 * Holds the phonetic table in a static array that is empty until init fills it, so render before
 * init rewraps transcriptions unchanged. render copies the text outside ph elements as is and
 * rewrites each transcription with the table.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.Context;

/**
 * Turns the ASCII transcriptions of the data (between ph tags) into phonetic symbols, with the
 * table of R.array.phonetic_symbols ("ascii=symbol" pairs).
 */
public final class PhoneticRenderer {
    private static String[] symbols = new String[0];

    private PhoneticRenderer() {
    }

    public static void init(Context context) {
        symbols = context.getResources().getStringArray(R.array.phonetic_symbols);
    }

    static String render(String article) {
        StringBuilder out = new StringBuilder();
        int start, end = 0;
        while ((start = article.indexOf("<ph>", end)) != -1) {
            out.append(article, end, start);
            // Each <ph> needs a later </ph>: without one, end is -1 and substring throws.
            end = article.indexOf("</ph>", start);
            String transcription = article.substring(start + 4, end);
            // Pairs apply in array order, each to the output of the earlier ones, so a later pair
            // can rewrite symbols an earlier one produced.
            for (String pair : symbols)
                transcription = transcription.replace(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            out.append("<span class=\"ph\">[").append(transcription).append("]</span>");
            // Skips the five characters of "</ph>". For example, "a<ph>x</ph>b" gives start 1, end
            // 6, then end 11, and "b" is appended last.
            end += 5;
        }
        return out.append(article.substring(end)).toString();
    }
}
