package com.evmelin.iMobile2.baseClass;

/** The screens' base class. */
public class BaseActivity extends AppState {
}
