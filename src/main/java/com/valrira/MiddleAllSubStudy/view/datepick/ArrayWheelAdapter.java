/*
 * Exposes an array as wheel items: the count is the array length, and each item's text comes from
 * the element at that index.
 */
package com.valrira.MiddleAllSubStudy.view.datepick;

import android.content.Context;

/**
 * The simple Array wheel adapter
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    // items
    private T items[];

    /**
     * Constructor
     *
     * @param context the current context
     * @param items   the items
     */
    public ArrayWheelAdapter(Context context, T items[]) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside the array returns null rather than throwing.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            // CharSequence elements are returned as-is so their styling survives; other elements
            // go through toString().
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // A null array counts as zero items.
        return items != null ? items.length : 0;
    }
}
