/*
 * Immutable value holder for Settings2.Profile with eleven properties. The constructor stores
 * them, accessors return them, and toBuilder hands them to a Builder whose build makes a new
 * Profile. Settings2Test checks that a profile rewritten by withOptions gets a new id, enabled
 * flag and theme. In that check nickname, rank, note, lastUpdated and the very same schedules list
 * carry over, and the old profile keeps its own values.
 */
package app.model;

// Written by hand in the shape AutoValue generates, because Settings2.withOptions reads these
// fields. No processor runs here; properties are not null-checked.
final class AutoValue_Settings2_Profile extends Settings2.Profile {
    final Settings2.Profile.ProfileSync kind;
    final Settings2.Profile.Attributes attributes;
    /**
     * Boxed Long, so unlike rank and lastUpdated it can hold null. Settings2Test reads back
     * Long.valueOf(7) after withOptions is passed the int 7.
     */
    final Long id;
    /**
     * Held by reference. Settings2Test asserts that a rewritten profile returns the identical list
     * object, so copies made this way share one schedules list.
     */
    final UnmodifiableList<Settings2.Profile.Schedule> schedules;
    final String nickname;
    final int rank;
    final String note;
    final Settings2.Profile.Window2 mode;
    final long lastUpdated;
    final Settings2.Profile.Theme theme;
    final boolean enabled;

    /**
     * No argument is checked. Settings2Test passes null for kind, attributes and mode. Keep this
     * parameter order matched with the call in build below.
     */
    AutoValue_Settings2_Profile(Settings2.Profile.ProfileSync kind, Settings2.Profile.Attributes attributes, Long id, UnmodifiableList<Settings2.Profile.Schedule> schedules, String nickname, int rank, String note, Settings2.Profile.Window2 mode, long lastUpdated, Settings2.Profile.Theme theme, boolean enabled) {
        this.kind = kind;
        this.attributes = attributes;
        this.id = id;
        this.schedules = schedules;
        this.nickname = nickname;
        this.rank = rank;
        this.note = note;
        this.mode = mode;
        this.lastUpdated = lastUpdated;
        this.theme = theme;
        this.enabled = enabled;
    }

    @Override
    public Settings2.Profile.ProfileSync kind() {
        return kind;
    }

    @Override
    public Settings2.Profile.Attributes attributes() {
        return attributes;
    }

    @Override
    public Long id() {
        return id;
    }

    @Override
    public UnmodifiableList<Settings2.Profile.Schedule> schedules() {
        return schedules;
    }

    @Override
    public String nickname() {
        return nickname;
    }

    @Override
    public int rank() {
        return rank;
    }

    @Override
    public String note() {
        return note;
    }

    @Override
    public Settings2.Profile.Window2 mode() {
        return mode;
    }

    @Override
    public long lastUpdated() {
        return lastUpdated;
    }

    @Override
    public Settings2.Profile.Theme theme() {
        return theme;
    }

    @Override
    public boolean enabled() {
        return enabled;
    }

    @Override
    public Settings2.Profile.Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * A builder from the no-argument constructor holds null references, rank and lastUpdated 0 and
     * enabled false until fields are set.
     */
    static final class Builder extends Settings2.Profile.Builder {
        Settings2.Profile.ProfileSync kind;
        Settings2.Profile.Attributes attributes;
        Long id;
        UnmodifiableList<Settings2.Profile.Schedule> schedules;
        String nickname;
        int rank;
        String note;
        Settings2.Profile.Window2 mode;
        long lastUpdated;
        Settings2.Profile.Theme theme;
        boolean enabled;

        Builder() {
        }

        /**
         * Copies through the accessors, so any Profile can seed it. theme, attributes and
         * schedules are shared references.
         */
        Builder(Settings2.Profile source) {
            this.kind = source.kind();
            this.attributes = source.attributes();
            this.id = source.id();
            this.schedules = source.schedules();
            this.nickname = source.nickname();
            this.rank = source.rank();
            this.note = source.note();
            this.mode = source.mode();
            this.lastUpdated = source.lastUpdated();
            this.theme = source.theme();
            this.enabled = source.enabled();
        }

        @Override
        public Settings2.Profile build() {
            // Order must match the constructor. nickname and note are both Strings, so swapping
            // them would compile without complaint.
            return new AutoValue_Settings2_Profile(kind, attributes, id, schedules, nickname, rank, note, mode, lastUpdated, theme, enabled);
        }
    }
}
