/*
 * Binds the four views of one MyExerciseAdapter row holder by id and clears them in unbind.
 * ViewHolder's constructor triggers it through ButterKnife.bind.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class MyExerciseAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private MyExerciseAdapter.ViewHolder target;

    
    /**
     * Searches the given row view, not a window; each id must exist with the stated type or the
     * lookup throws.
     */
    public MyExerciseAdapter$ViewHolder_ViewBinding(MyExerciseAdapter.ViewHolder target,
        View source)
    {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
        target.subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'subject'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'number'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'rl'", RelativeLayout.class);
    }
    
    @Override
    public void unbind()
    {
        MyExerciseAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.icon = null;
        target.subject = null;
        target.number = null;
        target.rl = null;
    }
}
