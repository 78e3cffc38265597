/*
 * Part of the replacement for the commercial SNMP beans library (see README). Thrown when a
 * value can't be encoded or the agent doesn't answer.
 */
package com.adventnet.snmp.beans;

public class DataException extends Exception {
    public DataException(String message) {
        super(message);
    }
}
