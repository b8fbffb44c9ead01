/*
 * Runs the request messages EvrivoService posts, one at a time on its HandlerThread, and
 * broadcasts each answer on the reply action derived from the message's original action. what 1
 * describes the default dictionary and its reverse, 2 returns article text, 4 returns the word at
 * an index, 5 returns article ids for a word, and 3 sends an error code. Failures in the other
 * cases are posted back through sendError as what 3 messages. resolveDictionary chooses each
 * request's dictionary and sets dictionaryFallback. Each case stores its dictionary in
 * service.dictionary, where lookupWord and ServiceTranslation read it.
 */
package com.evrivo.mondadori.global.italian_german.remote;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.mondadori.global.italian_german.ClientState;
import com.evrivo.mondadori.global.italian_german.Dictionary;
import com.evrivo.mondadori.global.italian_german.Direction;
import com.evrivo.mondadori.global.italian_german.Language;
import com.evrivo.mondadori.global.italian_german.WordItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Обработчик сообщений.
 * Запускается в отдельном потоке.
 */
final class ServiceHandler extends Handler {

    final EvrivoService service;

    /**
     * Set by resolveDictionary when the requested dictionary was not found. It is reset at the
     * start of every message, so it only describes the current request.
     */
    boolean dictionaryFallback;
    /**
     * Error flag for the engine calls in cases 2 and 4; each case clears it before use.
     */
    boolean failed;

    public ServiceHandler(EvrivoService service, Looper looper) {
        super(looper);

        this.service = service;

    }

    /**
     * An explicit dictId wins over dir. dir must split on '-' into exactly two language codes, so
     * "a-b" is looked up by direction while "a-b-c" or a single code is not. Any miss ends on the
     * default dictionary with dictionaryFallback set.
     */
    private Dictionary resolveDictionary(final int dictId, final String dir) {
        Dictionary d = null;
        if (dictId != -1) {
            d = service.engineBundle.getDictionary(dictId);
        } else if (dir != null) {
            final String[] dirs = dir.split("-");
            if (dirs.length == 2) {
                d = service.engineBundle.getDictionary(new Direction(Language.fromCode(dirs[0]).getId(), Language.fromCode(dirs[1]).getId()));
            }
        }

        if (d == null) {
            // Словарь не найден — берём словарь по умолчанию
            d = service.engineBundle.getDictionary();
            dictionaryFallback = true;
        }

        return d;
    }

    /**
     * Uses the two-argument findWord after a fallback and the three-argument form with true
     * otherwise. It searches service.dictionary, so that field must be set first.
     */
    private WordItem lookupWord(final String word, final int wordId) {
        return dictionaryFallback ? service.dictionary.findWord(word, wordId) : service.dictionary.findWord(word, wordId, true);
    }

    /**
     * Fills a DictionaryInfo from the engine info; the text fields are read in metaLang, and
     * action is always this package name.
     */
    private static DictionaryInfo buildDictionaryInfo(final Dictionary dict, final int metaLang) {
        final DictionaryInfo dictInfo = new DictionaryInfo();

        final IDictionaryInfo di = dict.getInfo();

        dictInfo.action = "com.evrivo.mondadori.global.italian_german";
        dictInfo.author = di.getText(metaLang, 9);
        dictInfo.dictId = di.getDictID();
        dictInfo.dictName = di.getText(metaLang, 2);
        dictInfo.dir = dict.getDirection().getCode();
        dictInfo.countArticles = di.getNumberOfWords();
        dictInfo.shortName = di.getText(metaLang, 3);
        dictInfo.version = dict.getVersion();
        dictInfo.webUrl = di.getText(metaLang, 10);

        return dictInfo;
    }

    /**
     * The error is not broadcast here but queued as a what 3 message, with the code in arg1 and
     * the reply action in obj. The broadcast therefore goes out after the current message
     * finishes.
     */
    private void sendError(String broadcastAction, int errorCode) {
        sendMessage(Message.obtain(this, 3, errorCode, 0, broadcastAction));
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);

