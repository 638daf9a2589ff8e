package com.evmelin.iMobile2;

import com.evmelin.iMobile2.baseClass.BaseActivity;

/**
 * The duration choice of a climate timer as the nested StatusClickListener of frmEVACSet22.EvacPanel
 * opens it. The duration row uses ShowPanelClickListener, which shows the panel's duration popup, so
 * nothing opens this screen; it exists for the nested class that names it.
 */
public class EVACReal12 extends BaseActivity {
}
