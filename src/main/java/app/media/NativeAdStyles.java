/*
 * Carries the background color a TemplateView applies; it is white unless changed.
 */
package app.media;

import android.graphics.Color;

/**
 * How a TemplateView shows its ad.
 */
public class NativeAdStyles {

    public int backgroundColor = Color.WHITE;
}
