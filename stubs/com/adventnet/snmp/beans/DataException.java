/*
 * Part of the stand-in for the commercial SNMP beans library (see README): own code written
 * from its callers. Thrown when a value can't be encoded or the agent doesn't answer.
 */
package com.adventnet.snmp.beans;

public class DataException extends Exception {
    public DataException(String message) {
        super(message);
    }
}
