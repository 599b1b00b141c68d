// Framework replacement (stubs/): the detail view of one item, kept up to date as the item changes:
// its name, the fields that the bundle key ItemView.fields lists (label ItemView.field.<FIELD>) and
// the additional information. They are drawn by the renderers class of the item's category,
// com.dravotec.xvmgr.category.<simple category name>Renderers (its nested FieldRenderer and
// AdditionalInfoRenderer, where present), with the resources of the package bundles, the category's
// bundle <category name>P and the bundle <renderers class>P, where they exist. A field that the field
// renderer does not handle shows the item's attribute of that name. A link opens the linked item's
// view in a window of its own.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.CategoryListener;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.category.SingleSelectorNotificationFilter;
import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.ui.richText.LinkListener;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ItemView extends JPanel {

    private static final String CLASS_NAME = ItemView.class.getName();
    private static final String PRODUCT = "com.dravotec.xvmgr";
    private static final String URL_START = "item:";
    private static final String BLANK = "";

    private final HostContext _hc;
    private final TaskLaunchRequestListener _tl;
    private final ItemViewLaunchRequestListener _il;
    private final CardLayout _cards = new CardLayout();
    private final Map<String, Page> _pages = new HashMap<String, Page>();
    private Page _page;
    private Category _category;
    private CategoryListener _listener;

    public ItemView(HostContext hc, TaskLaunchRequestListener tl, ItemViewLaunchRequestListener il) {
        _hc = hc;
        _tl = tl;
        _il = il;
        setLayout(_cards);
        add(new JPanel(), BLANK);
    }

    /** The URL of a link that opens the item's view. */
    public static String createURLToLaunch(String categoryName, String selector) {
        return URL_START + categoryName + ":" + selector;
    }

    /** The item a URL of createURLToLaunch names, or null for another URL. */
    public static ItemId parseURL(String url) {
        int colon = url.indexOf(':', URL_START.length());
        if (!url.startsWith(URL_START) || colon < 0) {
            return null;
        }
        return new ItemId(url.substring(URL_START.length(), colon), url.substring(colon + 1));
    }

    /** The name of the renderers class of a category. */
    public static String getRenderersClassName(String categoryName) {
        return PRODUCT + ".category." + categoryName.substring(categoryName.lastIndexOf('.') + 1) +
            "Renderers";
    }

    /** A resource stack of the package bundles with the bundles named on top, where they exist. */
    static ResourceStack createResourceStack(String... bundleNames) {
        ResourceStack rs = new ResourceStack();
        rs.pushPackageBundles(PRODUCT);
        for (String name : bundleNames) {
            try {
                rs.pushBundle(name);
            } catch (MissingResourceException e) {
                Log.debug(CLASS_NAME, "no bundle " + name);
            }
        }
        return rs;
    }

    /** A new instance of the named class, or null when there is no such class. */
    static Object createInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }

    /** A link listener that opens the view of the item a link names in a window of its own. */
    public static LinkListener createLinkListener(final HostContext hc,
                                                  final TaskLaunchRequestListener tl,
                                                  final ItemViewLaunchRequestListener il) {
        return new LinkListener() {
            public void linkActivated(String url) {
                ItemId id = parseURL(url);
                if (id == null) {
                    Log.warning(CLASS_NAME, "not a link to an item: " + url);
                } else {
                    launchItemView(hc, id, tl, il);
                }
            }
        };
    }

    /** Opens the item's view in a window of its own. */
    public static JFrame launchItemView(HostContext hc, ItemId id, TaskLaunchRequestListener tl,
                                        ItemViewLaunchRequestListener il) {
        ItemView view = new ItemView(hc, tl, il);
        view.setItem(id);
        JFrame frame = new JFrame(id.selector);
        frame.getContentPane().add(new JScrollPane(view));
        frame.pack();
        frame.setVisible(true);
        return frame;
    }

    /** Shows the item and follows its changes; null blanks the view shown. */
    public void setItem(ItemId id) {
        if (_listener != null) {
            _category.removeCategoryListener(_listener);
            _listener = null;
        }
        if (_page != null) {
            _page.blank();
        }
        if (id == null) {
            return;
        }
        _page = _pages.get(id.type);
        if (_page == null) {
            _page = new Page(id.type);
            _pages.put(id.type, _page);
            add(_page, id.type);
        }
        _cards.show(this, id.type);
        final Page page = _page;
        _category = _hc.getCategory(id.type);
        _listener = new CategoryAdapter() {
            public void itemAdded(Item item) { page.render(item); }
            public void itemChanged(Item oldItem, Item newItem) { page.renderAgain(newItem); }
            public void itemRemoved(Item item) { page.blank(); }
        };
        _category.addCategoryListener(_listener, new SingleSelectorNotificationFilter(id.selector));
    }

    /** The view of the items of one category. */
    private class Page extends JPanel implements ItemViewContext, ItemViewController {

        private final ResourceStack _rs;
        private final JLabel _title = new JLabel();
        private final NameRenderer _nameRenderer;
        private final ItemViewFieldRenderer _fieldRenderer;
        private final ItemViewAdditionalInfoRenderer _infoRenderer;
        private final Map<String, Component> _fields = new HashMap<String, Component>();
        private final Map<String, RLabel> _attrFields = new HashMap<String, RLabel>();
        private boolean _shown;

        Page(String categoryName) {
            super(new BorderLayout());
            String renderers = getRenderersClassName(categoryName);
            _rs = createResourceStack(categoryName + "P", renderers + "P");
            _nameRenderer = _hc.getNameRenderer(categoryName);
            _fieldRenderer = (ItemViewFieldRenderer)createInstance(renderers + "$FieldRenderer");
            _infoRenderer = (ItemViewAdditionalInfoRenderer)createInstance(renderers + "$AdditionalInfoRenderer");
            JPanel rows = new JPanel();
            rows.setLayout(new BoxLayout(rows, BoxLayout.Y_AXIS));
            LabelComponentPanel fields = new LabelComponentPanel(_rs);
            if (_fieldRenderer != null) {
                _fieldRenderer.initializeFieldRenderer(this, this);
            }
            for (String field : _rs.getStringArray("ItemView.fields", new String[0])) {
                Component c = _fieldRenderer == null ? null : _fieldRenderer.getComponentForField(field);
                if (c == null) {
                    RLabel l = getRLabelForFieldRenderer();
                    _attrFields.put(field, l);
                    c = l;
                }
                _fields.put(field, c);
                fields.addComponent(c, "ItemView.field." + field);
            }
            rows.add(fields);
            if (_infoRenderer != null) {
                LabelComponentPanel info = new LabelComponentPanel(_rs);
                _infoRenderer.initializeAdditionalInfoRenderer(info, this, this);
                rows.add(info);
            }
            JPanel top = new JPanel(new BorderLayout());
            top.add(_title, BorderLayout.NORTH);
            top.add(rows);
            add(top, BorderLayout.NORTH);
            blank();
        }

        /** Shows an item: the first time after blank as new, then again. */
        void render(Item item) {
            _title.setText(_nameRenderer.createName(item, null));
            for (Map.Entry<String, RLabel> e : _attrFields.entrySet()) {
                e.getValue().setText(item.getString(e.getKey()));
            }
            if (_shown) {
                renderAgain(item);
                return;
            }
            _shown = true;
            if (_fieldRenderer != null) {
                _fieldRenderer.renderFields(item);
            }
            if (_infoRenderer != null) {
                _infoRenderer.renderInfo(item);
            }
        }

        void renderAgain(Item item) {
            _title.setText(_nameRenderer.createName(item, null));
            for (Map.Entry<String, RLabel> e : _attrFields.entrySet()) {
                e.getValue().setText(item.getString(e.getKey()));
            }
            if (_fieldRenderer != null) {
                _fieldRenderer.renderFieldsAgain(item);
            }
            if (_infoRenderer != null) {
                _infoRenderer.renderInfoAgain(item);
            }
        }

        void blank() {
            _shown = false;
            _title.setText("");
            for (RLabel l : _attrFields.values()) {
                l.setText("");
            }
            if (_fieldRenderer != null) {
                _fieldRenderer.renderFieldsBlank();
            }
            if (_infoRenderer != null) {
                _infoRenderer.renderInfoBlank();
            }
        }

        public HostContext getHostContext() { return _hc; }

        public ResourceStack getResourceStack() { return _rs; }

        public TaskLaunchRequestListener getTaskLaunchRequestListener() { return _tl; }

        public ItemViewLaunchRequestListener getItemViewLaunchRequestListener() { return _il; }

        public RLabel getRLabelForFieldRenderer() { return new RLabel(_rs, "ItemView.values"); }

        public RichTextComponent getRichTextForFieldRenderer(String initialText) {
            RichTextComponent r = new RichTextComponent(initialText);
            r.addLinkListener(getDefaultLinkListener());
            return r;
        }

        public LinkListener getDefaultLinkListener() { return createLinkListener(_hc, _tl, _il); }

        public void fireFieldChanged(String fieldName) {
            Component c = _fields.get(fieldName);
            if (c != null) {
                c.invalidate();
                validate();
                repaint();
            }
        }
    }
}
