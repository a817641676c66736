/*
 * Robolectric checks of SearchActivity's keyword search and its stored history. Each test builds
 * the activity and waits until the category list has rows. It then types into the search box, taps
 * the search button and reads the Intent the activity started. firstCategoryUrl asks
 * HNClientFactory for the function list on its own and takes the search URL of the first entry
 * with a non-empty code. The first test expects that URL as the prefix of every opened URL.
 * History is seeded and read back through SearchRealmHelper, and RealmUtils.close runs after every
 * test.
 */
package cn.calsaza.uikit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.realm.RealmUtils;
import cn.calsaza.nativeui.server.client.HNClientFactory;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.common.helper.SearchRealmHelper;
import cn.calsaza.uikit.model.SearchKeywords;
import cn.calsaza.uikit.ui.widget.SearchFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * JUnit runs this after each test, whether the test passed or failed.
     */
    @After
    public void closeRealm() {
        RealmUtils.close();
    }

    /** A typed keyword opens the first category's URL + keyword; the history survives a restart. */
    @Test
    public void typedSearchOpensCategoryUrlAndHistoryIsKept() {
        // Fetched before the activity is built. The assertions below expect every opened URL to be
        // this prefix followed by the URI-encoded keyword.
        String categoryUrl = firstCategoryUrl();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        RecyclerView categories = waitForCategories(activity);
        // Once the list arrives, the first category row is already selected, so a search can go
        // through without a tap on a category.
        assertTrue(categories.getChildAt(0).isSelected());

        // Uri.encode percent-encodes the non-ASCII keyword as UTF-8. The expected URL therefore
        // carries the encoded form, not the raw characters.
        assertEquals(categoryUrl + Uri.encode("两居室"), search(activity, "两居室"));
        // The first activity is destroyed before a second one is built, so the history seen next
        // must come from storage rather than from the live instance.
        controller.pause().stop().destroy();

        SearchActivity restarted = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitForCategories(restarted);
        SearchFlowLayout history = restarted.findViewById(R.id.flowLayout_history_search);
        // Exactly one chip, for the single search made above.
        assertEquals(1, history.getChildCount());
        assertEquals("两居室", ((TextView) history.getChildAt(0)).getText().toString());
        // Tapping a history chip searches again and opens the same category URL plus keyword as
        // the typed search did.
        history.getChildAt(0).performClick();
        assertEquals(categoryUrl + Uri.encode("两居室"), shadowOf(restarted).getNextStartedActivity().getStringExtra("extra url"));
    }

    /** At most 10, most recent last; a repeat moves to the end; the same keyword with another URL stays. */
    @Test
    public void historyCacheRules() {
        // Seeds nine entries: k1 to k8 with an empty URL, plus "dup" under a different URL.
        List<SearchKeywords> stored = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            stored.add(new SearchKeywords("k" + i, ""));
        }
        stored.add(new SearchKeywords("dup", "http://other/"));
        SearchRealmHelper.refreshHistorySearchList(stored);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitForCategories(activity);

        search(activity, "dup");
        search(activity, "k2");
        search(activity, "new");
        StringBuilder history = new StringBuilder();
        for (SearchKeywords keywords : SearchRealmHelper.getHistorySearchList()) {
            history.append(keywords.getKeyword()).append('@').append(keywords.getUrl()).append(' ');
        }
        // Trace: the nine seeded entries plus "dup" with an empty URL make ten, because the seeded
        // "dup" has another URL and both stay. "k2" already exists, so it moves to the end and the
        // count stays at ten. "new" makes eleven, so the oldest entry, k1, is dropped.
        assertEquals("k3@ k4@ k5@ k6@ k7@ k8@ dup@http://other/ dup@ k2@ new@ ", history.toString());
    }

    /** No category yet (the list has not come back) or no keyword: a toast, nothing opens. */
    @Test
    public void searchRefusedWithoutCategoryOrKeyword() {
        // Only create() runs here, so the category list has no rows yet when search is tapped.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).create();
        SearchActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("两居室");
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请先选择分类", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Finishing the lifecycle lets the category list load, so the next tap fails on the
        // keyword instead.
        controller.start().resume().visible();
        waitForCategories(activity);
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Neither refused search added an entry to the history.
        assertTrue(SearchRealmHelper.getHistorySearchList().isEmpty());
    }

    /**
     * Blocks through PageBridge.waitFor until the category RecyclerView has at least one child
     * view, then returns that view.
     */
    private static RecyclerView waitForCategories(SearchActivity activity) {
        RecyclerView categories = activity.findViewById(R.id.recycler_search_keywords);
        PageBridge.waitFor(() -> categories.getChildCount() > 0);
        return categories;
    }

    /** Types the keyword, taps search and returns the URL handed to LoadActivity. */
    private static String search(SearchActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        // getNextStartedActivity takes the Intent off Robolectric's queue, so each call sees only
        // the Intent started by its own tap. It returns null if the tap started nothing.
        activity.findViewById(R.id.tv_search).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getStringExtra("extra url");
    }

    /**
     * Fills a local list from the asynchronous callback and waits until it is non-empty. It
     * returns the search URL of the first entry whose code is non-empty, or null when no entry has
     * one.
     */
    private static String firstCategoryUrl() {
        List<FuncResp> funcList = new ArrayList<>();
        new HNClientFactory().getAllFuncInfoList(new HNCallback<List<FuncResp>, HNError>() {
            @Override
            public void onSuccess(List<FuncResp> list) {
                funcList.addAll(list);
            }

            @Override
            public void onFail(HNError error) {
            }
        });
        // Only onSuccess adds entries, so this wait ends only after a successful response.
        PageBridge.waitFor(() -> !funcList.isEmpty());
        for (FuncResp resp : funcList) {
            if (!TextUtils.isEmpty(resp.getCode())) {
                return resp.getSearchUrl();
            }
        }
        return null;
    }
}
