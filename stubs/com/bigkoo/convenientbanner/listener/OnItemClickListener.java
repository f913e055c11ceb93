// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), which cannot be had:
// called members only.
package com.bigkoo.convenientbanner.listener;

/** A banner page was clicked; position indexes the data list given to setPages. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
