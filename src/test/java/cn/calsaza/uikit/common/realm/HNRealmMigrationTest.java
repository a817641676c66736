/*
 * Checks that opening the default Realm moves a store recorded at version 224 up to 370. Each step
 * above 224 must run in order, and none at or below it may run again. Setup writes the store
 * before the first open, as a folder in the app's files directory with one JSON array per class
 * and a version file. The test opens and closes the default instance once, then reads the files
 * back to see what each step left.
 */
package cn.calsaza.uikit.common.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.calsaza.nativeui.realm.HNUserInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A store left by version 2.2.4 is migrated to 370 by the app's own Realm configuration. */
@RunWith(RobolectricTestRunner.class)
public class HNRealmMigrationTest {
    /**
     * The store folder, named after the default Realm file, that both setup and the checks read.
     */
    private File mStore;

    /** Written before the app's first Realm open (HNApplication only configures Realm). */
    @Before
    public void writeStoreAt224() throws Exception {
        mStore = new File(RuntimeEnvironment.getApplication().getFilesDir(), "default.realm");
        // Creates the folder itself, so the class files below can be written into it.
        mStore.mkdirs();
        write("version", "224");
        write("HomeFunc", "[{\"funcName\":\"租房\",\"funcUrl\":\"http://f/zu\",\"funcIconUrl\":null}]");
        write("HomeAdv", "[{\"advUrl\":\"http://adv/1\"}]");
        write("HNUserInfo", "[{\"userId\":\"7\",\"encodeUserId\":\"e7\",\"cookieKey\":\"c7\","
                + "\"nickName\":\"n7\",\"userName\":\"u7\",\"rongToken\":\"token-7\"}]");
    }

    @Test
    public void storeAt224RunsEachLaterStepInOrder() throws Exception {
        // The first default instance runs the migration through the configuration the application
        // set up.
        Realm realm = Realm.getDefaultInstance();
        HNUserInfo userInfo = realm.where(HNUserInfo.class).findFirst();
        realm.close();

        // 223 did not run again (it would have emptied HNUserInfo); 330 renamed the token
        assertEquals("7", userInfo.getUserId());
        assertEquals("token-7", userInfo.getChatToken());
        // 224 ran before 330: the rename left no rongToken behind
        JsonObject user = read("HNUserInfo").get(0).getAsJsonObject();
        assertFalse(user.has("rongToken"));
        // 222 did not run again; 321 added link; 330, 341 and 370 created their classes
        assertEquals(1, read("HomeFunc").size());
        JsonObject adv = read("HomeAdv").get(0).getAsJsonObject();
        assertEquals("http://adv/1", adv.get("advUrl").getAsString());
        assertTrue(adv.has("link"));
        // An empty array means the class file exists with no rows. A missing file would instead
        // throw in read.
        assertEquals(0, read("HNCookie").size());
        assertEquals(0, read("HomeBottomNav").size());
        assertEquals(0, read("SearchRealm").size());
        // The version file holds the bare number, with no newline and no JSON wrapping.
        assertEquals("370", new String(Files.readAllBytes(new File(mStore, "version.json").toPath()), StandardCharsets.UTF_8));
    }

    private void write(String name, String json) throws Exception {
        Files.write(new File(mStore, name + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Parses the whole class file as a JSON array; it throws if the file is missing or holds
     * anything else.
     */
    private JsonArray read(String name) throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(mStore, name + ".json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonArray();
    }
}
