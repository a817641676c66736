/*
 * Runs once per process before any activity. It sets up the API layer first, then the Realm
 * default configuration, then the Fresco image pipeline.
 */
package cn.calsaza.uikit;

import android.app.Application;

import cn.calsaza.business.API;
import cn.calsaza.uikit.common.realm.HNRealmMigration;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * 应用入口：在任何页面之前初始化后台地址、本地数据库和图片加载
 */
public class HNApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        API.init(this);
        Realm.init(this);
        // Realm.init must come before setDefaultConfiguration. Raising
        // HNRealmMigration.currentVersion makes Realm run the migration on databases stored at an
        // older schema version.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(HNRealmMigration.currentVersion)
                .migration(new HNRealmMigration())
                .build());
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(this, config);
    }
}
