/*
 * Holds shared MIB file paths and the enterprise segment that apconfiguratorCaptive splices after
 * .1.3.6.1.4.1.
 */
package lordafen;

public class apconfiguratorConstant
{
  public static String CLIENT_MIB = "./mib/ENGENIUS-CLIENT-MIB.txt";
  public static String HOST_MIB = "./mib/HOST-RESOURCES-MIB.txt";
  public static String MIB;
  public static String HEADER;

  static
  {
    MIB = "./mib/ENGENIUS-MESH-MIB.txt";

    HEADER = ".14125.1.";
  }
}
