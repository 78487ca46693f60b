/*
 * Immutable value holder for Settings2. The constructor stores eight properties as given and each
 * accessor returns its field. toBuilder copies all eight into a Builder, and build makes a new
 * instance from whatever the builder holds. Fields are final and package-visible, so code in
 * app.model can read them directly but never change an instance after it is built.
 */
package app.model;

// Written by hand in the shape AutoValue generates, because Settings2.withOptions reads these
// fields. No processor runs here; properties are not null-checked (account may be null).
final class AutoValue_Settings2 extends Settings2 {
    final String language;
    final String category;
    final String tag;
    final String summary;
    final Settings2.Media attachments;
    final int priority;
    final String title;
    final Settings2.Profile account;

    /**
     * Arguments are positional and match the field order. Five of them are Strings, so swapping
     * language, category, tag, summary or title at a call site still compiles and silently mixes
     * values up.
     */
    AutoValue_Settings2(String language, String category, String tag, String summary, Settings2.Media attachments, int priority, String title, Settings2.Profile account) {
        this.language = language;
        this.category = category;
        this.tag = tag;
        this.summary = summary;
        this.attachments = attachments;
        this.priority = priority;
        this.title = title;
        this.account = account;
    }

    @Override
    public String language() {
        return language;
    }

    @Override
    public String category() {
        return category;
    }

    @Override
    public String tag() {
        return tag;
    }

    @Override
    public String summary() {
        return summary;
    }

    @Override
    public Settings2.Media attachments() {
        return attachments;
    }

    @Override
    public int priority() {
        return priority;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public Settings2.Profile account() {
        return account;
    }

    /**
     * The returned builder is a separate copy. Altering it and calling build leaves this instance
     * as it was.
     */
    @Override
    public Settings2.SettingsBuilder toBuilder() {
        return new Builder(this);
    }

    static final class Builder extends Settings2.SettingsBuilder {
        String language;
        String category;
        String tag;
        String summary;
        Settings2.Media attachments;
        int priority;
        String title;
        Settings2.Profile account;

        /**
         * An empty builder starts with null references and priority 0. build checks none of them,
         * so an unset field simply becomes null or 0.
         */
        Builder() {
        }

        /**
         * Copies through the accessors, so any Settings2 can seed it. attachments and account are
         * shared by reference, not cloned.
         */
        Builder(Settings2 source) {
            this.language = source.language();
            this.category = source.category();
            this.tag = source.tag();
            this.summary = source.summary();
            this.attachments = source.attachments();
            this.priority = source.priority();
            this.title = source.title();
            this.account = source.account();
        }

        @Override
        public Settings2 build() {
            // Each call makes a new instance from the current builder fields. One builder can
            // therefore produce several objects that differ only in what changed between calls.
            return new AutoValue_Settings2(language, category, tag, summary, attachments, priority, title, account);
        }
    }
}
