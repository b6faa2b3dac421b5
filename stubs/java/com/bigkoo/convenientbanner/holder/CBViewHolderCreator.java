/* Stand-in for the ConvenientBanner library (not served by a registry): makes one Holder a page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
