// Framework replacement (stubs/): the two verdicts of an ItemTester, compared with ==.
package com.dravotec.sysadm.category;

public final class ItemTestResult {

    public static final ItemTestResult TEST_PASSED = new ItemTestResult();
    public static final ItemTestResult TEST_FAILED = new ItemTestResult();

    private ItemTestResult() {
    }

    public boolean passed() { return this == TEST_PASSED; }
}
