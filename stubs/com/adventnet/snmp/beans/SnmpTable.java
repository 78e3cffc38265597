/*
 * Part of the replacement for the commercial SNMP beans library that no registry serves (see
 * README), handing the protocol on to SNMP4J.
 * A table is walked synchronously and cached; row r is the r-th instance in walk order and
 * column c is the entry's sub-id c+2. Each walk ends with two end-of-table events.
 */
package com.adventnet.snmp.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class SnmpTable extends SnmpTarget {

    private OID entry;
    private final List<OID> rowIndexes = new ArrayList<OID>();
    private final List<Map<Integer, String>> rows = new ArrayList<Map<Integer, String>>();
    private final List<SnmpTableListener> listeners = new ArrayList<SnmpTableListener>();

    /** Takes the table OID (with a trailing dot); nothing is fetched yet. */
    public synchronized void setTableOIDWoStart(String tableOid) throws DataException {
        OID table = toOid(tableOid);
        if (table == null)
            throw new DataException("Not a table OID: " + tableOid);
        entry = table.append(1);
        rowIndexes.clear();
        rows.clear();
    }

    /** Walks the whole table, then reports the end of the table. */
    public void run() {
        walk();
        List<SnmpTableListener> copy;
        synchronized (this) {
            copy = new ArrayList<SnmpTableListener>(listeners);
        }
        for (int i = 0; i < 2; i++)
            for (SnmpTableListener l : copy)
                l.tableChanged(new SnmpTableEvent(this, true));
    }

    public void refreshTable() {
        run();
    }

    private synchronized void walk() {
        rowIndexes.clear();
        rows.clear();
        if (entry == null)
            return;
        TreeMap<OID, Map<Integer, String>> found = new TreeMap<OID, Map<Integer, String>>();
        OID next = entry;
        VariableBinding vb;
        while ((vb = single(PDU.GETNEXT, next)) != null && vb.getOid().startsWith(entry)
               && vb.getOid().size() > entry.size() + 1) {
            next = vb.getOid();
            OID index = new OID(next.getValue(), entry.size() + 1, next.size() - entry.size() - 1);
            Map<Integer, String> row = found.get(index);
            if (row == null) {
                row = new TreeMap<Integer, String>();
                found.put(index, row);
            }
            row.put(Integer.valueOf(next.get(entry.size())), format(vb));
        }
        rowIndexes.addAll(found.keySet());
        rows.addAll(found.values());
    }

    public synchronized int getRowCount() {
        return rows.size();
    }

    /** The cell's value text, or null where there is no such cell. */
    public synchronized Object getValueAt(int row, int col) {
        if (row < 0 || row >= rows.size())
            return null;
        return rows.get(row).get(Integer.valueOf(col + 2));
    }

    /** Sets one cell on the agent and, when it takes it, in the cache. */
    public synchronized void setValueAt(Object value, int row, int col) {
        if (row < 0 || row >= rows.size() || value == null)
            return;
        OID oid = new OID(entry).append(col + 2).append(rowIndexes.get(row));
        try {
            PDU response = request(PDU.SET, Collections.singletonList(new VariableBinding(oid, encode(oid, value.toString()))));
            if (response != null && response.getErrorStatus() == 0 && response.size() > 0)
                rows.get(row).put(Integer.valueOf(col + 2), format(response.get(0)));
        } catch (DataException e) {
            // the cell keeps its value
        }
    }

    /** Sends all the cells of a new row in one SET; the flag has no effect here. */
    public synchronized void addRow(boolean flag, String[] oids, String[] values) {
        List<VariableBinding> vbs = new ArrayList<VariableBinding>();
        try {
            for (int i = 0; i < oids.length; i++) {
                OID oid = toOid(oids[i]);
                if (oid == null)
                    throw new DataException("Not an OID: " + oids[i]);
                vbs.add(new VariableBinding(oid, encode(oid, values[i])));
            }
        } catch (DataException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        PDU response = request(PDU.SET, vbs);
        if (response == null)
            throw new IllegalStateException("No answer from " + getTargetHost());
        if (response.getErrorStatus() != 0)
            throw new IllegalStateException("Row not added: " + response.getErrorStatusText());
    }

    /** Sets the row's status instance to destroy(6). */
    public synchronized void deleteRow(String statusOid) {
        OID oid = toOid(statusOid);
        if (oid != null)
            request(PDU.SET, Collections.singletonList(new VariableBinding(oid, new Integer32(6))));
    }

    public synchronized void addSnmpTableListener(SnmpTableListener l) {
        if (!listeners.contains(l))
            listeners.add(l);
    }
}
