package lordafen;

import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.UIManager;

import totalmeshnms.SnmpPrompt;
import totalmeshnms.VersionClass;

public class apConfiguratorApp {
    /**
     * When true the frame is packed to its preferred size; otherwise its preset size is only
     * validated.
     */
    boolean packFrame = false;

  public apConfiguratorApp()
  {
          SnmpTarget target = new SnmpTarget();
          SnmpPrompt prompt = new SnmpPrompt(target);
          // Modal: returns once the prompt is answered. Cancel or closing it ends the program.
          prompt.setVisible(true);
          if (prompt.isOk())
            setInit(target, prompt);
  }

  /**
   * Main method
   *
   * @param args String[]
   */
  public static void main(String[] args) {
    new apConfiguratorApp();
  }

  /**
   * Sets the look and feel, shows the main frame centered on screen and disposes the prompt.
   */
  public void setInit(SnmpTarget target, SnmpPrompt prompt)
  {
          // Use the configured L&F, else the system one
           try {
              if(VersionClass.getL_A_F() != null)
                javax.swing.UIManager.setLookAndFeel(VersionClass.getL_A_F());
              else
                javax.swing.UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
            catch (Exception e) {
              // A failed look-and-feel switch is only printed, and startup continues with the
              // current look and feel.
              e.printStackTrace();
            }

                //Validate frames that have preset sizes
                //Pack frames that have useful preferred size info, e.g. from their layout
            apMainFrame frame = new apMainFrame(target);
            if (packFrame) {
              frame.pack();
            }
            else {
              frame.validate();
            }

            //Center the window
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // getSize returns a copy, so the clamping below only affects the centering math, not
            // the frame's real size.
            Dimension frameSize = frame.getSize();
            if (frameSize.height > screenSize.height) {
              frameSize.height = screenSize.height;
            }
            if (frameSize.width > screenSize.width) {
              frameSize.width = screenSize.width;
            }
            // Clamping keeps these offsets from going negative, e.g. screen width 1024 and frame
            // width 1200 clamp to 1024, giving x = 0.
            frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);        
              prompt.dispose();
              frame.setVisible(true);
  }
}
