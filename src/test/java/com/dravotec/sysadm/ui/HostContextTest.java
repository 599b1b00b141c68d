package com.dravotec.sysadm.ui;

import static org.junit.Assert.assertEquals;

import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.util.AttrEvent;
import com.dravotec.sysadm.util.AttrListener;
import com.dravotec.sysadm.util.Attribute;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The stand-in server's re-read: what the jobs wait for after a command. */
public class HostContextTest {

    @Test
    public void reReadTellsListenersWhatChangedAndKeepsSetAttributes() throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(System.getProperty("xvmgr.data"))),
                                 StandardCharsets.UTF_8);
        Path data = Files.createTempFile("server", ".txt");
        Files.write(data, text.getBytes(StandardCharsets.UTF_8));
        HostContext hc = new HostContext(data.toString());
        final List<String> events = new ArrayList<String>();
        hc.getCategory("com.dravotec.xvmgr.category.DiskCategory").addCategoryListener(new CategoryAdapter() {
            private boolean _exists;
            public void endExists() { _exists = true; }
            public void itemAdded(Item item) {
                if (_exists) {
                    events.add("added " + item.getSelector());
                }
            }
            public void itemChanged(Item oldItem, Item newItem) {
                events.add("changed " + oldItem.getString("name") + " " + newItem.getString("name"));
            }
            public void itemRemoved(Item item) { events.add("removed " + item.getSelector()); }
        });
        hc.monitorProductAttributes("com.dravotec.xvmgr", new AttrListener() {
            public void attrAdded(AttrEvent e) { events.add("attr added " + e.getAttr()); }
            public void attrChanged(AttrEvent e) { events.add("attr changed " + e.getAttr()); }
            public void attrRemoved(AttrEvent e) { events.add("attr removed " + e.getAttr()); }
        });
        hc.setProductAttribute("com.dravotec.xvmgr", new Attribute("DOMAIN", 1L));

        Files.write(data, text.replace("name = \"d3\"", "name = \"d9\"")
                    .replace("DiskCategory foreign/dks3d1vol", "DiskCategory unlabeled/dks4d1vol")
                    .replace("clusterServicesOn = true", "clusterServicesOn = false")
                    .getBytes(StandardCharsets.UTF_8));
        hc.reload();

        assertEquals(Arrays.asList("attr added DOMAIN=0", "attr added clusterServicesOn=true", "attr changed DOMAIN=1", "removed foreign/dks3d1vol", "changed d3 d9",
                                   "added unlabeled/dks4d1vol", "attr changed clusterServicesOn=false"),
                     events);
        assertEquals(1L, hc.getProductAttribute("com.dravotec.xvmgr", "DOMAIN").longValue());
    }
}
