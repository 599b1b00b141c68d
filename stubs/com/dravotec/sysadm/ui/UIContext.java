// Framework replacement (stubs/): the busy state, progress, errors, questions and privileges of a window.
// Messages are JOptionPane dialogs that show their rich text. In a headless run, or when the system
// property sysadm.ui.answer is set, no dialog is shown: the message is printed on standard error and kept
// (getPostedMessages), and a question is answered at once with the button whose index (0 = first)
// sysadm.ui.answer names (default 0).
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class UIContext {

    private final ResourceStack _texts = new ResourceStack();
    private ResourceStack _rs = _texts;
    private Component _parent;
    private String _dialogTitle;
    private final List<String> _posted = new ArrayList<String>();
    private JDialog _busyDialog;
    private JLabel _busyLabel;
    private JProgressBar _progressBar;
    private JTextArea _progressText;

    public UIContext() {
        _texts.pushBundle("com.dravotec.sysadm.ui.SysadmUIP");
        _dialogTitle = _texts.getString("UIContext.dialogTitle");
    }

    public ResourceStack getResourceStack() { return _rs; }

    /** The resources of the window that owns it (at first, only the framework's). */
    public void setResourceStack(ResourceStack rs) { _rs = rs; }

    /** The parent of its dialogs. */

    public void setDialogParent(Component parent) { _parent = parent; }

    public void setDialogTitle(String title) { _dialogTitle = title; }

    /** The messages, questions and warnings posted without a dialog, oldest first. */
    public synchronized List<String> getPostedMessages() { return new ArrayList<String>(_posted); }

    public void busy(final String message) {
        if (noDialogs()) {
            System.err.println("UIContext busy: " + message);
            return;
        }
        onEdt(new Runnable() {
            public void run() {
                if (_busyDialog == null) {
                    Window owner = _parent == null ? null : SwingUtilities.getWindowAncestor(_parent);
                    if (_parent instanceof Window) {
                        owner = (Window)_parent;
                    }
                    _busyDialog = new JDialog(owner, _dialogTitle);
                    _busyLabel = new JLabel();
                    _progressBar = new JProgressBar(0, 100);
                    _progressText = new JTextArea(6, 40);
                    _progressText.setEditable(false);
                    _busyDialog.getContentPane().add(_busyLabel, BorderLayout.NORTH);
                    _busyDialog.getContentPane().add(_progressBar, BorderLayout.CENTER);
                    _busyDialog.getContentPane().add(new JScrollPane(_progressText), BorderLayout.SOUTH);
                }
                _busyLabel.setText(message);
                _progressBar.setValue(0);
                _progressText.setText("");
                _busyDialog.pack();
                _busyDialog.setLocationRelativeTo(_parent);
                _busyDialog.setVisible(true);
                if (_parent != null) {
                    _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                }
            }
        });
    }

    /** Shows the busy state, then tells l it is shown. */
    public void busy(final ResultListener l) {
        busy(_texts.getString("UIContext.busy"));
        tellAfterUi(l);
    }

    public void notBusy() {
        if (noDialogs()) {
            return;
        }
        onEdt(new Runnable() {
            public void run() {
                if (_busyDialog != null) {
                    _busyDialog.setVisible(false);
                }
                if (_parent != null) {
                    _parent.setCursor(Cursor.getDefaultCursor());
                }
            }
        });
    }

    /** Clears the busy state, then tells l. */
    public void notBusy(final ResultListener l) {
        notBusy();
        tellAfterUi(l);
    }

    /** The output of the running command so far. */
    public void setProgressString(final CharSequence s) {
        if (noDialogs()) {
            return;
        }
        final String text = s.toString();
        onEdt(new Runnable() {
            public void run() {
                if (_progressText != null) {
                    _progressText.setText(text);
                }
            }
        });
    }

    public void setProgressValue(final int percent) {
        if (noDialogs()) {
            return;
        }
        onEdt(new Runnable() {
            public void run() {
                if (_progressBar != null) {
                    _progressBar.setValue(percent);
                }
            }
        });
    }

    public void postError(String msg) { postError(msg, null); }

    /** Shows an error; onDismiss (if any) runs once the user has dismissed it. */
    public void postError(String msg, ActionListener onDismiss) {
        ask(JOptionPane.ERROR_MESSAGE, msg, new String[] { _texts.getString("UIContext.ok") },
            new ActionListener[] { onDismiss });
    }

    /** Asks a question; the listener of the button chosen runs (l1 with label1, l2 with label2). */
    public void postQuestion(String msg, ActionListener l1, ActionListener l2, String label1, String label2) {
        ask(JOptionPane.QUESTION_MESSAGE, msg, new String[] { label1, label2 },
            new ActionListener[] { l1, l2 });
    }

    public void postGlobalQuestion(String msg, ActionListener ok, ActionListener cancel,
                                   String okLabel, String cancelLabel) {
        postQuestion(msg, ok, cancel, okLabel, cancelLabel);
    }

    public void postGlobalWarning(String msg, ActionListener ok) {
        ask(JOptionPane.WARNING_MESSAGE, msg, new String[] { _texts.getString("UIContext.ok") },
            new ActionListener[] { ok });
    }

    /** Gets the privileges to run the privileged commands; the stand-in grants them all. */
    public void getPrivs(String[] privCmds, ResultListener l) {
        l.succeeded(new ResultEvent(this, privCmds));
    }

    private void ask(final int type, final String msg, final String[] labels, final ActionListener[] listeners) {
        if (noDialogs()) {
            synchronized (this) {
                _posted.add(msg);
            }
            int answer = Math.min(Integer.getInteger("sysadm.ui.answer", 0).intValue(), labels.length - 1);
            System.err.println("UIContext message: " + msg + " -> " + labels[answer]);
            answered(listeners[answer], labels[answer]);
            return;
        }
        onEdt(new Runnable() {
            public void run() {
                int answer = JOptionPane.showOptionDialog(_parent, new RichTextComponent(msg),
                    _dialogTitle, JOptionPane.DEFAULT_OPTION, type, null, labels, labels[0]);
                if (answer < 0) {
                    answer = labels.length - 1; // closing the dialog picks the last button
                }
                answered(listeners[answer], labels[answer]);
            }
        });
    }

    private void answered(ActionListener l, String label) {
        if (l != null) {
            l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, label));
        }
    }

    /** Tells l it succeeded once the UI changes already asked for are done. */
    private void tellAfterUi(final ResultListener l) {
        if (noDialogs()) {
            l.succeeded(new ResultEvent(this));
            return;
        }
        onEdt(new Runnable() {
            public void run() { l.succeeded(new ResultEvent(UIContext.this)); }
        });
    }

    private static boolean noDialogs() {
        return GraphicsEnvironment.isHeadless() || System.getProperty("sysadm.ui.answer") != null;
    }

    private static void onEdt(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }
}
