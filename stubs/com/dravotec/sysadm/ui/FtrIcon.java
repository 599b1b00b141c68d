// Framework replacement (stubs/): a vector icon. Subclasses draw() with colour, polygon, line and
// vertex calls in a 0..100 box whose y runs upward; paintIcon draws them with Graphics2D at the
// icon's size. State attributes ("type", "flags", "enabled", "frame", ...) are set with set().
// createItemIcon makes an item's icon: the class that the key Icon of its category's bundle names,
// with the item's attributes; an animated one shows the frame of the moment.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.util.HashMap;
import java.util.Map;
import javax.swing.Icon;
import javax.swing.Timer;

public abstract class FtrIcon implements Icon {

    /** The 16 fixed colours; index 8 is the ground green of shadows. */
    private static final Color[] PALETTE = {
        Color.black, new Color(204, 0, 0), new Color(0, 170, 0), new Color(230, 200, 0),
        new Color(0, 0, 204), new Color(170, 0, 170), new Color(0, 170, 170), Color.white,
        new Color(90, 120, 90), new Color(240, 120, 120), new Color(120, 220, 120),
        new Color(240, 230, 130), new Color(120, 140, 230), new Color(220, 130, 220),
        new Color(140, 200, 200), new Color(170, 170, 170)
    };

    /** The colour index that follows the icon's own colour. */
    protected int iconcolor = 12;

    private final Map<String, Attribute> _attrs = new HashMap<String, Attribute>();
    private int _width = 32;
    private int _height = 32;
    private Graphics2D _g;
    private Color _color = Color.black;
    private Path2D.Double _path;
    private int _mode;
    private static final int POLYGON = 1, OUTLINE = 2, LINE = 3, CLOSEDLINE = 4, POINT = 5;

    /** How long each frame of an animated item icon shows, in milliseconds. */
    public static final int FRAME_MS = 500;

    protected FtrIcon() {
        set(new Attribute("frame", 0L));
    }

    /**
     * The icon of item at width by height, or null when its category names none. An animated icon
     * shows the frame of the moment and starts animator (a non-repeating timer of FRAME_MS whose
     * listener repaints the icon).
     */
    public static FtrIcon createItemIcon(Item item, int width, int height, Timer animator) {
        String cls = HostContext.getCategoryResources(item.getType()).getString("Icon", null);
        FtrIcon icon = cls == null ? null : createIcon(cls);
        if (icon != null) {
            icon.setSize(width, height);
            for (Attribute a : item.getAttrs()) {
                icon.set(a);
            }
            int frames = icon.getNumFrames(item);
            if (frames > 0) {
                icon.set(new Attribute("frame", System.currentTimeMillis() / FRAME_MS % frames));
                animator.start();
            }
        }
        return icon;
    }

    /** Makes an icon of the named FtrIcon class, or null when it can't be made. */
    public static FtrIcon createIcon(String className) {
        try {
            return (FtrIcon)Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.warning(FtrIcon.class.getName(), "cannot create icon " + className + ": " + e);
            return null;
        }
    }

    protected abstract void draw();

    /** The number of animation frames drawn for item; 0 for an icon that is not animated. */
    public int getNumFrames(Item item) { return 0; }

    public void set(Attribute attr) { _attrs.put(attr.getKey(), attr); }

    protected Attribute get(String key) { return _attrs.get(key); }

    public void setSize(int width, int height) {
        _width = width;
        _height = height;
    }

    public int getIconWidth() { return _width; }

    public int getIconHeight() { return _height; }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D)g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.translate(x, y + _height);
            g2.scale(_width / 100.0, -_height / 100.0);
            g2.setStroke(new BasicStroke(100f / Math.max(1, Math.min(_width, _height))));
            _g = g2;
            _color = Color.black;
            draw();
        } finally {
            _g = null;
            g2.dispose();
        }
    }

    /**
     * Sets the colour of what follows: 0..15 are fixed colours, -255..-1 a ramp of 255 packed
     * colours (3 bits red, 3 green, 2 blue of index + 256).
     */
    protected void color(int index) { _color = toColor(index); }

    private static Color toColor(int index) {
        if (index >= 0) {
            return PALETTE[index % PALETTE.length];
        }
        int v = (index + 256) & 0xff;
        return new Color(((v >> 5) & 7) * 255 / 7, ((v >> 2) & 7) * 255 / 7, (v & 3) * 255 / 3);
    }

    protected void bgnpolygon() { begin(POLYGON); }

    protected void endpolygon() { end(0); }

    protected void bgnoutlinepolygon() { begin(OUTLINE); }

    /** Ends a polygon filled in the current colour and outlined in outlineColor. */
    protected void endoutlinepolygon(int outlineColor) { end(outlineColor); }

    protected void bgnline() { begin(LINE); }

    protected void endline() { end(0); }

    protected void bgnclosedline() { begin(CLOSEDLINE); }

    protected void endclosedline() { end(0); }

    protected void bgnpoint() { begin(POINT); }

    protected void endpoint() { end(0); }

    protected void vertex(double x, double y) {
        if (_path == null) {
            return;
        }
        if (_mode == POINT) {
            _path.append(new java.awt.geom.Rectangle2D.Double(x - 0.5, y - 0.5, 1, 1), false);
        } else if (_path.getCurrentPoint() == null) {
            _path.moveTo(x, y);
        } else {
            _path.lineTo(x, y);
        }
    }

    private void begin(int mode) {
        _mode = mode;
        _path = new Path2D.Double();
    }

    private void end(int outlineColor) {
        Path2D.Double path = _path;
        _path = null;
        if (_g == null || path.getCurrentPoint() == null) {
            return;
        }
        _g.setColor(_color);
        switch (_mode) {
            case POLYGON:
            case POINT:
                path.closePath();
                _g.fill(path);
                break;
            case OUTLINE:
                path.closePath();
                _g.fill(path);
                _g.setColor(toColor(outlineColor));
                _g.draw(path);
                break;
            case CLOSEDLINE:
                path.closePath();
                _g.draw(path);
                break;
            default:
                _g.draw(path);
        }
    }
}
