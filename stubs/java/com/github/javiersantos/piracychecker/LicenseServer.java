package com.github.javiersantos.piracychecker;

/**
 * Stand-in for the Google Play licensing server that PiracyChecker asks. There is no licensing
 * server here, so it always refuses: no app, key or setting is ever licensed.
 */
final class LicenseServer {
    private LicenseServer() {
    }

    static boolean isLicensed(String packageName, String licenseKey) {
        return false;
    }
}
