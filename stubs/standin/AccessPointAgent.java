/*
 * Stand-in for the wireless mesh access point (see README).
 * It is an SNMP agent on the loopback address, built on SNMP4J's command responder: it loads the
 * program's MIB, holds every object in memory (starting from stubs/standin/initial-values.txt)
 * and answers GET, GETNEXT, GETBULK and SET for v1/v2c with one community and for v3 with one
 * user (MD5 auth, DES priv). Table rows are numbered 0..n-1 by position.
 *
 * Start: java standin.AccessPointAgent [community=public] [user=admin] [auth=adminauth]
 *        [priv=adminpriv] [port=161]
 */
package standin;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.MessageProcessingModel;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.MibDefinitions;
import com.adventnet.snmp.beans.MibDefinitions.MibObject;

public class AccessPointAgent implements CommandResponder {

    /** The device's own subtree; the initial values name OIDs below it. */
    public static final String SUBTREE = "1.3.6.1.4.1.14125.1";
    static final String MIB = lordafen.apconfiguratorConstant.MIB;
    static final String VALUES = "./stubs/standin/initial-values.txt";

    private final MibDefinitions mib;
    private final TreeMap<OID, Variable> store = new TreeMap<OID, Variable>();
    private final OID uptime = new OID(SUBTREE + ".1.1.1.0");
    private final long started = System.currentTimeMillis();
    private final OctetString community;
    private Snmp snmp;
    /** SET requests taken so far, whether they succeeded or not. */
    public volatile int sets;

