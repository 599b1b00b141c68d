// Framework replacement (stubs/): a strict "a before b" ordering predicate for Sort.
package com.dravotec.sysadm.util;

public interface BinaryPredicate {
    boolean apply(Object a, Object b);
}
