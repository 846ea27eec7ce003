package org.acra.collector;

/**
 * Stand-in for ACRA's configuration collector: the prefix of the android.content.res.Configuration
 * constants of each field group.
 */
public final class ConfigurationCollector {

    private ConfigurationCollector() {
    }

    public enum Prefix {
        COLOR_MODE, HARDKEYBOARDHIDDEN, KEYBOARD, KEYBOARDHIDDEN, NAVIGATION, NAVIGATIONHIDDEN,
        ORIENTATION, SCREENLAYOUT, TOUCHSCREEN, UI_MODE;

        /** The constant-name prefix of the group, e.g. "UI_MODE_". */
        public String getText() {
            return name() + "_";
        }
    }
}
