package com.github.javiersantos.piracychecker.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stand-in for PiracyChecker's InstallerID: an app store and its installer package names. */
public enum InstallerID {
    GOOGLE_PLAY("com.android.vending", "com.google.android.feedback"),
    AMAZON_APP_STORE("com.amazon.venezia"),
    GALAXY_APPS("com.sec.android.app.samsungapps");

    private final List<String> packageNames;

    InstallerID(String... packageNames) {
        this.packageNames = Collections.unmodifiableList(Arrays.asList(packageNames));
    }

    /** The packages that install apps for this store. */
    public List<String> getPackageNames() {
        return packageNames;
    }
}
