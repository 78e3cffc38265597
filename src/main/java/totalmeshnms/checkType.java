package totalmeshnms;

import javax.swing.JOptionPane;

/**
 * Checks of the text a user typed. Callers show no message of their own, so each check shows an
 * error dialog naming the range or format it wants and then returns false.
 */
public class checkType {

    public boolean checkIntRange(String text, int min, int max) {
        try {
            int value = Integer.parseInt(text.trim());
            if (value >= min && value <= max)
                return true;
        } catch (NumberFormatException e) {
            // not a number: refused below
        }
        return refuse("Please enter a whole number from " + min + " to " + max + ".");
    }

    public boolean checkDoubleRange(String text, double min, double max) {
        try {
            double value = Double.parseDouble(text.trim());
            if (value >= min && value <= max)
                return true;
        } catch (NumberFormatException e) {
            // not a number: refused below
        }
        return refuse("Please enter a number from " + min + " to " + max + ".");
    }

    public boolean checkIPAddressType(String text) {
        if (text.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")) {
            String[] parts = text.split("\\.");
            boolean ok = true;
            for (int i = 0; i < 4; i++)
                ok = ok && Integer.parseInt(parts[i]) <= 255;
            if (ok)
                return true;
        }
        return refuse("Please enter an IP address as four numbers from 0 to 255, such as 192.168.1.1.");
    }

    public boolean checkMACType(String text) {
        if (text.matches("[0-9a-fA-F]{2}(:[0-9a-fA-F]{2}){5}"))
            return true;
        return refuse("Please enter a MAC address as xx:xx:xx:xx:xx:xx, with two hex digits in each part.");
    }

    private boolean refuse(String message) {
        JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
        return false;
    }
}
