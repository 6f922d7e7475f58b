// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing, not served by the
// registry): builds the entries and actions, indexes nothing and reports each call as done.
package com.google.firebase.appindexing;

public interface Indexable {
    class Metadata {
        public static final class Builder {
            private boolean worksOffline;

            public Builder setWorksOffline(boolean worksOffline) {
                this.worksOffline = worksOffline;
                return this;
            }
        }
    }
}
