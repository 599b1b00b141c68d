// Plain stand-in (stubs/): runs no privileged command. It prints "privcmd <name> <args>" on
// standard output and tells the listener the command exited with 0; it changes no item (a person,
// or a test, plays the server's part by editing the data file). An xvm command that makes an
// element under a temporary name answers with one line that names it, e.g.
// "</dev/lxvm/concat0> concat/concat0": the type word and the first number that no volume element
// of the command's domain has as its name yet. Every other command has no output.
package com.dravotec.sysadm.util;

import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrivBroker {

    private static final List<String> VERBS =
        Arrays.asList("concat", "mirror", "stripe", "vol", "volume", "subvol", "subvolume");

    private final HostContext _hc;

    public PrivBroker(HostContext hc) { _hc = hc; }

    public void runPriv(String privcmd, CharSequence args, ProcessListener l) {
        System.out.println("privcmd " + privcmd + " " + args);
        System.out.flush();
        String made = privcmd.equals("xvm") ? tempName(args.toString().trim().split("\\s+")) : null;
        if (made != null) {
            l.processOutputData(new ProcessEvent(this, made.getBytes(), 0));
        }
        l.processExited(new ProcessEvent(this, new byte[0], 0));
    }

    /** The answer to "[-domain D] VERB -tempname ...", or null when the command makes no such element. */
    private String tempName(String[] words) {
        int v = words.length > 1 && words[0].equals("-domain") ? 2 : 0;
        if (v >= words.length || !VERBS.contains(words[v]) || !Arrays.asList(words).contains("-tempname")) {
            return null;
        }
        boolean cluster = v == 2 && words[1].equals("cluster");
        // volume and subvolume answer with their type words vol and subvol
        String type = words[v].replace("ume", "");
        Set<String> names = new HashSet<String>();
        for (Item item : _hc.getCategory("com.dravotec.xvmgr.category."
                                         + (cluster ? "Cluster" : "Local") + "VolumeElementCategory").getItems()) {
            names.add(item.getString("name"));
        }
        int n = 0;
        while (names.contains(type + n)) {
            n++;
        }
        return "</dev/" + (cluster ? "c" : "l") + "xvm/" + type + n + "> " + type + "/" + type + n + "\n";
    }
}
