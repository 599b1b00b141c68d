// Plain stand-in (stubs/): runs no privileged command. It prints "privcmd <name> <args>" on
// standard output and tells the listener the command exited with 0 and no output; it changes no
// item (a person, or a test, plays the server's part by editing the data file).
package com.dravotec.sysadm.util;

public class PrivBroker {

    public void runPriv(String privcmd, CharSequence args, ProcessListener l) {
        System.out.println("privcmd " + privcmd + " " + args);
        System.out.flush();
        l.processExited(new ProcessEvent(this, new byte[0], 0));
    }
}
