// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not served by the
// registry): builds the entries and actions, indexes nothing and reports each call as done.
package com.google.firebase.appindexing.builders;

import java.util.Date;

public final class NoteDigitalDocumentBuilder extends IndexableBuilder<NoteDigitalDocumentBuilder> {
    public NoteDigitalDocumentBuilder setText(String text) {
        values.putString("text", text);
        return this;
    }

    public NoteDigitalDocumentBuilder setDateCreated(Date date) {
        values.putLong("dateCreated", date.getTime());
        return this;
    }
}
