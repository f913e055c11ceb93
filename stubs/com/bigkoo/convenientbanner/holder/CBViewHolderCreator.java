// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), which cannot be had:
// called members only.
package com.bigkoo.convenientbanner.holder;

/** Makes a new Holder for each banner page. */
public interface CBViewHolderCreator<VH extends Holder> {
    VH createHolder();
}
