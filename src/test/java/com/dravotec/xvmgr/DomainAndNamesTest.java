/*
 * Tests domain selection, the required-domain verifier and the name field against the sample
 * server data. server writes a patched copy of the data file, so each case gets a host of its own
 * and the shared file stays unchanged. domain runs DomainSelection.getDomain, expects it to call
 * back before it returns, and reads back the stored DOMAIN attribute. The domain test supplies its
 * answer through the sysadm.ui.answer system property and clears it afterwards.
 */
package com.dravotec.xvmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;
import com.dravotec.xvmgr.ui.XVMNameTextField;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Test;

/** The working domain (J49), the required-domain check (J50) and the name field (J53), on the sample server. */
public class DomainAndNamesTest {

    /**
     * The product whose attributes the checks read.
     */
    private static final String XVMGR = "com.dravotec.xvmgr";

    /** A server of its own on the sample data, each text of the pairs (text, by) first replaced by by. */
    private static HostContext server(String... pairs) throws Exception {
        // The data file is named by the xvmgr.data system property.
        String data = new String(Files.readAllBytes(Paths.get(System.getProperty("xvmgr.data"))),
                                 StandardCharsets.UTF_8);
        for (int i = 0; i < pairs.length; i += 2) {
            // replaceFirst treats each text as a regular expression and replaces only its first
            // match; pairs must have an even length or pairs[i + 1] runs past the end.
            data = data.replaceFirst(pairs[i], pairs[i + 1]);
        }
        Path file = Files.createTempFile("server", ".txt");
        // The copy is deleted when the JVM exits, not when the test ends.
        file.toFile().deleteOnExit();
        Files.write(file, data.getBytes(StandardCharsets.UTF_8));
        return new HostContext(file.toString());
    }

    /** The DOMAIN that getDomain stores once it has succeeded. */
    private static long domain(HostContext hc, boolean askUser) {
        // A one-element array lets the anonymous listener record the callback. Success counts only
        // if getDomain calls back before returning.
        final boolean[] done = { false };
        DomainSelection.getDomain(hc, askUser, new ResultListener() {
            public void succeeded(ResultEvent e) { done[0] = true; }

            // A failure throws, so getDomain's reason becomes the test's failure message.
            public void failed(ResultEvent e) { throw new AssertionError(e.getReason()); }
        }, null, null);
        assertTrue(done[0]);
        return hc.getProductAttribute(XVMGR, "DOMAIN").longValue();
    }

    @Test
    public void theUserPicksTheDomainOnlyWhileClusterServicesRun() throws Exception {
        System.setProperty("sysadm.ui.answer", "1"); // the question's second button: cluster
        try {
            HostContext up = server(); // DOMAIN 0 is stored
            assertEquals(1L, domain(up, true));
            assertTrue(up.getProductAttribute(XVMGR, "clusterServicesOn").booleanValue());
            // with the cluster's services down the stored cluster domain falls back to local
            HostContext down = server("DOMAIN = 0", "DOMAIN = 1", "CAM_STATUS_CX = \"UP\"", "CAM_STATUS_CX = \"DOWN\"");
            assertEquals(0L, domain(down, true));
            assertFalse(down.getProductAttribute(XVMGR, "clusterServicesOn").booleanValue());
        } finally {
            // Cleared in finally so that later tests in the same JVM are not answered by it.
            System.clearProperty("sysadm.ui.answer");
        }
    }

    @Test
    public void aTaskIsRejectedOnlyOutsideItsRequiredDomain() {
        HostContext hc = HostContext.connect();
        TaskContext tc = new TaskContext(hc, new TaskLoader(hc, "com.dravotec.xvmgr.task.CreatePhysvolTask")
            .getResourceStack(), new UIContext());
        TaskData td = tc.getTaskData();
        // Traced cases: required 1 with DOMAIN 0 gives clusterDomainRequired; required 0 with
        // DOMAIN 1 gives localDomainRequired; required 0 with DOMAIN 0 gives null, meaning no
        // rejection.
        td.setBoolean("domainIsRequired", true);
        td.setLong("requiredDomain", 1);
        td.setLong("DOMAIN", 0);
        assertEquals(tc.getResourceStack().getString("Error.clusterDomainRequired"),
                     XvmgrVerifier.rejectIfNotRequiredDomain(tc).getReason());
        td.setLong("requiredDomain", 0);
        td.setLong("DOMAIN", 1);
        assertEquals(tc.getResourceStack().getString("Error.localDomainRequired"),
                     XvmgrVerifier.rejectIfNotRequiredDomain(tc).getReason());
        td.setLong("DOMAIN", 0);
        assertNull(XvmgrVerifier.rejectIfNotRequiredDomain(tc));
    }

    @Test
    public void nameFieldDropsIllegalCharactersAndTakesItsWidthFromTheTask() {
        XVMNameTextField field = new XVMNameTextField(
            new TaskLoader(HostContext.connect(), "com.dravotec.xvmgr.task.RenameVeTask").getResourceStack());
        // Every listed punctuation mark is expected to be dropped, while '-', '_' and '.' survive
        // next to the letters and digits.
        field.setText("v`~!@#$%^&*()+=[]{}|\\<>,/?;:'\"1-_.x");
        assertEquals("v1-_.x", field.getText());
        // The field gets nothing but RenameVeTask's resource stack, so the 20 columns are expected
        // to come from there.
        assertEquals(20, field.getColumns());
    }
}
