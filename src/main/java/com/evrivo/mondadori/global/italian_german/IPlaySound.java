package com.evrivo.mondadori.global.italian_german;

/**
 * Plays the sound of a word of a list.
 */
interface IPlaySound {
    /**
     * position indexes the list's adapter, as in LookupCard.play.
     */
    void play(ViewHolderList list, int position);
}
