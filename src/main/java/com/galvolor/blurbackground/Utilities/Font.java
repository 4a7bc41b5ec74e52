/*
 * Defines the app's bundled fonts and applies one to every text view inside a view tree. Each
 * constant loads its typeface from assets the first time it is needed and caches it for later
 * calls.
 */
package com.galvolor.blurbackground.Utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The app's fonts, kept in assets/fonts. */
public enum Font {
    FONT_BALOO("fonts/Baloo-Regular.ttf");

    private final String assetPath;
    /**
     * This is cached per constant for the life of the process after the first load.
     */
    private Typeface typeface;

    Font(String assetPath) {
        this.assetPath = assetPath;
    }

    private Typeface getTypeface(Context context) {
        if (typeface == null) {
            // The application context's assets are used, so the cached typeface is not tied to the
            // activity that first asked for it.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
        }
        return typeface;
    }

    /** Sets this font on every TextView (buttons included) under the given group. */
    public void applyAllView(Context context, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Buttons and edit fields are TextView subclasses, so this check catches them. A
            // TextView that is also a ViewGroup would get the font but would not be searched for
            // children.
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(getTypeface(context));
            } else if (child instanceof ViewGroup) {
                applyAllView(context, (ViewGroup) child);
            }
        }
    }
}
