// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not served by the
// registry): builds the entries and actions, indexes nothing and reports each call as done.
package com.google.firebase.appindexing.builders;

import android.os.Bundle;
import com.google.firebase.appindexing.Indexable;

public abstract class IndexableBuilder<T extends IndexableBuilder<?>> {
    final Bundle values = new Bundle();

    @SuppressWarnings("unchecked")
    public T setName(String name) {
        values.putString("name", name);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setUrl(String url) {
        values.putString("url", url);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setImage(String url) {
        values.putString("image", url);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setMetadata(Indexable.Metadata.Builder metadata) {
        return (T) this;
    }

    public Indexable build() {
        return new Indexable() {
        };
    }
}
