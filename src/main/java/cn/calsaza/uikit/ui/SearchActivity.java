/*
 * Search screen: the user picks a category, types a keyword and opens LoadActivity at the
 * category's search URL prefix with the encoded keyword added. Categories come from
 * getAllFuncInfoList, and the first one loaded becomes the default prefix. Hot search tags from
 * getHotSearchList open their own URLs directly. Search history is kept in mHistoryKeywordsList,
 * written through SearchRealmHelper and reloaded from it on each onResume. Labels come from the
 * multi-language JSON.
 */
package cn.calsaza.uikit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.MultiLanguageUtils;
import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.common.widget.VerticalDividerItemDecoration;
import cn.calsaza.nativeui.realm.RealmUtils;
import cn.calsaza.nativeui.server.client.HNClientFactory;
import cn.calsaza.nativeui.server.client.HNHomeAClientFactory;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.MultiLanguageTextResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.SearchRealmHelper;
import cn.calsaza.uikit.model.SearchKeywords;
import cn.calsaza.uikit.ui.home.adapter.SearchKeywordsAdapter;
import cn.calsaza.uikit.ui.widget.SearchFlowLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页
 */
public class SearchActivity extends BaseActivity {

    private final String TAG = SearchActivity.class.getSimpleName();

    private Context mContext;

    private TextView mHistorySearchTextTV;
    private TextSiteConfigResp textSiteConfig;

    private SearchFlowLayout mHistorySearchFlowLayout;      //历史搜索关键词
    /**
     * Most recent entry is last and the list holds at most 10 entries. refreshHistorySearchTag
     * replaces this list from storage, so a change lasts only if it was written with
     * refreshHistorySearchList first.
     */
    private List<SearchKeywords> mHistoryKeywordsList = new ArrayList<>();   //历史搜索关键词列表

    private TextView mHotSearchTextTV;
    private SearchFlowLayout mHotSearchFlowLayout;
    private List<SearchKeywords> mHotKeywordsList = new ArrayList<>();

    private EditText mSearchET;
    private TextView mSearchTV;
    private SearchKeywordsAdapter mSearchKeywordsAdapter;
    /**
     * Holds only the categories whose code is non-empty; see initSearchKeywords.
     */
    private List<SearchKeywords> mSearchKeywordsList = new ArrayList<>();

    /**
     * Search URL prefix of the selected category. It stays empty until the categories load or one
     * is clicked, and both keyword search paths refuse to run while it is empty.
     */
    private StringBuilder mSearchUrlBuilder = new StringBuilder();

    private HNClientFactory clientFactory = new HNClientFactory();

