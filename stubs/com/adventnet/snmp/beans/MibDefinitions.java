/*
 * Part of the replacement for the commercial SNMP beans library that no registry serves (see
 * README): a small reader of the SMIv2 MIB file the program ships. It knows each object's OID,
 * base type, named numbers and access, and turns value text into SNMP4J variables and back.
 */
package com.adventnet.snmp.beans;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

public final class MibDefinitions {

    public static final int INTEGER = 0, OCTETS = 1, MAC = 2, IPADDRESS = 3, TIMETICKS = 4, NONE = 5;

    private static final Map<String, MibDefinitions> LOADED = new HashMap<String, MibDefinitions>();
    private static final Pattern DEFINITION = Pattern.compile(
            "([a-zA-Z][\\w-]*)\\s+(OBJECT-TYPE|MODULE-IDENTITY|OBJECT-IDENTITY|OBJECT\\s+IDENTIFIER)(.*?)"
            + "::=\\s*\\{\\s*([a-zA-Z][\\w-]*)\\s+(\\d+)\\s*\\}", Pattern.DOTALL);
    private static final Pattern SYNTAX = Pattern.compile("SYNTAX\\s+(.*?)\\s+(?:UNITS|MAX-ACCESS|ACCESS)\\b", Pattern.DOTALL);
    private static final Pattern ACCESS = Pattern.compile("\\b(?:MAX-ACCESS|ACCESS)\\s+([\\w-]+)");
    private static final Pattern NAMED_NUMBER = Pattern.compile("([a-zA-Z][\\w-]*)\\s*\\(\\s*(-?\\d+)\\s*\\)");
    private static final Pattern LABELLED = Pattern.compile(".*\\((-?\\d+)\\)");
    private static final Pattern DOTTED_QUAD = Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})");

    /** One OBJECT-TYPE of the MIB. */
    public static final class MibObject {
        public final String name;
        public final OID oid;
        public final int type;
        public final String access;
        public final boolean table, entry;
        /** Named numbers in the order the MIB lists them. */
        public final Map<Integer, String> labels = new LinkedHashMap<Integer, String>();
        public MibObject parent;

        MibObject(String name, OID oid, String syntax, String access, boolean entry) {
            this.name = name;
            this.oid = oid;
            this.access = access;
            this.entry = entry;
            this.table = syntax.startsWith("SEQUENCE");
            String base = syntax.split("[\\s({]")[0];
            if (base.equals("RowStatus")) {
                syntax = "{ active(1), notInService(2), notReady(3), createAndGo(4), createAndWait(5), destroy(6) }";
                base = "INTEGER";
            } else if (base.equals("TruthValue")) {
                syntax = "{ true(1), false(2) }";
                base = "INTEGER";
            }
            if (table || entry)
                type = NONE;
            else if (base.equals("INTEGER") || base.equals("Integer32") || base.equals("Unsigned32")
                     || base.equals("Gauge32") || base.equals("Counter32"))
                type = INTEGER;
            else if (base.equals("MacAddress") || base.equals("PhysAddress"))
                type = MAC;
            else if (base.equals("IpAddress"))
                type = IPADDRESS;
            else if (base.equals("TimeTicks"))
                type = TIMETICKS;
            else
                type = OCTETS;
            if (type == INTEGER && syntax.indexOf('{') >= 0) {
                Matcher m = NAMED_NUMBER.matcher(syntax.substring(syntax.indexOf('{')));
                while (m.find())
                    labels.put(Integer.valueOf(m.group(2)), m.group(1));
            }
        }

        public boolean isColumn() {
            return parent != null && parent.entry;
        }

        public boolean isWritable() {
            return access.equals("read-write") || access.equals("read-create");
        }

        /** Turns value text, as the program writes it, into a variable of this object's type. */
        public Variable encode(String text) throws DataException {
            if (text == null)
                throw new DataException("No value for " + name);
            String t = text.trim();
            switch (type) {
            case INTEGER:
                Matcher m = LABELLED.matcher(t);
                if (m.matches())
                    t = m.group(1);
                for (Map.Entry<Integer, String> e : labels.entrySet())
                    if (e.getValue().equals(t))
                        return new Integer32(e.getKey().intValue());
                try {
                    return new Integer32(Integer.parseInt(t));
                } catch (NumberFormatException e) {
                    throw new DataException("Not an integer for " + name + ": " + text);
                }
            case IPADDRESS:
                Matcher q = DOTTED_QUAD.matcher(t);
                if (!q.matches())
                    throw new DataException("Not an IP address for " + name + ": " + text);
                for (int i = 1; i <= 4; i++)
                    if (Integer.parseInt(q.group(i)) > 255)
                        throw new DataException("Not an IP address for " + name + ": " + text);
                return new IpAddress(t);
            case MAC:
                String[] parts = t.split("[:\\s-]+");
                if (parts.length != 6)
                    throw new DataException("Not a MAC address for " + name + ": " + text);
                byte[] bytes = new byte[6];
                for (int i = 0; i < 6; i++) {
                    if (!parts[i].matches("[0-9a-fA-F]{1,2}"))
                        throw new DataException("Not a MAC address for " + name + ": " + text);
                    bytes[i] = (byte) Integer.parseInt(parts[i], 16);
                }
                return new OctetString(bytes);
            case TIMETICKS:
                try {
                    return new TimeTicks(Long.parseLong(t));
                } catch (NumberFormatException e) {
                    throw new DataException("Not a time for " + name + ": " + text);
                }
            case OCTETS:
                return new OctetString(text.getBytes(StandardCharsets.UTF_8));
            default:
                throw new DataException(name + " holds no value");
            }
        }

        /** The value text the program reads for a variable of this object. */
        public String format(Variable v) {
            if (type == INTEGER && v instanceof Integer32) {
                String label = labels.get(Integer.valueOf(v.toInt()));
                return label == null ? v.toString() : label + "(" + v.toInt() + ")";
            }
            if (type == MAC && v instanceof OctetString)
                return ((OctetString) v).toHexString(' ');
            return formatPlain(v);
        }

        public Variable defaultValue() {
            try {
                if (type == INTEGER)
                    return new Integer32(labels.isEmpty() ? 0 : labels.keySet().iterator().next().intValue());
                return encode(type == MAC ? "0:0:0:0:0:0" : type == IPADDRESS ? "0.0.0.0" : type == TIMETICKS ? "0" : "");
            } catch (DataException e) {
                return null;
            }
        }
    }

    private final TreeMap<OID, MibObject> objects = new TreeMap<OID, MibObject>();

    /** Reads a MIB file once; later calls with the same file share the result. */
    public static synchronized MibDefinitions load(String file) throws IOException {
        String key = new File(file).getCanonicalPath();
        MibDefinitions mib = LOADED.get(key);
        if (mib == null) {
            mib = new MibDefinitions(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
            LOADED.put(key, mib);
        }
        return mib;
    }

    private MibDefinitions(String text) {
        text = text.replaceAll("\"[^\"]*\"", "\"\"").replaceAll("--[^\n]*", "");
        int imports = text.indexOf("IMPORTS");
        if (imports >= 0)
            text = text.substring(text.indexOf(';', imports) + 1);
        Map<String, OID> known = new HashMap<String, OID>();
        known.put("iso", new OID("1"));
        known.put("enterprises", new OID("1.3.6.1.4.1"));
        List<String[]> pending = new ArrayList<String[]>();
        Matcher m = DEFINITION.matcher(text);
        while (m.find())
            pending.add(new String[] { m.group(1), m.group(2), m.group(3), m.group(4), m.group(5) });
        Map<String, MibObject> byName = new HashMap<String, MibObject>();
        List<String[]> order = new ArrayList<String[]>();
        // Parents may be defined after their children, so resolve until nothing more resolves.
        boolean progress = true;
        while (progress && !pending.isEmpty()) {
            progress = false;
            for (int i = 0; i < pending.size(); i++) {
                String[] d = pending.get(i);
                OID parent = known.get(d[3]);
                if (parent == null)
                    continue;
                OID oid = new OID(parent);
                oid.append(Integer.parseInt(d[4]));
                known.put(d[0], oid);
                if (d[1].equals("OBJECT-TYPE"))
                    order.add(d);
                pending.remove(i--);
                progress = true;
            }
        }
        for (String[] d : order) {
            Matcher s = SYNTAX.matcher(d[2]);
            Matcher a = ACCESS.matcher(d[2]);
            MibObject o = new MibObject(d[0], known.get(d[0]), s.find() ? s.group(1).trim() : "",
                                        a.find() ? a.group(1) : "not-accessible",
                                        Pattern.compile("\\bINDEX\\s*\\{").matcher(d[2]).find());
            o.parent = byName.get(d[3]);
            byName.put(d[0], o);
            objects.put(o.oid, o);
        }
    }

    /** The object that an OID or one of its instances belongs to, or null. */
    public MibObject lookup(OID oid) {
        OID o = new OID(oid);
        while (o.size() > 0) {
            MibObject found = objects.get(o);
            if (found != null)
                return found;
            o.trim(1);
        }
        return null;
    }

    public Collection<MibObject> objects() {
        return objects.values();
    }

    /** Value text of a variable whose MIB object is unknown. */
    public static String formatPlain(Variable v) {
        if (v instanceof OctetString)
            return new String(((OctetString) v).getValue(), StandardCharsets.UTF_8);
        return v.toString();
    }
}
