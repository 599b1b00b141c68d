package com.dravotec.xvmgr.ui;

import com.dravotec.sysadm.ui.FilteredTextField;
import com.dravotec.sysadm.util.ResourceStack;

public class XVMNameTextField extends FilteredTextField
{
    /**
     * Shares the no-argument constructor's character list; only the field length, read from
     * resources, differs.
     */
    public XVMNameTextField(ResourceStack rs)
    {
        super(rs.getInt("XVMNameTextField.TextFieldLength"), "`~!@#$%^&*()+=[]{}|\\<>,/?;:'\"", '\0');
    }

    public XVMNameTextField()
    {
        // for callers without a ResourceStack; uses the default field length
        super("`~!@#$%^&*()+=[]{}|\\<>,/?;:'\"", '\0');
    }
}
