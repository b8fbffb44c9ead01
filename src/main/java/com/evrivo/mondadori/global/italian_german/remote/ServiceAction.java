package com.evrivo.mondadori.global.italian_german.remote;

/**
 * Списко типов действий, которые мы обрабатываем.
 */
enum ServiceAction {
    /**
     * The constant names are the suffixes of request and reply actions, so renaming one changes
     * what other apps must send.
     */
    GET_INFO,
    GET_ALL_INFO,
    GET_ARTICLE,
    GET_ARTICLE_NAME,
    FIND_ARTICLES
}
