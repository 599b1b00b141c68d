// Plain stand-in (stubs/): the managed server. It reads the host name, whether the host is
// clusterable, the product attributes and the items of every category from a data file (see
// stubs/sample-server.txt for the format), re-reads the file when it changes and tells the
// listeners, on the Swing event thread, what was added, changed or removed.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.FilteredCategory;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.AttrEvent;
import com.dravotec.sysadm.util.AttrListener;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.PrivBroker;
import com.dravotec.sysadm.util.ResourceStack;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;
import javax.swing.SwingUtilities;

public class HostContext {

    private static final String CLASS_NAME = HostContext.class.getName();

    private static HostContext _connected;

    private final File _file;
    private volatile long _stamp;
    private final Object _reloadLock = new Object();
    private final PrivBroker _broker = new PrivBroker(this);

    private String _hostName;
    private boolean _clusterable;
    private final Map<String, Category> _categories = new HashMap<String, Category>();
    private final Map<String, NameRenderer> _nameRenderers = new HashMap<String, NameRenderer>();
    private final Map<String, Association> _associations = new HashMap<String, Association>();
    private Set<String> _assocs = new HashSet<String>();
    private final Map<String, Map<String, Attribute>> _products =
        new HashMap<String, Map<String, Attribute>>();
    private Map<String, Map<String, Attribute>> _fileProducts =
        new HashMap<String, Map<String, Attribute>>();
    private final Map<String, List<AttrListener>> _monitors = new HashMap<String, List<AttrListener>>();

