/*
 * Upgrades the app's Realm database schema one step at a time, from whatever version is stored on
 * the device up to the newest one. migrate compares the stored version with each known version in
 * ascending order. When a block matches, it applies that step's schema change through one of the
 * private step methods and then moves oldVersion to the next version, so every later block also
 * matches and runs. Later steps change classes made by earlier ones, so the steps have to run in
 * this order.
 */
package cn.calsaza.uikit.common.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class HNRealmMigration implements RealmMigration{

    /**
     * Schema version numbers that migrate compares with the stored version; the blocks in migrate
     * test them in ascending order.
     */
    private static final int VERSION_2_2_2 = 222;
    private static final int VERSION_2_2_3 = 223;
    private static final int VERSION_2_2_4 = 224;
    private static final int VERSION_321 = 321;
    private static final int VERSION_330 = 330;
    private static final int VERSION_341 = 341;
    private static final int VERSION_370 = 370;
    /**
     * Newest version known to the chain in migrate.
     */
    public static final int currentVersion = VERSION_370;

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // Trace: a database at 224 skips the first two blocks, then runs migrate_224, migrate_321,
        // migrate_330, migrate_341 and migrate_370 in turn. A stored version that is not one of
        // these constants matches no block, and the schema is left unchanged.
        if(oldVersion == VERSION_2_2_2){
            migrate_222(schema);
            oldVersion = VERSION_2_2_3;
        }
        if(oldVersion == VERSION_2_2_3){
            migrate_223(schema);
            oldVersion = VERSION_2_2_4;
        }
        if(oldVersion == VERSION_2_2_4){
            migrate_224(schema);
            oldVersion = VERSION_321;
        }
        if(oldVersion == VERSION_321){
            migrate_321(schema);
            oldVersion = VERSION_330;
        }
        if(oldVersion == VERSION_330){
            migrate_330(schema);
            oldVersion = VERSION_341;
        }
        if(oldVersion == VERSION_341){
            migrate_341(schema);
            oldVersion = VERSION_370;
        }
        if(oldVersion == VERSION_370){
            migrate_370(schema);
        }
    }

    private void migrate_222(RealmSchema schema){
        schema.create("HomeFunc")
                .addField("funcName", String.class)
                .addField("funcUrl", String.class)
                .addField("funcIconUrl", String.class);

        schema.create("HomeAdv")
                .addField("advUrl", String.class);
    }

    private void migrate_223(RealmSchema schema){
        schema.create("HNUserInfo")
                .addField("userId", String.class)
                .addField("encodeUserId", String.class)
                .addField("cookieKey", String.class)
                .addField("nickName", String.class)
                .addField("userName", String.class);
    }

    private void migrate_224(RealmSchema schema){
        // Requires the HNUserInfo class, which migrate_223 creates one step earlier in the chain.
        schema.get("HNUserInfo")
                .addField("rongToken", String.class);
    }

    private void migrate_321(RealmSchema schema){
        schema.get("HomeAdv").addField("link", String.class);
    }

    private void migrate_330(RealmSchema schema){
        schema.create("HNCookie")
                .addField("cookie", String.class);

        // Renaming keeps each row's stored value under the new name; the rongToken field was added
        // by migrate_224.
        schema.get("HNUserInfo").renameField("rongToken", "chatToken");
    }

    private void migrate_341(RealmSchema schema){
        schema.create("HomeBottomNav")
                .addField("name", String.class)
                .addField("unselectedImageUrl", String.class)
                .addField("selectedImageUrl", String.class)
                .addField("pageUrl", String.class);
    }

    private void migrate_370(RealmSchema schema){
        schema.create("SearchRealm")
                .addField("keyword", String.class)
                .addField("url", String.class);
    }

}
