// Framework replacement (stubs/): the names of one category's items. By default an item is named
// by its "name" attribute, else by its selector; subclasses override createName.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.CategoryListener;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.SingleSelectorNotificationFilter;
import com.dravotec.sysadm.util.ResourceStack;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NameRenderer extends GenericItemRenderer {

    /** The name is shown in an item table. */
    public static final Object ITEM_TABLE = "ITEM_TABLE";

    private final String _categoryName;
    private final HostContext _hc;
    private final Map<List<Object>, CategoryListener> _nameListeners =
        new HashMap<List<Object>, CategoryListener>();

    public NameRenderer(String categoryName, ResourceStack rs, HostContext hc) {
        _categoryName = categoryName;
        _hc = hc;
    }

    public String createName(Item item, Object clientObj) {
        String name = item.getString("name");
        return name == null ? item.getSelector() : name;
    }

    public String createCategoryName(Object clientObj) { return _categoryName; }

    /** Tells l the item's name now, if the item exists, and again whenever the item changes. */
    public void addNameListener(final String selector, final Object clientObj,
                                final RenderedObjectListener l) {
        CategoryListener cl = new CategoryAdapter() {
            public void itemAdded(Item item) { tell(item); }
            public void itemChanged(Item oldItem, Item newItem) { tell(newItem); }
            private void tell(Item item) {
                l.renderedObjectChanged(_categoryName, selector, createName(item, clientObj));
            }
        };
        synchronized (_nameListeners) {
            _nameListeners.put(Arrays.<Object>asList(selector, l), cl);
        }
        _hc.getCategory(_categoryName).addCategoryListener(cl,
            new SingleSelectorNotificationFilter(selector));
    }

    public void removeNameListener(String selector, RenderedObjectListener l) {
        CategoryListener cl;
        synchronized (_nameListeners) {
            cl = _nameListeners.remove(Arrays.<Object>asList(selector, l));
        }
        if (cl != null) {
            _hc.getCategory(_categoryName).removeCategoryListener(cl);
        }
    }
}
