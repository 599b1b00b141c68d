// Framework replacement (stubs/): an applet that a host shows. Its resources are the package
// bundles of its product, then its own bundle (<applet class>P); its button (useFtrIconButton)
// opens the application's frame (launchFrame) on the server of this program.
package com.dravotec.sysadm.manager;

import com.dravotec.sysadm.ui.FtrIcon;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.RFrame;
import com.dravotec.sysadm.util.ResourceStack;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JApplet;
import javax.swing.JButton;

public abstract class RApplet extends JApplet {

    private final String _appletClassName;
    private final String _packageName;
    private final ResourceStack _rs = new ResourceStack();
    private RFrame _frame;

    public RApplet(String appletClassName, String packageName) {
        _appletClassName = appletClassName;
        _packageName = packageName;
    }

    public void init() {
        _rs.pushPackageBundles(_packageName);
        _rs.pushBundle(_appletClassName + "P");
    }

    /**
     * Shows a button with the package's icon ftr.<ftrIconName> and the text RApplet.buttonText; a
     * click opens the frame, or brings it to the front while it is open.
     */
    public void useFtrIconButton(String ftrIconName) {
        JButton button = new JButton(_rs.getString("RApplet.buttonText"),
                                     FtrIcon.createIcon(_packageName + ".ftr." + ftrIconName));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (_frame == null || !_frame.isDisplayable()) {
                    _frame = launchFrame(HostContext.connect());
                } else {
                    _frame.setVisible(true);
                    _frame.toFront();
                }
            }
        });
        getContentPane().removeAll();
        getContentPane().add(button);
        validate();
    }

    /** Makes, starts and returns the application's frame on hc. */
    protected abstract RFrame launchFrame(HostContext hc);
}
