package app.model;

// Written by hand in the shape AutoValue generates, because Settings2.withOptions creates it.
final class AutoValue_Settings2_Profile_Theme extends Settings2.Profile.Theme {
    final String colorName;

    AutoValue_Settings2_Profile_Theme(String colorName) {
        this.colorName = colorName;
    }

    @Override
    public String colorName() {
        return colorName;
    }
}
