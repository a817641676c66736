/*
 * Reuses the whole home screen of HomeAFragment with the fragment_home_b layout, but asks for the
 * call-phone permission through its own generated dispatcher, so results reach this subclass's
 * annotated methods.
 */
package cn.calsaza.uikit.ui.home;

import android.support.annotation.NonNull;

import cn.calsaza.uikit.R;

import permissions.dispatcher.RuntimePermissions;

/**
 * 首页皮肤2：模块同皮肤1，布局和头条样式不同，拨号权限走自己的请求码
 */
@RuntimePermissions
public class HomeBFragment extends HomeAFragment {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super is not called, so results go only to this subclass's dispatcher and not also to
        // the parent's.
        HomeBFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    void callPhone(String phone) {
        mCallPhone = phone;
        HomeBFragmentPermissionsDispatcher.requestCallPhonePermissionWithPermissionCheck(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_home_b;
    }
}
