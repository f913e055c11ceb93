/*
 * Text view that draws glyphs from a bundled icon font: every constructor funnels into the
 * three-argument one.
 */
package com.belrovio.loginlib.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 用于显示图标的控件
 */
public class IconTextView extends AppCompatTextView {

    private Context context;

    public IconTextView(Context context) {
        // Chains through the attribute-set constructor with null attrs, so the font is also
        // applied when the view is created in code.
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // 根据字体文件生成对象
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        setTypeface(typeface);
    }

}
