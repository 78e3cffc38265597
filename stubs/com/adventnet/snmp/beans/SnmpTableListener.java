/*
 * Part of the replacement for the commercial SNMP beans library (see README).
 */
package com.adventnet.snmp.beans;

import java.util.EventListener;

public interface SnmpTableListener extends EventListener {
    void tableChanged(SnmpTableEvent e);
}
