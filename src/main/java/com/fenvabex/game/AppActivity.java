/*
 * Supplies BaseActivity's hooks for this game: a fresh WJUtils helper, the splash during ad setup,
 * and billing registration during IAP setup.
 */
package com.fenvabex.game;

import com.fenvabex.BaseActivity;

import wj.utils.WJUtils;

public class AppActivity extends BaseActivity<WJUtils> {

    @Override
    protected void initAD(WJUtils wjUtils) {
        startSplash(wjUtils);
    }

    @Override
    protected void initIap(WJUtils wjUtils) {
        wjUtils.registerIap();
    }

    @Override
    protected WJUtils getWJUtilsInstance() {
        return new WJUtils();
    }
}
