// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not served by the
// registry): builds the entries and actions, indexes nothing and reports each call as done.
package com.google.firebase.appindexing.builders;

public final class Indexables {
    private Indexables() {
    }

    public static NoteDigitalDocumentBuilder noteDigitalDocumentBuilder() {
        return new NoteDigitalDocumentBuilder();
    }
}
