package com.evrivo.mondadori.global.italian_german.remote;

/**
 * One dictionary as the service describes it to other apps.
 */
final class DictionaryInfo {
    /**
     * A plain holder with no checks: any field may be left null or 0.
     */
    String action;
    String author;
    int dictId;
    String dictName;
    String dir;
    int countArticles;
    String shortName;
    String version;
    String webUrl;
}
