// Stand-in for the Zendesk support SDK (zendesk.*), which the registry does not serve: only the members the code calls; the SDK is never initialized, so the app falls back to its own support dialog.
package zendesk.support.request;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import zendesk.configurations.Configuration;

public class RequestActivity {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String subject;
        private List<String> tags = Collections.emptyList();

        public Builder withRequestSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder withTags(String... tags) {
            this.tags = Arrays.asList(tags);
            return this;
        }

        public Configuration config() {
            return new RequestConfiguration(subject, tags);
        }
    }

    public static class RequestConfiguration implements Configuration {
        public final String subject;
        public final List<String> tags;

        RequestConfiguration(String subject, List<String> tags) {
            this.subject = subject;
            this.tags = tags;
        }
    }
}
