// Framework replacement (stubs/): an ItemTester driven by a glob typed into a tree's find field.
package com.dravotec.sysadm.category;

public interface GlobItemTester extends ItemTester {
    String getAttrKey();
    void setAttrKey(String key);
    String getGlob();
    void setGlob(String glob);
    boolean globMightMatchMultiple();
}
