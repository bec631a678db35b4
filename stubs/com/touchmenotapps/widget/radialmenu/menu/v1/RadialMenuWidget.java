/*
 * Stand-in for a third-party radial menu widget (no registry serves it), written from the app's
 * calls: a view that draws its items on a ring around the source location, with one item in the
 * centre, and runs an item's listener when it is tapped.
 */
package com.touchmenotapps.widget.radialmenu.menu.v1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RadialMenuWidget extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<RadialMenuItem> entries = new ArrayList<RadialMenuItem>();
    private RadialMenuItem centerItem;
    private int sourceX;
    private int sourceY;
    private int iconWidth = 40;
    private int iconHeight = 40;
    private int outlineColor = 0xFF000000;
    private int innerRingColor = 0xFFFFFFFF;
    private int outerRingColor = 0xFFDDDDDD;

    public RadialMenuWidget(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The menu appears without animation. */
    public void setAnimationSpeed(long millis) {
    }

    /** Icon size in dp. */
    public void setIconSize(int width, int height) {
        iconWidth = width;
        iconHeight = height;
    }

    public void setOutlineColor(int color, int alpha) {
        outlineColor = withAlpha(color, alpha);
    }

    public void setInnerRingColor(int color, int alpha) {
        innerRingColor = withAlpha(color, alpha);
    }

    public void setOuterRingColor(int color, int alpha) {
        outerRingColor = withAlpha(color, alpha);
    }

    public void setCenterCircle(RadialMenuItem item) {
        centerItem = item;
    }

    public void setSourceLocation(int x, int y) {
        sourceX = x;
        sourceY = y;
    }

    public void addMenuEntry(List<RadialMenuItem> items) {
        entries.addAll(items);
        invalidate();
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private static int withAlpha(int color, int alpha) {
        return (alpha << 24) | (color & 0xFFFFFF);
    }

    // Ring geometry in pixels: the centre circle holds one icon, the ring two more around it.
    private float innerRadius() {
        return Math.max(iconWidth, iconHeight) * getResources().getDisplayMetrics().density;
    }

    private float outerRadius() {
        return 3 * innerRadius();
    }

    // The source location, moved in so the whole ring stays on the view.
    private float centreX() {
        return Math.max(outerRadius(), Math.min(getWidth() - outerRadius(), sourceX));
    }

    private float centreY() {
        return Math.max(outerRadius(), Math.min(getHeight() - outerRadius(), sourceY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = centreX();
        float y = centreY();
        drawCircle(canvas, x, y, outerRadius(), outerRingColor);
        drawCircle(canvas, x, y, innerRadius(), innerRingColor);
        float middle = (innerRadius() + outerRadius()) / 2;
        for (int i = 0; i < entries.size(); i++) {
            double start = Math.toRadians(-90 + 360.0 * i / entries.size());
            paint.setColor(outlineColor);
            canvas.drawLine(x + innerRadius() * (float) Math.cos(start), y + innerRadius() * (float) Math.sin(start),
                    x + outerRadius() * (float) Math.cos(start), y + outerRadius() * (float) Math.sin(start), paint);
            double angle = Math.toRadians(-90 + 360.0 * (i + 0.5) / entries.size());
            drawItem(canvas, entries.get(i), x + middle * (float) Math.cos(angle), y + middle * (float) Math.sin(angle));
        }
        if (centerItem != null) {
            drawItem(canvas, centerItem, x, y);
        }
    }

    private void drawCircle(Canvas canvas, float x, float y, float radius, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(outlineColor);
        canvas.drawCircle(x, y, radius, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    // The icon if there is one, else the display name, else the name.
    private void drawItem(Canvas canvas, RadialMenuItem item, float x, float y) {
        if (item.displayIcon != 0) {
            float density = getResources().getDisplayMetrics().density;
            int halfWidth = (int) (iconWidth * density / 2);
            int halfHeight = (int) (iconHeight * density / 2);
            Drawable icon = getContext().getDrawable(item.displayIcon);
            icon.setBounds((int) x - halfWidth, (int) y - halfHeight, (int) x + halfWidth, (int) y + halfHeight);
            icon.draw(canvas);
        } else {
            paint.setColor(outlineColor);
            paint.setTextSize(iconHeight * getResources().getDisplayMetrics().density / 3);
            canvas.drawText(item.displayName != null ? item.displayName : item.name, x, y, paint);
        }
    }

    /** A tap on the centre or on an item of the ring presses that item. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - centreX();
        float dy = event.getY() - centreY();
        double distance = Math.hypot(dx, dy);
        if (distance > outerRadius()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            RadialMenuItem item = null;
            if (distance <= innerRadius()) {
                item = centerItem;
            } else if (!entries.isEmpty()) {
                double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
                item = entries.get((int) (angle * entries.size() / 360) % entries.size());
            }
            if (item != null) {
                press(item);
            }
        }
        return true;
    }

    private void press(RadialMenuItem item) {
        if (item.children != null && !item.children.isEmpty()) {
            entries = new ArrayList<RadialMenuItem>(item.children);
            invalidate();
        } else if (item.listener != null) {
            item.listener.execute();
        }
    }
}
