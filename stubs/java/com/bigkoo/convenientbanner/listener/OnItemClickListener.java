/* Stand-in for the ConvenientBanner library (not served by a registry): a page click. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