    public AccessPointAgent(Map<String, String> settings) throws IOException {
        community = new OctetString(setting(settings, "community", "public"));
        mib = MibDefinitions.load(MIB);
        reset();
        SecurityProtocols.getInstance().addDefaultProtocols();
        SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthMD5());
        USM usm = new USM(SecurityProtocols.getInstance(),
                          new OctetString(MPv3.createLocalEngineID(new OctetString("ap-standin"))), 0);
        OctetString user = new OctetString(setting(settings, "user", "admin"));
        usm.addUser(user, new UsmUser(user, AuthMD5.ID, new OctetString(setting(settings, "auth", "adminauth")),
                                      PrivDES.ID, new OctetString(setting(settings, "priv", "adminpriv"))));
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv1());
        dispatcher.addMessageProcessingModel(new MPv2c());
        dispatcher.addMessageProcessingModel(new MPv3(usm));
        snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping(
                new UdpAddress("127.0.0.1/" + setting(settings, "port", "161"))));
        snmp.addCommandResponder(this);
        snmp.listen();
    }

    private static String setting(Map<String, String> settings, String key, String plain) {
        String value = settings.get(key);
        return value == null ? plain : value;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> settings = new HashMap<String, String>();
        for (String a : args) {
            int eq = a.indexOf('=');
            if (eq > 0)
                settings.put(a.substring(0, eq), a.substring(eq + 1));
        }
        AccessPointAgent agent = new AccessPointAgent(settings);
        System.out.println("Access point stand-in listening on 127.0.0.1/" + setting(settings, "port", "161"));
        synchronized (agent) {
            agent.wait();
        }
    }

    public void stop() throws IOException {
        snmp.close();
    }

    /** Puts every object back to its default and reads the initial values again. */
    public void reset() throws IOException {
        synchronized (store) {
            store.clear();
            for (MibObject o : mib.objects())
                if (o.type != MibDefinitions.NONE && !o.isColumn())
                    store.put(new OID(o.oid).append(0), o.defaultValue());
            BufferedReader in = new BufferedReader(new FileReader(VALUES));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    int eq = line.indexOf('=');
                    if (line.length() == 0 || line.startsWith("#") || eq < 0)
                        continue;
                    String key = line.substring(0, eq).trim();
                    String value = line.substring(eq + 1).trim();
                    if (key.startsWith("row "))
                        addRow(new OID(SUBTREE + "." + key.substring(4).trim()).append(1), value.split("\\|", -1));
                    else
                        put(key, value);
                }
            } finally {
                in.close();
            }
        }
    }

    /** Writes a value, as the program writes it, to an OID below the subtree, bypassing access. */
    public void put(String relativeOid, String text) {
        OID oid = new OID(SUBTREE + "." + relativeOid);
        synchronized (store) {
            store.put(oid, encode(oid, text));
        }
    }

    /** The value text the program would read at an OID below the subtree, or null. */
    public String value(String relativeOid) {
        OID oid = new OID(SUBTREE + "." + relativeOid);
        synchronized (store) {
            Variable v = read(oid);
            MibObject o = mib.lookup(oid);
            return v == null ? null : o == null ? MibDefinitions.formatPlain(v) : o.format(v);
        }
    }

    /** Rows of a table below the subtree. */
    public int rowCount(String relativeTableOid) {
        synchronized (store) {
            return rows(new OID(SUBTREE + "." + relativeTableOid).append(1)).size();
        }
    }

    private Variable encode(OID oid, String text) {
        try {
            return mib.lookup(oid).encode(text);
        } catch (DataException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    private void addRow(OID entry, String[] values) {
        int index = rows(entry).size();
        List<MibObject> columns = columns(entry);
        for (int i = 0; i < columns.size(); i++) {
            OID oid = new OID(columns.get(i).oid).append(index);
            store.put(oid, i < values.length && values[i].trim().length() > 0 ? encode(oid, values[i].trim())
                           : columns.get(i).defaultValue());
        }
    }

    /** The readable columns of an entry, from sub-id 2 on. */
    private List<MibObject> columns(OID entry) {
        List<MibObject> columns = new ArrayList<MibObject>();
        for (MibObject o : mib.objects())
            if (o.isColumn() && o.parent.oid.equals(entry) && !o.access.equals("not-accessible"))
                columns.add(o);
        return columns;
    }

    private TreeSet<Integer> rows(OID entry) {
        TreeSet<Integer> rows = new TreeSet<Integer>();
        for (OID oid : store.subMap(entry, true, entry.nextPeer(), false).keySet())
            rows.add(Integer.valueOf(oid.last()));
        return rows;
    }

    private Variable read(OID oid) {
        if (oid.equals(uptime))
            return new TimeTicks((System.currentTimeMillis() - started) / 10);
        return store.get(oid);
    }

    public void processPdu(CommandResponderEvent event) {
        PDU request = event.getPDU();
        if (request == null)
            return;
        // A wrong community gets no answer, as on a real unit.
        if (event.getSecurityModel() != SecurityModel.SECURITY_MODEL_USM
            && !Arrays.equals(event.getSecurityName(), community.getValue()))
            return;
        boolean v1 = event.getMessageProcessingModel() == MessageProcessingModel.MPv1;
        PDU response = (PDU) request.clone();
        response.setType(PDU.RESPONSE);
        response.setErrorStatus(0);
        response.setErrorIndex(0);
        synchronized (store) {
            switch (request.getType()) {
            case PDU.GET:
            case PDU.GETNEXT:
                for (int i = 0; i < response.size(); i++) {
                    VariableBinding vb = response.get(i);
                    VariableBinding found = request.getType() == PDU.GET ? get(vb.getOid()) : next(vb.getOid());
                    if (found.isException() && v1) {
                        response = (PDU) request.clone();
                        response.setType(PDU.RESPONSE);
                        response.setErrorStatus(PDU.noSuchName);
                        response.setErrorIndex(i + 1);
                        break;
                    }
                    response.set(i, found);
                }
                break;
            case PDU.GETBULK:
                response.setVariableBindings(new ArrayList<VariableBinding>());
                List<? extends VariableBinding> asked = request.getVariableBindings();
                int nonRepeaters = Math.min(Math.max(request.getNonRepeaters(), 0), asked.size());
                for (int i = 0; i < nonRepeaters; i++)
                    response.add(next(asked.get(i).getOid()));
                List<OID> last = new ArrayList<OID>();
                for (int i = nonRepeaters; i < asked.size(); i++)
                    last.add(asked.get(i).getOid());
                // Each GETBULK repeats at most 100 times, whatever max-repetitions asks. A
                // standard SNMP agent (RFC 3416) has no fixed cap and returns fewer bindings only
                // when the response would not fit in the message size.
                for (int r = 0; r < Math.min(request.getMaxRepetitions(), 100) && !last.isEmpty(); r++)
                    for (int j = 0; j < last.size(); j++) {
                        VariableBinding vb = next(last.get(j));
                        response.add(vb);
                        last.set(j, vb.getOid());
                    }
                break;
            case PDU.SET:
                sets++;
                set(request, response, v1);
                break;
            default:
                return;
            }
        }
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
                    event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
                    event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
        } catch (MessageException e) {
            System.err.println("Response not sent: " + e.getMessage());
        }
        event.setProcessed(true);
    }

    private VariableBinding get(OID oid) {
        Variable v = read(oid);
        if (v != null)
            return new VariableBinding(oid, v);
        return new VariableBinding(oid, mib.lookup(oid) == null ? Null.noSuchObject : Null.noSuchInstance);
    }

    private VariableBinding next(OID oid) {
        OID key = store.higherKey(oid);
        return key == null ? new VariableBinding(oid, Null.endOfMibView) : new VariableBinding(key, read(key));
    }

    /** Checks every varbind first, then applies them all, so a SET is taken whole or not at all. */
    private void set(PDU request, PDU response, boolean v1) {
        List<OID> created = new ArrayList<OID>();
        for (int i = 0; i < request.size(); i++) {
            int error = check(request, request.get(i), created);
            if (error != 0) {
                response.setErrorStatus(v1 ? (error == PDU.wrongType || error == PDU.wrongValue ? PDU.badValue
                                              : PDU.noSuchName) : error);
                response.setErrorIndex(i + 1);
                return;
            }
        }
        for (OID entry : created)
            addRow(entry, new String[0]);
        List<OID> destroyed = new ArrayList<OID>();
        for (int i = 0; i < request.size(); i++) {
            VariableBinding vb = request.get(i);
            MibObject o = mib.lookup(vb.getOid());
            if (isRowStatus(o) && vb.getVariable().toInt() == 6)
                destroyed.add(vb.getOid());
            else
                store.put(vb.getOid(), isRowStatus(o) && vb.getVariable().toInt() == 4 ? new Integer32(1) : vb.getVariable());
        }
        for (OID status : destroyed)
            destroyRow(status);
        for (int i = 0; i < request.size(); i++)
            trigger(request.get(i).getOid(), request.get(i).getVariable());
    }

    private int check(PDU request, VariableBinding vb, List<OID> created) {
        OID oid = vb.getOid();
        MibObject o = mib.lookup(oid);
        if (o == null || o.type == MibDefinitions.NONE || !o.isWritable())
            return PDU.notWritable;
        Variable v = vb.getVariable();
        boolean typed = o.type == MibDefinitions.INTEGER ? v instanceof Integer32
            : o.type == MibDefinitions.IPADDRESS ? v instanceof IpAddress
            : o.type == MibDefinitions.TIMETICKS ? v instanceof TimeTicks
            : v instanceof OctetString && !(v instanceof IpAddress);
        if (!typed)
            return PDU.wrongType;
        if (o.type == MibDefinitions.MAC && ((OctetString) v).length() != 6
            || !o.labels.isEmpty() && !o.labels.containsKey(Integer.valueOf(v.toInt())))
            return PDU.wrongValue;
        if (oid.size() != o.oid.size() + 1)
            return PDU.noCreation;
        if (!o.isColumn())
            return oid.last() == 0 ? 0 : PDU.noCreation;
        OID entry = o.parent.oid;
        int index = oid.last();
        int count = rows(entry).size();
        if (index < count || index == count && created.contains(entry))
            return 0;
        // A new row goes to the next free position, with its status column set active or createAndGo.
        if (index == count)
            for (int i = 0; i < request.size(); i++) {
                VariableBinding s = request.get(i);
                MibObject so = mib.lookup(s.getOid());
                // A missing row is created here when its status is set to active(1) or
                // createAndGo(4), and createAndWait(5) gets noCreation. Under the RowStatus
                // convention (RFC 2579), active(1) on a row that does not exist gives
                // inconsistentValue, and createAndWait is either accepted or refused with
                // wrongValue.
                if (isRowStatus(so) && so.parent == o.parent && s.getOid().last() == index
                    && (s.getVariable().toInt() == 1 || s.getVariable().toInt() == 4)) {
                    created.add(entry);
                    return 0;
                }
            }
        return PDU.noCreation;
    }

    private static boolean isRowStatus(MibObject o) {
        return o != null && o.isColumn() && o.labels.size() == 6 && "destroy".equals(o.labels.get(Integer.valueOf(6)));
    }

    /** Removes the row that a status instance names and renumbers the rows after it. */
    private void destroyRow(OID status) {
        destroyRow(mib.lookup(status).parent.oid, status.last());
    }

    /**
     * Deleting a row shifts every later row's last index down by one. In standard SNMP tables,
     * destroying a row leaves the other rows' instance indexes as they were.
     */
    private void destroyRow(OID entry, int gone) {
        Map<OID, Variable> cells = new TreeMap<OID, Variable>(store.subMap(entry, true, entry.nextPeer(), false));
        for (Map.Entry<OID, Variable> cell : cells.entrySet()) {
            int index = cell.getKey().last();
            if (index >= gone)
                store.remove(cell.getKey());
            if (index > gone) {
                OID moved = new OID(cell.getKey());
                moved.set(moved.size() - 1, index - 1);
                store.put(moved, cell.getValue());
            }
        }
    }

    /**
     * What a trigger object does to the store once its SET is taken; others are only stored. User
     * groups (2.44) and database users (2.43) are staged in scalars, then added, edited or
     * deleted by setting a trigger to 1.
     */
    private void trigger(OID oid, Variable value) {
        String relative = oid.toString().substring(SUBTREE.length() + 1);
        if (!(value instanceof Integer32) || value.toInt() != 1)
            return;
        if (relative.matches("2\\.44\\.1[012]\\.0"))
            staged("2.44", 9, "2.44.13", oid.get(oid.size() - 2) - 10);
        else if (relative.matches("2\\.43\\.[456]\\.0"))
            staged("2.43", 3, "2.43.7", oid.get(oid.size() - 2) - 4);
    }

    /**
     * Action 0 adds a row made of the staged scalars group.1 .. group.count, 1 gives the staged
     * values to the row whose first column equals the first staged value, 2 deletes that row.
     */
    private void staged(String group, int count, String table, int action) {
        Variable[] values = new Variable[count];
        for (int i = 0; i < count; i++)
            values[i] = store.get(new OID(SUBTREE + "." + group + "." + (i + 1) + ".0"));
        OID entry = new OID(SUBTREE + "." + table + ".1");
        int rowCount = rows(entry).size();
        int row = action == 0 ? rowCount : -1;
        for (int r = 0; action != 0 && r < rowCount; r++)
            if (values[0].equals(store.get(new OID(entry).append(2).append(r))))
                row = r;
        if (row < 0)
            return;
        if (action == 2) {
            destroyRow(entry, row);
            return;
        }
        for (int i = 0; i < count; i++)
            store.put(new OID(entry).append(i + 2).append(row), values[i]);
    }
}
