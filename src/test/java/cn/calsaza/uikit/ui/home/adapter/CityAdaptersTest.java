/*
 * Checks price text in the city resold and city activity rows by building a holder and binding one
 * position. Resold rows hide the price for priceType 1 and show the negotiable text for a zero
 * price. Other prices get a "¥ " prefix that a RelativeSizeSpan resizes, and refreshText swaps in
 * other texts. Activity rows show the price and sign-up count only for feetype 1, and otherwise
 * the free text.
 */
package cn.calsaza.uikit.ui.home.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.CityActivity;
import cn.calsaza.uikit.model.CityResold;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The prices of the city resold and city activity rows. */
@RunWith(RobolectricTestRunner.class)
public class CityAdaptersTest {
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    private <VH extends RecyclerView.ViewHolder> TextView price(RecyclerView.Adapter<VH> adapter, int position) {
        // A FrameLayout serves as the parent, with view type 0, for both adapters.
        VH holder = adapter.createViewHolder(new FrameLayout(mActivity), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.tv_price);
    }

    @Test
    public void resoldPriceHiddenNegotiableOrFormatted() {
        CityResoldAdapter adapter = new CityResoldAdapter(mActivity);
        adapter.refresh(new Gson().fromJson("[{\"priceType\":1,\"price\":300},{\"priceType\":0,\"price\":0},"
                + "{\"priceType\":0,\"price\":650}]", new TypeToken<List<CityResold>>() {}.getType()));
        assertEquals(View.GONE, price(adapter, 0).getVisibility());
        assertEquals("面议", price(adapter, 1).getText().toString());
        TextView formatted = price(adapter, 2);
        assertEquals("¥ 650", formatted.getText().toString());
        Spanned spanned = (Spanned) formatted.getText();
        RelativeSizeSpan prefix = spanned.getSpans(0, spanned.length(), RelativeSizeSpan.class)[0];
        // The first RelativeSizeSpan ends at 2, so it covers only the symbol and space, not the
        // digits.
        assertEquals(2, spanned.getSpanEnd(prefix));
        // 后台的多语言文字替换模板
        adapter.refreshText("价格面议", "RMB%s");
        // The first argument replaces the negotiable text.
        assertEquals("价格面议", price(adapter, 1).getText().toString());
        // The template's %s takes the price, so 650 gives "RMB650" and the "¥ " prefix is gone.
        assertEquals("RMB650", price(adapter, 2).getText().toString());
    }

    @Test
    public void activityShowsPriceOnlyForFeeTypeOne() {
        CityActivityAdapter adapter = new CityActivityAdapter(mActivity);
        adapter.refresh(new Gson().fromJson("[{\"feetype\":1,\"price\":\"68\",\"signNum\":23},{\"feetype\":0,\"price\":\"68\"}]", new TypeToken<List<CityActivity>>() {}.getType()));
        TextView charged = price(adapter, 0);
        assertEquals("¥ 68", charged.getText().toString());
        // The sign-up count sits in the same row as the price, read through the price view's
        // parent.
        assertEquals("23人报名", ((TextView) ((View) charged.getParent()).findViewById(R.id.tv_sign_num)).getText().toString());
        // Any feetype other than 1 shows the free text instead of the price.
        assertEquals("免费", price(adapter, 1).getText().toString());
    }
}
