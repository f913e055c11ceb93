/*
 * Text view whose typeface is an icon font loaded from the app's assets, so the characters it
 * shows are drawn as glyphs from that font.
 */
package com.valrira.MiddleAllSubStudy.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 自定义IconTextView实现该控件使用iconfont库
 */
public class IconTextView extends AppCompatTextView {
    private Context context;

    public IconTextView(Context context) {
        this(context,null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Every constructor path ends here, so each instance loads the font file from assets
        // again.
        this.setTypeface(Typeface.createFromAsset(context.getAssets(),"iconfont/iconfont.ttf"));
    }
}
