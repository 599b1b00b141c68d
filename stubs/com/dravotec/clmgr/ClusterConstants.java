// Framework replacement (stubs/): the cluster manager's constants; the project uses none of them.
package com.dravotec.clmgr;

public interface ClusterConstants {
}
