// Plain stand-in (stubs/): the page that shows an applet. main(applet class name) shows the applet
// in a window and starts it; closing the window ends the program.
package com.dravotec.sysadm.manager;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletHost {

    public static void main(final String[] args) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                show(args[0]).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            }
        });
    }

    /** Makes the applet of that class, shows it in a window, calls init() and start(). */
    public static JFrame show(String appletClassName) {
        RApplet applet;
        try {
            applet = (RApplet)Class.forName(appletClassName).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make applet " + appletClassName, e);
        }
        JFrame window = new JFrame(appletClassName);
        window.getContentPane().add(applet);
        applet.init();
        applet.start();
        window.pack();
        window.setVisible(true);
        return window;
    }
}
