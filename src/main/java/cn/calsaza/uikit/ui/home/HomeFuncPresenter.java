/*
 * Builds one page of a function grid. It inflates a layout, fills a five-column grid RecyclerView
 * with the given FuncResp items through FuncAdapter, and forwards taps to a listener. Each tap
 * carries the page index given at construction, so a listener can tell which page the tap came
 * from.
 */
package cn.calsaza.uikit.ui.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.home.adapter.FuncAdapter;

import java.util.List;

public class HomeFuncPresenter {
    private int mType;
    private int mCurrentPage;
    private Context mContext;
    private List<FuncResp> mFuncList;

    private OnClickFuncViewListener mListener;

    public HomeFuncPresenter(Context context, int type, int currentPage, List<FuncResp> funcList) {
        this.mContext = context;
        this.mType = type;
        this.mCurrentPage = currentPage;
        this.mFuncList = funcList;
    }

    public View getView() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_func, null);
        initView(view);
        return view;
    }

    private void initView(View view) {

        RecyclerView funcRecycler = view.findViewById(R.id.recycler_func);
        FuncAdapter funcAdapter = new FuncAdapter(mContext, mType);
        funcRecycler.setAdapter(funcAdapter);
        // Five columns per row: for example, 8 items fill one row of 5 and a second row of 3.
        funcRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));

        // With a null list the adapter is never refreshed and the grid stays empty.
        if (mFuncList != null) {
            funcAdapter.refresh(mFuncList);
        }

        // The adapter supplies the tapped view and its position within this page, reported with
        // the page index. Example: page 1, position 3 is the fourth item on the second page, if
        // pages are numbered from 0.
        funcAdapter.setOnClickFuncListener((funcView, position) -> {
            if (mListener != null) {
                mListener.onClickFuncView(funcView, mCurrentPage, position);
            }
        });

    }

    public void setOnClickFuncViewListener(OnClickFuncViewListener listener) {
        this.mListener = listener;
    }

    public interface OnClickFuncViewListener {
        void onClickFuncView(View view, int currentPage, int funcPosition);
    }
}
