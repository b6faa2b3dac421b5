/*
 * Lays out goods as grid cells between optional full-width header and footer rows in one
 * RecyclerView. Positions run headers, then goods, then footers; getItemViewType returns each
 * row's layout resource, so onCreateViewHolder inflates the type directly, makes a GoodsCellVH for
 * goods cells and hands every other layout to the ExtraRows callback. When attached to a
 * GridLayoutManager, the span lookup gives goods cells one span and every other row the full
 * width. getSeenCount turns a scroll position into a count of goods for a counter.
 */
package com.quadebex.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app784666.R;
import com.quadebex.shoppingguide.model.GoodsNormalBean;
import com.quadebex.shoppingguide.util.picload.ImageLoader;
import com.quadebex.shoppingguide.util.price.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The two-column goods grids: one cell a goods item (image, title, price, coupon, sales).
 */
public class RecGoodsListGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Starts empty so the counts hold before the first list arrives; setGoodsList keeps the list
     * it is given.
     */
    private List<GoodsNormalBean> goodsList = new ArrayList<>();
    /** Full-width rows above and below the goods: their view types are their layouts. */
    private int[] headerLayouts = {};
    /**
     * Empty like the headers, so until setExtraRows the adapter shows only goods cells.
     */
    private int[] footerLayouts = {};
    /**
     * Null until setExtraRows; it is only asked for rows whose layout isn't item_goods_grid.
     */
    private ExtraRows extraRows;

    public RecGoodsListGridAdapter(Context context) {
        this.context = context;
    }

    public void setGoodsList(List<GoodsNormalBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public List<GoodsNormalBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Header rows before the goods and footer rows after them, each of the layout given; extraRows
     * makes and binds their holders.
     */
    public void setExtraRows(int[] headerLayouts, int[] footerLayouts, ExtraRows extraRows) {
        this.headerLayouts = headerLayouts;
        this.footerLayouts = footerLayouts;
        this.extraRows = extraRows;
        notifyDataSetChanged();
    }

    /** How many goods are seen when the given (0-based) adapter position is the last one visible. */
    public int getSeenCount(int lastVisiblePosition) {
        // Example: with 2 headers and 10 goods, last visible position 5 gives 5-2+1 = 4; position
        // 1 (a header) gives 0; any footer position is capped at 10; -1 also yields 0 through the
        // max.
        return Math.max(0, Math.min(lastVisiblePosition - headerLayouts.length + 1, goodsList.size()));
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerLayouts.length) {
            return headerLayouts[position];
        }
        // footer is the index into footerLayouts and is negative for goods positions. Example: 2
        // headers, 10 goods, 1 footer: position 12 gives 0, the first footer; position 5 gives -7,
        // a goods cell.
        int footer = position - headerLayouts.length - goodsList.size();
        return footer >= 0 ? footerLayouts[footer] : R.layout.item_goods_grid;
    }

    /** A grid gives the header and footer rows its whole width. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The lookup is set only if the layout manager is already a GridLayoutManager when the
        // adapter is attached; other managers keep their own sizing.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == R.layout.item_goods_grid ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id, so it is inflated as is; false leaves attaching to the
        // RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(viewType, parent, false);
        return viewType == R.layout.item_goods_grid ? new GoodsCellVH(itemView) : extraRows.create(viewType, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Goods sit after the header rows, so the list index is the position minus the header
        // count; with 2 headers, position 2 binds goodsList[0].
        if (holder instanceof GoodsCellVH) {
            ((GoodsCellVH) holder).bind(goodsList.get(position - headerLayouts.length));
        } else {
            // Header and footer holders are bound without their position, so bind must tell rows
            // apart by the holder itself.
            extraRows.bind(holder);
        }
    }

    @Override
    public int getItemCount() {
        return headerLayouts.length + goodsList.size() + footerLayouts.length;
    }

    /** Makes and binds the holders of the header and footer rows. */
    public interface ExtraRows {
        RecyclerView.ViewHolder create(int layout, View itemView);

        void bind(RecyclerView.ViewHolder holder);
    }

    /**
     * Inner rather than static, so bind can use the adapter's context for ImageLoader.
     */
    class GoodsCellVH extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title;
        private final TextView price;
        private final TextView coupon;
        private final TextView sales;

        GoodsCellVH(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_goods_grid_image);
            title = (TextView) itemView.findViewById(R.id.item_goods_grid_title);
            price = (TextView) itemView.findViewById(R.id.item_goods_grid_price);
            coupon = (TextView) itemView.findViewById(R.id.item_goods_grid_coupon);
            sales = (TextView) itemView.findViewById(R.id.item_goods_grid_sales);
        }

        void bind(GoodsNormalBean goods) {
            ImageLoader.load(context, goods.getImage(), image);
            title.setText(goods.getTitle());
            // Price and coupon both go through PriceFormatter behind "¥" and "券"; sales is shown
            // as the server's string after "已售".
            price.setText("¥" + PriceFormatter.format(goods.getPrice()));
            coupon.setText("券" + PriceFormatter.format(goods.getCoupon_value()));
            sales.setText("已售" + goods.getSell_num());
        }
    }
}
