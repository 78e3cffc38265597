/*
 * Part of the stand-in for the commercial SNMP beans library (see README): own code written
 * from its callers.
 */
package com.adventnet.snmp.beans;

import java.util.EventListener;

public interface SnmpTableListener extends EventListener {
    void tableChanged(SnmpTableEvent e);
}
