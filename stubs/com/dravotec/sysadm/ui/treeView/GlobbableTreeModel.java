// Framework replacement (stubs/): a tree model whose items the find field can select by a glob.
package com.dravotec.sysadm.ui.treeView;

import com.dravotec.sysadm.category.GlobItemTester;

public interface GlobbableTreeModel {

    GlobItemTester getGlobItemTester();
}
