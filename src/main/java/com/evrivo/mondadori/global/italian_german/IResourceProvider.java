package com.evrivo.mondadori.global.italian_german;

import java.io.InputStream;

/**
 * A source of named resources (pictures, tables) and the MIME type they are served as.
 */
interface IResourceProvider {
    InputStream openResource(String name);

    /**
     * One type for the whole provider, not one per resource name.
     */
    String getMimeType();
}
