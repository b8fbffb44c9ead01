package com.evrivo.mondadori.global.italian_german;

import android.content.Context;
import android.text.Html;

import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldTranslatorListener;

/**
 * Receives the engine's articles and makes each one's page (HTML) and plain text; the last one made
 * is ClientState.translationResult.
 */
public abstract class Translation implements sldTranslatorListener {
    protected final Context context;
    /**
     * Empty before the first article and never null.
     */
    private CharSequence html = "";
    private CharSequence plainText = "";

    public Translation(Context context) {
        this.context = context;
    }

    protected abstract Dictionary getDictionary();

    public CharSequence getHtml() {
        return html;
    }

    public CharSequence getPlainText() {
        return plainText;
    }

    @Override
    public void onArticle(int id, String title, String body) {
        String article = PhoneticRenderer.render(body);
        // The max-width keeps pictures within the screen: a width of 480 gives
        // img{max-width:480px}.
        html = "<html><head><meta charset=\"utf-8\"><style>img{max-width:" + ClientState.getScreenWidth()
                + "px}</style></head><body><h3>" + title + "</h3>" + article + "</body></html>";
        // Html.fromHtml drops the tags, so the plain text keeps only the article's words after the
        // title line.
        plainText = title + "\n" + Html.fromHtml(article).toString().trim();
        // Set only after both strings are made, so readers see a finished article.
        ClientState.translationResult = this;
        ClientState.onTranslated();
    }

    /** Reads the entry ahead of time, so that its article is ready when it is opened. */
    @Override
    public void lookup(int entry) {
        try {
            // Only opens and closes the stream; any failure is printed and otherwise ignored.
            getDictionary().engine.getResourceInputStream("ARTC", entry).close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The page of a word that morphology knows but could not map to an entry. */
    public String buildArticle(WordItem item) {
        return "<html><body><h3>" + item.getWord() + "</h3></body></html>";
    }

    /** The text of a custom item: the info text of a flagged one, else the morphology page. */
    public String getArticleText(WordItem item) {
        if (item.isUnmapped())
            return buildArticle(item);
        try {
            getDictionary().engine.getInfoText(item.getEntryId());
        } catch (sldExceptionResource e) {
            e.printStackTrace();
        }
        // The page returned is the one onArticle made last.
        return html.toString();
    }
}
