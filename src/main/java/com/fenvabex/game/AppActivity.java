package com.fenvabex.game;

import com.fenvabex.BaseActivity;

import wj.utils.WJUtils;

public class AppActivity extends BaseActivity<WJUtils> {

    @Override
    protected void initAD(WJUtils wjutils2) {
        startSplash(wjutils2);
    }

    @Override
    protected void initIap(WJUtils wjutils2) {
        wjutils2.registerIap();
    }

    @Override
    protected WJUtils getWJUtilsInstance() {
        return new WJUtils();
    }
}
