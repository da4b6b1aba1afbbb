package com.github.javiersantos.piracychecker.enums;

/** Stand-in for PiracyChecker's Display: how a failed check is shown. */
public enum Display {
    DIALOG
}
