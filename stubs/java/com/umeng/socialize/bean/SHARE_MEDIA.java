// Stand-in for the share/sign-in SDK's platform enum (com.umeng.socialize.bean.SHARE_MEDIA): the platforms our stores use.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA
}