        // Messages from sendError or from onStart's error path carry no data, so these read 0 or
        // null and broadcastAction is null. Case 3 therefore takes its action from obj.
        final int dictId = msg.getData().getInt("dictId");
        final String dir = msg.getData().getString("dir");
        final int wordId = msg.getData().getInt("wordId");
        final String word = msg.getData().getString("word");
        final String broadcastAction = EvrivoService.toBroadcastAction(msg.getData().getString("action"));

        dictionaryFallback = false;

        switch (msg.what) {
            case 1:
                final String lang = (String) msg.obj;
                // A null language falls back to "en" before it is mapped to the engine language id
                // used for the info texts.
                final int metaLang = Language.fromUiLanguage(lang == null ? "en" : lang).getId();

                // Info always describes the default dictionary, whatever dictId or dir was sent.
                service.dictionary = service.engineBundle.getDictionary();

                final HashMap<String, DictionaryInfo> infoBundles = new HashMap(2);
                // Keys are the package name plus .1 for the main dictionary and .2 for its
                // reverse, which is added only when hasReverse is true. A names array plus one
                // Bundle per name is the layout AllInfoReceiver reads.
                infoBundles.put("com.evrivo.mondadori.global.italian_german.1", buildDictionaryInfo(service.dictionary, metaLang));

                if (service.dictionary.hasReverse()) {
                    infoBundles.put("com.evrivo.mondadori.global.italian_german.2", buildDictionaryInfo(service.dictionary.getReverse(), metaLang));
                }

                // Мы готовы отправить
                final Intent i = new Intent(broadcastAction);
                final String[] pnames = infoBundles.keySet().toArray(new String[infoBundles.keySet().size()]);

                i.putExtra("names", pnames);
                for (String pname : infoBundles.keySet()) {
                    final DictionaryInfo info = infoBundles.get(pname);
                    final android.os.Bundle infoBundle = new android.os.Bundle();
                    infoBundle.putString("action", info.action);
                    infoBundle.putInt("dictId", info.dictId);
                    infoBundle.putString("dictName", info.dictName);
                    infoBundle.putString("shortName", info.shortName);
                    infoBundle.putString("author", info.author);
                    infoBundle.putString("webUrl", info.webUrl);
                    infoBundle.putString("version", info.version);
                    infoBundle.putInt("countArticles", info.countArticles);
                    infoBundle.putString("dir", info.dir);
                    i.putExtra(pname, infoBundle);
                }

                // Отправка
                service.sendBroadcast(i);

                break;
            case 2:
                final String contentType = msg.getData().getString("type");

                // Error 1 unless the content type is text/plain or text/html and the request has a
                // word or an article id.
                if ((contentType == null || (!contentType.equals("text/plain") && !contentType.equals("text/html")) || ((word == null && wordId == -1)))) {
                    sendError(broadcastAction, 1);
                    break;
                }

                service.dictionary = resolveDictionary(dictId, dir);

                // wordId -1 means look up by word; otherwise it must lie in [0, word count). With
                // 100 words, 99 passes, while 100 or -2 give error 1.
                if ((wordId >= service.dictionary.getWordCount() || wordId < 0) && wordId != -1) {
                    sendError(broadcastAction, 1);
                    break;
                }

                // The word is trimmed; a null word stays null, so a request with only an id is
                // looked up by id.
                WordItem wi = lookupWord(word != null ? word.trim() : word, wordId);
                if (wi == null) {
                    sendError(broadcastAction, 2);
                    break;
                }

                // After a fallback, switch to the dictionary the found word belongs to, so the
                // articles below come from it.
                if (dictionaryFallback) {
                    service.dictionary = service.engineBundle.getDictionary(wi.getDictIndex());
                }

                failed = false;

                // With no article and no link, the reply is error "4" with the words from a search
                // on the found word as data. An engine exception gives error 2 instead.
                if (wi.getArticleId() == -1 && wi.getLink() == null) {
                    try {
                        Dictionary d = service.dictionary.search(wi.getWord(), 10);
                        int suggestionCount = d.getWordCount();
                        ArrayList<String> suggestions = new ArrayList<String>(suggestionCount);
                        for (int j = 0; j < suggestionCount; j++) {
                            suggestions.add(d.getWord(j));
                        }

                        Intent intent = new Intent(broadcastAction);
                        intent.putExtra("error", Integer.toString(4));
                        intent.putStringArrayListExtra("data", suggestions);
                        service.sendBroadcast(intent);

                    } catch (sldExceptionResource e) {
                        failed = true;
                    } catch (sldExceptionInternal e) {
                        failed = true;

                    }

                    if (failed) {
                        sendError(broadcastAction, 2);
                    }

                    break;
                }

                wi.lock();

                ClientState.setExternalRequest(true);
                ClientState.setCurrentWord(wi);

                final ArrayList<Integer> articleIds = service.dictionary.getArticleIds(wi);
                final ArrayList<String> data = new ArrayList(articleIds.size());
                // Flagged or unmapped words yield a single text from the translation object; all
                // others yield one text per article id, in order.
                if (wi.isFlagged() || wi.isUnmapped()) {
                    data.add(service.translation.getArticleText(wi));
                } else {
                    for (int articleId : articleIds) {
                        try {
                            service.dictionary.translate(articleId);
                        } catch (sldExceptionResource e) {
                            failed = true;
                        } catch (sldExceptionInternal e) {
                            failed = true;
                        }

                        if (failed) {
                            sendError(broadcastAction, 2);
                            // Returning on the first failing article drops the texts gathered so
                            // far, and only error 2 is sent.
                            return;
                        }

                        // The text is read from ClientState.translationResult right after each
                        // translate call, in the content type already checked above.
                        data.add(contentType.equals("text/plain") ? ClientState.translationResult.getPlainText().toString() : ClientState.translationResult.getHtml().toString());
                    }
                }

                final Intent intent = new Intent(broadcastAction);
                intent.putStringArrayListExtra("data", data);
                service.sendBroadcast(intent);

                break;
            case 3:
                final String errorAction = (String) msg.obj;
                final int error = msg.arg1;

                final Intent errorIntent = new Intent(errorAction);
                errorIntent.putExtra("error", Integer.toString(error));

                service.sendBroadcast(errorIntent);
                break;
            case 4:
                service.dictionary = resolveDictionary(dictId, dir);

                // There is no by-word path here: a missing articleId arrives as -1 and gives error
                // 1.
                if ((wordId >= service.dictionary.getWordCount() || wordId < 0)) {
                    sendError(broadcastAction, 1);
                    break;
                }

                failed = false;
                String articleName = null;
                try {
                    articleName = service.dictionary.getWord(wordId);
                } catch (sldExceptionResource e) {
                    failed = true;
                } catch (sldExceptionInternal e) {
                    failed = true;
                }

                if (failed) {
                    sendError(broadcastAction, 2);
                    break;
                }

                final Intent nameIntent = new Intent(broadcastAction);
                nameIntent.putExtra("data", articleName);
                service.sendBroadcast(nameIntent);
                break;
            case 5:
                // Обработка поиска совпадений.
                service.dictionary = resolveDictionary(dictId, dir);

                // A word is required; the lookup ignores any id and runs with wordId -1.
                if (word == null) {
                    sendError(broadcastAction, 1);
                    break;
                }

                WordItem item = lookupWord(word.trim(), -1);
                if (item == null) {
                    sendError(broadcastAction, 2);
                    break;
                }

                if (dictionaryFallback) {
                    service.dictionary = service.engineBundle.getDictionary(item.getDictIndex());
                }

                // The reply data is the list of article ids for the found word, sent as an Integer
                // array list.
                final ArrayList<Integer> articles = service.dictionary.getArticleIds(item);
                final Intent articlesIntent = new Intent(broadcastAction);
                articlesIntent.putIntegerArrayListExtra("data", articles);
                service.sendBroadcast(articlesIntent);

                break;
        }
    }
}
