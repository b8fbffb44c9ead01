package com.evrivo.mondadori.global.italian_german;

/**
 * The languages of the dictionaries and of their info texts; an unknown code counts as English.
 */
public enum Language {
    /**
     * Ids are the language numbers passed to info-text lookups such as getText; fromId returns the
     * first match, so they must stay unique.
     */
    ENGLISH(0, "en"),
    ITALIAN(1, "it"),
    GERMAN(2, "de");

    private final int id;
    private final String code;

    Language(int id, String code) {
        this.id = id;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public static Language fromCode(String code) {
        for (Language language : values())
            if (language.code.equalsIgnoreCase(code))
                return language;
        return ENGLISH;
    }

    public static Language fromId(int id) {
        for (Language language : values())
            if (language.id == id)
                return language;
        return ENGLISH;
    }

    /** Takes a locale name such as "de_DE". */
    public static Language fromUiLanguage(String locale) {
        // "de_DE" gives "de", GERMAN; "fr_FR" gives "fr", ENGLISH. locale must not be null.
        return fromCode(locale.length() > 2 ? locale.substring(0, 2) : locale);
    }
}
