/*
 * Immutable pair that FontSpinnerAdapter reads for each row: the name becomes the row text and the
 * typeface styles that same row.
 */
package com.lanvolor.test_your_font.model;

import android.graphics.Typeface;

/**
 * A font file name and the typeface loaded from that file.
 */
public class Font {
    private final String name;
    private final Typeface typeface;

    public Font(String name, Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }

    public String getName() {
        return name;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