    /** Reads the data file, then watches it for changes (every 500 ms). */
    public HostContext(String dataFile) {
        _file = new File(dataFile);
        try {
            apply(read());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread poller = new Thread("xvmgr.data poller") {
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(500);
                        if (stamp() != _stamp) {
                            reload();
                        }
                    } catch (InterruptedException e) {
                        return;
                    } catch (RuntimeException e) {
                        Log.warning(CLASS_NAME, "re-reading " + _file + " failed: " + e);
                    }
                }
            }
        };
        poller.setDaemon(true);
        poller.start();
    }

    /** The server of this program: the data file named by the system property xvmgr.data. */
    public static synchronized HostContext connect() {
        if (_connected == null) {
            String dataFile = System.getProperty("xvmgr.data");
            if (dataFile == null) {
                throw new IllegalStateException("the system property xvmgr.data names no data file");
            }
            _connected = new HostContext(dataFile);
        }
        return _connected;
    }

    /**
     * Re-reads the data file at once and tells the listeners what changed; it returns when they
     * have been told. A file that cannot be read leaves everything as it was.
     */
    public void reload() {
        synchronized (_reloadLock) {
            final Data data;
            try {
                data = read();
            } catch (IOException e) {
                Log.warning(CLASS_NAME, e.getMessage());
                return;
            }
            if (SwingUtilities.isEventDispatchThread()) {
                apply(data);
                return;
            }
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() { apply(data); }
                });
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public synchronized String getHostName() { return _hostName; }

    public synchronized boolean isClusterable() { return _clusterable; }

    /** The category of that name, the same object each time; an unknown name gives an empty one. */
    public synchronized Category getCategory(String categoryName) {
        Category c = _categories.get(categoryName);
        if (c == null) {
            c = new Category(categoryName);
            _categories.put(categoryName, c);
        }
        return c;
    }

    /** The items of toCategory that the data file associates with one item of fromCategory. */
    public synchronized Category getAssociation(String fromCategory, String selector, String toCategory) {
        String key = fromCategory + "\n" + selector + "\n" + toCategory + "\n";
        Association a = _associations.get(key);
        if (a == null) {
            a = new Association(key, toCategory);
            _associations.put(key, a);
        }
        return a;
    }

    /**
     * The category's name renderer: the class that the key NameRenderer of the category's bundle
     * (category name + "P") names, else the default one.
     */
    public synchronized NameRenderer getNameRenderer(String categoryName) {
        NameRenderer nr = _nameRenderers.get(categoryName);
        if (nr == null) {
            ResourceStack rs = getCategoryResources(categoryName);
            String cls = rs.getString("NameRenderer", null);
            try {
                nr = cls == null ? new NameRenderer(categoryName, rs, this) : (NameRenderer)Class.forName(cls)
                    .getConstructor(String.class, ResourceStack.class, HostContext.class)
                    .newInstance(categoryName, rs, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make name renderer " + cls, e);
            }
            _nameRenderers.put(categoryName, nr);
        }
        return nr;
    }

    /** The category's bundle (category name + "P"); without one, an empty stack. */
    static ResourceStack getCategoryResources(String categoryName) {
        ResourceStack rs = new ResourceStack();
        try {
            rs.pushBundle(categoryName + "P");
        } catch (MissingResourceException e) {
            Log.debug(HostContext.class.getName(), "no bundle for " + categoryName);
        }
        return rs;
    }

    public PrivBroker getPrivBroker() { return _broker; }

    /** The product's attribute, or null when it has none of that key. */
    public synchronized Attribute getProductAttribute(String product, String key) {
        Map<String, Attribute> attrs = _products.get(product);
        return attrs == null ? null : attrs.get(key);
    }

    /** Sets the attribute and tells the product's monitors when it is new or its value changed. */
    public void setProductAttribute(String product, Attribute attr) {
        Attribute old;
        synchronized (this) {
            Map<String, Attribute> attrs = _products.get(product);
            if (attrs == null) {
                attrs = new HashMap<String, Attribute>();
                _products.put(product, attrs);
            }
            old = attrs.put(attr.getKey(), attr);
        }
        if (attr.equals(old)) {
            return;
        }
        AttrEvent e = new AttrEvent(this, attr);
        for (AttrListener l : monitors(product)) {
            if (old == null) {
                l.attrAdded(e);
            } else {
                l.attrChanged(e);
            }
        }
    }

    private void removeProductAttribute(String product, String key) {
        Attribute old;
        synchronized (this) {
            old = _products.get(product).remove(key);
        }
        if (old != null) {
            for (AttrListener l : monitors(product)) {
                l.attrRemoved(new AttrEvent(this, old));
            }
        }
    }

    /** l hears the product's attributes being added, changed and removed from now on. */
    /** Adds l and tells it first of the product's attributes as they are now (attrAdded). */
    public void monitorProductAttributes(String product, AttrListener l) {
        List<Attribute> now;
        synchronized (this) {
            List<AttrListener> ls = _monitors.get(product);
            if (ls == null) {
                ls = new ArrayList<AttrListener>();
                _monitors.put(product, ls);
            }
            ls.add(l);
            Map<String, Attribute> attrs = _products.get(product);
            now = attrs == null ? new ArrayList<Attribute>() : new ArrayList<Attribute>(attrs.values());
        }
        for (Attribute a : now) {
            l.attrAdded(new AttrEvent(this, a));
        }
    }

    public synchronized void unmonitorProductAttributes(String product, AttrListener l) {
        List<AttrListener> ls = _monitors.get(product);
        if (ls != null) {
            ls.remove(l);
        }
    }

    private synchronized List<AttrListener> monitors(String product) {
        List<AttrListener> ls = _monitors.get(product);
        return ls == null ? new ArrayList<AttrListener>() : new ArrayList<AttrListener>(ls);
    }

    public void exit(int status) { System.exit(status); }

    /** The items of one category associated with one item: a view of the whole category. */
    private class Association extends FilteredCategory {

        private final String _key;

        Association(String key, String toCategory) {
            super(toCategory, getCategory(toCategory));
            _key = key;
        }

        protected Item filterItem(Item item) {
            synchronized (HostContext.this) {
                return _assocs.contains(_key + item.getSelector()) ? item : null;
            }
        }
    }

    /** What one reading of the data file holds. */
    private static class Data {
        String host = "";
        boolean clusterable;
        Map<String, Map<String, Attribute>> products = new HashMap<String, Map<String, Attribute>>();
        Map<String, List<Item>> items = new LinkedHashMap<String, List<Item>>();
        Set<String> assocs = new HashSet<String>();
    }

    /** Makes the server hold what the file holds and tells the listeners what changed. */
    private void apply(Data data) {
        Set<String> names;
        List<Association> associations;
        synchronized (this) {
            _hostName = data.host;
            _clusterable = data.clusterable;
            _assocs = data.assocs;
            names = new HashSet<String>(_categories.keySet());
            associations = new ArrayList<Association>(_associations.values());
        }
        names.addAll(data.items.keySet());
        for (String name : names) {
            List<Item> items = data.items.get(name);
            getCategory(name).update(items == null ? Collections.<Item>emptyList() : items);
        }
        for (Association a : associations) {
            a.refilter();
        }
        // a product attribute changes only where the file changed it, so values the program set
        // stay until the file says otherwise
        Set<String> products = new HashSet<String>(data.products.keySet());
        products.addAll(_fileProducts.keySet());
        for (String product : products) {
            Map<String, Attribute> old = _fileProducts.get(product);
            Map<String, Attribute> attrs = data.products.get(product);
            if (old == null) {
                old = Collections.emptyMap();
            }
            if (attrs == null) {
                attrs = Collections.emptyMap();
            }
            for (Attribute a : attrs.values()) {
                if (!a.equals(old.get(a.getKey()))) {
                    setProductAttribute(product, a);
                }
            }
            for (String key : old.keySet()) {
                if (!attrs.containsKey(key)) {
                    removeProductAttribute(product, key);
                }
            }
        }
        _fileProducts = data.products;
    }

    private long stamp() { return _file.lastModified() * 31 + _file.length(); }

    private Data read() throws IOException {
        _stamp = stamp();
        List<String> lines = Files.readAllLines(_file.toPath(), StandardCharsets.UTF_8);
        Data data = new Data();
        Item item = null;
        Map<String, Attribute> product = null;
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n).trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] words = line.split("\\s+");
            int eq = line.indexOf('=');
            Attribute a = eq > 0 ? attribute(line.substring(0, eq).trim(), line.substring(eq + 1).trim()) : null;
            if (eq < 0 && words.length == 3 && words[0].equals("item")) {
                item = new Item(words[1], words[2]);
                product = null;
                if (!data.items.containsKey(words[1])) {
                    data.items.put(words[1], new ArrayList<Item>());
                }
                data.items.get(words[1]).add(item);
            } else if (eq < 0 && words.length == 2 && words[0].equals("product")) {
                item = null;
                product = data.products.get(words[1]);
                if (product == null) {
                    product = new HashMap<String, Attribute>();
                    data.products.put(words[1], product);
                }
            } else if (eq < 0 && words.length == 3 && words[0].equals("assoc") && item != null) {
                data.assocs.add(item.getType() + "\n" + item.getSelector() + "\n" + words[1] + "\n" + words[2]);
                data.assocs.add(words[1] + "\n" + words[2] + "\n" + item.getType() + "\n" + item.getSelector());
            } else if (a != null && item != null) {
                item.setAttr(a);
            } else if (a != null && product != null) {
                product.put(a.getKey(), a);
            } else if (a != null && a.getKey().equals("host")) {
                data.host = a.stringValue();
            } else if (a != null && a.getKey().equals("clusterable")) {
                data.clusterable = a.booleanValue();
            } else {
                throw new IOException(_file + ":" + (n + 1) + ": cannot read \"" + line + "\"");
            }
        }
        return data;
    }

    /** "text" is a string, true or false a boolean, and a number (as in Java: 12, 0x1f, 0644) a long. */
    private static Attribute attribute(String key, String value) {
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return new Attribute(key, value.substring(1, value.length() - 1));
        }
        if (value.equals("true") || value.equals("false")) {
            return new Attribute(key, value.equals("true"));
        }
        try {
            return new Attribute(key, Long.decode(value).longValue());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
