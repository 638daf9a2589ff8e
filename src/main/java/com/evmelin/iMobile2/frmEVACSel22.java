package com.evmelin.iMobile2;

import com.evmelin.iMobile2.baseClass.BaseActivity;

/**
 * The day choice of a climate timer as the nested OpenSelectClickListener of frmEVACSet22.EvacPanel
 * opens it. The day row uses the fuller top-level OpenSelectClickListener, which opens frmEVDaySelect,
 * so nothing opens this screen; it exists for the nested class that names it.
 */
public class frmEVACSel22 extends BaseActivity {
}