    /**
     * A null activity is ignored.
     */
    public static void open(Activity activity){
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_search);
        initView();
        // Runs after initView because it writes text into the views that initView looks up.
        refreshText();
    }

    @Override
    protected void registerStores() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the input and reloads history, so returning from LoadActivity shows the keyword
        // just added.
        mSearchET.clearFocus();
        mSearchET.setText("");
        refreshHistorySearchTag();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RealmUtils.close();
    }

    private void initView() {
        LinearLayout layoutRoot = getView(R.id.layout_root);
        int statusBarHeight = super.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the content below the status bar.
        layoutRoot.setPadding(0, statusBarHeight, 0, 0);
        getView(R.id.iv_back).setOnClickListener(v -> finish());
        mHistorySearchTextTV = getView(R.id.tv_text_history_search);
        mHotSearchTextTV = getView(R.id.tv_text_hot_search);

        mSearchET = getView(R.id.et_search);
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchTV = getView(R.id.tv_search);
        mSearchTV.setOnClickListener(v -> {
            // The category is checked before the keyword, so with neither set the user sees the
            // category message.
            if (TextUtils.isEmpty(mSearchUrlBuilder.toString())) {
                Toast.makeText(mContext, "请先选择分类", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(mSearchET.getText().toString())) {
                Toast.makeText(mContext, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
                return;
            }

            // First update the in-memory list, then persist it, then read it back and redraw the
            // tags. The entry is stored with an empty URL, so duplicates are matched by keyword
            // among entries saved here.
            refreshHistorySearchCache(new SearchKeywords(mSearchET.getText().toString(), ""));
            SearchRealmHelper.refreshHistorySearchList(mHistoryKeywordsList);
            refreshHistorySearchTag();

            //跳转到搜索页，分类链接保持不变
            String searchUrl = mSearchUrlBuilder.toString() + Uri.encode(mSearchET.getText().toString());
            // Uri.encode escapes the keyword before it is added to the prefix; for example "a b"
            // becomes "a%20b".
            LoadActivity.open(SearchActivity.this, searchUrl);
        });
        RecyclerView recyclerKeywords = getView(R.id.recycler_search_keywords);
        recyclerKeywords.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));     //横向左对齐(在左侧)
        recyclerKeywords.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .space(48)
                .build());
        mSearchKeywordsAdapter = new SearchKeywordsAdapter(mContext);
        recyclerKeywords.setAdapter(mSearchKeywordsAdapter);
        // A click replaces the prefix with the clicked category's URL and highlights that
        // category. A null keyword empties the prefix, which blocks searching.
        mSearchKeywordsAdapter.setOnClickKeywordListener((position, keyword) -> {
            mSearchUrlBuilder.delete(0, mSearchUrlBuilder.length());
            mSearchUrlBuilder.append(keyword == null ? "" : keyword.getUrl());
            mSearchKeywordsAdapter.selectKeyword(position);
        });
        initSearchKeywords();

        mHistorySearchFlowLayout = getView(R.id.flowLayout_history_search);
        // A history tag is searched in the category selected now, not the one it was first
        // searched in.
        mHistorySearchFlowLayout.setOnClickSearchTagListener(keyword -> {
            if (TextUtils.isEmpty(mSearchUrlBuilder.toString())) {
                Toast.makeText(mContext, "请先选择分类", Toast.LENGTH_SHORT).show();
                return;
            }

            String word = keyword == null ? "" : keyword.getKeyword();
            if (TextUtils.isEmpty(word)) {
                return;
            }
            LoadActivity.open(SearchActivity.this, mSearchUrlBuilder.toString() + Uri.encode(word));
        });

        mHotSearchFlowLayout = getView(R.id.flowLayout_hot_search);
        // Hot tags ignore the selected category and open the URL they came with; a null tag opens
        // an empty URL.
        mHotSearchFlowLayout.setOnClickSearchTagListener(searchTag -> {
            String url = searchTag == null ? "" : searchTag.getUrl();
            LoadActivity.open(SearchActivity.this, url);
        });
        initHotSearchKeywords();
    }

    /**
     * If parsing gives null or there is no site config, the texts from the layout stay as they
     * are.
     */
    private void refreshText() {
        String jsonText = MultiLanguageUtils.getMultiLanguageJson(getApplicationContext());
        Gson gson = new Gson();
        MultiLanguageTextResp multiLanguageTextResp = gson.fromJson(jsonText, MultiLanguageTextResp.class);
        textSiteConfig = multiLanguageTextResp == null ? null :  multiLanguageTextResp.getSiteConfig();
        if (textSiteConfig == null){
            return;
        }
        mHistorySearchTextTV.setText(textSiteConfig.getTextHistorySearch());
        mHotSearchTextTV.setText(textSiteConfig.getTextHotSearch());
        mSearchTV.setText(textSiteConfig.getTextSearch());
        mSearchET.setHint(textSiteConfig.getTextSearchHint());
    }

    /**
     * Keeps history in order with no repeats: a repeated keyword/URL pair moves to the end, and a
     * new one is added at the end, dropping the oldest once there are more than 10.
     */
    public void refreshHistorySearchCache(SearchKeywords keywords) {
        if (keywords == null) {
            return;
        }
        //判断历史搜索列表是否已存在当前关键词
        int index = -1;
        for (int i = 0; i < mHistoryKeywordsList.size(); i++) {
            SearchKeywords historyKeywords = mHistoryKeywordsList.get(i);
            if (keywords.getKeyword().equals(historyKeywords.getKeyword()) &&
                    keywords.getUrl().equals(historyKeywords.getUrl())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            // Adding before removing keeps the matched index valid. For example, [a,b,c] with "a"
            // becomes [a,b,c,a] and then [b,c,a], so the size is unchanged.
            mHistoryKeywordsList.add(keywords);
            mHistoryKeywordsList.remove(index);
            return;
        }
        mHistoryKeywordsList.add(keywords);
        // Once the 11th entry is added, index 0, the oldest, is removed to get back to 10.
        if (mHistoryKeywordsList.size() > 10) {
            mHistoryKeywordsList.remove(0);
        }
    }

    /**
     * Called once from initView. On failure, or on a null or empty result, the hot search section
     * stays empty.
     */
    private void initHotSearchKeywords() {
        HNHomeAClientFactory hnHomeAClientFactory = new HNHomeAClientFactory();
        hnHomeAClientFactory.getHotSearchList(new HNCallback<List<HotSearchResp>, HNError>() {
            @Override
            public void onSuccess(List<HotSearchResp> hotSearchResps) {
                if (hotSearchResps == null || hotSearchResps.isEmpty()) {
                    return;
                }
                for (HotSearchResp hotSearchResp : hotSearchResps) {
                    SearchKeywords keywords = new SearchKeywords(hotSearchResp.getKeyword(), hotSearchResp.getUrl());
                    mHotKeywordsList.add(keywords);
                }
                mHotSearchFlowLayout.addTagViewList(mHotKeywordsList, false);
            }

            @Override
            public void onFail(HNError error) {

            }
        });
    }

    /**
     * Replaces the in-memory history with the stored list, then redraws the history tags from
     * storage.
     */
    private void refreshHistorySearchTag() {
        mHistoryKeywordsList.clear();
        mHistoryKeywordsList.addAll(SearchRealmHelper.getHistorySearchList());
        mHistorySearchFlowLayout.addTagViewList(SearchRealmHelper.getHistorySearchList(), true);
    }

    private void logSearchList(List<SearchKeywords> keywordsList) {
        for (int i = 0; i < keywordsList.size(); i++) {
            Logger.i(TAG + ", i=" + i + " history=" + keywordsList.get(i).getKeyword());
        }
    }

    /**
     * Builds the category list and sets the default search prefix. Entries with an empty code are
     * skipped; each kept entry's name is its label and its search URL is its prefix.
     */
    private void initSearchKeywords() {
        clientFactory.getAllFuncInfoList(new HNCallback<List<FuncResp>, HNError>() {
            @Override
            public void onSuccess(List<FuncResp> funcRespList) {
                if (funcRespList == null || funcRespList.isEmpty()) {
                    return;
                }
                for (FuncResp resp : funcRespList) {
                    if (TextUtils.isEmpty(resp.getCode())) {
                        continue;
                    }
                    SearchKeywords keywords = new SearchKeywords(resp.getName(), resp.getSearchUrl());
                    mSearchKeywordsList.add(keywords);
                }
                mSearchKeywordsAdapter.refresh(mSearchKeywordsList);
                // If no entry passes the filter, the prefix stays empty and searching stays
                // blocked.
                if (mSearchKeywordsList.isEmpty()) {
                    return;
                }
                // Makes the first category's URL the default prefix, replacing any prefix already
                // set.
                mSearchUrlBuilder.delete(0, mSearchUrlBuilder.length());
                mSearchUrlBuilder.append(mSearchKeywordsList.get(0).getUrl());
            }

            @Override
            public void onFail(HNError hnError) {

            }
        });
    }
}
