/*
 * A small replacement for the commercial SNMP beans library that no registry serves (see
 * README), handing the protocol on to SNMP4J. Requests go to UDP port 161 of the target host.
 * Value text: an enumerated INTEGER reads as label(n), a MAC address as spaced hex bytes, other
 * values as their plain text.
 */
package com.adventnet.snmp.beans;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.List;

import org.snmp4j.AbstractTarget;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpTarget {

    static {
        SecurityProtocols.getInstance().addDefaultProtocols();
        SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthMD5());
    }

    private String targetHost = "localhost";
    private String community = "public";
    private int snmpVersion = 0;
    private String principal = "";
    private String authPassword = "";
    private String privPassword = "";
    private int authProtocol = 21;
    /**
     * The current OID is kept per thread, so the status poller's requests don't move a panel's
     * place between its get and its get-nexts on the shared target.
     */
    private final ThreadLocal<String> objectID = new ThreadLocal<String>();
    MibDefinitions mib;
    private Snmp snmp;
    private USM usm;
    private boolean v3User;

    public void setTargetHost(String host) { targetHost = host; }
    public String getTargetHost() { return targetHost; }
    public void setCommunity(String c) { community = c; }
    public String getCommunity() { return community; }
    /** 0 = v1, 1 = v2c, 3 = v3. */
    public void setSnmpVersion(int v) { snmpVersion = v; }
    public int getSnmpVersion() { return snmpVersion; }
    public void setPrincipal(String p) { principal = p; }
    public String getPrincipal() { return principal; }
    public void setAuthPassword(String p) { authPassword = p; }
    public String getAuthPassword() { return authPassword; }
    public void setPrivPassword(String p) { privPassword = p; }
    public String getPrivPassword() { return privPassword; }
    /** 21 is HMAC-MD5. */
    public void setAuthProtocol(int p) { authProtocol = p; }
    public void setObjectID(String oid) { objectID.set(oid); }

    public void loadMibs(String file) {
        try {
            mib = MibDefinitions.load(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Registers the v3 user (MD5 auth, DES privacy where a password is given) for requests. */
    public synchronized void create_v3_tables() {
        v3User = true;
        if (snmp != null)
            addUser();
    }

    private void addUser() {
        OctetString name = new OctetString(principal);
        boolean auth = authPassword != null && authPassword.length() > 0;
        boolean priv = auth && privPassword != null && privPassword.length() > 0;
        usm.addUser(name, new UsmUser(name, auth ? (authProtocol == 21 ? AuthMD5.ID : AuthSHA.ID) : null,
                                      auth ? new OctetString(authPassword) : null,
                                      priv ? PrivDES.ID : null, priv ? new OctetString(privPassword) : null));
    }

    public synchronized void releaseResources() {
        if (snmp != null) {
            try {
                snmp.close();
            } catch (IOException e) {
                // already closed
            }
            snmp = null;
        }
    }

    public synchronized String snmpGet() {
        VariableBinding vb = single(PDU.GET, currentOid());
        return vb == null ? null : format(vb);
    }

    public synchronized String snmpGetNext() {
        VariableBinding vb = single(PDU.GETNEXT, currentOid());
        if (vb == null)
            return null;
        objectID.set("." + vb.getOid());
        return format(vb);
    }

    /** Returns the value the agent took, or null when it answered with an error. */
    public synchronized String snmpSet(String text) throws DataException {
        OID oid = currentOid();
        if (oid == null)
            throw new DataException("No object ID set");
        PDU response = request(PDU.SET, Collections.singletonList(new VariableBinding(oid, encode(oid, text))));
        if (response == null)
            throw new DataException("No answer from " + targetHost);
        if (response.getErrorStatus() != 0 || response.size() == 0)
            return null;
        return format(response.get(0));
    }

    private OID currentOid() {
        return toOid(objectID.get());
    }

    static OID toOid(String text) {
        if (text == null || !text.matches("\\.?\\d+(\\.\\d+)*\\.?"))
            return null;
        return new OID(text.replaceAll("^\\.|\\.$", ""));
    }

    MibDefinitions.MibObject object(OID oid) throws DataException {
        MibDefinitions.MibObject o = mib == null ? null : mib.lookup(oid);
        if (o == null)
            throw new DataException("Object " + oid + " is not in the loaded MIB");
        return o;
    }

    org.snmp4j.smi.Variable encode(OID oid, String text) throws DataException {
        return object(oid).encode(text);
    }

    String format(VariableBinding vb) {
        if (vb.isException())
            return null;
        MibDefinitions.MibObject o = mib == null ? null : mib.lookup(vb.getOid());
        return o == null ? MibDefinitions.formatPlain(vb.getVariable()) : o.format(vb.getVariable());
    }

    /** One varbind of an error-free answer, or null. */
    VariableBinding single(int type, OID oid) {
        if (oid == null)
            return null;
        PDU response = request(type, Collections.singletonList(new VariableBinding(oid)));
        if (response == null || response.getErrorStatus() != 0 || response.size() == 0
            || response.get(0).isException())
            return null;
        return response.get(0);
    }

    /** Sends one request and waits for its answer; null when nothing answers. */
    synchronized PDU request(int type, List<VariableBinding> vbs) {
        try {
            AbstractTarget<UdpAddress> target;
            if (snmpVersion == 3) {
                UserTarget<UdpAddress> user = new UserTarget<UdpAddress>();
                user.setSecurityName(new OctetString(principal));
                boolean auth = authPassword != null && authPassword.length() > 0;
                user.setSecurityLevel(!auth ? SecurityLevel.NOAUTH_NOPRIV
                                      : privPassword != null && privPassword.length() > 0
                                      ? SecurityLevel.AUTH_PRIV : SecurityLevel.AUTH_NOPRIV);
                target = user;
            } else {
                target = new CommunityTarget<UdpAddress>();
                ((CommunityTarget<UdpAddress>) target).setCommunity(new OctetString(community));
            }
            // The port is fixed at 161 here, while the library's target takes its port from
            // setTargetPort.
            target.setAddress(new UdpAddress(InetAddress.getByName(targetHost), 161));
            target.setVersion(snmpVersion == 3 ? SnmpConstants.version3
                              : snmpVersion == 1 ? SnmpConstants.version2c : SnmpConstants.version1);
            // The timeout and retries are fixed here at one second and one retry, while the
            // library's target lets a caller set both.
            target.setTimeout(1000);
            target.setRetries(1);
            PDU pdu = snmpVersion == 3 ? new ScopedPDU() : new PDU();
            pdu.setType(type);
            pdu.addAll(vbs.toArray(new VariableBinding[0]));
            ResponseEvent<UdpAddress> event = session().send(pdu, target);
            return event == null ? null : event.getResponse();
        } catch (IOException e) {
            return null;
        }
    }

    private synchronized Snmp session() throws IOException {
        if (snmp == null) {
            usm = new USM(SecurityProtocols.getInstance(), new OctetString(MPv3.createLocalEngineID()), 0);
            MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
            dispatcher.addMessageProcessingModel(new MPv1());
            dispatcher.addMessageProcessingModel(new MPv2c());
            dispatcher.addMessageProcessingModel(new MPv3(usm));
            snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping());
            snmp.listen();
            if (v3User)
                addUser();
        }
        return snmp;
    }
}
