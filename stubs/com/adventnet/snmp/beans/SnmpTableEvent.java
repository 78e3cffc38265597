/*
 * Part of the replacement for the commercial SNMP beans library (see README).
 */
package com.adventnet.snmp.beans;

import java.util.EventObject;

public class SnmpTableEvent extends EventObject {
    private final boolean endOfTable;

    SnmpTableEvent(SnmpTable source, boolean endOfTable) {
        super(source);
        this.endOfTable = endOfTable;
    }

    public boolean isEndOfTable() {
        return endOfTable;
    }
}
