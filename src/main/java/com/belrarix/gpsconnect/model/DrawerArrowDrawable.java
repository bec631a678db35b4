package com.belrarix.gpsconnect.model;

import android.graphics.drawable.Drawable;

/**
 * Drawer toggle arrow. Only declared as a field type; nothing draws one.
 */
public abstract class DrawerArrowDrawable extends Drawable {
}
