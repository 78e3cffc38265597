package totalmeshnms;

/**
 * The program's name, version and maker as its windows show them, and its image files.
 */
public class VersionClass {
    public static final String CONFIGURATOR_NAME = "AP Configurator";
    public static final String VERSION = "1.0";
    public static final String ENTERPRISE = "Wireless mesh access points";
    /** The window icon. */
    public static final String IMAGE_PATH1 = "./img/icon.gif";
    /** The About box's picture. */
    public static final String IMAGE_PATH3 = "./img/about.gif";
    /** The logo on the home card. */
    public static final String IMAGE_PATH5 = "./img/logo.gif";

    /** The look and feel class to use; null means the system's own. */
    public static String getL_A_F() {
        return null;
    }
}
